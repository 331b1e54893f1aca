/*
 * Finds a walking route for an entity through a block grid with a best-first search.
 * findPathToEntity or findPathToBlock turns a target into start and end nodes. searchPath expands
 * nodes through collectNeighbors and findAdjacentNode, which ask checkPassability whether the
 * entity's box fits at each spot, and buildPath follows parent links into a NodeCursor. Nodes are
 * cached per position in nodeMap, and both nodeMap and openSet are cleared at the start of each
 * search, so one instance must not run two searches at once.
 */
package unnamed;

public class PathFinder {

	private static final String decodedKey = decryptString(1, stringToChars(""));

	static {
		String key = decodedKey;
	}
	private WorldAccess world;
	/**
	 * Holds nodes waiting to be expanded, keyed by cost plus distance score to the end.
	 */
	private NodeHeap openSet = new NodeHeap();
	/**
	 * Maps packed coordinates to one node per position, so cost, parent and marked state stay
	 * attached to a position for the whole search.
	 */
	private IntHashMap nodeMap = new IntHashMap();
	/**
	 * Scratch buffer refilled by collectNeighbors on each expansion; at most its first four slots
	 * are written.
	 */
	private BlockPos2[] neighbors = new BlockPos2[32];
	private boolean canSwim;
	private boolean avoidFences;
	private boolean canOpenDoors;
	private boolean avoidSun;

	public PathFinder(WorldAccess world, boolean canSwim, boolean avoidFences, boolean canOpenDoors, boolean avoidSun) {
		int flagOffset = PathNavigator.getFlagOffset();
		this.world = world;
		this.canSwim = canSwim;
		this.avoidFences = avoidFences;
		this.canOpenDoors = canOpenDoors;
		this.avoidSun = avoidSun;
		// When the shared Entity counter is nonzero, the cycle flag becomes the flag offset plus
		// one, which changes how searchPath and buildPath test their loop conditions.
		if(Entity.getCounter() != 0) {
			++flagOffset;
			PathNavigator.setCycleFlag(flagOffset);
		}
	}
	public NodeCursor findPathToEntity(Entity entity, Entity target, float maxDistance) {
		return this.findPathToPoint(entity, target.posX, target.boundingBox.minY, target.posZ, maxDistance);
	}
	public NodeCursor findPathToBlock(Entity entity, int x, int y, int z, float maxDistance) {
		// Aims at the block's center, so 10, 64, -3 becomes the target 10.5, 64.5, -2.5.
		return this.findPathToPoint(entity, x + 0.5F, y + 0.5F, z + 0.5F, maxDistance);
	}
	private NodeCursor findPathToPoint(Entity entity, double targetX, double targetY, double targetZ, float maxDistance) {
		int flagOffset = PathNavigator.getFlagOffset();
		// Clearing both structures drops nodes from the previous search, whose cost, parent and
		// marked state would otherwise carry into this one.
		this.openSet.clear();
		int flag = flagOffset;
		this.nodeMap.clear();
		// Saved so the door setting can be put back after searchPath returns.
		boolean savedCanOpenDoors = this.canOpenDoors;
		MathHelper2.floorDoubleInt(entity.boundingBox.minY + 0.5D);
		int startY;
		findStart: {
			// For an entity in water, this scans upward from the bottom of its box past door
			// blocks and turns door opening off for this search; the setting is restored after the
			// search.
			if(this.avoidSun && entity.isInWater()) {
				startY = (int) entity.boundingBox.minY;
				Block state = this.world.getBlockState(MathHelper2.floorDoubleInt(entity.posX), startY, MathHelper2.floorDoubleInt(entity.posZ));
				// the flag decides whether the first block is checked before moving up
				boolean checkBlock = flag != 0;

				while(true) {
					if(checkBlock) {
						if(state != Blocks.WOODEN_DOOR && state != Blocks.IRON_DOOR) {
							savedCanOpenDoors = this.canOpenDoors;
							this.canOpenDoors = false;
							if(flag == 0) {
								break;
							}
							break findStart;
						}
						checkBlock = false;
					} else {
						++startY;
						state = this.world.getBlockState(MathHelper2.floorDoubleInt(entity.posX), startY, MathHelper2.floorDoubleInt(entity.posZ));
						checkBlock = true;
					}
				}
			}
			// Default start height is the box bottom rounded to the nearest block, so a minY of
			// 63.6 gives 64.
			startY = MathHelper2.floorDoubleInt(entity.boundingBox.minY + 0.5D);
		}
		// The end is shifted by half the entity width so both nodes mark the box's minimum corner;
		// size is each dimension plus one, floored, so width 0.6 and height 1.8 give a 1 by 2 by 1
		// box.
		NodeCursor path = this.searchPath(entity, getOrCreateNode(MathHelper2.floorDoubleInt(entity.boundingBox.minX), startY, MathHelper2.floorDoubleInt(entity.boundingBox.minZ)), getOrCreateNode(MathHelper2.floorDoubleInt(targetX - (double) (entity.width / 2.0F)), MathHelper2.floorDoubleInt(targetY), MathHelper2.floorDoubleInt(targetZ - (double) (entity.width / 2.0F))), new BlockPos2(MathHelper2.floorInt(entity.width + 1.0F), MathHelper2.floorInt(entity.height + 1.0F), MathHelper2.floorInt(entity.width + 1.0F)), maxDistance);

		this.canOpenDoors = savedCanOpenDoors;
		return path;
	}

