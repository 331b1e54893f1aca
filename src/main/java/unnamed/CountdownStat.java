/*
 * Adds a fixed tick count, readable through getTicks, to a Setting of type ElementType.COUNTDOWN
 * with the given name, weight and visibility.
 */
package unnamed;

public class CountdownStat extends Setting
{
	private long ticks;

	public CountdownStat(String name, long ticks, double weight, boolean visible)
	{
		super(ElementType.COUNTDOWN, name, weight, visible);
		this.ticks = ticks;
	}

	public long getTicks()
	{
		return this.ticks;
	}
}
