package unnamed;

public enum EntityType {
}
