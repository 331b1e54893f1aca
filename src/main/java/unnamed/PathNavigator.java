/*
 * Moves a mob along a path of block nodes. createPath or createPathToEntity ask the world for a
 * path, but only while the entity can navigate. setPath installs that path, and updateNavigation,
 * called once per tick, shortens it and hands the current node to the move controller. Shortening
 * casts straight lines through the block grid and tests the clearance and floor of each cell
 * crossed. A tick counter and a saved position let the navigator drop a path along which the
 * entity has barely moved.
 */
package unnamed;

public class PathNavigator
{
  private static final String label;
  private Monster entity;
  private World2 world;
  /**
   * The current path. Null means no path, and isPathFinished treats null the same as a path at its
   * end.
   */
  private NodeCursor path;
  private double speed;
  /**
   * Its value, read by getMovementSpeed, is passed to every world path search.
   */
  private WorldAccess3 movementAttribute;
  /**
   * When set, setPath cuts the path at its first blocked node.
   */
  private boolean shouldTrim;
  /**
   * Counts updateNavigation calls. lastRecalcTick and lastPosition hold the tick and the position
   * of the last progress check.
   */
  private int ticks;
  private int lastRecalcTick;
  private Vec3 lastPosition = Vec3.create(0.0D, 0.0D, 0.0D);
  private boolean canOpenDoors = true;
  private boolean canBreakDoors;
  private boolean canSwim;
  private boolean avoidSun;
  /**
   * Static, so one setting affects every navigator. When zero, the loops check their bounds first
   * and stop at their first match. Otherwise each loop runs its body once before its first bound
   * check and keeps going past matches.
   */
  private static int cycleFlag;
  
  static {
    setCycleFlag(0);
    label = decode(49, decodeChars(""));
    String labelCopy = label;
  }
  
  public PathNavigator(Monster entity, World2 world)
  {
    this.entity = entity;
    this.world = world;
    movementAttribute = entity.getAttribute(AttributeNbt.FOLLOW_RANGE);
  }
  
  public void setCanSwim(boolean canSwim)
  {
    this.canSwim = canSwim;
  }
  
  public boolean getCanSwim()
  {
    return canSwim;
  }
  
  public void setCanBreakDoors(boolean canBreakDoors)
  {
    this.canBreakDoors = canBreakDoors;
  }
  
  public void setCanOpenDoors(boolean canOpenDoors)
  {
    this.canOpenDoors = canOpenDoors;
  }
  
  public boolean getCanBreakDoors()
  {
    return canBreakDoors;
  }
  
  public void setShouldTrim(boolean shouldTrim)
  {
    this.shouldTrim = shouldTrim;
  }
  
  public void setSpeed(double speed)
  {
    this.speed = speed;
  }
  
  public void setAvoidSun(boolean avoidSun)
  {
    this.avoidSun = avoidSun;
  }
  
  public float getMovementSpeed()
  {
    return (float)movementAttribute.getSpeed();
  }
  
  public NodeCursor createPath(double x, double y, double z)
  {
    if (!canNavigate())
    {
      return null;
    }
    int ix = MathHelper.floorDoubleInt(x);
    // A cast truncates toward zero, unlike the floor used for x and z: y = -0.5 gives 0, where
    // floor would give -1.
    int iy = (int)y;
    int iz = MathHelper.floorDoubleInt(z);
    
    return world.createPath(entity, ix, iy, iz, getMovementSpeed(), canOpenDoors, canBreakDoors, canSwim, avoidSun);
  }
  
  public boolean tryMoveTo(double x, double y, double z, double speed)
  {
    int ix = MathHelper.floorDoubleInt(x);
    int iy = (int)y;
    int iz = MathHelper.floorDoubleInt(z);
    // The coordinates are already whole, so the second floor in createPath changes nothing. A null
    // result reaches setPath, which clears the current path.
    NodeCursor
    
      path = createPath(ix, iy, iz);
    
    return setPath(path, speed);
  }
  
  public NodeCursor createPathToEntity(Entity target)
  {
    if (!canNavigate())
    {
      return null;
    }
    return world.createPathToEntity(entity, target, getMovementSpeed(), canOpenDoors, canBreakDoors, canSwim, avoidSun);
  }
  
  public boolean tryMoveToEntity(Entity target, double speed)
  {
    NodeCursor
    
      path = createPathToEntity(target);
    // A null path returns false but, unlike tryMoveTo, leaves the current path in place.
    if (path != null)
    {
      return setPath(path, speed);
    }
    return false;
  }
  
