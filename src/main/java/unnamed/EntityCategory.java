package unnamed;

public enum EntityCategory {
}
