/*
 * Abstract rendering hooks for subclasses, plus one static enabled flag that all renderers share
 * and that is read and set only through the static accessors.
 */
package unnamed;

public abstract class Renderer 
{
	private static boolean enabled;

	static
	{
		if (isEnabled())
		{
			setEnabled(true);
		}
	}

	public abstract void render();

	public abstract void draw(Object target, double x, double y, double z, float yaw, float pitch, float roll);

	public static void setEnabled(boolean value)
	{
		enabled = value;
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	public static boolean isDisabled()
	{
		return !isEnabled();
	}
}
