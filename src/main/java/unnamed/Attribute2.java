package unnamed;

public interface Attribute2 {
}
