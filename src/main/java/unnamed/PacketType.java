package unnamed;

/**
 * The messages that the overlay shows for a few seconds, at the top of the screen or at its bottom.
 */
public enum PacketType {
    PLAYER_INFO(1.5D, 10, false),
    ASTUCES(1.0D, 0, true);

    public final double scale;
    /** How far from the top a message that is not bottom-aligned stands, before scaling. */
    public final int height;
    private final boolean bottomAligned;
    public String message = "";
    private long shownUntil;

    PacketType(double scale, int height, boolean bottomAligned) {
        this.scale = scale;
        this.height = height;
        this.bottomAligned = bottomAligned;
    }

    /** Shows the message for the given number of seconds. */
    public void send(String message, int seconds) {
        this.message = message;
        this.shownUntil = System.currentTimeMillis() + seconds * 1000L;
    }

    public boolean isActive() {
        return this.shownUntil != 0L;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > this.shownUntil;
    }

    public boolean isVisible() {
        return this.isActive() && !this.isExpired();
    }

    /** Shown at the bottom of the screen rather than at its top. */
    public boolean isBottomAligned() {
        return this.bottomAligned;
    }

    /** The seconds left before the message goes. */
    public double getRemainingTime() {
        return (this.shownUntil - System.currentTimeMillis()) / 1000.0D;
    }
}
