package unnamed;

public class Objective {
}