	/**
	 * Searches a path from the start node to the end node, only expanding
	 * nodes that are closer to the target than the given distance
	 */
	private NodeCursor searchPath(Entity entity, BlockPos2 start, BlockPos2 end, BlockPos2 size, float maxDistance) {
		int cycleFlag = PathNavigator.getCycleFlag();
		start.cost = 0.0F;
		// The start has no cost yet, so its heuristic equals its distance score.
		start.score = start.distanceSqTo(end);
		int flag = cycleFlag;
		start.heuristic = start.score;
		this.openSet.clear();
		this.openSet.add(start);
		// Tracks the node nearest the end so far, which becomes the target of a partial path if
		// the end is never reached.
		BlockPos2 closest = start;

		for (boolean checkEmpty = cycleFlag == 0; ; checkEmpty = true) {
			if (checkEmpty && this.openSet.isEmpty()) {
				// If no node got closer than the start, there is no useful path and null is
				// returned.
				if (closest == start) {
					return null;
				}

				return this.buildPath(start, closest);
			}

			BlockPos2 current = this.openSet.poll();
			if (current.equals(end)) {
				return this.buildPath(start, end);
			}

			if (current.distanceSqTo(end) < closest.distanceSqTo(end)) {
				closest = current;
			}

			// Marked nodes count as closed: collectNeighbors skips them, so no node is expanded
			// twice.
			current.marked = true;
			int count = this.collectNeighbors(entity, current, size, end, maxDistance);

			boolean checkIndex = flag == 0;
			for (int index = 0; !checkIndex || index < count; checkIndex = true) {
				BlockPos2 neighbor = this.neighbors[index];
				// A route's cost is the sum of distanceSqTo over its steps, not a plain step
				// count.
				float cost = current.cost + current.distanceSqTo(neighbor);
				// hasIndex tells whether the node is already queued; a node is updated when it is
				// new or this route reaches it more cheaply.
				if (!neighbor.hasIndex() || cost < neighbor.cost) {
					neighbor.parent = current;
					neighbor.cost = cost;
					neighbor.score = neighbor.distanceSqTo(end);
					if (neighbor.hasIndex()) {
						// A queued node is re-keyed with its new total; only with a nonzero flag
						// is its heuristic also set and the node added again.
						this.openSet.updateKey(neighbor, neighbor.cost + neighbor.score);
						if (flag != 0) {
							neighbor.heuristic = neighbor.cost + neighbor.score;
							this.openSet.add(neighbor);
						}
					} else {
						neighbor.heuristic = neighbor.cost + neighbor.score;
						this.openSet.add(neighbor);
					}
				}

				index++;
			}
		}
	}

	/**
	 * Tries the four horizontal neighbours in the order z+1, x-1, x+1, z-1 and keeps those that
	 * exist, are not yet expanded and lie closer than maxDistance to the target; returns how many
	 * were written to neighbors.
	 */
	private int collectNeighbors(Entity entity, BlockPos2 node, BlockPos2 size, BlockPos2 target, float maxDistance) {
		int count = 0;
		int stepHeight = 0;
		// A one-block step up is allowed only if the entity's box fits one block above the current
		// node.
		if(this.getNodeType(entity, node.x, node.y + 1, node.z, size) == 1) {
			stepHeight = 1;
		}

		BlockPos2 zPlusNode = this.findAdjacentNode(entity, node.x, node.y, node.z + 1, size, stepHeight);
		BlockPos2 xMinusNode = this.findAdjacentNode(entity, node.x - 1, node.y, node.z, size, stepHeight);
		BlockPos2 xPlusNode = this.findAdjacentNode(entity, node.x + 1, node.y, node.z, size, stepHeight);
		BlockPos2 zMinusNode = this.findAdjacentNode(entity, node.x, node.y, node.z - 1, size, stepHeight);
		if(zPlusNode != null && !zPlusNode.marked && zPlusNode.distanceTo(target) < maxDistance) {
			this.neighbors[count++] = zPlusNode;
		}

		if(xMinusNode != null && !xMinusNode.marked && xMinusNode.distanceTo(target) < maxDistance) {
			this.neighbors[count++] = xMinusNode;
		}

		if(xPlusNode != null && !xPlusNode.marked && xPlusNode.distanceTo(target) < maxDistance) {
			this.neighbors[count++] = xPlusNode;
		}

		if(zMinusNode != null && !zMinusNode.marked && zMinusNode.distanceTo(target) < maxDistance) {
			this.neighbors[count++] = zMinusNode;
		}

		return count;
	}

