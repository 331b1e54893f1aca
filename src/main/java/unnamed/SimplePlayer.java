/*
 * A creature sized 0.6 by 1.8 that can't be collided with and has a shadow size of 1, whose
 * movement defers to its parent and whose aging step does nothing.
 */
package unnamed;

public class SimplePlayer extends CreatureBase
{
	public SimplePlayer(World2 world)
	{
		super(world);
		setSize(0.6F, 1.8F);
	}
	
	@Override
	public void onUpdateMovement()
	{
		super.onUpdateMovement();
	}
	
	@Override
	public boolean canBeCollidedWith()
	{
		return false;
	}
	
	@Override
	public float getShadowSize()
	{
		return 1.0F;
	}
	
	@Override
	protected boolean isAiDisabled()
	{
		return false;
	}
	
	@Override
	protected void incrementAge()
	{
	}
}
