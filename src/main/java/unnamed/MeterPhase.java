package unnamed;

public enum MeterPhase {
    ADD, NONE, TAKE;
}
