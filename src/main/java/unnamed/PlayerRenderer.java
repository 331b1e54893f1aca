/*
 * Draws player entities: the body model, armor passes, an extra layer renderer chosen by the
 * player's TextureSource, a worn head item or skull, a cape driven by interpolated chase
 * positions, and the held item. The overloads taking CreatureEntity or Entity cast to
 * AbstractClientPlayer and forward to the player-specific methods, so the parent's pipeline ends
 * up here. doRenderPlayer sets pose flags on all three biped models before the parent's renderBase
 * and clears them afterwards. Several methods read RenderState's array and, when it is non-null,
 * continue into later branches instead of stopping at the first match. A static initializer
 * decrypts the string table behind the texture and the NBT keys.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class PlayerRenderer extends RenderBiped {

	/**
	 * Built from the first decrypted string when the class initializes.
	 */
	private static final ResourceLocation texture;
	/**
	 * The same instance the parent holds in model, kept with its concrete type so its parts and
	 * pose fields can be reached without casts.
	 */
	private BipedModel mainModel;
	/**
	 * Armor model for every slot except slot 2.
	 */
	private BipedModel innerArmorModel;
	/**
	 * Armor model used only for slot 2.
	 */
	private BipedModel outerArmorModel;
	/**
	 * One layer renderer per TextureSource that supplies a model class; doRenderPlayer looks up
	 * the player's source here.
	 */
	private Map<TextureSource, TexturedEntityRenderer> layerMap;
	/**
	 * Set to entry 2 of the decrypted table.
	 */
	private static final String encodedKey;
	/**
	 * Decrypted strings, filled in order by the static initializer; entries 1, 3 and 4 are used as
	 * NBT keys or armor-layer names.
	 */
	private static final String[] encodedStrings;

	public PlayerRenderer() {
		super(new BipedModel(0.0f), 0.5f);
		// The parent stores the model passed to super as a general type; this cast keeps a typed
		// handle to that same object.
		mainModel = (BipedModel) model;
		// The two armor models are built with 1.0f and 0.5f, different from the 0.0f body model.
		innerArmorModel = new BipedModel(1.0f);
		outerArmorModel = new BipedModel(0.5f);
		layerMap = Maps.newHashMap();
		// Sources without a model class are skipped, so the map can hold fewer entries than
		// TextureSource has values.
		for (TextureSource textureSource : TextureSource.values()) {
			try {
				if (textureSource.getModelClass() == null) {
					continue;
				}
				// The model is created reflectively with newInstance, so the model class needs an
				// accessible no-argument constructor.
				layerMap.put(textureSource,
						new TexturedEntityRenderer((ModelBase) textureSource.getModelClass().newInstance(),
								textureSource));
			} catch (InstantiationException e2) {
				// A reflection failure is printed and that source is left out of the map;
				// construction still completes.
				e2.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setRenderManager(RenderManager entityRenderer) {
		final int[] array = RenderState.getRenderStateArray();
		// Each layer renderer gets the same manager as this renderer, so all of them draw in one
		// context.
		renderManager = entityRenderer;
		final Iterator<TexturedEntityRenderer> iterator = layerMap.values().iterator();
		// with a render-state array present the first layer is handled before any hasNext check
		if (array != null) {
			iterator.next().setRenderManager(entityRenderer);
		}
		while (iterator.hasNext()) {
			iterator.next().setRenderManager(entityRenderer);
		}
	}

	/**
	 * Sets up one armor pass: slotIn 0 to 3 reads armor stack 3 - slotIn, so slot 0 reads stack 3
	 * and slot 3 reads stack 0. It binds the armor texture, shows only the model parts for that
	 * slot and copies the body model's swing, child and visibility state. It returns -1 when the
	 * slot is empty or not ItemArmor. Otherwise it returns 1 or 15 for non-cloth armor and 16 or
	 * 31 for cloth, taking the larger value when hasCanDestroy is true.
	 */
	protected int getArmorRenderPass(AbstractClientPlayer entitylivingbaseIn, final int slotIn,
			float partialTicks) {
		final ItemStack getArmorStack = entitylivingbaseIn.inventory.getArmorStack(3 - slotIn);
		if (getArmorStack != null) {
			Item2 item2 = getArmorStack.getItem();
			if (item2 instanceof ItemArmor) {
				final ItemArmor armorItem = (ItemArmor) item2;
				bindTexture(RenderLiving.createArmorLayer(armorItem, slotIn));
				final BipedModel armorModel = (slotIn == 2) ? outerArmorModel : innerArmorModel;
				// Visibility by slot: 0 shows head and hat, 1 body and both arms, 2 body and legs,
				// 3 legs only.
				armorModel.head.visible = (slotIn == 0);
				armorModel.hat.visible = (slotIn == 0);
				armorModel.body.visible = (slotIn == 1 || slotIn == 2);
				armorModel.rightArm.visible = (slotIn == 1);
				armorModel.leftArm.visible = (slotIn == 1);
				armorModel.rightLeg.visible = (slotIn == 2 || slotIn == 3);
				armorModel.leftLeg.visible = (slotIn == 2 || slotIn == 3);
				setRenderPassModel(armorModel);
				armorModel.swingProgress = model.swingProgress;
				armorModel.isChild = model.isChild;
				armorModel.visible = model.visible;
				if (armorItem.getMaterial() == ArmorMaterial.CLOTH) {
					// The packed color is split into three 0..255 channels scaled to 0..1; for
					// example 0xA06540 gives about 0.627, 0.396, 0.251.
					final int progressColor = armorItem.getColor(getArmorStack);
					final float r = (progressColor >> 16 & 0xFF) / 255.0f;
					final float i = (progressColor >> 8 & 0xFF) / 255.0f;
					final float j = (progressColor & 0xFF) / 255.0f;
					GL11.glColor3f(r, i, j);
					if (getArmorStack.hasCanDestroy()) {
						return 31;
					}
					return 16;
				} else {
					// Resets the tint to white so no color left by an earlier cloth pass carries
					// over.
					GL11.glColor3f(1.0f, 1.0f, 1.0f);
					if (getArmorStack.hasCanDestroy()) {
						return 15;
					}
					return 1;
				}
			}
		}
		return -1;
	}

	/**
	 * Binds the second armor texture for a slot, taking its layer name from decrypted entry 4, and
	 * resets the tint to white; it does nothing for empty or non-armor slots.
	 */
	protected void prepareArmorPass(AbstractClientPlayer entitylivingbaseIn, final int slotIn,
			float partialTicks) {
		ItemStack getArmorStack = entitylivingbaseIn.inventory.getArmorStack(3 - slotIn);
		if (getArmorStack != null) {
			Item2 item2 = getArmorStack.getItem();
			if (item2 instanceof ItemArmor) {
				bindTexture(RenderLiving.createArmorLayer((ItemArmor) item2, slotIn, encodedStrings[4]));
				GL11.glColor3f(1.0f, 1.0f, 1.0f);
			}
		}
	}

	/**
	 * Main player render. The right-arm pose is 1 when an item is held and 0 otherwise, raised to
	 * 3 while blocking, and all three models aim the bow while a bow is in use. The TextureSource
	 * layer is drawn before these use-based changes. The y position is lowered by yOffset, plus
	 * 0.125 for a sneaking player that is not a ClientPlayer. super.renderBase is required here:
	 * this class overrides renderBase to call doRenderPlayer, so an unqualified call would
	 * recurse. After drawing, every pose flag is reset so the next player starts neutral.
	 */
	public void doRenderPlayer(AbstractClientPlayer abstractclientplayer, double d, double d1, double d2, float f,
			float f1) {
		final int[] array = RenderState.getRenderStateArray();
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		final ItemStack itemStackMainHand = abstractclientplayer.inventory.getHeldItem();
		// The chained assignment gives all three models the same pose value, so armor follows the
		// body.
		this.innerArmorModel.rightArmPose = this.outerArmorModel.rightArmPose = (this.mainModel.rightArmPose = (itemStackMainHand != null) ? 1 : 0);
		TextureSource playerInfo = abstractclientplayer.getPlayerInfo();
		// Players whose source has no entry in layerMap get no extra layer.
		if (playerInfo != null && layerMap.containsKey(playerInfo)) {
			layerMap.get(playerInfo).doRender(abstractclientplayer, d, d1, d2, f, f1);
		}
		if (itemStackMainHand != null && abstractclientplayer.getItemInUseCount() > 0) {
			final EnumAction getUseAction = itemStackMainHand.getRarityData();
			if (getUseAction == EnumAction.block) {
				this.mainModel.rightArmPose = 3;
				this.outerArmorModel.rightArmPose = 3;
				this.innerArmorModel.rightArmPose = 3;
			}
			if (getUseAction == EnumAction.bow) {
				this.mainModel.isAimingBow = true;
				this.outerArmorModel.isAimingBow = true;
				this.innerArmorModel.isAimingBow = true;
			}
		}
		// Sneaking is copied to every model so armor crouches with the body.
		this.innerArmorModel.isSneaking = this.outerArmorModel.isSneaking = (this.mainModel.isSneaking = abstractclientplayer.isSneaking());

		d1 -= abstractclientplayer.yOffset;

		if (abstractclientplayer.isSneaking() && !(abstractclientplayer instanceof ClientPlayer)) {
			d1 -= 0.125;
		}

		super.renderBase(abstractclientplayer, d, d1, d2, f, f1);
		this.innerArmorModel.isAimingBow = (this.outerArmorModel.isAimingBow = (this.mainModel.isAimingBow = false));
		this.innerArmorModel.isSneaking = (this.outerArmorModel.isSneaking = (this.mainModel.isSneaking = false));
		this.innerArmorModel.rightArmPose = (this.outerArmorModel.rightArmPose = (this.mainModel.rightArmPose = 0));
	}

	protected ResourceLocation getEntityTexture(AbstractClientPlayer abstractclientplayer) {
		return abstractclientplayer.getSkinTexture();
	}

	/**
	 * Draws extra pieces in a fixed order: the parent's equipped items and hurt effect, then the
	 * head slot item, then the cape, then the held item. Each piece pushes and pops its own
	 * matrix, so transforms do not leak between them.
	 */
	protected void renderEquipment(AbstractClientPlayer abstractclientplayer, float f) {
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		final int[] array = RenderState.getRenderStateArray();
		super.renderEquippedItems(abstractclientplayer, f);
		super.renderHurtEffect(abstractclientplayer, f);
		final ItemStack getArmorStack = abstractclientplayer.inventory.getArmorStack(3);
		if (getArmorStack != null) {
			GL11.glPushMatrix();
			// Attaching to the head part first moves the origin to the head, so the head item
			// follows head rotation.
			mainModel.head.postRender(0.0625f);
			headItem: {
				if (getArmorStack.getItem() instanceof BlockItem) {
					// Blocks that render in 3D are scaled to 0.625 and turned 90 degrees before
					// drawing; flat block items draw without this.
					if (BlockRendererDispatcher.renderItemIn3d(Block.getBlockFromItem(getArmorStack.getItem()).getRenderType())) {
						final float n = 0.625f;
						GL11.glTranslatef(0.0f, -0.25f, 0.0f);
						GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
						GL11.glScalef(n, -n, -n);
					}
					renderManager.itemRenderer.renderHeldItem(abstractclientplayer, getArmorStack, 0);
					// With no render-state array the head item ends here; otherwise control also
					// reaches the skull check.
					if (array == null) {
						break headItem;
					}
				}
				if (getArmorStack.getItem() == Items.skull) {
					final float n2 = 1.0625f;
					GL11.glScalef(n2, -n2, -n2);
					// A skull stays null-profiled unless its tag holds either a compound profile
					// or a non-blank name string; the name alone builds a GameProfile with a null
					// id.
					GameProfile loadProfileCache = null;
					if (getArmorStack.hasTagCompound()) {
						final NBTTagCompound getTagCompound = getArmorStack.getTagCompound();
						if (getTagCompound.hasTagOfType(encodedStrings[1], 10)) {
							loadProfileCache = ProfileNbtUtil.readProfile(getTagCompound.getCompound(encodedStrings[3]));
						} else if (getTagCompound.hasTagOfType(encodedStrings[3], 8)
								&& !TextFormatter2.isBlank(getTagCompound.getString(encodedStrings[3]))) {
							loadProfileCache = new GameProfile(null, getTagCompound.getString(encodedStrings[3]));
						}
					}
					// The skull's item damage is passed to the head renderer along with the
					// profile found above.
					SkullRenderer.instance.renderHead(-0.5f, 0.0f, -0.5f, 1, 180.0f, getArmorStack.getItemDamage(), loadProfileCache);
				}
			}
			GL11.glPopMatrix();
		}
		// The cape is drawn only when a cape texture exists, the player is visible and hasFlagOne
		// is false.
		if (abstractclientplayer.hasCapeTexture() && !abstractclientplayer.isInvisible()
				&& !abstractclientplayer.hasFlagOne()) {
			bindTexture(abstractclientplayer.getCapeTexture());
			GL11.glPushMatrix();
			GL11.glTranslatef(0.0f, 0.0f, 0.125f);
			// n3, n4 and n5 are the interpolated chase position minus the interpolated player
			// position on each axis, so the cape reacts to how far that point lags behind the
			// body.
			final double n3 = abstractclientplayer.prevChaseX
					+ (abstractclientplayer.chaseX - abstractclientplayer.prevChaseX) * f
					- (abstractclientplayer.prevPosX
							+ (abstractclientplayer.posX - abstractclientplayer.prevPosX) * f);
			final double n4 = abstractclientplayer.prevChaseY
					+ (abstractclientplayer.chaseY - abstractclientplayer.prevChaseY) * f
					- (abstractclientplayer.prevPosY
							+ (abstractclientplayer.posY - abstractclientplayer.prevPosY) * f);
			final double n5 = abstractclientplayer.prevChaseZ
					+ (abstractclientplayer.chaseZ - abstractclientplayer.prevChaseZ) * f
					- (abstractclientplayer.prevPosZ
							+ (abstractclientplayer.posZ - abstractclientplayer.prevPosZ) * f);
			final float prevRenderYawOffset = abstractclientplayer.prevRenderYawOffset + (abstractclientplayer.renderYawOffset - abstractclientplayer.prevRenderYawOffset) * f;
			// Cosine and negated sine of the interpolated body yaw, after the degrees-to-radians
			// factor, project the x/z lag onto the body's forward and sideways directions.
			final double n6 = MathHelper2.cosDeg(prevRenderYawOffset * 3.1415927f / 180.0f);
			final double n7 = -MathHelper2.sinDeg(prevRenderYawOffset * 3.1415927f / 180.0f);
			// Vertical lag scaled by 10 and clamped to -6..32; a lag of 1.0 gives 10, and -1.0
			// gives -10, clamped to -6.
			float n8 = (float) n4 * 10.0f;
			if (n8 < -6.0f) {
				n8 = -6.0f;
			}
			if (n8 > 32.0f) {
				n8 = 32.0f;
			}
			// n9 is the forward lag times 100 and is floored at 0, so the cape never swings toward
			// the body's front; n10 is the sideways lag times 100.
			float n9 = (float) (n3 * n6 + n5 * n7) * 100.0f;
			final float n10 = (float) (n3 * n7 - n5 * n6) * 100.0f;
			if (n9 < 0.0f) {
				n9 = 0.0f;
			}
			final float n11 = abstractclientplayer.prevBob + (abstractclientplayer.bob - abstractclientplayer.prevBob) * f;
			// Adds walking sway: cosine of the interpolated swing times 6, times 32, times the
			// interpolated bob.
			n8 += MathHelper2.cosDeg(
					(abstractclientplayer.prevSwing + (abstractclientplayer.swing - abstractclientplayer.prevSwing) * f)
							* 6.0f) * 32.0f * n11;
			if (abstractclientplayer.isSneaking()) {
				n8 += 25.0f;
			}
			// Final tilt is a base 6 degrees plus half the forward lag plus the vertical term; the
			// sideways term rolls and yaws the cape by half its value in opposite directions.
			GL11.glRotatef(6.0f + n9 / 2.0f + n8, 1.0f, 0.0f, 0.0f);
			GL11.glRotatef(n10 / 2.0f, 0.0f, 0.0f, 1.0f);
			GL11.glRotatef(-n10 / 2.0f, 0.0f, 1.0f, 0.0f);
			GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
			mainModel.renderCape(0.0625f);
			GL11.glPopMatrix();
		}
		final ItemStack itemStackOffHand = abstractclientplayer.inventory.getHeldItem();
		if (itemStackOffHand != null) {
			GL11.glPushMatrix();
			mainModel.rightArm.postRender(0.0625f);
			GL11.glTranslatef(-0.0625f, 0.4375f, 0.0625f);
			// While a fishing hook is out, a stick is drawn in place of the held item.
			final ItemStack itemStack = (abstractclientplayer.fishHook != null)
					? new ItemStack(Items.stick)
					: itemStackOffHand;
			// The use action is read only while the item is in use; otherwise it is null and the
			// blocking pose below cannot apply.
			final EnumAction getUseAction = (abstractclientplayer.getItemInUseCount() > 0)
					? itemStack.getRarityData()
					: null;
			// Picks a hand transform by item kind: 3D blocks, then bow or fishing rod, then
			// handheld items, then a general fallback. Without a render-state array only the first
			// matching case runs; with one, later cases are applied on top.
			heldItemTransform: {
				if (itemStack.getItem() instanceof BlockItem
						&& BlockRendererDispatcher.renderItemIn3d(Block.getBlockFromItem(itemStack.getItem()).getRenderType())) {
					final float n12 = 0.5f;
					GL11.glTranslatef(0.0f, 0.1875f, -0.3125f);
					final float n13 = n12 * 0.75f;
					GL11.glRotatef(20.0f, 1.0f, 0.0f, 0.0f);
					GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
					GL11.glScalef(-n13, -n13, n13);
					if (array == null) {
						break heldItemTransform;
					}
				}
				if (itemStack.getItem() == Items.bow || itemStack.getItem() == Items.fishingRod) {
					final float n2 = 0.625f;
					GL11.glTranslatef(0.0f, 0.125f, 0.3125f);
					GL11.glRotatef(-20.0f, 0.0f, 1.0f, 0.0f);
					GL11.glScalef(n2, -n2, n2);
					GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
					GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
					if (array == null) {
						break heldItemTransform;
					}
				}
				if (itemStack.getItem().isHandheld()) {
					final float n = 0.625f;
					if (itemStack.getItem().isHandheld()) {
						GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
						GL11.glTranslatef(0.0f, -0.125f, 0.0f);
					}
					// While blocking, the held item gets an extra offset and three rotations
					// before the shared handheld transform.
					if (abstractclientplayer.getItemInUseCount() > 0 && getUseAction == EnumAction.block) {
						GL11.glTranslatef(0.05f, 0.0f, -0.1f);
						GL11.glRotatef(-50.0f, 0.0f, 1.0f, 0.0f);
						GL11.glRotatef(-10.0f, 1.0f, 0.0f, 0.0f);
						GL11.glRotatef(-60.0f, 0.0f, 0.0f, 1.0f);
					}
					GL11.glTranslatef(0.0f, 0.1875f, 0.0f);
					GL11.glScalef(n, -n, n);
					GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
					GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
					if (array == null) {
						break heldItemTransform;
					}
				}
				final float n14 = 0.375f;
				GL11.glTranslatef(0.25f, 0.1875f, -0.1875f);
				GL11.glScalef(n14, n14, n14);
				GL11.glRotatef(60.0f, 0.0f, 0.0f, 1.0f);
				GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
				GL11.glRotatef(20.0f, 0.0f, 0.0f, 1.0f);
			}
			renderPasses: {
				// Dyeable items draw twice, with render passes 0 and 1, each tinted by that pass's
				// color; other items draw once, tinted by pass 0.
				if (itemStack.getItem().isDyeable()) {
					for (int i = 0; i <= 1; ++i) {
						final int getColor2 = itemStack.getItem().getColor(itemStack, i);
						GL11.glColor4f((getColor2 >> 16 & 0xFF) / 255.0f, (getColor2 >> 8 & 0xFF) / 255.0f,
								(getColor2 & 0xFF) / 255.0f, 1.0f);
						renderManager.itemRenderer.renderHeldItem(abstractclientplayer, itemStack, i);
					}
					// Without a render-state array the single pass below is skipped after the two
					// dyed passes.
					if (array == null) {
						break renderPasses;
					}
				}
				final int getColor2 = itemStack.getItem().getColor(itemStack, 0);
				GL11.glColor4f((getColor2 >> 16 & 0xFF) / 255.0f, (getColor2 >> 8 & 0xFF) / 255.0f,
						(getColor2 & 0xFF) / 255.0f, 1.0f);
				renderManager.itemRenderer.renderHeldItem(abstractclientplayer, itemStack, 0);
			}
			GL11.glPopMatrix();
		}
	}

	/**
	 * Shrinks the whole player to 0.9375 of model size on every axis.
	 */
	protected void scaleForRender(AbstractClientPlayer abstractclientplayer, float f) {
		final float n = 0.9375f;
		GL11.glScalef(n, n, n);
	}

	/**
	 * When n is below 100 and the scoreboard has an objective in display slot 2, draws the
	 * player's score and the objective name as a label, then raises d1 by 1.15 font lines times f
	 * so the name label drawn next sits above the score. The score label goes 1.5 lower for a
	 * sleeping player; with a render-state array present it is drawn at the normal height as well.
	 */
	protected void renderLivingLabel(AbstractClientPlayer abstractclientplayer, final double d, double d1, final double d2,
			final String s, final float f, final double n) {
		final int[] array = RenderState.getRenderStateArray();
		if (n < 100.0) {
			final ComponentRegistry getWorldScoreboard = abstractclientplayer.getScoreboard();
			final ContainerEntry getObjectiveInDisplaySlot = getWorldScoreboard.getSlot(2);
			if (getObjectiveInDisplaySlot != null) {
				final Counter getValueFromObjective = getWorldScoreboard.getOrCreateState(abstractclientplayer.getName(),
						getObjectiveInDisplaySlot);
				scoreLabel: {
					if (abstractclientplayer.isPlayerSleeping()) {
						// This six-argument call is a different overload from the seven-argument
						// method it sits in, so it does not recurse here.
						this.renderLivingLabel(abstractclientplayer,
								new StringBuilder(String.valueOf(getValueFromObjective.getCount()))
										.append(" ").append(getObjectiveInDisplaySlot.getDisplayName())
										.toString(),
								d, d1 - 1.5, d2, 64);
						if (array == null) {
							break scoreLabel;
						}
					}
					this.renderLivingLabel(abstractclientplayer,
							new StringBuilder(String.valueOf(getValueFromObjective.getCount()))
									.append(" ").append(getObjectiveInDisplaySlot.getDisplayName())
									.toString(),
							d, d1, d2, 64);
				}
				d1 += getFontRenderer().lineHeight * 1.15f * f;
			}
		}
		super.renderLivingLabel(abstractclientplayer, d, d1, d2, s, f, n);
	}

	/**
	 * Draws only the right arm of the body model with swing cleared and every angle input at 0,
	 * giving a fixed rest pose.
	 */
	public void renderModel(AbstractPlayer abstractplayer) {
		final float n = 1.0f;
		GL11.glColor3f(n, n, n);
		mainModel.swingProgress = 0.0f;
		mainModel.setAngles(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f, abstractplayer);
		mainModel.rightArm.render(0.0625f);
	}

	/**
	 * A living sleeping player is shifted by the sleep x/z offsets and renderOffset in y; others
	 * use the given position unchanged.
	 */
	protected void renderSneakOffset(AbstractClientPlayer abstractclientplayer, double d, double d1,
			double d2) {
		final int[] array = RenderState.getRenderStateArray();
		if (abstractclientplayer.isAlive() && abstractclientplayer.isPlayerSleeping()) {
			super.renderSneakOffset(abstractclientplayer, d + abstractclientplayer.sleepOffsetX,
					d1 + abstractclientplayer.renderOffset, d2 + abstractclientplayer.sleepOffsetZ);
			if (array == null) {
				return;
			}
		}
		super.renderSneakOffset(abstractclientplayer, d, d1, d2);
	}

	protected void applySneakRotation(AbstractClientPlayer abstractclientplayer, float f, float f1,
			float f2) {
		final int[] array = RenderState.getRenderStateArray();
		// A living sleeping player is rotated by the bed rotation, the death maximum rotation
		// about z and a fixed 270 degrees instead of the usual rotations.
		if (abstractclientplayer.isAlive() && abstractclientplayer.isPlayerSleeping()) {
			GL11.glRotatef(abstractclientplayer.getBedRotation(), 0.0f, 1.0f, 0.0f);
			GL11.glRotatef(getDeathMaxRotation((CreatureEntity) abstractclientplayer), 0.0f, 0.0f, 1.0f);
			GL11.glRotatef(270.0f, 0.0f, 1.0f, 0.0f);
			if (array == null) {
				return;
			}
		}
		// super is required because applyRotations is overridden below to call this method.
		super.applyRotations(abstractclientplayer, f, f1, f2);
	}

	@Override
	protected void renderLivingLabel(CreatureEntity entity, double d, double d1, double d2, String s, float f, double d3) {
		// The overrides from here down cast and forward to the player-specific methods, so a
		// non-player entity passed in raises ClassCastException.
		renderLivingLabel((AbstractClientPlayer) entity, d, d1, d2, s, f, d3);
	}

	@Override
	protected void preRenderCallback(CreatureEntity entity, float f) {
		scaleForRender((AbstractClientPlayer) entity, f);
	}

	protected void prepareArmorPass(CreatureEntity entity, int i, float f) {
		prepareArmorPass((AbstractClientPlayer) entity, i, f);
	}

	@Override
	protected int getRenderPasses(CreatureEntity entity, int i, float f) {
		return getArmorRenderPass((AbstractClientPlayer) entity, i, f);
	}

	@Override
	protected void renderEquippedItems(CreatureEntity entity, float f) {
		renderEquipment((AbstractClientPlayer) entity, f);
	}

	@Override
	protected void applyRotations(CreatureEntity entity, float f, float f1, float f2) {
		applySneakRotation((AbstractClientPlayer) entity, f, f1, f2);
	}

	@Override
	protected void renderSneakOffset(CreatureEntity entity, double d, double d1, double d2) {
		renderSneakOffset((AbstractClientPlayer) entity, d, d1, d2);
	}

	@Override
	public void renderBase(CreatureEntity entity, double d, double d1, double d2, float f, float f1) {
		doRenderPlayer((AbstractClientPlayer) entity, d, d1, d2, f, f1);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getEntityTexture((AbstractClientPlayer) entity);
	}

	@Override
	public void renderLiving(Entity entity, double d, double d1, double d2, float f, float f1) {
		doRenderPlayer((AbstractClientPlayer) entity, d, d1, d2, f, f1);
	}

	/**
	 * Only a single-character input is changed, XORed with a fixed constant; longer input is
	 * returned as its characters unchanged.
	 */
	private static char[] decodeChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x21;
		}
		return cs;
	}

	/**
	 * Each character is XORed with key XOR a mask chosen by its index modulo 7, so masks repeat
	 * every seven characters: index 8 uses the same mask as index 1. XOR undoes itself, so the
	 * same key and masks restore the input. The result is interned.
	 */
	private static String decryptString(int key, char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 14;
				break;
			case 1:
				mask = 22;
				break;
			case 2:
				mask = 37;
				break;
			case 3:
				mask = 16;
				break;
			case 4:
				mask = 98;
				break;
			case 5:
				mask = 119;
				break;
			default:
				mask = 33;
				break;
			}
			cs[i] = (char) (cs[i] ^ (key ^ mask));
		}
		return new String(cs).intern();
	}

	static {
		// decodes the packed string table, chunk by chunk
		final String[] kystrings = new String[5];
		// Chunks are read in sequence: each chunk's length is the character just before it, with
		// 25 as the starting length. The first packed source is decrypted with one key; once it
		// runs out, the second source is read with another key, and when that ends the table is
		// published to the static fields.
		int ki = 0;
		String eStrings = "";
		int keIdx = "".length();
		char keIdxChr = (char) 25;
		int e = -1;
		ApplyKeys: while (true) {
			int xorKey = 98;
			e++;
			String eString = eStrings.substring(e, e + keIdxChr);
			int keyPhase = -1;
			while (true) {
				final String data = decryptString(xorKey, decodeChars(eString));
				switch (keyPhase) {
				case 0: {
					kystrings[ki++] = data;
					if ((e += keIdxChr) < keIdx) {
						keIdxChr = eStrings.charAt(e);
						break;
					}
					encodedStrings = kystrings;
					encodedKey = encodedStrings[2];
					texture = new ResourceLocation(encodedStrings[0]);
					break ApplyKeys;
				}
				default: {
					kystrings[ki++] = data;
					if ((e += keIdxChr) < keIdx) {
						keIdxChr = eStrings.charAt(e);
						continue ApplyKeys;
					}
					eStrings = "";
					keIdx = "".length();
					keIdxChr = (char) 10;
					e = -1;
					break;
				}
				}
				xorKey = 88;
				e++;
				eString = eStrings.substring(e, e + keIdxChr);
				keyPhase = 0;
			}
		}
	}
}