  public boolean setPath(NodeCursor newPath, double speed)
  {
    if (newPath == null)
    {
      path = null;
      return false;
    }
    // An equivalent path keeps the existing object, so progress already made along it survives a
    // repeated request.
    if (!newPath.sameShapeAs(path))
    {
      path = newPath;
    }
    if (shouldTrim)
    {
      removeBlockedNodes();
    }
    // An empty path stays stored but is reported as a failure.
    if (path.size() == 0)
    {
      return false;
    }
    this.speed = speed;
    Vec3
    
      target = getEntityPosition();
    // Restarts the progress timer from here, so a new path gets a full window before trimPathNodes
    // can drop it.
    lastRecalcTick = ticks;
    lastPosition.x = target.x;
    lastPosition.y = target.y;
    lastPosition.z = target.z;
    return true;
  }
  
  public NodeCursor getPath()
  {
    return path;
  }
  
  public void updateNavigation()
  {
    ticks += 1;
    if (!isPathFinished())
    {
      if (canNavigate()) {
        // Trimming may move the index to the end or clear the path, which is why the path is
        // checked again before moving.
        trimPathNodes();
      }
      if (isPathFinished())
      {
        return;
      }
      Vec3
      
        target = path.position(entity);
      // When position returns null, no move is issued this tick.
      if (target != null) {
        entity.getMoveController().setMoveTo(target.x, target.y, target.z, speed);
      }
    }
  }
  
  private void trimPathNodes()
  {
    int flag = getCycleFlag();
    
    Vec3
    
      target = getEntityPosition();
    // horizon becomes the first node, from the current index on, whose level differs from the
    // entity's, and no shortcut looks past it. With no such node it stays at the path size.
    int horizon = path.size();
    // With the cycle flag set, each loop below runs its body once before its first bound check.
    boolean checkBound = flag == 0;
    for (int node = path.getIndex(); !checkBound || node < path.size(); node++)
    {
      checkBound = true;
      if (path.get(node).y != (int)target.y)
      {
        horizon = node;
        if (flag == 0) {
          break;
        }
      }
    }
    // Nodes closer than the entity's width count as reached. Width 0.6 gives 0.36, so the index
    // moves one past the last node within 0.6 blocks.
    float minDistanceSq = entity.width * entity.width;
    checkBound = flag == 0;
    for (int node = path.getIndex(); !checkBound || node < horizon; node++)
    {
      checkBound = true;
      if (target.distanceSquaredTo(path.positionOf(entity, node)) < minDistanceSq)
      {
        path.setIndex(node + 1);
      }
    }
    // The clearance box for the line test: width 0.6 and height 1.8 give a box of 1 x 2 x 1
    // blocks.
    int clearWidth = MathHelper.ceilInt(entity.width);
    int clearHeight = (int)entity.height + 1;
    int clearDepth = clearWidth;
    checkBound = flag == 0;
    // Scanning back from the node before horizon, the first node reachable in a straight line
    // becomes current, and the nodes in between are skipped.
    for (int searchIndex = horizon - 1; !checkBound || searchIndex >= path.getIndex(); searchIndex--)
    {
      checkBound = true;
      if (canWalkBetween(target, path.positionOf(entity, searchIndex), clearWidth, clearHeight, clearDepth))
      {
        path.setIndex(searchIndex);
        if (flag == 0) {
          break;
        }
      }
    }
    // Once more than 100 ticks have passed, a move of under 1.5 blocks (2.25 is 1.5 squared) since
    // the last check drops the path. The baseline resets either way.
    if (ticks - lastRecalcTick > 100)
    {
      if (target.distanceSquaredTo(lastPosition) < 2.25D)
      {
        clearPath();
      }
      lastRecalcTick = ticks;
      lastPosition.x = target.x;
      lastPosition.y = target.y;
      lastPosition.z = target.z;
    }
  }
  
  public boolean isPathFinished()
  {
    if (path == null) {
      return true;
    }
    return path.isAtEnd();
  }
  
  public void clearPath()
  {
    path = null;
  }

  public void stop()
  {
    clearPath();
  }
  
  public boolean isDone()
  {
    return isPathFinished();
  }
  
  public boolean noPath()
  {
    return isPathFinished();
  }
  
  public boolean isIdle()
  {
    return isPathFinished();
  }
  
  public void setAvoidsWater(boolean avoidsWater)
  {
    setCanSwim(avoidsWater);
  }
  
  public boolean getAvoidsWater()
  {
    return getCanSwim();
  }
  
  public void setBreakDoors(boolean breakDoors)
  {
    setCanBreakDoors(breakDoors);
  }
  
  public boolean canBreakDoors()
  {
    return getCanBreakDoors();
  }
  
  public boolean moveTo(double x, double y, double z, double speed)
  {
    return tryMoveTo(x, y, z, speed);
  }
  
  public boolean tryMoveToXYZ(double x, double y, double z, double speed)
  {
    return tryMoveTo(x, y, z, speed);
  }
  
