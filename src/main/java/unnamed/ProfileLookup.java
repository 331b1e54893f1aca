package unnamed;

public enum ProfileLookup {
    AUCUN, CROSSPLAY_MINAGE, HCF;
}
