package unnamed;

import com.mojang.authlib.GameProfile;

public class RemotePlayer extends AbstractClientPlayer {
	private boolean isUsingItem;
	private int lerpSteps;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double targetYaw;
	private double targetPitch;
	private static final String label;

	static {
		String lbl = decryptString(0x19, xorChars(""));
		label = lbl;
	}

	public RemotePlayer(final World2 world, final GameProfile profile) {
		super(world, profile);
		limbSwing = 0.0f;
		limbSwingAmount = 0.0f;
		noClip = true;
		renderOffset = 0.25f;
		renderDistanceWeight = 10.0;
	}

	@Override
	protected void resetSize() {
		limbSwing = 0.0f;
	}

	@Override
	public boolean attackEntityFrom(final Operation source, final float amount) {
		return true;
	}

	@Override
	public void setPositionAndRotationDirect(final double x, final double y, final double z, final float yaw,
			final float pitch, final int steps) {
		targetX = x;
		targetY = y;
		targetZ = z;
		targetYaw = yaw;
		targetPitch = pitch;
		lerpSteps = steps;
	}

	@Override
	public void onLivingUpdate() {
		renderOffset = 0.0f;
		super.onLivingUpdate();
		prevLimbSwingAmount = limbSwingAmount;
		final String[] i = GlyphTextRenderer.getStrings();
		final double dx = posX - prevPosX;
		final String[] j = i;
		final double dz = posZ - prevPosZ;
		float f = MathUtil.sqrtToFloat(dx * dx + dz * dz) * 4.0f;
		if (f > 1.0f) {
			f = 1.0f;
		}
		limbSwingAmount += (f - limbSwingAmount) * 0.4f;
		limbSwing += limbSwingAmount;
		if (!isUsingItem && isHandActive() && inventory.mainInventory[inventory.currentItem] != null) {
			final ItemStack itemstack = inventory.mainInventory[inventory.currentItem];
			setItemInUse(inventory.mainInventory[inventory.currentItem],
					itemstack.getItem().getMaxItemUseDuration(itemstack));
			isUsingItem = true;
			if (j != null) {
				return;
			}
		}
		if (isUsingItem && !isHandActive()) {
			resetItemInUse();
			isUsingItem = false;
		}
	}

	@Override
	public float getYOffset() {
		return 0.0f;
	}

	@Override
	public void updateEntityActionState() {
		final String[] i = GlyphTextRenderer.getStrings();
		super.incrementAge();
		final String[] j = i;
		if (lerpSteps > 0) {
			final double d0 = posX + (targetX - posX) / lerpSteps;
			final double d2 = posY + (targetY - posY) / lerpSteps;
			final double d3 = posZ + (targetZ - posZ) / lerpSteps;
			double d4 = targetYaw - rotationYaw;
			// wrap the yaw difference by whole turns
			boolean checkLow = j != null;
			while (true) {
				if (checkLow) {
					if (!(d4 < -180.0)) {
						break;
					}
					checkLow = false;
				} else {
					d4 += 360.0;
					checkLow = true;
				}
			}
			boolean checkHigh = j != null;
			while (true) {
				if (checkHigh) {
					if (!(d4 >= 180.0)) {
						break;
					}
					checkHigh = false;
				} else {
					d4 -= 360.0;
					checkHigh = true;
				}
			}
			rotationYaw += d4 / lerpSteps;
			rotationPitch += (targetPitch - rotationPitch) / lerpSteps;
			--lerpSteps;
			setPosition(d0, d2, d3);
			setRotation(rotationYaw, rotationPitch);
		}
		prevBob = bob;
		float f = MathUtil.sqrtToFloat(motionX * motionX + motionZ * motionZ);
		float f2 = (float) Math.atan(-motionY * 0.20000000298023224) * 15.0f;
		if (f > 0.1f) {
			f = 0.1f;
		}
		if (!onGround || getHealth() <= 0.0f) {
			f = 0.0f;
		}
		if (onGround || getHealth() <= 0.0f) {
			f2 = 0.0f;
		}
		bob += (f - bob) * 0.4f;
		cameraPitch += (f2 - cameraPitch) * 0.8f;
	}

	@Override
	public void setInventorySlotContents(final int i, final ItemStack itemstack) {
		final String[] j = GlyphTextRenderer.getStrings();
		if (i == 0) {
			inventory.mainInventory[inventory.currentItem] = itemstack;
			if (j != null) {
				return;
			}
		}
		inventory.armorInventory[i - 1] = itemstack;
	}

	@Override
	public float getEyeHeight() {
		return 1.82f;
	}

	@Override
	public void setController(final TextComponent chatmessagecomponent) {
		Minecraft.getInstance().ingameGui.getChatGui().printChatMessage(chatmessagecomponent);
	}

	@Override
	public boolean handleCommand(final int i, final String s) {
		return false;
	}

	@Override
	public BlockPos getIcon() {
		return new BlockPos(MathUtil.floorDoubleInt(posX + 0.5), MathUtil.floorDoubleInt(posY + 0.5),
				MathUtil.floorDoubleInt(posZ + 0.5));
	}

	private static char[] xorChars(final String s) {
		final char[] ac = s.toCharArray();
		if (ac.length < '\u0002') {
			final int n = 0;
			ac[n] ^= 'a';
		}
		return ac;
	}

	private static String decryptString(int key, final char[] ac) {
		for (int i = ac.length, j = 0; i > j; ++j) {
			switch (j % 7) {
			case 0: {
				ac[j] = (char) (ac[j] ^ (key ^ 'f'));
				break;
			}
			case 1: {
				ac[j] = (char) (ac[j] ^ (key ^ '\u000f'));
				break;
			}
			case 2: {
				ac[j] = (char) (ac[j] ^ (key ^ 'P'));
				break;
			}
			case 3: {
				ac[j] = (char) (ac[j] ^ (key ^ '\u0019'));
				break;
			}
			case 4: {
				ac[j] = (char) (ac[j] ^ (key ^ '\u0018'));
				break;
			}
			case 5: {
				ac[j] = (char) (ac[j] ^ (key ^ 't'));
				break;
			}
			default: {
				ac[j] = (char) (ac[j] ^ (key ^ 'a'));
				break;
			}
			}
		}
		return new String(ac).intern();
	}
}
