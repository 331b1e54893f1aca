/*
 * Grows trees by two separate paths. generate(World2, ...) seeds its own Random and checks the
 * ground and upward clearance through canGenerate. It then runs buildBranches, which fills
 * branches with {x, y, z, baseY} nodes, and after that placeBranches, placeRoots and drawBranches,
 * which turn those nodes into foliage clusters, a trunk and limbs. Those helpers read the world,
 * origin, height and branches fields set earlier in the same call, so they depend on that order.
 * generate(World, ...) instead grows a smaller tree with a bent trunk, an optional side branch and
 * flat leaf canopies, placed through placeLeaves.
 */
package unnamed;

import java.util.Random;

public class BranchingTreeFeature
  extends BaseFeature
{
  /**
   * Reseeded at the start of each World2 generate call, so a tree's shape depends only on the seed
   * drawn from the caller's Random.
   */
  Random random = new Random();
  World2 world;
  
  /**
   * Base of the tree as {x, y, z}; helpers index it by axis 0, 1, 2.
   */
  int[] origin = new int[3];
  /**
   * Only randomised while it is 0. Once set, later calls reuse it unless canGenerate shortens it
   * to the measured clearance.
   */
  int height;
  /**
   * Trunk height, relative to origin y, where limbs attach: (int)(height * branchRatio), at most
   * height - 1.
   */
  int branchStart;
  double branchRatio = 0.618D;
  double scale = 1.0D;
  /**
   * Vertical drop of a limb per block of horizontal reach from the trunk.
   */
  double branchSpread = 0.381D;
  double radiusScale = 1.0D;
  double heightScale = 1.0D;
  /**
   * A value of 2 makes placeRoots draw four parallel trunk lines, forming a 2x2 trunk.
   */
  int rootCount = 1;
  /**
   * Bound for the random height: 5 + nextInt(maxAttempts), so 5 to 16 by default. onPlace scales
   * it.
   */
  int maxAttempts = 12;
  /**
   * Vertical size of each foliage cluster. It is also the number of layers left clear above a
   * branch tip.
   */
  int layerCount = 4;
  /**
   * One row per node as {tipX, tipY, tipZ, baseY}, filled by buildBranches and read by
   * placeBranches and drawBranches.
   */
  int[][] branches;
  
  public BranchingTreeFeature(boolean flag)
  {
    super(flag);
  }
  
  /**
   * Picks branch tips layer by layer, from the top of the crown downward. A tip is kept only if
   * traceObstruction finds a clear path both from the tip up through layerCount layers and from
   * the trunk point to the tip.
   */
  void buildBranches()
  {
    int[] cached = FeatureGenerator2.getCachedArray();
    
    this.branchStart = ((int)(this.height * this.branchRatio));
    if (this.branchStart >= this.height) {
      this.branchStart = (this.height - 1);
    }
    // Number of tries per layer grows with the square of height. With height 13 and heightScale 1
    // it is (int)(1.382 + 1) = 2.
    int perLayer = (int)(1.382D + Math.pow(this.heightScale * this.height / 13.0D, 2.0D));
    if (perLayer < 1) {
      perLayer = 1;
    }
    // The top node plus at most perLayer per layer over height - layerCount + 1 layers. That fits
    // in perLayer * height rows while layerCount is at least 2.
    int[][] nodes = new int[perLayer * this.height][4];
    int layerY = this.origin[1] + this.height - this.layerCount;
    int nodeCount = 1;
    int trunkTop = this.origin[1] + this.branchStart;
    int relY = layerY - this.origin[1];
    
    // Node 0 is the crown top, directly above the origin at y + height - layerCount, and it
    // attaches at trunk top.
    nodes[0][0] = this.origin[0];
    nodes[0][1] = layerY;
    nodes[0][2] = this.origin[2];
    nodes[0][3] = trunkTop;
    layerY--;
    // with a cached array present, each loop skips its exit check on the first pass
    boolean skipCheck = false;
    if (cached != null)
    {
      Entity.setCounter(Entity.getCounter() + 1);
      skipCheck = true;
    }
    for (;;)
    {
      if ((!skipCheck) && (relY < 0)) {
        break;
      }
      skipCheck = false;
      float radius = branchRadius(relY);
      // Layers below 30% of the height get a negative radius and receive no branches.
      if (radius < 0.0F)
      {
        layerY--;
        relY--;
        if (cached == null) {
          continue;
        }
      }
      boolean skipInner = cached != null;
      for (int attempt = 0;; attempt++)
      {
        if ((!skipInner) && (attempt >= perLayer)) {
          break;
        }
        skipInner = false;
        // Reach is radius * radiusScale scaled by a random factor between 0.328 and 1.328, at a
        // uniform random angle.
        double reach = this.radiusScale * radius * (this.random.nextFloat() + 0.328D);
        double angle = this.random.nextFloat() * 2.0D * 3.141592653589793D;
        int x = MathHelper2.floorDoubleInt(reach * Math.sin(angle) + this.origin[0] + 0.5D);
        int z = MathHelper2.floorDoubleInt(reach * Math.cos(angle) + this.origin[2] + 0.5D);
        int[] tip = { x, layerY, z };
        
        int[] above = { x, layerY + this.layerCount, z };
        // The tip is rejected if anything blocks the layerCount layers above it, where its foliage
        // cluster will go.
        if (traceObstruction(tip, above) == -1)
        {
          int[] base = { this.origin[0], this.origin[1], this.origin[2] };
          
          // Horizontal distance from the trunk times branchSpread. For example, a tip 4 blocks out
          // drops about 1.52 blocks.
          double drop = Math.sqrt(Math.pow(Math.abs(this.origin[0] - tip[0]), 2.0D) + Math.pow(Math.abs(this.origin[2] - tip[2]), 2.0D)) * this.branchSpread;
          // The base ends up at the lower of trunkTop and tip y minus drop. With tip y 70, drop
          // 1.52 and trunkTop 66, 68.48 is above 66, so the limb starts at 66.
          if (tip[1] - drop > trunkTop)
          {
            base[1] = trunkTop;
            if (cached != null) {
              base[1] = ((int)(tip[1] - drop));
            }
          }
          else
          {
            base[1] = ((int)(tip[1] - drop));
          }
          // The limb from trunk to tip must also be unobstructed, or the node is dropped.
          if (traceObstruction(base, tip) == -1)
          {
            nodes[nodeCount][0] = x;
            nodes[nodeCount][1] = layerY;
            nodes[nodeCount][2] = z;
            nodes[nodeCount][3] = base[1];
            nodeCount++;
          }
        }
      }
      layerY--;
      relY--;
    }
    // Trims the scratch array to the nodes actually accepted.
    this.branches = new int[nodeCount][4];
    System.arraycopy(nodes, 0, this.branches, 0, nodeCount);
  }
  
  /**
   * Fills a disc of cells within radius in the plane across the given axis. Axis 1 gives a
   * horizontal layer. Cells are set only where the current block's material is stone or lava.
   */
  void placeLine(int originX, int originY, int originZ, float radius, byte axis, Block coreType)
  {
    // Square half-width to scan. For example, radius 2 gives 2 and radius 2.5 gives 3.
    int maxD = (int)(radius + 0.618D);
    byte secIndex = axisIndex[axis];
    byte divIndex = axisIndex[(axis + 3)];
    int[] cached = FeatureGenerator2.getCachedArray();
    
    int[] center = {};
    
    int[] pos = new int[3];
    pos[axis] = center[axis];
    boolean skipCheck = cached != null;
    for (int i = -maxD;;)
    {
      if ((!skipCheck) && (i > maxD)) {
        return;
      }
      skipCheck = false;
      pos[secIndex] = (center[secIndex] + i);
      boolean skipInner = cached != null;
      for (int j = -maxD;;)
      {
        if ((!skipInner) && (j > maxD))
        {
          i++;
          break;
        }
        skipInner = false;
        // A cell counts only if its far corner, at (|i| + 0.5, |j| + 0.5), lies within the radius.
        // At radius 2, (1, 0) gives 2.5 ≤ 4 and is kept, while (1, 1) gives 4.5 and is skipped.
        if (Math.pow(Math.abs(i) + 0.5D, 2.0D) + Math.pow(Math.abs(j) + 0.5D, 2.0D) > radius * radius)
        {
          j++;
          if (cached == null) {
            continue;
          }
        }
        pos[divIndex] = (center[divIndex] + j);
        Block current = this.world.getBlockState(pos[0], pos[1], pos[2]);
        if ((current.getMaterial() != Material.MATERIAL_STONE) && (current.getMaterial() != Material.MATERIAL_LAVA))
        {
          j++;
          if (cached == null) {
            continue;
          }
        }
        setBlockWithMeta(this.world, pos[0], pos[1], pos[2], coreType, 0);
        j++;
      }
    }
  }
  
  /**
   * Crown radius for a layer. Above the 30% cutoff it follows a circle with diameter height,
   * centred at height / 2, and is then halved.
   */
  float branchRadius(int layer)
  {
    int[] cached = FeatureGenerator2.getCachedArray();
    if (layer < (float)this.height * 0.3D) {
      return -1.618F;
    }
    float half = this.height / 2.0F;
    
    // Example with height 20: layer 10 gives offset 0 and radius 10 * 0.5 = 5. Layer 16 gives
    // offset -6, sqrt(100 - 36) = 8, so radius 4.
    float offset = this.height / 2.0F - layer;
    float radius;
    if (offset == 0.0F)
    {
      radius = half;
      if (cached == null) {
        return radius * 0.5F;
      }
    }
    // At or beyond the circle's edge the radius is 0.
    if (Math.abs(offset) >= half)
    {
      radius = 0.0F;
      if (cached != null) {
        radius = (float)Math.sqrt(Math.pow(Math.abs(half), 2.0D) - Math.pow(Math.abs(offset), 2.0D));
      }
    }
    else
    {
      radius = (float)Math.sqrt(Math.pow(Math.abs(half), 2.0D) - Math.pow(Math.abs(offset), 2.0D));
    }
    return radius * 0.5F;
  }
  
  /**
   * Disc radius for each layer of a foliage cluster: 2 at the first and last layers, 3 between
   * them, and -1 outside 0..layerCount-1. With layerCount 4 that gives 2, 3, 3, 2.
   */
  float layerWeight(int layer)
  {
    if ((layer < 0) || (layer >= this.layerCount)) {
      return -1.0F;
    }
    if ((layer != 0) && (layer != this.layerCount - 1)) {
      return 3.0F;
    }
    return 2.0F;
  }
  
  /**
   * Stacks layerCount horizontal foliage discs upward from the given point, sized by layerWeight.
   */
  void placeTrunk(int originX, int originY, int originZ)
  {
    int[] cached = FeatureGenerator2.getCachedArray();
    
    int topY = originY + this.layerCount;
    boolean skipCheck = cached != null;
    for (int layerY = originY;; layerY++)
    {
      if ((!skipCheck) && (layerY >= topY)) {
        break;
      }
      skipCheck = false;
      placeLine(originX, layerY, originZ, layerWeight(layerY - originY), (byte)1, Blocks.foliage);
    }
  }
  
  /**
   * Steps one block at a time along the axis with the largest change and rounds the other two
   * coordinates. It sets every block from start to end inclusive, with a metadata value that
   * reflects the line's horizontal direction.
   */
  void drawLine(int[] start, int[] end, Block state)
  {
    int[] delta = new int[3];
    int[] cached = FeatureGenerator2.getCachedArray();
    byte major = 0;
    boolean skipCheck = cached != null;
    for (byte axis = 0;; axis++)
    {
      if ((!skipCheck) && (axis >= 3)) {
        break;
      }
      skipCheck = false;
      delta[axis] = (end[axis] - start[axis]);
      if (Math.abs(delta[axis]) > Math.abs(delta[major])) {
        major = axis;
      }
    }
    if (delta[major] == 0) {
      return;
    }
    // axisIndex gives the two axes other than the major one.
    byte secIndex = axisIndex[major];
    byte divIndex = axisIndex[(major + 3)];
    
    int step;
    if (delta[major] > 0)
    {
      step = 1;
      if (cached != null) {
        step = -1;
      }
    }
    else
    {
      step = -1;
    }
    // Example: from (0,0,0) to (3,1,0), the major axis is x and the y slope is 1/3. Offsets 0 to 3
    // round y to 0, 0, 1, 1.
    double secSlope = (double)delta[secIndex] / delta[major];
    double divSlope = (double)delta[divIndex] / delta[major];
    
    int[] pos = new int[3];
    // Stopping one step past delta makes the end block inclusive.
    int stop = delta[major] + step;
    skipCheck = cached != null;
    for (int offset = 0;; offset += step)
    {
      if ((!skipCheck) && (offset == stop)) {
        return;
      }
      skipCheck = false;
      pos[major] = MathHelper2.floorDoubleInt(start[major] + offset + 0.5D);
      pos[secIndex] = MathHelper2.floorDoubleInt(start[secIndex] + offset * secSlope + 0.5D);
      pos[divIndex] = MathHelper2.floorDoubleInt(start[divIndex] + offset * divSlope + 0.5D);
      
      int meta = 0;
      int dx = Math.abs(pos[0] - start[0]);
      int dz = Math.abs(pos[2] - start[2]);
      int max = Math.max(dx, dz);
      pickMeta:
      {
        // Metadata is 0 at the start column and on purely vertical runs. It is 4 when the x
        // distance from start dominates or ties, and 8 when z dominates.
        if (max > 0)
        {
          if (dx == max)
          {
            meta = 4;
            if (cached == null) {
              break pickMeta;
            }
          }
          if (dz == max) {
            meta = 8;
          }
        }
      }
      setBlockWithMeta(this.world, pos[0], pos[1], pos[2], state, meta);
    }
  }
  
  /**
   * Places one foliage cluster at each node tip, including node 0 at the crown top.
   */
  void placeBranches()
  {
    int[] cached = FeatureGenerator2.getCachedArray();
    int count = this.branches.length;
    boolean skipCheck = cached != null;
    for (int index = 0;; index++)
    {
      if ((!skipCheck) && (index >= count)) {
        break;
      }
      skipCheck = false;
      placeTrunk(this.branches[index][0], this.branches[index][1], this.branches[index][2]);
    }
  }
  
  /**
   * True when dy is at least 20% of height. For example, with height 10 that is dy ≥ 2.
   */
  boolean isHighEnough(int dy)
  {
    return dy >= this.height * 0.2D;
  }
  
  void placeRoots()
  {
    int x = this.origin[0];
    int y = this.origin[1];
    int z = this.origin[2];
    
    int[] bottom = { x, y, z };
    
    int[] top = {};
    
    drawLine(bottom, top, Blocks.trunk);
    // The shifts visit x offsets and z offsets (1,0), (1,1) and (0,1) after the base line, which
    // covers a 2x2 footprint.
    if (this.rootCount == 2)
    {
      bottom[0] += 1;
      top[0] += 1;
      drawLine(bottom, top, Blocks.trunk);
      
      bottom[2] += 1;
      top[2] += 1;
      drawLine(bottom, top, Blocks.trunk);
      
      bottom[0] -= 1;
      top[0] -= 1;
      drawLine(bottom, top, Blocks.trunk);
    }
  }
  
  /**
   * Draws a trunk limb from each node's base height to its tip.
   */
  void drawBranches()
  {
    int index = 0;
    int[] cached = FeatureGenerator2.getCachedArray();
    int count = this.branches.length;
    int[] base = {};
    boolean skipCheck = cached != null;
    for (;; index++)
    {
      if ((!skipCheck) && (index >= count)) {
        break;
      }
      skipCheck = false;
      int[] node = this.branches[index];
      
      int[] tip = { node[0], node[1], node[2] };
      
      base[1] = node[3];
      // Limbs whose base is within the lowest 20% of the height are not drawn.
      if (isHighEnough(base[1] - this.origin[1])) {
        drawLine(base, tip, Blocks.trunk);
      }
    }
  }
  
  /**
   * Walks the same kind of line as drawLine, but floors the minor coordinates instead of rounding
   * them. Returns -1 if every block, the end block included, passes isValidPosition, and otherwise
   * the number of steps taken before the first failing block.
   */
  int traceObstruction(int[] start, int[] end)
  {
    int[] delta = new int[3];
    int[] cached = FeatureGenerator2.getCachedArray();
    byte major = 0;
    boolean skipCheck = cached != null;
    for (byte axis = 0;; axis++)
    {
      if ((!skipCheck) && (axis >= 3)) {
        break;
      }
      skipCheck = false;
      delta[axis] = (end[axis] - start[axis]);
      if (Math.abs(delta[axis]) > Math.abs(delta[major])) {
        major = axis;
      }
    }
    // A zero-length line counts as clear.
    if (delta[major] == 0) {
      return -1;
    }
    byte secIndex = axisIndex[major];
    byte divIndex = axisIndex[(major + 3)];
    
    int step;
    if (delta[major] > 0)
    {
      step = 1;
      if (cached != null) {
        step = -1;
      }
    }
    else
    {
      step = -1;
    }
    double secSlope = (double)delta[secIndex] / delta[major];
    double divSlope = (double)delta[divIndex] / delta[major];
    
    int[] pos = new int[3];
    int offset = 0;
    int stop = delta[major] + step;
    skipCheck = cached != null;
    for (;;)
    {
      if ((!skipCheck) && (offset == stop)) {
        break;
      }
      skipCheck = false;
      pos[major] = (start[major] + offset);
      pos[secIndex] = MathHelper2.floorDoubleInt(start[secIndex] + offset * secSlope);
      pos[divIndex] = MathHelper2.floorDoubleInt(start[divIndex] + offset * divSlope);
      if ((!isValidPosition(this.world.getBlockState(pos[0], pos[1], pos[2]))) && (cached == null)) {
        break;
      }
      offset += step;
    }
    // Example: a trace starting at y 64 that first fails at y 70 returns 6.
    return offset == stop ? -1 : Math.abs(offset);
  }
  
  /**
   * Requires one of three soil blocks directly below the origin. A clearance under 6 rejects the
   * site. A longer but limited clearance shrinks height to fit.
   */
  boolean canGenerate()
  {
    int[] start = { this.origin[0], this.origin[1], this.origin[2] };
    
    int[] end = {};
    Block below = this.world.getBlockState(this.origin[0], this.origin[1] - 1, this.origin[2]);
    if ((below != Blocks.soil) && (below != Blocks.altSoil) && (below != Blocks.extraSoil)) {
      return false;
    }
    int distance = traceObstruction(start, end);
    if (distance == -1) {
      return true;
    }
    if (distance < 6) {
      return false;
    }
    this.height = distance;
    return true;
  }
  
  /**
   * sizeScale sets the height bound: 0.5 gives 6. It must give at least 1, because nextInt rejects
   * 0 when height is still 0. A sizeScale above 0.5 also enlarges clusters to 5 layers.
   */
  @Override
  public void onPlace(double sizeScale, double radiusScale, double heightScale)
  {
    this.maxAttempts = ((int)(sizeScale * 12.0D));
    if (sizeScale > 0.5D) {
      this.layerCount = 5;
    }
    this.radiusScale = radiusScale;
    this.heightScale = heightScale;
  }
  
  /**
   * Sets world and origin first, because canGenerate and every later helper read those fields.
   */
  @Override
  public boolean generate(World2 world, Random source, int x, int y, int z)
  {
    this.world = world;
    long seed = source.nextLong();
    this.random.setSeed(seed);
    this.origin[0] = x;
    this.origin[1] = y;
    this.origin[2] = z;
    if (this.height == 0) {
      this.height = (5 + this.random.nextInt(this.maxAttempts));
    }
    if (!canGenerate()) {
      return false;
    }
    // Order matters here: buildBranches needs the final height, and placeBranches and drawBranches
    // read the branches it builds.
    buildBranches();
    placeBranches();
    placeRoots();
    drawBranches();
    return true;
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x59));
    }
    return chars;
  }
  
  /**
   * XORs each char in place with the key and one of seven masks chosen by index mod 7, then
   * interns the result.
   */
  private static String decodeString(int key, char[] chars)
  {
    for (int i = 0, length = chars.length;; i++)
    {
      if (length <= i) {
        break;
      }
      switch (i % 7)
      {
      case 0: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x24));
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x3));
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x43));
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ key ^ 0xD));
        break;
      case 4: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x63));
        break;
      case 5: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x23));
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x59));
      }
    }
    return new String(chars).intern();
  }
  
  private static final String label = decodeString(25, decodeChars(""));
  /**
   * For an axis a, entries a and a + 3 name the other two axes: 0 maps to 2 and 1, 1 maps to 0 and
   * 2, and 2 maps to 0 and 1.
   */
  static final byte[] axisIndex = { 2, 0, 0, 1, 2, 1 };

   private static final String SPARE_STRING = decrypt(53, toChars(""));

   static {
      String value = SPARE_STRING;
   }

   /**
    * Separate tree form for World. It checks a clearance envelope, turns the ground to dirt, grows
    * a trunk that bends sideways near its top, then sometimes adds a side branch. Each log and
    * leaf replaces only air or leaves.
    */
   public boolean generate(World world, Random random, int x, int y, int z) {
      FeatureGenerator2.getCachedArray();
      // Sum of two nextInt(3) draws, so height runs from 5 to 9, with 7 most likely.
      int height = random.nextInt(3) + random.nextInt(3) + 5;
      boolean clear = true;
      if (y >= 1 && y + height + 1 <= 256) {
         for(int layer = y; layer <= y + 1 + height; layer++) {
            int radius = 1;
            if (layer == y) {
               radius = 0;
            }

            // The top three layers are checked at radius 2. For example, with y 64 and height 7,
            // layers 70, 71 and 72 are. The base layer checks only its own column.
            if (layer >= y + 1 + height - 2) {
               radius = 2;
            }

            for(int blockX = x - radius; blockX <= x + radius && clear; blockX++) {
               for(int blockZ = z - radius; blockZ <= z + radius && clear; blockZ++) {
                  // Layer 256 is still possible under the outer bound and fails here.
                  if (layer < 0 || layer >= 256) {
                     clear = false;
                  } else if (!this.isValidPosition(world.getBlock(blockX, layer, blockZ))) {
                     clear = false;
                  }
               }
            }
         }

         if (!clear) {
            return false;
         } else {
            Block below = world.getBlock(x, y - 1, z);
            // The ground must be grass or dirt, and this height bound is one block stricter than
            // the one above.
            if ((below == Blocks.GRASS || below == Blocks.DIRT) && y < 256 - height - 1) {
               this.setBlock(world, x, y - 1, z, Blocks.DIRT);
               // bendStart falls between height - 4 and height - 1, and the bend lasts 1 to 3
               // steps in one of four directions.
               int direction = random.nextInt(4);
               int bendStart = height - random.nextInt(4) - 1;
               int bendLength = 3 - random.nextInt(3);
               int trunkX = x;
               int trunkZ = z;
               int trunkTop = 0;

               // Trunk, leaning sideways near the top
               for(int step = 0; step < height; step++) {
                  int blockY = y + step;
                  // Each step past bendStart moves the trunk one offset from OrientationTables
                  // until bendLength runs out, so the top leans away from the base column.
                  if (step >= bendStart && bendLength > 0) {
                     trunkX += OrientationTables.ROTATE_LEFT[direction];
                     trunkZ += OrientationTables.ROTATE_RIGHT[direction];
                     bendLength--;
                  }

                  Block block = world.getBlock(trunkX, blockY, trunkZ);
                  // trunkTop records the last log actually placed and anchors the canopy.
                  if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
                     this.setBlockWithMeta(world, trunkX, blockY, trunkZ, Blocks.LOG, 0);
                     trunkTop = blockY;
                  }
               }

               // Top canopy: a 3x3 square plus four blocks at distance 2, one layer above
               // trunkTop.
               for(int offsetX = -1; offsetX <= 1; offsetX++) {
                  for(int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                     this.placeLeaves(world, trunkX + offsetX, trunkTop + 1, trunkZ + offsetZ);
                  }
               }

               this.placeLeaves(world, trunkX + 2, trunkTop + 1, trunkZ);
               this.placeLeaves(world, trunkX - 2, trunkTop + 1, trunkZ);
               this.placeLeaves(world, trunkX, trunkTop + 1, trunkZ + 2);
               this.placeLeaves(world, trunkX, trunkTop + 1, trunkZ - 2);

               // Lower canopy: a 7x7 square without its four corners, at trunkTop itself.
               for(int offsetX = -3; offsetX <= 3; offsetX++) {
                  for(int offsetZ = -3; offsetZ <= 3; offsetZ++) {
                     if (Math.abs(offsetX) != 3 || Math.abs(offsetZ) != 3) {
                        this.placeLeaves(world, trunkX + offsetX, trunkTop, trunkZ + offsetZ);
                     }
                  }
               }

               // A second branch grows in another direction with its own smaller canopy
               int branchX = x;
               int branchZ = z;
               // The branch appears only when its random direction differs from the trunk's, a 3
               // in 4 chance.
               int branchDirection = random.nextInt(4);
               if (branchDirection != direction) {
                  // The branch starts 1 or 2 steps below the bend and runs 1 to 3 blocks, moving
                  // outward from the base column.
                  int branchStart = bendStart - random.nextInt(2) - 1;
                  int branchLength = 1 + random.nextInt(3);
                  int branchTop = 0;

                  for(int step = branchStart; step < height && branchLength > 0; branchLength--) {
                     // Steps below 1 still use up branchLength but place nothing.
                     if (step >= 1) {
                        int blockY = y + step;
                        branchX += OrientationTables.ROTATE_LEFT[branchDirection];
                        branchZ += OrientationTables.ROTATE_RIGHT[branchDirection];
                        Block block = world.getBlock(branchX, blockY, branchZ);
                        if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
                           this.setBlockWithMeta(world, branchX, blockY, branchZ, Blocks.LOG, 0);
                           branchTop = blockY;
                        }
                     }

                     step++;
                  }

                  // A branchTop of 0 means no log was placed, so no canopy is added.
                  if (branchTop > 0) {
                     for(int offsetX = -1; offsetX <= 1; offsetX++) {
                        for(int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                           this.placeLeaves(world, branchX + offsetX, branchTop + 1, branchZ + offsetZ);
                        }
                     }

                     // Branch canopy: 3x3 one layer above the branch top, and 5x5 without corners
                     // at the top.
                     for(int offsetX = -2; offsetX <= 2; offsetX++) {
                        for(int offsetZ = -2; offsetZ <= 2; offsetZ++) {
                           if (Math.abs(offsetX) != 2 || Math.abs(offsetZ) != 2) {
                              this.placeLeaves(world, branchX + offsetX, branchTop, branchZ + offsetZ);
                           }
                        }
                     }
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Writes leaves only into air or existing leaves, so canopies never overwrite logs or other
    * solids.
    */
   private void placeLeaves(World world, int x, int y, int z) {
      Block block = world.getBlock(x, y, z);
      if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
         this.setBlockWithMeta(world, x, y, z, Blocks.LEAVES, 0);
      }
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x20;
      }

      return chars;
   }

   private static String decrypt(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 39;
            break;
         case 1:
            mask = 107;
            break;
         case 2:
            mask = 17;
            break;
         case 3:
            mask = 83;
            break;
         case 4:
            mask = 76;
            break;
         case 5:
            mask = 99;
            break;
         default:
            mask = 32;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
