package unnamed;

public enum CreatureType {
}
