package unnamed;

/**
 * Names a number, such as a price or a count of ticks.
 */
public interface TickFormatter {
    String getName(int value);
}
