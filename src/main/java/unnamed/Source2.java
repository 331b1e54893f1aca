package unnamed;

public enum Source2 {
    UNDEAD, UNDEFINED, ARTHROPOD;
}
