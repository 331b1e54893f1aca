package unnamed;

/** A potion whose effect counts against the creature, like bad luck. */
public class ThrustEnchantment extends Potion {
    public ThrustEnchantment(int id, boolean bad, int color) {
        super(id, bad, color);
    }
}
