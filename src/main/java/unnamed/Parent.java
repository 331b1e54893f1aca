package unnamed;

public class Parent {
}
