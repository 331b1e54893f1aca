/*
 * Implements a cart-style storage entity that shows a hopper and opens its storage screen when a
 * player interacts with it. On the server it pulls items in while grounded. onPoweredRail switches
 * that pulling off on powered rails, and onUpdate runs an eggTimer cooldown that restarts after a
 * successful transfer. The timer goes to and from NBT under keys from the decodedStrings table
 * built when the class loads.
 */
package unnamed;

import java.util.List;

public class Chicken extends AbstractInventoryEntity implements PositionedEntity {
	/**
	 * True while item pulling is enabled. A powered rail sets it false and an unpowered rail sets
	 * it back to true.
	 */
	private boolean grounded;

	public Chicken(World2 par1World) {
		super(par1World);
		grounded = true;
		// Starting at -1 means the first server update decrements to -2, finds no active timer,
		// resets to 0 and tries a transfer at once.
		eggTimer = -1;
	}

	public Chicken(World2 par1World, double par2, double par4, double par6) {
		super(par1World, par2, par4, par6);
		grounded = true;
		eggTimer = -1;
	}

	@Override
	public int getMinecartType() {
		return 5;
	}

	@Override
	public Block getDefaultDisplayTile() {
		return Blocks.hopper;
	}

	@Override
	public int getDefaultDisplayTileOffset() {
		return 1;
	}

	@Override
	public int getSize() {
		return 5;
	}

	@Override
	public boolean interact(AbstractPlayer par1EntityPlayer) {
		// Only the server opens the storage screen, but true is returned on both sides.
		if (!this.world.isRemote) {
			par1EntityPlayer.displayGuiStorageEntity(this);
		}

		return true;
	}

	@Override
	public void onPoweredRail(int xCoord, int yCoord, int zCoord, boolean isPowered) {
		if (!isPowered != this.isGrounded()) {
			this.setGrounded(!isPowered);
		}
	}

	public boolean isGrounded() {
		return this.grounded;
	}

	public void setGrounded(boolean par1) {
		this.grounded = par1;
	}

	@Override
	public World2 getWorld() {
		return world;
	}

	@Override
	public double getX() {
		return posX;
	}

	@Override
	public double getY() {
		return posY;
	}

	@Override
	public double getZ() {
		return posZ;
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {
		super.onUpdate();

		if (!this.world.isRemote && this.isEntityAlive() && this.isGrounded()) {
			this.eggTimer--;

			// Trace: after a success the timer is 4. The next updates see 3, 2 and 1 (active),
			// then 0, which resets it and tries again. So successes are four updates apart, while
			// failures retry on every update.
			if (!this.isTimerActive()) {
				setEggTimer(0);

				if (seekNearbyItem()) {
					setEggTimer(4);
					markDirty();
				}
			}
		}
	}

	public boolean seekNearbyItem() {
		// A true result from this call is the only way the method returns true. The dropped-item
		// path below always returns false, so it never starts the cooldown.
		if (ItemStorageTile.pushItemsToEntity(this)) {
			return true;
		}

		// The search box is this entity's box widened by 0.25 on each horizontal side and not at
		// all vertically. Only the first item found is handed over per call.
		List<ItemDrop> list = this.world.selectEntitiesWithinAABB(ItemDrop.class, this.boundingBox.expand(0.25D, 0.0D, 0.25D), EntityFilter.ALL);

		if (list.size() > 0) {
			ItemStorageTile.insertIntoItemEntity(this, list.get(0));
		}

		return false;
	}

	/**
	 * Drop the minecart as an item.
	 */
	@Override
	public void dropAsItem(Operation par1DamageSource) {
		super.dropAsItem(par1DamageSource);
		this.dropItemWithOffset(Item2.getItemFromBlock(Blocks.hopper), 1, 0.0F);
	}

	/**
	 * (abstract) Protected helper method to write subclass entity data to NBT.
	 */
	@Override
	protected void writeEntityToNBT(NBTTagCompound par1NBTTagCompound) {
		super.writeEntityToNBT(par1NBTTagCompound);
		par1NBTTagCompound.setInteger(decodedStrings[0], eggTimer);
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	protected void readEntityFromNBT(NBTTagCompound par1NBTTagCompound) {
		super.readEntityFromNBT(par1NBTTagCompound);

		this.eggTimer = par1NBTTagCompound.getInteger(decodedStrings[2]);
	}

	private int eggTimer;

	public void setEggTimer(int timer) {
		eggTimer = timer;
	}

	public boolean isTimerActive() {
		if (eggTimer > 0) {
			return true;
		}
		return false;
	}

	private static final String entityKey;
	private static final String[] decodedStrings;
	static {
		// the packed table holds length-prefixed encoded entries
		String[] strs = new String[3];
		// The first entry has a fixed length of 16 and no prefix. After each entry, the next char,
		// if there is one, gives the length of the following entry.
		int idx = 0;
		String lens = "";
		int lene = lens.length();
		int divn = 16;
		int divi = -1;
		String temps;
		while (true) {
			divi += 1;
			temps = lens.substring(divi, divi + divn);
			temps = decodeString113(114, toXorChars52(temps));
			strs[idx++] = temps;
			divi += divn;
			if (divi >= lene) {
				break;
			}
			divn = lens.charAt(divi);
		}
		decodedStrings = strs;
		entityKey = decodedStrings[1];
	}

	/**
	 * Only an entry shorter than two chars has its first char XORed with 32 before the shared
	 * decode.
	 */
	private static char[] toXorChars52(String in) {
		char[] ret = in.toCharArray();
		if (ret.length < 2)
			ret[0] ^= 32;
		return ret;
	}

	/**
	 * Each char is XORed with key ^ mask, with the mask cycling through seven values by index mod
	 * 7. Interning lets equal decoded keys share one String instance.
	 */
	private static String decodeString113(int key, char[] chars) {
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 35;
				break;
			case 1:
				mask = 89;
				break;
			case 2:
				mask = 86;
				break;
			case 3:
				mask = 89;
				break;
			case 4:
				mask = 105;
				break;
			case 5:
				mask = 39;
				break;
			default:
				mask = 32;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
