/*
 * Shows a scrollable, zoomable map of ItemRegistry2 entries laid out on a 24-pixel grid, with a
 * loading message shown until dismissIntro is called. initScreen asks the server for stats and
 * adds a close button. drawScreen handles mouse dragging and wheel zoom, clamps the scroll target,
 * and then calls drawMap and drawTitle. updateScreen eases the scroll toward its target once per
 * tick, while drawMap interpolates between the previous and current scroll using partialTicks. The
 * AbstractStatTracker's availability, unlock state and level decide each entry's shading, line
 * colour and tooltip.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class MapScreen extends WidgetScreen implements Renderable {
	/**
	 * Scroll bounds in map pixels, set in the static block from the registry's column and row
	 * range. The maximum bounds are exclusive, so values are clamped to max - 1.
	 */
	private static final int minScrollX;
	private static final int minScrollY;
	private static final int maxScrollX;
	private static final int maxScrollY;
	private static final ResourceLocation mapTexture;
	protected WidgetScreen parentScreen;
	/**
	 * Panel size, used to centre the frame. drawMap draws the frame texture at exactly this size.
	 */
	protected int viewWidth = 256;
	protected int viewHeight = 202;
	/**
	 * Last mouse position seen during a drag. Each frame scrolls by the difference from this
	 * position, scaled by zoom.
	 */
	protected int dragStartX;
	protected int dragStartY;
	/**
	 * Ranges from 1.0 to 2.0 in steps of 0.25. drawMap scales by 1 / zoom, so larger values show
	 * more of the map.
	 */
	protected float zoom = 1.0F;
	/**
	 * The scroll value from the previous tick, kept so drawMap can interpolate between ticks.
	 */
	protected double prevScrollX;
	protected double prevScrollY;
	protected double scrollX;
	protected double scrollY;
	/**
	 * The position updateScreen eases scrollX and scrollY toward.
	 */
	protected double targetScrollX;
	protected double targetScrollY;
	/**
	 * Set to 1 once a press inside the map area starts a drag, and back to 0 when the button is
	 * released.
	 */
	private int dragState;
	private AbstractStatTracker statTracker;
	/**
	 * While true, drawScreen shows only the loading text, updateScreen does not scroll, button 1
	 * is ignored and isInteractive returns false.
	 */
	private boolean introVisible = true;
	private static final String textKey;
	private static final String[] strings;

	public MapScreen(WidgetScreen parentScreen, AbstractStatTracker statTracker) {
		this.parentScreen = parentScreen;
		this.statTracker = statTracker;
		int viewSizeX = 141;
		int viewSizeY = 141;
		// Centres the start entry in a 141-pixel view: column * 24 - 70 - 12. Column 0, for
		// example, gives -82.
		this.targetScrollX = this.scrollX = this.prevScrollX = (double) (ItemRegistry2.startEntry.column * 24 - viewSizeX / 2 - 12);
		this.targetScrollY = this.scrollY = this.prevScrollY = (double) (ItemRegistry2.startEntry.row * 24 - viewSizeY / 2);
	}

	@Override
	public void initScreen() {
		this.mc.getNetHandler().sendPacket(
				new PacketChangeDifficulty(StatType.REQUEST_STATS));
		// Clearing first keeps a repeated init, such as after a resize, from adding a second
		// button.
		this.buttons.clear();
		// Id 1 is the id that onFocusChanged checks to return to parentScreen.
		this.buttons.add(new ActionButton(1, this.width / 2 + 24,
				this.height / 2 + 74, 80, 20, Translations.translate(strings[6], new Object[0])));
	}

	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		if (!this.introVisible && button.id == 1) {
			this.mc.setScreen(this.parentScreen);
		}
	}

	@Override
	protected void handleKeyTyped(char typedChar, int keyCode) {
		int[] guard = SlimeBase.getSharedIntArray();

		// The inventory key closes the screen and gives focus back to the game. When the shared
		// array from SlimeBase is non-null, the key is not also passed to the superclass.
		if (keyCode == this.mc.gameSettings.keyBindInventory.getKeyCode()) {
			this.mc.setScreen((WidgetScreen) null);
			this.mc.setIngameFocus();
			if (guard != null) {
				return;
			}
		}
		super.handleKeyTyped(typedChar, keyCode);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		int[] guard = SlimeBase.getSharedIntArray();
		int left;
		int top;
		int areaLeft;
		int areaTop;

		if (this.introVisible) {
			this.render();
			this.drawCenteredString(this.fontRenderer,
					Translations.translate(strings[0], new Object[0]), this.width / 2, this.height / 2, 16777215);
			// Picks a loading frame every 150 ms; at a system time of 1000 ms, for example, the
			// index is 6 modulo the frame count.
			this.drawCenteredString(this.fontRenderer,
					loadingFrames[(int) (Minecraft.getSystemTime() / 150L % (long) loadingFrames.length)],
					this.width / 2, this.height / 2 + this.fontRenderer.lineHeight * 2,
					16777215);
			if (guard != null) {
				return;
			}
		}

		if (Mouse.isButtonDown(0)) {
			left = (this.width - this.viewWidth) / 2;
			top = (this.height - this.viewHeight) / 2;
			areaLeft = left + 8;
			areaTop = top + 17;

			// A drag only begins inside the 224x155 map area, which starts at offset 8,17 from the
			// panel corner.
			if ((this.dragState == 0 || this.dragState == 1) && mouseX >= areaLeft
					&& mouseX < areaLeft + 224 && mouseY >= areaTop && mouseY < areaTop + 155) {
				drag: {
					if (this.dragState == 0) {
						this.dragState = 1;
						if (guard != null) {
							break drag;
						}
					}
					// Scroll moves opposite to the mouse, scaled by zoom, so a 10-pixel drag at
					// zoom 2 shifts the view 20 map pixels. prev and target are set to the same
					// value so neither easing nor interpolation pulls the view back.
					this.scrollX -= (double) ((float) (mouseX - this.dragStartX) * this.zoom);
					this.scrollY -= (double) ((float) (mouseY - this.dragStartY) * this.zoom);
					this.targetScrollX = this.prevScrollX = this.scrollX;
					this.targetScrollY = this.prevScrollY = this.scrollY;
				}

				// Stored so the next frame measures only the new movement.
				this.dragStartX = mouseX;
				this.dragStartY = mouseY;
				if (guard == null) {
					this.dragState = 0;
				}
			}
		} else {
			this.dragState = 0;
		}

		int wheel = Mouse.getDWheel();
		float oldZoom = this.zoom;

		// A negative wheel value (scrolling down) zooms out and a positive one zooms in, each by
		// 0.25 before the clamp.
		if (wheel < 0) {
			this.zoom += 0.25F;
		}

		if (wheel > 0) {
			this.zoom -= 0.25F;
		}

		this.zoom = MathHelper2.clampFloat(this.zoom, 1.0F, 2.0F);

		if (this.zoom != oldZoom) {
			float zoomChange = oldZoom - this.zoom;
			// Keeps the view centre fixed by shifting the scroll by half the change in visible
			// size. Going from zoom 1 to 1.25 at width 256, for example, the visible width grows
			// from 256 to 320, so scrollX drops by 32.
			float oldWidth = oldZoom * (float) this.viewWidth;
			float oldHeight = oldZoom * (float) this.viewHeight;
			float newWidth = this.zoom * (float) this.viewWidth;
			float newHeight = this.zoom * (float) this.viewHeight;
			this.scrollX -= (double) ((newWidth - oldWidth) * 0.5F);
			this.scrollY -= (double) ((newHeight - oldHeight) * 0.5F);
			this.targetScrollX = this.prevScrollX = this.scrollX;
			this.targetScrollY = this.prevScrollY = this.scrollY;
		}

		// Only the target is clamped here; scrollX itself can still sit outside the bounds, so
		// drawMap clamps again.
		if (this.targetScrollX < (double) minScrollX) {
			this.targetScrollX = minScrollX;
		}

		if (this.targetScrollY < (double) minScrollY) {
			this.targetScrollY = minScrollY;
		}

		if (this.targetScrollX >= (double) maxScrollX) {
			this.targetScrollX = (double) (maxScrollX - 1);
		}

		if (this.targetScrollY >= (double) maxScrollY) {
			this.targetScrollY = (double) (maxScrollY - 1);
		}

		this.render();
		this.drawMap(mouseX, mouseY, partialTicks);
		// Turns off lighting (GL_LIGHTING) and depth testing (GL_DEPTH_TEST) while the title text
		// is drawn, then turns them back on.
		GL11.glDisable(2896);
		GL11.glDisable(2929);
		this.drawTitle();
		GL11.glEnable(2896);
		GL11.glEnable(2929);
	}

	@Override
	public void dismissIntro() {
		if (this.introVisible) {
			this.introVisible = false;
		}
	}

	@Override
	public void updateScreen() {
		int[] guard = SlimeBase.getSharedIntArray();
		if (!this.introVisible) {
			// prev is saved before moving so drawMap interpolates from the last tick's position.
			this.prevScrollX = this.scrollX;
			this.prevScrollY = this.scrollY;
			double deltaX = this.targetScrollX - this.scrollX;
			double deltaY = this.targetScrollY - this.scrollY;

			// Within 2 pixels (squared distance under 4) the scroll snaps onto the target and,
			// when the shared array is non-null, stops there. Otherwise it covers 85% of the gap,
			// so a gap of 100 shrinks to 15 in one tick.
			if (deltaX * deltaX + deltaY * deltaY < 4.0D) {
				this.scrollX += deltaX;
				this.scrollY += deltaY;
				if (guard != null) {
					return;
				}
			}

			this.scrollX += deltaX * 0.85D;
			this.scrollY += deltaY * 0.85D;
		}
	}

	protected void drawTitle() {
		int left = (this.width - this.viewWidth) / 2;
		int top = (this.height - this.viewHeight) / 2;
		this.fontRenderer.drawString(
				Translations.translate(strings[5], new Object[0]), left + 15, top + 5,
				4210752);
	}

	protected void drawMap(int mouseX, int mouseY, float partialTicks) {
		int[] guard = SlimeBase.getSharedIntArray();
		// Interpolates as prev + (scroll - prev) * partialTicks; prev 10, scroll 20 and
		// partialTicks 0.5 give 15.
		int viewX = MathHelper2
				.floorDoubleInt(this.prevScrollX + (this.scrollX - this.prevScrollX)
						* (double) partialTicks);
		int[] drawGuard = guard;
		int viewY = MathHelper2
				.floorDoubleInt(this.prevScrollY + (this.scrollY - this.prevScrollY)
						* (double) partialTicks);
		int left;
		int top;
		int mapLeft;
		int mapTop;
		int firstColumn;
		int firstRow;
		int columnOffset;

		if (viewX < minScrollX) {
			viewX = minScrollX;
		}

		if (viewY < minScrollY) {
			viewY = minScrollY;
		}

		if (viewX >= maxScrollX) {
			viewX = maxScrollX - 1;
		}

		if (viewY >= maxScrollY) {
			viewY = maxScrollY - 1;
		}

		left = (this.width - this.viewWidth) / 2;
		top = (this.height - this.viewHeight) / 2;
		mapLeft = left + 16;
		mapTop = top + 17;
		this.zLevel = 0.0F;
		// GL_GEQUAL depth and a z of -200 place the map layer behind the frame, and the 1 / zoom
		// scale fits more map into the fixed area.
		GL11.glDepthFunc(518);
		GL11.glPushMatrix();
		GL11.glTranslatef((float) mapLeft, (float) mapTop, -200.0F);
		GL11.glScalef(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
		GL11.glEnable(3553);
		GL11.glDisable(2896);
		GL11.glEnable(32826);
		GL11.glEnable(2903);
		// The background uses 16-pixel tiles offset by 288. For viewX -82, for example, the sum is
		// 206, giving first column 12 and sub-tile offset 14.
		firstColumn = viewX + 288 >> 4;
		firstRow = viewY + 288 >> 4;
		columnOffset = (viewX + 288) % 16;
		int rowOffset = (viewY + 288) % 16;
		int padLeft = 1;
		int padRight = 1;
		int padTop = 1;
		int padBottom = 1;
		int padDepth = 1;
		// A single Random is reseeded for every tile, so each tile's result depends only on its
		// seed.
		Random random = new Random();
		float tileHeight = 16.0F / this.zoom;
		float tileWidth = 16.0F / this.zoom;
		int row = 0;
		boolean checkRow;

		if (drawGuard == null) {
			Entity.setIdCounter(Entity.getIdCounter() + 1);
			checkRow = false;
		} else {
			checkRow = true;
		}

		// Background tiles, one row per pass
		while (true) {
			// After each drawn row, the loop checks whether the next row still starts above the
			// 155-pixel bottom of the map area. The column loop does the same against the
			// 224-pixel width.
			if (checkRow) {
				if (!((float) row * tileHeight - (float) rowOffset < 155.0F)) {
					break;
				}
				checkRow = false;
				continue;
			}

			// Rows get darker further down: shade is 0.6 - absoluteRow / 25 * 0.3, so absolute row
			// 25 gives 0.3.
			float shade = 0.6F - (float) (firstRow + row) / 25.0F * 0.3F;
			GL11.glColor4f(shade, shade, shade, 1.0F);
			int column = 0;
			boolean checkColumn = drawGuard != null;

			while (true) {
				if (checkColumn) {
					if (!((float) column * tileWidth - (float) columnOffset < 224.0F)) {
						break;
					}
					checkColumn = false;
					continue;
				}

				// The seed combines the username hash with the tile's absolute position, so the
				// tile pattern stays the same between frames for the same user.
				random.setSeed((long) (this.mc.getSession().getUsername().hashCode() + firstColumn + column + (firstRow + row) * 16));
				// depth is a random value from 0 to the absolute row, plus half the row; absolute
				// row 20, for example, gives 10 to 30.
				int depth = random.nextInt(1 + firstRow + row) + (firstRow + row) / 2;
				PointAccess icon = Blocks.tileDefault.getIcon(0, 0);

				pickTile: {
					// Tile choice by depth: above 37, or absolute row 35, uses the fallback; 22
					// picks one of two alternates at random; 10 and 8 have their own tiles; above
					// 4 and above 0 use the low and base tiles. When the shared array is non-null,
					// the first match ends the choice.
					if (depth <= 37 && firstRow + row != 35) {
						if (depth == 22) {
							if (random.nextInt(2) == 0) {
								icon = Blocks.tileAlt.getIcon(0, 0);
								if (drawGuard != null) {
									break pickTile;
								}
							}

							icon = Blocks.tileAlt2.getIcon(0, 0);
							if (drawGuard != null) {
								break pickTile;
							}
						}

						if (depth == 10) {
							icon = Blocks.tileTop.getIcon(0, 0);
							if (drawGuard != null) {
								break pickTile;
							}
						}

						if (depth == 8) {
							icon = Blocks.tileMid.getIcon(0, 0);
							if (drawGuard != null) {
								break pickTile;
							}
						}

						if (depth > 4) {
							icon = Blocks.tileLow.getIcon(0, 0);
							if (drawGuard != null) {
								break pickTile;
							}
						}

						if (depth > 0) {
							icon = Blocks.tileBase.getIcon(0, 0);
							if (drawGuard == null) {
								icon = Blocks.tileFallback.getIcon(0, 0);
							}
						}
					} else {
						icon = Blocks.tileFallback.getIcon(0, 0);
					}
				}

				this.mc.getTextureManager()
						.bindTexture(TextureMap.missingTextureLocation);
				// Tiles step 16 pixels minus the sub-tile offset; the earlier glScalef turns this
				// into the on-screen size.
				this.drawIconRect(column * 16 - columnOffset, row * 16 - rowOffset,
						icon, 16, 16);
				++column;
				checkColumn = true;
			}

			++row;
			checkRow = true;
		}

		GL11.glEnable(2929);
		GL11.glDepthFunc(515);
		this.mc.getTextureManager().bindTexture(mapTexture);
		int entryIndex = 0;
		boolean checkEntry = drawGuard != null;

		// Connecting lines and arrows to each parent entry
		while (true) {
			if (checkEntry) {
				if (entryIndex >= ItemRegistry2.entries.size()) {
					break;
				}
				checkEntry = false;
				continue;
			}

			// Each line joins cell centres (the 24-pixel grid plus 11): a horizontal run at the
			// child's row to the parent's column, then a vertical run up or down to the parent.
			Mob entry = (Mob) ItemRegistry2.entries.get(entryIndex);
			if (entry.parent != null) {
				int lineX = entry.column * 24 - viewX + 11;
				int lineY = entry.row * 24 - viewY + 11;
				int parentX = entry.parent.column * 24 - viewX + 11;
				int parentY = entry.parent.row * 24 - viewY + 11;
				boolean available = this.statTracker.isAvailable(entry);
				boolean unlocked = this.statTracker.isUnlocked(entry);

				// Entries above level 4 get no line. The colour is opaque black by default, grey
				// when the entry is available and green when it is unlocked.
				if (this.statTracker.getLevel(entry) <= 4) {
					int lineColor = -16777216;
					pickColor: {
						if (available) {
							lineColor = -6250336;
							if (drawGuard != null) {
								break pickColor;
							}
						}

						if (unlocked) {
							lineColor = -16711936;
						}
					}

					this.drawHorizontalLine(lineX, parentX, lineY, lineColor);
					this.drawVerticalLine(parentX, lineY, parentY, lineColor);

					drawArrow: {
						// The arrow sits just outside the child's icon on the side facing the
						// parent, using a 7x11 or 11x7 sprite from mapTexture.
						if (lineX > parentX) {
							this.drawTexturedRect(lineX - 11 - 7, lineY - 5, 114, 234,
									7, 11);
							if (drawGuard != null) {
								break drawArrow;
							}
						}

						if (lineX < parentX) {
							this.drawTexturedRect(lineX + 11, lineY - 5, 107, 234, 7,
									11);
							if (drawGuard != null) {
								break drawArrow;
							}
						}

						if (lineY > parentY) {
							this.drawTexturedRect(lineX - 5, lineY - 11 - 7, 96, 234,
									11, 7);
							if (drawGuard != null) {
								break drawArrow;
							}
						}

						if (lineY < parentY) {
							this.drawTexturedRect(lineX - 5, lineY + 11, 96, 241, 11, 7);
						}
					}
				}
			}

			++entryIndex;
			checkEntry = true;
		}

		Mob hovered = null;
		RenderItemEntity itemRenderer = new RenderItemEntity();
		// Converts the mouse position into map coordinates by removing the map origin and undoing
		// the 1 / zoom scale.
		float cursorX = (float) (mouseX - mapLeft) * this.zoom;
		float cursorY = (float) (mouseY - mapTop) * this.zoom;
		GlState2.begin();
		GL11.glDisable(2896);
		GL11.glEnable(32826);
		GL11.glEnable(2903);

		for (int index = 0; index < ItemRegistry2.entries.size(); index++) {
			Mob entry = (Mob) ItemRegistry2.entries.get(index);
			int entryX = entry.column * 24 - viewX;
			int entryY = entry.row * 24 - viewY;

			// Skips entries outside the visible area, allowing a 24-pixel margin so partly visible
			// icons still draw.
			if (entryX >= -24 && entryY >= -24
					&& (float) entryX <= 224.0F * this.zoom
					&& (float) entryY <= 155.0F * this.zoom) {
				int level = this.statTracker.getLevel(entry);

				// Brightness is 0.75 for available, 1.0 for unlocked, 0.3 below level 3, 0.2 at
				// level 3 and 0.1 otherwise. When the shared array is non-null, an entry matching
				// none of these and not at level 4 is skipped entirely.
				pickShade: {
					if (this.statTracker.isAvailable(entry)) {
						float brightness = 0.75F;
						GL11.glColor4f(brightness, brightness, brightness, 1.0F);
						if (drawGuard != null) {
							break pickShade;
						}
					}

					if (this.statTracker.isUnlocked(entry)) {
						float brightness = 1.0F;
						GL11.glColor4f(brightness, brightness, brightness, 1.0F);
						if (drawGuard != null) {
							break pickShade;
						}
					}

					if (level < 3) {
						float brightness = 0.3F;
						GL11.glColor4f(brightness, brightness, brightness, 1.0F);
						if (drawGuard != null) {
							break pickShade;
						}
					}

					if (level == 3) {
						float brightness = 0.2F;
						GL11.glColor4f(brightness, brightness, brightness, 1.0F);
						if (drawGuard != null) {
							break pickShade;
						}
					}

					if (level != 4 && drawGuard != null) {
						continue;
					}

					float brightness = 0.1F;
					GL11.glColor4f(brightness, brightness, brightness, 1.0F);
				}

				this.mc.getTextureManager().bindTexture(mapTexture);

				// Hidden entries use the frame at u 26 instead of u 0.
				if (entry.isHidden()) {
					this.drawTexturedRect(entryX - 2, entryY - 2, 26, 202, 26, 26);
					if (drawGuard == null) {
						this.drawTexturedRect(entryX - 2, entryY - 2, 0, 202, 26, 26);
					}
				} else {
					this.drawTexturedRect(entryX - 2, entryY - 2, 0, 202, 26, 26);
				}

				// Locked icons are drawn dark with item colour off. The flag is restored
				// afterwards because the renderer is shared by every entry.
				if (!this.statTracker.isUnlocked(entry)) {
					float brightness = 0.1F;
					GL11.glColor4f(brightness, brightness, brightness, 1.0F);
					itemRenderer.colorEnabled = false;
				}

				GL11.glEnable(2896);
				GL11.glEnable(2884);
				itemRenderer.renderInInventoryGlint(this.mc.fontRenderer, this.mc.getTextureManager(),
						entry.icon, entryX + 3, entryY + 3);
				GL11.glBlendFunc(770, 771);
				GL11.glDisable(2896);

				if (!this.statTracker.isUnlocked(entry)) {
					itemRenderer.colorEnabled = true;
				}

				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

				// The hover test uses a 22x22 box in map coordinates; if icons overlap, the entry
				// drawn last wins.
				if (cursorX >= (float) entryX && cursorX <= (float) (entryX + 22)
						&& cursorY >= (float) entryY && cursorY <= (float) (entryY + 22)) {
					hovered = entry;
				}
			}
		}

		GL11.glDisable(2929);
		GL11.glEnable(3042);
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(mapTexture);
		// The frame is drawn after glPopMatrix, so it is unscaled and covers the map edges;
		// super.drawScreen then draws the buttons on top.
		this.drawTexturedRect(left, top, 0, 0, this.viewWidth, this.viewHeight);
		this.zLevel = 0.0F;
		GL11.glDepthFunc(515);
		GL11.glDisable(2929);
		GL11.glEnable(3553);
		super.drawScreen(mouseX, mouseY, partialTicks);

		if (hovered != null) {
			String title = hovered.getDisplayText().getFormattedText();
			String description = hovered.getDescription();
			int tipX = mouseX + 12;
			int tipY = mouseY - 4;
			int level = this.statTracker.getLevel(hovered);
			int tipWidth;
			int tipHeight;

			tooltip: {
				// Locked entries show a requirement that names the parent: level 3 uses strings[7]
				// with a replaced title, and lower levels use strings[2]. Unlocked entries show
				// their description, plus a 12-pixel strings[8] line when available. Each box is
				// at least 120 wide and adds 12 pixels for the title line.
				if (!this.statTracker.isUnlocked(hovered)) {
					if (level == 3) {
						title = Translations.translate(strings[3], new Object[0]);
						tipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
						String requirement = (new BootstrapCall(strings[7],
								new Object[] { hovered.parent.getDisplayText() }))
								.getFormattedText();
						tipHeight = this.fontRenderer.getWrappedHeight(requirement, tipWidth);
						this.drawGradientRect(tipX - 3, tipY - 3, tipX + tipWidth
								+ 3, tipY + tipHeight + 12 + 3, -1073741824,
								-1073741824);
						this.fontRenderer.drawSplitString(requirement, tipX, tipY + 12,
								tipWidth, -9416624);
						if (drawGuard != null) {
							break tooltip;
						}
					}

					if (level < 3) {
						tipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
						String requirement = (new BootstrapCall(strings[2],
								new Object[] { hovered.parent.getDisplayText() }))
								.getFormattedText();
						tipHeight = this.fontRenderer.getWrappedHeight(requirement, tipWidth);
						this.drawGradientRect(tipX - 3, tipY - 3, tipX + tipWidth
								+ 3, tipY + tipHeight + 12 + 3, -1073741824,
								-1073741824);
						this.fontRenderer.drawSplitString(requirement, tipX, tipY + 12,
								tipWidth, -9416624);
						if (drawGuard == null) {
							title = null;
						}
					} else {
						title = null;
					}
				} else {
					tipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
					tipHeight = this.fontRenderer.getWrappedHeight(description, tipWidth);

					if (this.statTracker.isAvailable(hovered)) {
						tipHeight += 12;
					}

					this.drawGradientRect(tipX - 3, tipY - 3, tipX + tipWidth + 3, tipY
							+ tipHeight + 3 + 12, -1073741824, -1073741824);
					this.fontRenderer.drawSplitString(description, tipX, tipY + 12, tipWidth,
							-6250336);

					if (this.statTracker.isAvailable(hovered)) {
						this.fontRenderer.drawString(Translations.translate(strings[8], new Object[0]),
								tipX, tipY + tipHeight + 4, -7302913);
					}
				}
			}

			// The title colour depends on whether the entry is unlocked and whether it is hidden.
			if (title != null) {
				this.fontRenderer.drawString(title, tipX, tipY,
						this.statTracker.isUnlocked(hovered) ? (hovered.isHidden() ? -128
								: -1) : (hovered.isHidden() ? -8355776
								: -8355712));
			}
		}

		GL11.glEnable(2929);
		GL11.glEnable(2896);
		// Closes the GlState2.begin made before the entry loop.
		GlState2.end();
	}

	@Override
	public boolean isInteractive() {
		return !this.introVisible;
	}

	// Builds the string table and the values that depend on it
	static {
		String[] decoded = new String[9];
		int count = 0;
		String data = "";
		int length = ""
				.length();
		// The table comes from two segments. The first is decoded with key 90 and a first chunk
		// length of 0x1c; once it runs out, the second is decoded with key 111 and length 0x14
		// (stage 0). Each later chunk length is read from the character after the previous chunk.
		char chunkLength = '\u001c';
		int index = -1;
		decode: while (true) {
			int key = 90;
			index++;
			String chunk = data.substring(index, index + chunkLength);
			int stage = -1;
			while (true) {
				String plain = decrypt(key, toChars(chunk));
				switch (stage) {
				case 0:
					decoded[count++] = plain;
					if ((index += chunkLength) < length) {
						chunkLength = data.charAt(index);
						break;
					}
					strings = decoded;
					textKey = strings[4];
					// Bounds come from the registry's grid range; minColumn -5, for example, gives
					// -5 * 24 - 112 = -232.
					minScrollX = ItemRegistry2.minColumn * 24 - 112;
					minScrollY = ItemRegistry2.minRow * 24 - 112;
					maxScrollX = ItemRegistry2.maxColumn * 24 - 77;
					maxScrollY = ItemRegistry2.maxRow * 24 - 77;
					mapTexture = new ResourceLocation(strings[1]);
					break decode;
				default:
					decoded[count++] = plain;
					if ((index += chunkLength) < length) {
						chunkLength = data.charAt(index);
						continue decode;
					}
					data = "";
					length = ""
							.length();
					chunkLength = '\u0014';
					index = -1;
					break;
				}
				key = 111;
				index++;
				chunk = data.substring(index, index + chunkLength);
				stage = 0;
			}
		}
	}

	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// Only single-character chunks get this extra XOR with 0x30.
		if (chars.length < 2) {
			chars[0] ^= 0x30;
		}
		return chars;
	}

	// Decodes one entry of the string table in place
	private static String decrypt(int key, char[] chars) {
		int length = chars.length;
		int index = 0;
		while (true) {
			if (length <= index) {
				return new String(chars).intern();
			}
			char current = chars[index];
			int mask;
			// Each character is XORed with key ^ mask, where the mask repeats every seven
			// positions, so the same key applied twice gives back the input.
			switch (index % 7) {
			case 0:
				mask = 23;
				break;
			case 1:
				mask = 24;
				break;
			case 2:
				mask = 114;
				break;
			case 3:
				mask = 64;
				break;
			case 4:
				mask = 112;
				break;
			case 5:
				mask = 24;
				break;
			default:
				mask = 48;
				break;
			}
			chars[index] = (char) (current ^ (key ^ mask));
			index++;
		}
	}
}
