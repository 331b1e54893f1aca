package unnamed;

/** The lobby's game modes: each names the handler that plays its rounds on its screen. */
public enum MemberRole {
    MORPION(new TurnStateHandler()),
    RPS(new RoundStateController());

    private final Callback2 handler;

    MemberRole(Callback2 handler) {
        this.handler = handler;
    }

    public Callback2 getHandler() {
        return this.handler;
    }

    public String getLabel() {
        return this.name();
    }

    /** The mode of that name (any case), or null when there is none. */
    public static MemberRole fromName(String name) {
        for (MemberRole mode : values()) {
            if (mode.name().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        return null;
    }

    public static MemberRole byName(String name) {
        return fromName(name);
    }
}
