/*
 * Abstract base for HUD elements that takes the Minecraft instance when it is constructed and
 * gives subclasses an empty render; a static guard value decides whether each construction also
 * bumps a shared counter.
 */
package unnamed;

public abstract class OverlayBase implements HudElement {
    protected Minecraft context;

    public OverlayBase(){
        int guard1 = getGuard();
        this.context = Minecraft.getInstance();
        // When the guard is nonzero, every new overlay adds one to Entity's counter.
        if (guard1 != 0) {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
    }

    public void render(HudRenderer renderer){

    }

    public abstract boolean isHidden();

    public abstract boolean isInteractive();

    public static void setGuard(int guard1) {
        OverlayBase.guard = guard1;
    }

    public static int getGuard() {
        return guard;
    }

    private static int guard;
    public static int computeGuardCode() {
        return (getGuard() == 0) ? 51 : 0;
    }

    static {
        if (getGuard() != 0) {
            setGuard(33);
        }
    }
}
