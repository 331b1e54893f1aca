package unnamed;

public class Grass {
}