	/**
	 * Returns the node the entity would stand on after moving to x, y, z: the spot itself, or one
	 * step higher if the spot is blocked, then lowered while the block below is passable; returns
	 * null when no such spot works.
	 */
	private BlockPos2 findAdjacentNode(Entity entity, int x, int y, int z, BlockPos2 size, int stepHeight) {
		int flagOffset = PathNavigator.getFlagOffset();
		BlockPos2 node = null;
		int nodeType = this.getNodeType(entity, x, y, z, size);
		// Type 2 spots are returned at once, skipping the step-up and drop checks.
		if(nodeType == 2) {
			return this.getOrCreateNode(x, y, z);
		} else {
			if(nodeType == 1) {
				node = this.getOrCreateNode(x, y, z);
			}

			// A step up is not tried when the spot itself gave -3 or -4.
			if(node == null && stepHeight > 0 && nodeType != -3 && nodeType != -4 && this.getNodeType(entity, x, y + stepHeight, z, size) == 1) {
				node = this.getOrCreateNode(x, y + stepHeight, z);
				y += stepHeight;
			}

			if(node != null) {
				int fallDistance = 0;
				int belowType = 0;

				// moves the node down while the block below is passable
				for(boolean skipCheck = flagOffset == 0; skipCheck || y > 0; skipCheck = false) {
					belowType = this.getNodeType(entity, x, y - 1, z, size);
					// With door opening on, a door block below the spot rejects the move.
					if(this.canOpenDoors && belowType == -1) {
						return null;
					}

					if(belowType != 1 && flagOffset != 0) {
						break;
					}

					// Caps the drop: with a safe fall height of 3, the checks at fallDistance 0, 1
					// and 2 pass and the fourth returns null, so at most three blocks are
					// descended.
					if(fallDistance++ >= entity.getSafeFallHeight()) {
						return null;
					}

					--y;
					// Nodes are created only above y 0, so the descent stops moving the node once
					// it reaches y 1.
					if(y > 0) {
						node = this.getOrCreateNode(x, y, z);
					}
				}

				// A spot whose last below check gave -2 rejects the move.
				if(belowType == -2) {
					return null;
				}
			}

			return node;
		}
	}

	/**
	 * Returns a mapped point or creates and adds one
	 */
	private final BlockPos2 getOrCreateNode(int x, int y, int z) {
		// Equal coordinates give an equal key, so a position keeps one node until nodeMap is
		// cleared.
		int key = BlockPos2.packCoords(x, y, z);
		BlockPos2 node = (BlockPos2) this.nodeMap.get(key);
		if(node == null) {
			node = new BlockPos2(x, y, z);
			this.nodeMap.put(key, node);
		}

		return node;
	}

	public int getNodeType(Entity entity, int x, int y, int z, BlockPos2 size) {
		// checkPassability uses canSwim to decide whether fences block and avoidFences to let
		// fences count as passable.
		return checkPassability(entity, x, y, z, size, this.canOpenDoors, this.avoidFences, this.canSwim);
	}

