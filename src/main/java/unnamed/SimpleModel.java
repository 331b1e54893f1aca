package unnamed;

public class SimpleModel {
}
