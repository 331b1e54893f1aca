package unnamed;

public enum Location {
    AUCUN, CROSSPLAY_MINAGE, CROSSPLAY_PVP;
}
