package unnamed;

public interface Visitor3 {
}
