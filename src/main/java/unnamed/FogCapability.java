package unnamed;

public enum FogCapability {
    LINEAR(9729),
    EXP(2048),
    EXP2(2049);

    public final int capabilityId;

    FogCapability(int capabilityId) {
        this.capabilityId = capabilityId;
    }
}
