/*
 * Compiles a chunk's blocks into OpenGL display lists, one for each of two render passes.
 * rebuildLayers walks the block volume through a cached world view and a block renderer. It opens
 * a part list with compileLayer3 at the first block that is not stone and closes it with endLayer.
 * When a deadline has passed, it stores its loop variables in savedState, sets rebuildScheduled
 * and returns false, so the next call resumes where it stopped. clearLists then records each
 * pass's top-level list as calls to its parts and empties the parts of the set activeIndex names
 * next; initDisplayLists must run before compileLayer3 so the part ids exist.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ChunkRenderer extends RenderChunk {
	/**
	 * Loop variables and build objects of an interrupted rebuildLayers call, read back when the
	 * next call finds rebuildScheduled set.
	 */
	public SearchState savedState;
	/**
	 * Which of the two part-list sets (first index of debugDisplayLists) compileLayer3 records
	 * into and clearLists calls from.
	 */
	public int activeIndex;
	/**
	 * For each pass, the index of the current part list; each timed interruption advances it, and
	 * interruptions stop once it reaches 15, so it stays within the 16 parts.
	 */
	public int[] glLists;
	public int[][][] debugDisplayLists;
	/**
	 * For each pass, stays true until a block of that pass renders something; copied into
	 * layerFlags at the end, where true makes clearLists skip the pass.
	 */
	public boolean[] tessellatedLayers;
	/**
	 * Distance-sorted data that endLayer collects for pass 1 when sorting is on; set to null when
	 * a fresh build starts and published as compiled when it ends.
	 */
	public IntArrayBuffer compiledBuffer;
	/** The level renderer the chunk belongs to (the one it queues its rebuilds on). */
	public final Source3 owner = this.dispatcher;

	{
		this.savedState = new SearchState();
		this.activeIndex = 0;
		// Each array of size 2 holds one entry per render pass; debugDisplayLists holds two sets,
		// each with 16 part ids per pass, 64 ids in all.
		this.glLists = new int[2];
		this.debugDisplayLists = new int[2][2][16];
		this.tessellatedLayers = new boolean[2];
	}

	public ChunkRenderer(final World2 world, final List list, final int x, final int y, final int z,
	                     final int listIndex) {
		super(world, list, x, y, z, listIndex);
	}

	/**
	 * A first id of 0 or less means no ids have been taken yet, so the 64 ids are allocated from
	 * the owner's allocator only once.
	 */
	public void initDisplayLists() {
		if (this.debugDisplayLists[0][0][0] <= 0) {
			final int firstList = this.owner.listAllocator.allocate(64);

			for (int set = 0; set < 2; ++set) {
				for (int layer = 0; layer < 2; ++layer) {
					for (int step = 0; step < 16; ++step) {
						// Ids are contiguous: set 1, pass 1, part 3 gives firstList + 32 + 16 + 3
						// = firstList + 51.
						this.debugDisplayLists[set][layer][step] = firstList + set * 2 * 16 + layer * 16 + step;
					}
				}
			}
		}

	}

	@Override
	public void setPosition(final int x, final int y, final int z) {
		// A sliced rebuild still in progress is flushed through the owner's chunkUpdater before
		// the position changes.
		if (this.rebuildScheduled) {
			this.owner.chunkUpdater.flush();
		}

		super.setPosition(x, y, z);
	}

	/**
	 * Runs a whole build in one call, because a deadline of 0 never triggers the time check, and
	 * then records the top-level lists at once.
	 */
	public void rebuild() {
		if (this.world != null) {
			this.rebuildLayers(0L);
			this.clearLists();
		}

	}

	/**
	 * Builds the layer lists; once the deadline has passed the work is saved and false is returned,
	 * so that a later call can resume it.
	 */
	public boolean rebuildLayers(final long deadline) {
		final int[] flags = ClassRef.flags();
		// Without a world there is nothing to build, and true reports the work as finished.
		if (this.world == null) {
			return true;
		} else {
			this.needsRebuild = false;
			// The setup below only runs for a fresh build; a resumed build skips it and takes its
			// objects from savedState.
			if (!this.rebuildScheduled) {
				if (this.hasDisplayList) {
					// 4864 is GL_COMPILE, so the bounding box is recorded into the list, not
					// drawn.
					GL11.glNewList(this.glListBase + 2, 4864);
					RenderEntity.renderBoundingBox(AxisAlignedBB
							.create(this.localX, this.localY, this.localZ, this.localX + 16,
							        this.localY + 16, this.localZ + 16));
					GL11.glEndList();
					this.hasDisplayList = false;
				}

				if (Hooks.stateHolderClass.exists()) {
					Hooks.invoke(Hooks.getFieldValue(Hooks.stateHolderField), Hooks.stateClearMethod, new Object[0]);
					Hooks.invokeStatic(Hooks.staticResetMethod, new Object[0]);
				}

				Chunk.renderedFlag = false;
			}

			// The volume spans 16 blocks on each axis from minX, minY and minZ; the local names do
			// not match their axes (z holds minX, deltaT holds minY, x holds minZ).
			final int z = this.minX;
			final int deltaT = this.minY;
			final int x = this.minZ;
			final int pathNode = this.minX + 16;
			final int parent = this.minY + 16;
			final int y = this.minZ + 16;
			CachedWorldView allocatedWorldView = null;
			BlockRendererDispatcher entityRenderer = null;
			HashSet oldTileEntities = null;
			// The player's block position, used to find the one block that gets a second,
			// highlighted render.
			int deltaX = 0;
			int deltaY = 0;
			int deltaZ = 0;
			if (!this.rebuildScheduled) {
				for (int x2 = 0; x2 < 2; ++x2) {
					this.tessellatedLayers[x2] = true;
				}

				this.compiledBuffer = null;
				final CreatureEntity entitylivingbase = Minecraft.getInstance().player;
				deltaX = MathHelper2.floorDoubleInt(entitylivingbase.posX);
				deltaY = MathHelper2.floorDoubleInt(entitylivingbase.posY);
				deltaZ = MathHelper2.floorDoubleInt(entitylivingbase.posZ);
				// The cached view reaches one block past the chunk on every side: for minX 32 it
				// covers x from 31 to 49.
				final int y2 = 1;
				allocatedWorldView = new CachedWorldView(this.world, z - y2, deltaT - y2, x - y2, pathNode + y2,
				                                         parent + y2, y + y2, y2);
				entityRenderer = new BlockRendererDispatcher(allocatedWorldView);
				Hooks.invokeStatic(Hooks.blockRendererHook, new Object[]{entityRenderer});
				// The previous build's tile entities are set aside, so the scan can refill
				// pendingTileEntities and the difference can be applied to entityList afterwards.
				oldTileEntities = new HashSet();
				oldTileEntities.addAll(this.pendingTileEntities);
				this.pendingTileEntities.clear();
			}

			// An empty view skips the scan entirely; a resumed build always enters, since its view
			// had already passed this check when its state was saved.
			if (this.rebuildScheduled || !allocatedWorldView.isEmpty()) {
				this.vertexCount = 0;
				if (!this.rebuildScheduled) {
					allocatedWorldView.prepareCaches();
				}

				this.batch = VertexBatch.instance;
				final boolean useTileEntityHook = Hooks.tileEntityHookClass.exists();
				this.initDisplayLists();

				for (int pass = 0; pass < 2; ++pass) {
					boolean isTileEntity = false;
					boolean renderedAny = false;
					boolean listStarted = false;

					// The checkTime block runs once per y layer: it restores saved state when
					// resuming, then decides whether to stop for the deadline.
					for (int z2 = deltaT; z2 < parent; ++z2) {
						checkTime:
						{
							if (this.rebuildScheduled) {
								this.rebuildScheduled = false;
								// Restoring also overwrites pass and z2, so the loops continue at
								// the layer that was about to be scanned when the build stopped.
								allocatedWorldView = this.savedState.node;
								entityRenderer = this.savedState.parent;
								Hooks.invokeStatic(Hooks.blockRendererHook, new Object[]{entityRenderer});
								oldTileEntities = this.savedState.visited;
								deltaX = this.savedState.cost;
								deltaY = this.savedState.depth;
								deltaZ = this.savedState.score;
								pass = this.savedState.heuristic;
								z2 = this.savedState.index;
								isTileEntity = this.savedState.closed;
								renderedAny = this.savedState.reachable;
								listStarted = this.savedState.blocked;
								// If a part list was open when the state was saved, endLayer has
								// already closed it, so the next part list is opened to carry on
								// the pass.
								if (!listStarted) {
									break checkTime;
								}

								this.compileLayer3(pass);
								if (flags != null) {
									break checkTime;
								}
							}

							// The build stops only if a list is open, a deadline was given, the
							// time is past it and the pass has a part index below 15; nanoTime is
							// compared by difference so the test holds across overflow.
							if (!listStarted || deadline == 0L || System.nanoTime() - deadline <= 0L
									|| this.glLists[pass] >= 15) {
								break checkTime;
							}

							if (renderedAny) {
								this.tessellatedLayers[pass] = false;
							}

							// The open part is closed and its index advanced before saving, so the
							// resumed call opens the next part instead of reopening this one.
							this.endLayer(pass, this.owner.viewEntity, false);
							++this.glLists[pass];
							this.savedState.node = allocatedWorldView;
							this.savedState.parent = entityRenderer;
							this.savedState.visited = oldTileEntities;
							this.savedState.cost = deltaX;
							this.savedState.depth = deltaY;
							this.savedState.score = deltaZ;
							this.savedState.heuristic = pass;
							this.savedState.index = z2;
							this.savedState.closed = isTileEntity;
							this.savedState.reachable = renderedAny;
							this.savedState.blocked = listStarted;
							this.rebuildScheduled = true;
							return false;
						}

						// Scan order is y layers outermost, then z (named tileEntity), then x, all
						// within the chunk's range.
						for (int tileEntity = x; tileEntity < y; ++tileEntity) {
							for (int x4 = z; x4 < pathNode; ++x4) {
								final Block block = allocatedWorldView.getBlockState(x4, z2, tileEntity);
								// Stone-material blocks are skipped; the first other block opens
								// the part list lazily, so a pass with no such block compiles no
								// list.
								if (block.getMaterial() != Material.MATERIAL_STONE) {
									if (!listStarted) {
										listStarted = true;
										this.compileLayer3(pass);
									}

									boolean hasTileEntity = false;
									if (useTileEntityHook) {
										hasTileEntity = Hooks.invokeBoolean(block, Hooks.hasTileEntityHook,
										        new Object[]{Integer.valueOf(allocatedWorldView.getMetadata(x4, z2, tileEntity))});
										if (flags == null) {
											hasTileEntity = block.hasTileEntity();
										}
									} else {
										hasTileEntity = block.hasTileEntity();
									}

									// Tile entities are collected only on pass 0, so each is added
									// once, and only when the dispatcher has a renderer for it.
									if (pass == 0 && hasTileEntity) {
										final TileEntity blockEntity = allocatedWorldView.getBlockEntity(x4, z2, tileEntity);
										if (RenderDispatcher.instance.hasRenderer(blockEntity)) {
											this.pendingTileEntities.add(blockEntity);
										}
									}

									final int renderPass = block.getRenderPass();
									// A block of a later pass records that that pass still has
									// something to draw.
									if (renderPass > pass) {
										isTileEntity = true;
									}

									if (renderPass == pass) {
										renderedAny |= entityRenderer.renderBlock(block.getRenderType(), block, x4, z2, tileEntity);
										// The block at the player's floored position is drawn a
										// second time with forced rendering and highlighting on,
										// using the monitor's render type if it flags the block;
										// both switches are turned off afterwards so later blocks
										// are unaffected.
										if (block.getRenderType() == 0 && x4 == deltaX && z2 == deltaY && tileEntity == deltaZ) {
											entityRenderer.setForceRender(true);
											entityRenderer.setHighlight(true);
											entityRenderer.renderBlock(AntiCheatMonitor.getInstance().hasFlag(block) ?
													AntiCheatMonitor.getInstance().getFlag(block) : block.getRenderType(),
													block, x4, z2, tileEntity);
											entityRenderer.setForceRender(false);
											entityRenderer.setHighlight(false);
										}
									}
								}
							}
						}
					}

					if (renderedAny) {
						this.tessellatedLayers[pass] = false;
					}

					if (listStarted) {
						// Passing true here closes the last part of the pass.
						this.endLayer(pass, this.owner.viewEntity, true);
					}

					if (!isTileEntity && flags != null) {
						break;
					}
				}

				// A timed return skips these lines, leaving the view's caches and the hook in
				// place for the resumed call.
				Hooks.invokeStatic(Hooks.blockRendererHook, new Object[]{null});
				allocatedWorldView.releaseCaches();
			}

			// Newly found tile entities are added to entityList and vanished ones removed: old {A,
			// B} and new {B, C} add C and remove A.
			final HashSet addedTileEntities = new HashSet();
			addedTileEntities.addAll(this.pendingTileEntities);
			addedTileEntities.removeAll(oldTileEntities);
			this.entityList.addAll(addedTileEntities);
			oldTileEntities.removeAll(this.pendingTileEntities);
			this.entityList.removeAll(oldTileEntities);
			this.hasTileEntities = Chunk.renderedFlag;
			this.built = true;
			this.updateCount = this.updateCount + 1;
			this.hasRendered = true;
			this.lightDirty = false;
			this.layerFlags[0] = this.tessellatedLayers[0];
			this.layerFlags[1] = this.tessellatedLayers[1];
			// ready holds only when neither pass rendered anything.
			this.ready = this.layerFlags[0] && this.layerFlags[1];
			this.compiled = this.compiledBuffer;
			// The build is complete, so no saved state is pending any more, and scheduleRebuild
			// runs after each completed build.
			this.rebuildScheduled = false;
			this.scheduleRebuild();
			return true;
		}
	}

	/**
	 * Opens the display list for the pass's current part and starts the vertex batch in quad mode
	 * with deferred output.
	 */
	public void compileLayer3(final int renderType) {
		GL11.glNewList(this.debugDisplayLists[this.activeIndex][renderType][this.glLists[renderType]], 4864);
		final int[] flags = ClassRef.flags();
		this.batch.setDeferred(true);
		if (ArrayUtils2.isActive()) {
			Hooks.invokeStatic(Hooks.preRenderHook, new Object[]{this, Integer.valueOf(renderType)});
			this.batch.beginQuads();
			this.batch.setOffset(-this.cameraOffsetX, 0.0, -this.cameraOffsetZ);
			if (flags != null) {
				return;
			}
		}

		GL11.glPushMatrix();
		this.applyTranslation();
		// Applied in order, the three steps map a coordinate v to 1.000001 * (v + 8) - 8,
		// enlarging the geometry very slightly.
		final float f = 1.000001F;
		GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
		GL11.glScalef(f, f, f);
		GL11.glTranslatef(8.0F, 8.0F, 8.0F);
		Hooks.invokeStatic(Hooks.preRenderHook, new Object[]{this, Integer.valueOf(renderType)});
		this.batch.beginQuads();
		// Vertices are shifted by the negated minimum corner, so a block at minX + 3 is emitted at
		// x 3.
		this.batch.setOffset((double) (-this.minX), (double) (-this.minY), (double) (-this.minZ));
	}

	/**
	 * Closes the current part: for pass 1 with something drawn and sorting on, the batch's data
	 * sorted by distance from the entity is gathered into compiledBuffer; then the batch is
	 * flushed and its count added to vertexCount.
	 */
	public void endLayer(final int renderType, final CreatureEntity entity, final boolean vendor) {
		final int[] flags = ClassRef.flags();
		if (ArrayUtils2.isSortingEnabled() && renderType == 1 && !this.tessellatedLayers[renderType]) {
			final IntArrayBuffer sorted = this.batch.sortByDistance((float) entity.posX, (float) entity.posY, (float) entity.posZ);
			if (this.compiledBuffer == null) {
				this.compiledBuffer = sorted;
				if (flags == null) {
					this.compiledBuffer.append(sorted);
				}
			} else {
				this.compiledBuffer.append(sorted);
			}
		}

		this.vertexCount += this.batch.flush();
		Hooks.invokeStatic(Hooks.postRenderHook, new Object[]{this, Integer.valueOf(renderType)});
		this.batch.setDeferred(false);
		if (!ArrayUtils2.isActive()) {
			GL11.glPopMatrix();
		}

		GL11.glEndList();
		// The offset goes back to zero so later batch use starts unshifted.
		this.batch.setOffset(0.0, 0.0, 0.0);
	}

	/**
	 * Compiles each layer that is not flagged into a list calling its parts, switches the active set
	 * of part lists, empties the parts of that set and resets the part counts.
	 */
	public void finishRebuild() {
		this.clearLists();
	}

	/**
	 * The top-level lists are recorded from the current set's parts before activeIndex changes, so
	 * the parts emptied afterwards are those of the set it then names.
	 */
	public void clearLists() {
		final int[] flags = ClassRef.flags();

		for (int layer = 0; layer < 2; ++layer) {
			if (!this.layerFlags[layer]) {
				GL11.glNewList(this.glListBase + layer, 4864);
				// The loop runs up to glLists[layer] inclusive: a pass interrupted twice has parts
				// 0, 1 and 2, all called in order.
				for (int step = 0; step <= this.glLists[layer]; ++step) {
					GL11.glCallList(this.debugDisplayLists[this.activeIndex][layer][step]);
				}
				GL11.glEndList();
			}
		}

		if (this.activeIndex == 0) {
			this.activeIndex = 1;
			if (flags == null) {
				this.activeIndex = 0;
			}
		} else {
			this.activeIndex = 0;
		}

		for (int layer = 0; layer < 2; ++layer) {
			if (!this.layerFlags[layer]) {
				for (int step = 0; step <= this.glLists[layer]; ++step) {
					// An empty glNewList and glEndList pair clears each used part before a later
					// build records into it.
					GL11.glNewList(this.debugDisplayLists[this.activeIndex][layer][step], 4864);
					GL11.glEndList();
				}
			}
		}

		// Part counts restart at 0, so the next build begins with part 0.
		for (int layer = 0; layer < 2; ++layer) {
			this.glLists[layer] = 0;
		}

	}
}
