package unnamed;

public interface AttributeInstance {
}