	/**
	 * Returns 2 if a special block was found, 1 if the area is passable and
	 * 0 or a negative code for an obstacle
	 */
	public static int checkPassability(Entity entity, int x, int y, int z, BlockPos2 size, boolean canOpenDoors, boolean avoidFences, boolean canSwim) {
		int flagOffset = PathNavigator.getFlagOffset();
		boolean foundSpecial = false;
		int flag = flagOffset;
		boolean checkX = flag != 0;
		// Scans every block of the size box whose minimum corner is x, y, z; the first blocking
		// code found is returned at once, so the order of checks decides which code wins.
		for (int blockX = x; !checkX || blockX < x + size.x; blockX++, checkX = true) {
			boolean checkY = flag != 0;
			for(int blockY = y; !checkY || blockY < y + size.y; blockY++, checkY = true) {
				boolean checkZ = flag != 0;
				for(int blockZ = z; !checkZ || blockZ < z + size.z; blockZ++, checkZ = true) {
					Block state = entity.world.getBlockState(blockX, blockY, blockZ);
					// Blocks with stone material are skipped and never block the box.
					if(state.getMaterial() != Material.MATERIAL_STONE) {
						specialBlock: {
							// With a nonzero flag, a danger block is recorded as special and skips
							// the door and fence checks.
							if(state == Blocks.DANGER_BLOCK) {
								foundSpecial = true;
								if(flag != 0) {
									break specialBlock;
								}
							}

							// A door returns -1 when the entity may open it; otherwise it marks
							// the box as special.
							if(state == Blocks.WOODEN_DOOR || state == Blocks.IRON_DOOR) {
								if(canOpenDoors) {
									return -1;
								}

								foundSpecial = true;
							}

							if(!canSwim && state == Blocks.FENCE) {
								return 0;
							}
						}

						int blockId = state.getBlockId();
						// A block with id 9 gives -3 unless the block at the entity's position, or
						// the one below it, also has id 9.
						if(entity.world.getBlockState(blockX, blockY, blockZ).getBlockId() == 9) {
							int entityX = MathHelper2.floorDoubleInt(entity.posX);
							int entityY = MathHelper2.floorDoubleInt(entity.posY);
							int entityZ = MathHelper2.floorDoubleInt(entity.posZ);
							if(entity.world.getBlockState(entityX, entityY, entityZ).getBlockId() != 9 && entity.world.getBlockState(entityX, entityY - 1, entityZ).getBlockId() != 9) {
								return -3;
							}
						} else if(!state.isPassable((WorldAccess) entity.world, blockX, blockY, blockZ) && (!avoidFences || state != Blocks.FENCE)) {
							if(blockId == 11 || state == Blocks.CACTUS || blockId == 32) {
								return -3;
							}

							if(state == Blocks.DANGER_BLOCK) {
								return -4;
							}

							if(state.getMaterial() != Material.MATERIAL_WATER) {
								return 0;
							}

							if(!entity.isInWater()) {
								return -2;
							}
						}
					}
				}
			}
		}

		// 2 means the box fits but contains a danger block or a door that cannot be opened; 1
		// means it fits with nothing special.
		return foundSpecial?2:1;
	}

	/**
	 * Builds a path by going backwards through the parent nodes
	 */
	private NodeCursor buildPath(BlockPos2 start, BlockPos2 end) {
		int cycleFlag = PathNavigator.getCycleFlag();
		// Starts at 1 to count end and grows by one for each parent link.
		int length = 1;
		int flag = cycleFlag;
		BlockPos2 node = end;
		boolean doRun = cycleFlag == 0;

		while(true) {
			if(doRun) {
				if(node.parent == null) {
					break;
				}
			}

			++length;
			node = node.parent;
			doRun = true;
		}

		// Filled from the back, so nodes[0] is the root of the chain and the last slot is end; a
		// chain end, A, start gives start, A, end.
		BlockPos2[] nodes = new BlockPos2[length];
		node = end;
		nodes[--length] = end;

		doRun = flag == 0;
		while(true) {
			if(doRun) {
				if(node.parent == null) {
					break;
				}
			}

			node = node.parent;
			nodes[--length] = node;
			doRun = true;
		}

		return new NodeCursor(nodes);
	}

	/**
	 * Single-character input is flipped with a fixed constant first; longer input is returned
	 * unchanged.
	 */
	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x31;
		}
		return cs;
	}

	/**
	 * XORs each char in place with a seven-value cycling mask and the key, then interns the
	 * result.
	 */
	private static String decryptString(int key, char[] cs) {
		char[] chars = cs;
		int key1 = key;
		for (int length = chars.length, index = 0; length > index; index++) {
			char c = chars[index];
			int mask;
			switch (index % 7) {
			case 0:
				mask = 125;
				break;
			case 1:
				mask = 12;
				break;
			case 2:
				mask = 90;
				break;
			case 3:
				mask = 64;
				break;
			case 4:
				mask = 25;
				break;
			case 5:
				mask = 59;
				break;
			default:
				mask = 49;
				break;
			}
			cs[index] = ((char) (c ^ mask ^ key1));
		}
		return new String(chars).intern();
	}
}