  public boolean moveTo(Entity target, double speed)
  {
    return tryMoveToEntity(target, speed);
  }
  
  public boolean moveToEntity(Entity target, double speed)
  {
    return tryMoveToEntity(target, speed);
  }
  
  public NodeCursor getPathToEntity(Entity target)
  {
    return createPathToEntity(target);
  }
  
  public NodeCursor findPathTo(Entity target)
  {
    return createPathToEntity(target);
  }
  
  public NodeCursor getPathToXYZ(double x, double y, double z)
  {
    return createPath(x, y, z);
  }
  
  public NodeCursor getPathToPos(int x, int y, int z)
  {
    return createPath(x, y, z);
  }
  
  private Vec3 getEntityPosition()
  {
    return Vec3.create(entity.posX, getEntityFloorY(), entity.posZ);
  }
  
  private int getEntityFloorY()
  {
    // In water with avoidSun set, the level is the first non-water block from minY upward.
    // Seventeen blocks, minY through minY + 16, are scanned before falling back to minY.
    if ((entity.isInWater()) && (avoidSun))
    {
      int y = (int)entity.boundingBox.minY;
      Block
        block = world.getBlockState(MathHelper.floorDoubleInt(entity.posX), y, MathHelper.floorDoubleInt(entity.posZ));
      int elevated = 0;
      do
      {
        if ((block != Blocks.FLOWING_WATER) && (block != Blocks.WATER)) {
          return y;
        }
        y++;
        block = world.getBlockState(MathHelper.floorDoubleInt(entity.posX), y, MathHelper.floorDoubleInt(entity.posZ));
        elevated++;
      } while (elevated <= 16);
      return (int)entity.boundingBox.minY;
    }
    // Otherwise minY is rounded for positive heights: 64.5 gives 65 and 64.4 gives 64.
    return (int)(entity.boundingBox.minY + 0.5D);
  }
  
  private boolean canNavigate()
  {
    // Navigation is allowed on the ground, in water or lava with avoidSun set, or while an
    // AnimalEntity rides a MonsterTypeC. Otherwise path requests return null and updateNavigation
    // skips trimming.
    if (entity.onGround) {
      return true;
    }
    if ((avoidSun) && (isInWaterOrLava())) {
      return true;
    }
    if ((entity.isRiding()) && ((entity instanceof AnimalEntity)) && ((entity.ridingEntity instanceof MonsterTypeC))) {
      return true;
    }
    return false;
  }
  
  private boolean isInWaterOrLava()
  {
    return entity.isInWater() || entity.isInLava();
  }
  
  private void removeBlockedNodes()
  {
    int flag = getCycleFlag();
    // Nothing is cut while the entity's own block is blocked.
    if (world.isBlocked(MathHelper.floorDoubleInt(entity.posX), (int)(entity.boundingBox.minY + 0.5D), MathHelper.floorDoubleInt(entity.posZ))) {
      return;
    }
    boolean checkBound = flag == 0;
    for (int i = 0; !checkBound || i < path.size(); i++)
    {
      checkBound = true;
      BlockPos2
      
        node = path.get(i);
      if (world.isBlocked(node.x, node.y, node.z))
      {
        // Passes i - 1, so a blocked node 3 gives setLength(2).
        path.setLength(i - 1);
        
        return;
      }
    }
  }
  
  private boolean canWalkBetween(Vec3 from, Vec3 to, int width, int height, int depth)
  {
    int startX = MathHelper.floorDoubleInt(from.x);
    int startZ = MathHelper.floorDoubleInt(from.z);
    double dx = to.x - from.x;
    int flag = getCycleFlag();
    double dz = to.z - from.z;
    double lengthSq = dx * dx + dz * dz;
    // Points at the same horizontal spot give no direction, so the shortcut is refused.
    if (lengthSq < 1.0E-008D) {
      return false;
    }
    double length = 1.0D / Math.sqrt(lengthSq);
    dx *= length;
    dz *= length;
    // The start cell is tested with a box two blocks wider in x and z than the cells crossed
    // later.
    width += 2;
    depth += 2;
    if (!canFitAlongLine(startX, (int)from.y, startZ, width, height, depth, from, dx, dz)) {
      return false;
    }
    width -= 2;
    depth -= 2;
    // tDelta is the line length needed to cross one cell on each axis, and tMax is the length to
    // the first x or z boundary. For example, from.x = 10.3 moving toward +x gives 0.7 before
    // dividing by dx.
    double tDeltaX = 1.0D / Math.abs(dx);
    double tDeltaZ = 1.0D / Math.abs(dz);
    double tMaxX = startX * 1 - from.x;
    double tMaxZ = startZ * 1 - from.z;
    if (dx >= 0.0D) {
      tMaxX += 1.0D;
    }
    if (dz >= 0.0D) {
      tMaxZ += 1.0D;
    }
    double tMaxX2 = tMaxX / dx;
    double tMaxZ2 = tMaxZ / dz;
    
    int stepX = dx < 0.0D ? -1 : 1;
    int stepZ = dz < 0.0D ? -1 : 1;
    int endX = MathHelper.floorDoubleInt(to.x);
    int endZ = MathHelper.floorDoubleInt(to.z);
    int diffX = endX - startX;
    int diffZ = endZ - startZ;
    // Steps into the next cell along whichever boundary comes first, until the cell holding to is
    // reached, and tests each cell entered.
    while ((diffX * stepX > 0) || (diffZ * stepZ > 0))
    {
      boolean advanceZ = true;
      if (tMaxX2 < tMaxZ2)
      {
        tMaxX2 += tDeltaX;
        startX += stepX;
        diffX = endX - startX;
        // with the cycle flag set, both axes advance in the same step
        advanceZ = flag != 0;
      }
      if (advanceZ)
      {
        tMaxZ2 += tDeltaZ;
        startZ += stepZ;
        diffZ = endZ - startZ;
      }
      if (!canFitAlongLine(startX, (int)from.y, startZ, width, height, depth, from, dx, dz)) {
        return false;
      }
    }
    return true;
  }
  
