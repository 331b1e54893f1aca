/*
 * Contract for a named numeric value that can be scaled and can report whether it is active.
 */
package unnamed;

public interface ScalableValue
{
    public abstract String getName();

    public abstract double scale(double value);

    public abstract double getValue();

    public abstract boolean isActive();
}
