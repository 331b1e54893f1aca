package unnamed;

/** A crossbow: shoots arrows as the bow does. */
public class CrossbowItem extends BowItem {
}
