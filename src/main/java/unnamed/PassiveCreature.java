/*
 * Defines a creature with a 0.6 by 1.8 hitbox that cannot be pushed, keeps AI enabled, and
 * overrides updateTasks to do nothing.
 */
package unnamed;

public class PassiveCreature extends CreatureBase {
	public PassiveCreature(World2 world) {
		super(world);
		setSize(0.6F, 1.8F);
	}

	@Override
	public void onUpdateMovement() {
		super.onUpdateMovement();
	}

	@Override
	protected boolean isAiDisabled() {
		return false;
	}

	@Override
	public boolean canBePushed() {
		return false;
	}

	@Override
	public float getRenderScale() {
		return 1.0F;
	}

	@Override
	protected void updateTasks() {
	}
}