  private boolean canFitAlongLine(int x, int y, int z, int width, int height, int depth,
      Vec3 from, double dx, double dz)
  {
    int flag = getCycleFlag();
    
    // Integer division centers the box on the cell: width 3 at x covers x - 1 through x + 1.
    int minX = x - width / 2;
    int minZ = z - depth / 2;
    if (!checkCollisions(minX, y, minZ, width, height, depth, from, dx, dz)) {
      return false;
    }
    boolean checkX = flag == 0;
    for (int ix = minX; !checkX || ix < minX + width; ix++)
    {
      checkX = true;
      boolean checkZ = flag == 0;
      for (int iz = minZ; !checkZ || iz < minZ + depth; iz++)
      {
        checkZ = true;
        // Only columns whose center lies ahead of or level with the start, along the direction,
        // are tested.
        if ((ix + 0.5D - from.x) * dx + (iz + 0.5D - from.z) * dz >= 0.0D)
        {
          // The block below each column is the floor. MATERIAL_STONE, MATERIAL_WATER, or
          // MATERIAL_GLASS while not in water refuses the line.
          Material material = world.getBlockState(ix, y - 1, iz).getMaterial();
          if (material == Material.MATERIAL_STONE) {
            return false;
          }
          if ((material == Material.MATERIAL_GLASS) && (!entity.isInWater())) {
            return false;
          }
          if (material == Material.MATERIAL_WATER) {
            return false;
          }
        }
      }
    }
    return true;
  }
  
  private boolean checkCollisions(int x, int y, int z, int width, int height, int depth,
      Vec3 from, double dx, double dz)
  {
    int flag = getCycleFlag();
    boolean checkX = flag == 0;
    for (int ix = x; !checkX || ix < x + width; ix++)
    {
      checkX = true;
      boolean checkY = flag == 0;
      for (int iy = y; !checkY || iy < y + height; iy++)
      {
        checkY = true;
        boolean checkZ = flag == 0;
        for (int iz = z; !checkZ || iz < z + depth; iz++)
        {
          checkZ = true;
          if ((ix + 0.5D - from.x) * dx + (iz + 0.5D - from.z) * dz >= 0.0D) {
            // Every cell of the box ahead of the start must be passable.
            if (!world.getBlockState(ix, iy, iz).isPassable((WorldAccess)world, ix, iy, iz)) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }
  
  public static void setCycleFlag(int cycleFlag)
  {
    PathNavigator.cycleFlag = cycleFlag;
  }
  
  public static int getCycleFlag()
  {
    return cycleFlag;
  }
  
  public static int getFlagOffset()
  {
    return getCycleFlag() == 0 ? 77 : 0;
  }
  
  /**
   * A one-char string first has that char XORed with ']' before decode runs.
   */
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ ']'));
    }
    return chars;
  }
  
  private static String decode(int seed, char[] chars)
  {
    int length = chars.length;
    // Each char is XORed with seed ^ key, where key cycles through seven values by index % 7, and
    // the result is interned.
    for (int index = 0; index < length; index++)
    {
      int key;
      switch (index % 7)
      {
      case 0:
        key = 117;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 115;
        break;
      case 3:
        key = 126;
        break;
      case 4:
        key = 22;
        break;
      case 5:
        key = 102;
        break;
      default:
        key = 93;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (seed ^ key)));
    }
    return new String(chars).intern();
  }
}
