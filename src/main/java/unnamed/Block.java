package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The base of every block: the registry of blocks by id and name, the bounds, material, hardness,
 * sound and drops of a block, and the hooks its subclasses override.
 */
public class Block {
    public static final NamespacedRegistry REGISTRY = new NamespacedRegistry();
    public static final NamespacedRegistry registry = REGISTRY;
    public static final NamespacedRegistry blockRegistry = REGISTRY;

    public static final ControlFlags2 soundTypeStone = new ControlFlags2("stone", 1.0F, 1.0F);
    public static final ControlFlags2 woodSound = new ControlFlags2("wood", 1.0F, 1.0F);
    public static final ControlFlags2 soundTypeGrass = new ControlFlags2("grass", 1.0F, 1.0F);
    public static final ControlFlags2 grassStepSound = soundTypeGrass;
    public static final ControlFlags2 plantSound = soundTypeGrass;
    public static final ControlFlags2 soundType = soundTypeGrass;
    public static final ControlFlags2 soundTypePiston = soundTypeStone;

    private static int[] flags = new int[0]; // non-null: the random-pick screen's loops check their condition first

    public Material blockMaterial;
    public Material material;
    public ControlFlags2 stepSound;
    public ControlFlags2 sound;
    public float blockHardness;
    public float blockResistance;
    public float slipperiness;
    public float blockParticleGravity;
    protected boolean needsRandomTick;
    protected boolean isContainer;
    protected boolean opaque;
    protected int lightOpacity;
    protected int lightValue;
    protected boolean useNeighborBrightness;
    private boolean statsEnabled = true;
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX;
    protected double maxY;
    protected double maxZ;
    protected PointAccess blockIcon;
    protected PointAccess sideIcon;
    protected PointAccess facingIcon;
    protected PointAccess iconSide;
    protected String textureName;
    private String unlocalizedName;
    protected CreativeTabs creativeTab;

    protected Block(Material material) {
        this.blockMaterial = material;
        this.material = material;
        this.stepSound = soundTypeStone;
        this.sound = soundTypeStone;
        this.slipperiness = 0.6F;
        this.blockParticleGravity = 1.0F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.opaque = this.isOpaqueCube();
        this.lightOpacity = this.opaque ? 255 : 0;
    }

    // ---- registry look-ups

    public static int getIdFromBlock(Block block) {
        return REGISTRY.getId(block);
    }

    public static int getId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getBlockId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getStateId(Block block) {
        return getIdFromBlock(block);
    }

    public static int toId(Block block) {
        return getIdFromBlock(block);
    }

    public static int idOf(Block block) {
        return getIdFromBlock(block);
    }

    public static Integer b(Block block) {
        return getIdFromBlock(block);
    }

    public static Block getBlockById(int id) {
        return (Block) REGISTRY.getById(id);
    }

    public static Block byId(int id) {
        return getBlockById(id);
    }

    public static Block fromId(int id) {
        return getBlockById(id);
    }

    public static Block getBlockFromItem(Item2 item) {
        return item instanceof BlockItem ? ((BlockItem) item).block : null;
    }

    public static Block fromItem(Item2 item) {
        return getBlockFromItem(item);
    }

    /** The block registered under the given name, or under the given number. */
    public static Block find(String name) {
        if (REGISTRY.hasName(name)) {
            return (Block) REGISTRY.getByName(name);
        }
        try {
            return getBlockById(Integer.parseInt(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Block parse(String name) {
        return find(name);
    }

    public static String nameOf(Block block) {
        return REGISTRY.getName(block);
    }

    public static String getBlockName(Block block) {
        return nameOf(block);
    }

    public static boolean isSameState(Block a, Block b) {
        return a == b;
    }

    public static boolean isEqualTo(Block a, Block b) {
        return isSameState(a, b);
    }

    public static int[] getFlagArray() {
        return flags;
    }

    public static void setFlagArray(int[] value) {
        flags = value;
    }

    /**
     * Registers the blocks under their ids and names. The names are held in the packed name tables
     * (see Blocks), which are empty in this tree, so no block can be registered here.
     */
    public static void registerBlocks() {
    }

    // ---- properties set while building a block

    public Block setHardness(float hardness) {
        this.blockHardness = hardness;
        if (this.blockResistance < hardness * 5.0F) {
            this.blockResistance = hardness * 5.0F;
        }
        return this;
    }

    public Block setResistance(float resistance) {
        this.blockResistance = resistance * 3.0F;
        return this;
    }

    /** Leaves the block out of the mined-block statistics. */
    protected Block finishSetup() {
        this.statsEnabled = false;
        return this;
    }

    public Block setStepSound(ControlFlags2 sound) {
        this.stepSound = sound;
        this.sound = sound;
        return this;
    }

    public Block setSoundType(ControlFlags2 sound) {
        return this.setStepSound(sound);
    }

    public Block setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    public Block setLightLevel(float level) {
        this.lightValue = (int) (15.0F * level);
        return this;
    }

    public Block setTickRandomly(boolean ticks) {
        this.needsRandomTick = ticks;
        return this;
    }

    public Block setTicksRandomly(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setNotOpaque(boolean notOpaque) {
        this.opaque = !notOpaque;
        return this;
    }

    public Block setSlipperiness(float slipperiness) {
        this.slipperiness = slipperiness;
        return this;
    }

    public Block setBlockName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Block setTextureName(String name) {
        this.textureName = name;
        return this;
    }

    public Block setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public CreativeTabs getCreativeTabToDisplayOn() {
        return this.creativeTab;
    }

    // ---- bounds

    public final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public final void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public double getMinX() {
        return this.minX;
    }

    public double getMinY() {
        return this.minY;
    }

    public double getMinZ() {
        return this.minZ;
    }

    public double getMaxX() {
        return this.maxX;
    }

    public double getMaxY() {
        return this.maxY;
    }

    public double getMaxZ() {
        return this.maxZ;
    }

    public double getBlockBoundsMaxY() {
        return this.maxY;
    }

    public void setBlockBoundsForItemRender() {
        this.x();
    }

    public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
        this.setBlockBounds(world, x, y, z);
    }

    public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
        return this.getCollisionBox(world, x, y, z);
    }

    public AxisAlignedBB getSelectedBoundingBox(World2 world, int x, int y, int z) {
        return world instanceof World ? this.getSelectedBoundingBox((World) world, x, y, z) : this.getRaycastShape(world, x, y, z);
    }

    public void addCollisionBoxesToList(World2 world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        if (world instanceof World) {
            this.addCollisionBoxesToList((World) world, x, y, z, mask, list, entity);
        } else if (entity instanceof CreatureEntity) {
            this.addCollisionBoxesToList(world, x, y, z, mask, list, (CreatureEntity) entity);
        } else {
            this.addCollisionBoxes(world, x, y, z, mask, list, entity);
        }
    }

    public void addCollisionBoxes(World2 world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        AxisAlignedBB box = this.getCollisionBoundingBox(world, x, y, z);
        if (box != null && mask.intersects(box)) {
            list.add(box);
        }
    }

    // ---- material and shape

    public Material getMaterial() {
        return this.blockMaterial;
    }

    public Material getBlockMaterial() {
        return this.blockMaterial;
    }

    public boolean isOpaqueCube() {
        return this.e();
    }

    public boolean isOpaque() {
        return this.opaque;
    }

    public boolean isOpaqueBlock() {
        return this.opaque;
    }

    public boolean renderAsNormalBlock() {
        return this.y();
    }

    protected boolean isFullCube() {
        return true;
    }

    protected boolean isFullBlock() {
        return this.opaque;
    }

    public boolean isNormalCube() {
        return this.blockMaterial != null && this.blockMaterial.isOpaque() && this.renderAsNormalBlock() && !this.canProvidePower();
    }

    public boolean isSolid() {
        return this.blockMaterial != null && this.blockMaterial.isSolidSide();
    }

    public boolean isSolidTop() {
        return this.blockMaterial != null && this.blockMaterial.isSolidTop();
    }

    public boolean isTransparent() {
        return !this.opaque;
    }

    public boolean isCollidable() {
        return true;
    }

    public boolean isConnector() {
        return this.canProvidePower();
    }

    public boolean isPowerSource() {
        return this.canProvidePower();
    }

    public boolean canProvidePower() {
        return this.c();
    }

    public boolean hasTileEntity() {
        return this.isContainer;
    }

    public boolean isTicking() {
        return this.needsRandomTick;
    }

    public boolean ticksRandomly() {
        return this.needsRandomTick;
    }

    public boolean canUpdateImmediately() {
        return this.hasDefaultTile();
    }

    public int getLightOpacity() {
        return this.lightOpacity;
    }

    public int getLightValue() {
        return this.lightValue;
    }

    public int getMobilityFlag() {
        return this.j();
    }

    public int getRenderType() {
        return this.I();
    }

    public int getRenderPass() {
        return 0;
    }

    public int getRenderBlendPass() {
        return this.getRenderPass();
    }

    public DropType getMapColor(int meta) {
        return this.getDropType(meta);
    }

    public float getBlockHardness(World2 world, int x, int y, int z) {
        return this.blockHardness;
    }

    /** How much of the block the player breaks each tick: 0 when unbreakable, slower when the player can't harvest it. */
    public float getPlayerRelativeHardness(AbstractPlayer player, PlayerInventory inventory, int x, int y, int z) {
        float hardness = this.blockHardness;
        if (hardness < 0.0F) {
            return 0.0F;
        }
        return !player.canHarvestBlock(this) ? player.getBreakSpeed(this, false) / hardness / 100.0F : player.getBreakSpeed(this, true) / hardness / 30.0F;
    }

    public float getRelativeHardness(AbstractPlayer player, World2 world, int x, int y, int z) {
        return this.getPlayerRelativeHardness(player, player.inventory, x, y, z);
    }

    /** Called on a random tick of a raining column; blocks that gather rain override it. */
    public void fillWithRain(World2 world, int x, int y, int z) {
        this.randomTick(world, x, y, z);
    }

    public float getExplosionResistance(Entity exploder) {
        return this.blockResistance / 5.0F;
    }

    public int tickRate(World2 world) {
        return world instanceof World ? this.tickRate((World) world) : this.a(world);
    }

    public int tickDelay(World2 world) {
        return this.tickRate(world);
    }

    // ---- names and icons

    public String getUnlocalizedName() {
        return "tile." + this.unlocalizedName;
    }

    public String getName() {
        return this.unlocalizedName;
    }

    public String getDisplayName() {
        return this.getUnlocalizedName();
    }

    public String getTextureName() {
        return this.textureName == null ? "MISSING_ICON_BLOCK_" + getIdFromBlock(this) + "_" + this.unlocalizedName : this.textureName;
    }

    public String getTexturePrefix() {
        return this.getTextureName();
    }

    public String getIconPrefix() {
        return this.getTextureName();
    }

    public PointAccess getIcon(int side, int meta) {
        return this.b(side, meta);
    }

    public PointAccess getIcon(int side) {
        return this.getIcon(side, 0);
    }

    public PointAccess getFaceIcon(int side) {
        return this.getIcon(side, 0);
    }

    public PointAccess getSideIcon(int side, int meta) {
        return this.getIcon(side, meta);
    }

    public PointAccess getSideIcon(int side) {
        return this.getIcon(side, 0);
    }

    public PointAccess getItemIcon(int side, int meta) {
        return this.getIcon(side, meta);
    }

    public PointAccess getIcon(WorldAccess world, int x, int y, int z, int side) {
        return this.getTexture(world, x, y, z, side);
    }

    public void registerIcons(IIconRegister register) {
        this.registerBlockIcons(register);
    }

    public void registerBlockIcons(IIconRegister register) {
        this.a(register);
    }

    public int getBlockColor() {
        return 16777215;
    }

    public int getRenderColor(int meta) {
        return this.getColorMultiplier(meta);
    }

    public int getColorForMeta(int meta) {
        return this.getRenderColor(meta);
    }

    public int colorMultiplier(WorldAccess world, int x, int y, int z) {
        return this.getColorMultiplier(world, x, y, z);
    }

    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return this.isSideSolid(world, x, y, z, side);
    }

    public int getMixedBrightnessForBlock(WorldAccess world, int x, int y, int z) {
        return world.getCombinedLight(x, y, z, this.getLightValue());
    }

    // ---- drops

    public int quantityDropped(Random random) {
        return this.getQuantityDropped(random);
    }

    public int quantityDroppedWithBonus(int fortune, Random random) {
        return this.quantityDropped(random);
    }

    public Item2 getItemDropped(int meta, Random random, int fortune) {
        return this.getItemDrop(meta, random, fortune);
    }

    public int damageDropped(int meta) {
        return this.getDroppedMeta(meta);
    }

    public boolean canDropFromExplosion(Explosion explosion) {
        return true;
    }

    protected ItemStack createItemStack(int meta) {
        return this.createStackFor(meta);
    }

    protected ItemStack createStackedBlock(int meta) {
        Item2 item = Item2.getItemFromBlock(this);
        return item == null ? null : new ItemStack(item, 1, item.isHidden() ? meta : 0);
    }

    public void dropBlockAsItem(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F, fortune);
    }

    public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, chance, fortune);
    }

    /** Drops each of the block's items with the given chance: where the chance-drop hooks' chain ends. */
    public void a(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        if (!world.isRemote) {
            int count = this.quantityDroppedWithBonus(fortune, world.rand);
            for (int i = 0; i < count; ++i) {
                if (world.rand.nextFloat() <= chance) {
                    Item2 item = this.getItemDropped(meta, world.rand, fortune);
                    if (item != null) {
                        this.dropBlockAsItem(world, x, y, z, new ItemStack(item, 1, this.damageDropped(meta)));
                    }
                }
            }
        }
    }

    /** Spawns the given stack as an item entity at the middle of the block. */
    protected void dropBlockAsItem(World2 world, int x, int y, int z, ItemStack stack) {
        if (!world.isRemote) {
            float spread = 0.7F;
            double dx = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double dy = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double dz = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            ItemDrop drop = new ItemDrop(world, x + dx, y + dy, z + dz, stack);
            world.spawnEntity(drop);
        }
    }

    protected void dropItemStack(World2 world, int x, int y, int z, ItemStack stack) {
        this.dropBlockAsItem(world, x, y, z, stack);
    }

    protected void spawnAsEntity(World2 world, int x, int y, int z, ItemStack stack) {
        this.dropBlockAsItem(world, x, y, z, stack);
    }

    public void dropBlockAsItem(World2 world, int x, int y, int z, int meta, int chance, int fortune) {
        this.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
    }

    public void dropAsItem(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    public void dropItems(World2 world, int x, int y, int z, boolean extended, int fortune) {
        this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), fortune);
    }

    public void harvestBlock(World2 world, AbstractPlayer player, int x, int y, int z, int meta) {
        if (world instanceof World) {
            this.harvestBlock((World) world, player, x, y, z, meta);
        } else {
            this.harvestBlock(world, (Entity) player, x, y, z, meta);
        }
    }

    /** Drops the block's own stack when it can be silk-harvested and the player's tool has silk touch, else its drops. */
    public void harvestBlock(World2 world, Entity player, int x, int y, int z, int meta) {
        if (this.canSilkHarvest() && player instanceof CreatureEntity && EnchantmentHelper.hasSilkTouch((CreatureEntity) player)) {
            ItemStack stack = this.createItemStack(meta);
            if (stack != null) {
                this.dropBlockAsItem(world, x, y, z, stack);
            }
        } else {
            this.dropBlockAsItem(world, x, y, z, meta, player instanceof CreatureEntity ? EnchantmentHelper.getFortuneLevel((CreatureEntity) player) : 0);
        }
    }

    public void dropBlock(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    /** Spawns experience orbs worth the given amount at the middle of the block. */
    protected void dropExperience(World2 world, int x, int y, int z, int amount) {
        while (!world.isRemote && amount > 0) {
            int value = ExperienceOrb.getSplitAmount(amount);
            amount -= value;
            world.spawnEntity(new ExperienceOrb(world, x + 0.5D, y + 0.5D, z + 0.5D, value));
        }
    }

    public boolean hasItemBlock() {
        return this.statsEnabled && Item2.getItemFromBlock(this) != null;
    }

    // ---- world events

    public void onBlockAdded(World2 world, int x, int y, int z) {
        if (world instanceof World) {
            this.onBlockAdded((World) world, x, y, z);
        } else {
            this.updateAt(world, x, y, z);
        }
    }

    public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
        if (world instanceof World) {
            this.breakBlock((World) world, x, y, z, block, meta);
        } else {
            this.onPlaced(world, x, y, z, block, meta);
        }
    }

    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
        if (world instanceof World) {
            this.onNeighborBlockChange((World) world, x, y, z, neighbor);
        } else {
            this.neighborChanged(world, x, y, z, neighbor);
        }
    }

    public void updateTick(World2 world, int x, int y, int z, Random random) {
        this.b(world, x, y, z, random);
    }

    public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
        if (world instanceof World) {
            this.randomDisplayTick((World) world, x, y, z, random);
        } else {
            this.spawnParticles(world, x, y, z, random);
        }
    }

    public void displayTick(World2 world, int x, int y, int z, Random random) {
        this.randomDisplayTick(world, x, y, z, random);
    }

    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return world instanceof World ? this.canPlaceBlockAt((World) world, x, y, z) : this.c(world, x, y, z);
    }

    public boolean canPlaceAt(World2 world, int x, int y, int z) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canStayAt(World2 world, int x, int y, int z) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return this.getPlacedMetadata(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public int getPlacedMetadata(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return this.getPlacementMetadata(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
        this.a(world, x, y, z, placer, stack);
    }

    public void onPostBlockPlaced(World2 world, int x, int y, int z, int meta) {
        this.onBlockAdded(world, x, y, z, meta);
    }

    public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
        return world instanceof World && this.onBlockActivated((World) world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public void onBlockClicked(World2 world, int x, int y, int z, AbstractPlayer player) {
        if (world instanceof World) {
            this.onBlockClicked((World) world, x, y, z, player);
        }
    }

    public void onClicked(World2 world, int x, int y, int z, AbstractPlayer player) {
        this.onBlockClicked(world, x, y, z, player);
    }

    public boolean onActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
        return this.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public void onBlockClicked(World2 world, int x, int y, int z, Entity player) {
        if (player instanceof AbstractPlayer) {
            this.onBlockClicked(world, x, y, z, (AbstractPlayer) player);
        }
    }

    public void onBlockHarvested(World2 world, int x, int y, int z, int meta, AbstractPlayer player) {
        this.harvestBlock(world, x, y, z, meta, player);
    }

    public void onBlockHarvested(World2 world, int x, int y, int z, int meta, Entity player) {
        if (player instanceof AbstractPlayer) {
            this.onBlockHarvested(world, x, y, z, meta, (AbstractPlayer) player);
        }
    }

    public void onBlockDestroyedByPlayer(World2 world, int x, int y, int z, int meta) {
        if (world instanceof World) {
            this.onBlockEvent((World) world, x, y, z, meta);
        } else {
            this.a(world, x, y, z, meta);
        }
    }

    public void onBlockDestroyed(World2 world, int x, int y, int z, int meta) {
        this.onBlockDestroyedByPlayer(world, x, y, z, meta);
    }

    public void onDestroyedByPlayer(ServerWorld world, int x, int y, int z, int meta) {
        this.onBlockDestroyedByPlayer(world, x, y, z, meta);
    }

    public void onBlockDestroyedByExplosion(World2 world, int x, int y, int z, Explosion explosion) {
        if (world instanceof World) {
            this.onBlockExploded((World) world, x, y, z, explosion);
        }
    }

    public void onDestroyedByExplosion(World2 world, int x, int y, int z, Explosion explosion) {
        this.onBlockDestroyedByExplosion(world, x, y, z, explosion);
    }

    public void beforeRemoval(World2 world, int x, int y, int z, int meta, AbstractPlayer player) {
        this.onBlockHarvested(world, x, y, z, meta, player);
    }

    public void afterRemovalBy(World2 world, AbstractPlayer player, int x, int y, int z, int meta) {
        this.harvestBlock(world, player, x, y, z, meta);
    }

    public void afterRemoval(World2 world, int x, int y, int z, int meta) {
        this.onBlockDestroyedByPlayer(world, x, y, z, meta);
    }

    public boolean onBlockEventReceived(World2 world, int x, int y, int z, int id, int param) {
        return this.canInteract(world, x, y, z, id, param);
    }

    public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
        this.a(world, x, y, z, entity);
    }

    public void grow(World2 world, int x, int y, int z, Random random) {
        this.updateTick(world, x, y, z, random);
    }

    public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
        return this.getComparatorOverride(world, x, y, z, side);
    }

    public int getComparatorInput(World2 world, int x, int y, int z, int side) {
        return this.getComparatorInputOverride(world, x, y, z, side);
    }

    protected int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
        return this.isProvidingWeakPower(world, x, y, z, side);
    }

    public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
        return this.isProvidingStrongPower(world, x, y, z, side);
    }

    public int getPower(WorldAccess world, int x, int y, int z, int side) {
        return this.getWeakPower(world, x, y, z, side);
    }

    public boolean isPassable(WorldAccess world, int x, int y, int z) {
        return this.isLadder(world, x, y, z);
    }

    public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
        this.collectSubItems(item, tab, list);
    }

    /** The block registered under the given id; 0 is air, which a block that breaks leaves behind. */
    public Block getStateFromMeta(int id) {
        return getBlockById(id);
    }

    public int getBlockId() {
        return getIdFromBlock(this);
    }

    /** The tile entity a new block of this kind gets; blocks that resolve their own hand it on. */
    public TileEntity createTileEntity(World2 world, int meta) {
        return this instanceof Resolver ? ((Resolver) this).resolve(world, meta) : null;
    }

    /** The item that a middle click on the block picks (Minecraft.pickBlock), with getDamageValue's damage. */
    public Item2 getPickBlock(World2 world, int x, int y, int z) {
        return this.getPickedItem(world, x, y, z);
    }

    public int getDamageValue(World2 world, int x, int y, int z) {
        return this.getPickedMetadata(world, x, y, z);
    }

    // ---- further hooks that subclasses override

    public int I() { return this.getRenderShape(); }
    public boolean a(Block p0) { return this.isValidSupport(p0); }
    /** Whether the other block counts as this one. */
    public boolean d(Block other) { return this.a(other); }
    public void a(IIconRegister p0) { this.initSlots(p0); }
    public int a(Random p0) { return 1; }
    public int a(World2 p0) { return this.getTickRate(p0); }
    public void a(World2 p0, int p1, int p2, int p3, Block p4) { this.onNeighborChange(p0, p1, p2, p3, p4); }
    public void a(World2 p0, int p1, int p2, int p3, Block p4, int p5) { this.markLeaves(p0, p1, p2, p3, p4, p5); }
    public void a(World2 p0, int p1, int p2, int p3, CreatureEntity p4, ItemStack p5) { this.setBlockPlacedBy(p0, p1, p2, p3, p4, p5); }
    public void a(World2 p0, int p1, int p2, int p3, Entity p4) { this.applyEffectTo(p0, p1, p2, p3, p4); }
    public void a(World2 p0, int p1, int p2, int p3, int p4) {}
    public Item2 a(int p0, Random p1, int p2) { return this.idDropped(p0, p1, p2); }
    public boolean a(int p0, boolean p1) { return this.isCollidable(); }
    public void addCollisionBoxesToList(World p0, int p1, int p2, int p3, AxisAlignedBB p4, List p5, Entity p6) { if (p6 instanceof CreatureEntity) { this.addCollisionBoxesToList((World2) p0, p1, p2, p3, p4, p5, (CreatureEntity) p6); } else { this.addCollisionBoxes(p0, p1, p2, p3, p4, p5, p6); } }
    public void addCollisionBoxesToList(World2 p0, int p1, int p2, int p3, AxisAlignedBB p4, List p5, CreatureEntity p6) { this.addCollisionBoxes(p0, p1, p2, p3, p4, p5, p6); }
    public void addCollisionEffects(World2 p0, int p1, int p2, int p3, Entity p4) { this.onBlockAdded(p0, p1, p2, p3, p4); }
    public void addSlotItems(Item2 p0, CreativeTabs p1, List p2) { this.getSubItems(p0, p1, p2); }
    public void addSubItems(Item2 p0, CreativeTabs p1, List p2) { this.addSlotItems(p0, p1, p2); }
    public void addVelocityToEntityOnBlock(World2 p0, int p1, int p2, int p3, Entity p4, Vec3 p5) { if (p0 instanceof World) { this.onEntityCollision((World) p0, p1, p2, p3, p4, p5); } }
    public void applyEffectTo(World2 p0, int p1, int p2, int p3, Entity p4) { this.addCollisionEffects(p0, p1, p2, p3, p4); }
    public boolean b(WorldAccess p0, int p1, int p2, int p3) { return this.canPlaceBlockAt(p0, p1, p2, p3); }
    public void b(World2 p0, int p1, int p2, int p3, Random p4) { this.randomTick(p0, p1, p2, p3, p4); }
    /** Whether the block's given side, toward the block at x, y, z, is drawn: where the side-drawing hooks' chain ends. */
    public boolean b(WorldAccess world, int x, int y, int z, int side) { return side == 0 && this.minY > 0.0D ? true : (side == 1 && this.maxY < 1.0D ? true : (side == 2 && this.minZ > 0.0D ? true : (side == 3 && this.maxZ < 1.0D ? true : (side == 4 && this.minX > 0.0D ? true : (side == 5 && this.maxX < 1.0D ? true : !world.getBlockState(x, y, z).isOpaqueCube()))))); }
    public PointAccess b(int p0, int p1) { return this.getStateFor(p0, p1); }
    public void breakBlock(World p0, int p1, int p2, int p3, Block p4, int p5) { this.onPlaced(p0, p1, p2, p3, p4, p5); }
    public void breakBlock(World2 p0, int p1, int p2, int p3, Block p4) { this.spread(p0, p1, p2, p3, p4); }
    public boolean c() { return this.isSignalSource(); }
    public void c(WorldAccess p0, int p1, int p2, int p3) { this.setBoundsForRender(p0, p1, p2, p3); }
    public int c(WorldAccess p0, int p1, int p2, int p3, int p4) { return 0; }
    public boolean c(World2 p0, int p1, int p2, int p3) { return this.canProvidePower(p0, p1, p2, p3); }
    public boolean canAttachToSide(World2 p0, int p1, int p2, int p3, int p4) { return this.canConnectRedstone(p0, p1, p2, p3, p4); }
    /** Whether a silk-touch tool takes the block itself: a plain whole block without a tile entity. */
    protected boolean canBeReplaced() { return this.renderAsNormalBlock() && !this.isContainer; }
    public boolean canBeReplaced(WorldAccess p0, int p1, int p2, int p3) { return this.isReplaceable(p0, p1, p2, p3); }
    public boolean canBlockStay(World2 p0, int p1, int p2, int p3) { return true; }
    public boolean canCollideCheck(int p0, boolean p1) { return this.canConnectRedstone(p0, p1); }
    public boolean canConnectRedstone(World2 p0, int p1, int p2, int p3, int p4) { return this.isSideSolid(p0, p1, p2, p3, p4); }
    public boolean canConnectRedstone(int p0, boolean p1) { return this.a(p0, p1); }
    public boolean canConnectTo(World2 p0, int p1, int p2, int p3, int p4) { return this.canPlaceBlockAt(p0, p1, p2, p3); }
    public boolean canConnectTo(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.canPlaceBlockAt(p0, p1, p2, p3, p4); }
    public boolean canInteract(World2 p0, int p1, int p2, int p3, int p4, int p5) { return this.triggerEvent(p0, p1, p2, p3, p4, p5); }
    public boolean canPlaceBlockAt(World p0, int p1, int p2, int p3) { return this.c(p0, p1, p2, p3); }
    public boolean canPlaceBlockAt(WorldAccess p0, int p1, int p2, int p3) { return this.canBeReplaced(p0, p1, p2, p3); }
    public boolean canPlaceBlockAt(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.b(p0, p1, p2, p3, p4); }
    public boolean canPlaceBlockOnSide(World2 p0, int p1, int p2, int p3, int p4) { return this.canAttachToSide(p0, p1, p2, p3, p4); }
    protected boolean canPlaceOn(Block p0) { return false; }
    public boolean canProvidePower(World2 p0, int p1, int p2, int p3) { return p0.getBlock(p1, p2, p3).blockMaterial.isReplaceable(); }
    public boolean canProvidePower(WorldAccess p0, int p1, int p2, int p3, int p4) { return false; }
    protected boolean canSilkHarvest() { return this.canBeReplaced(); }
    public boolean canSurvive(World2 p0, int p1, int p2, int p3) { return false; }
    public void collectSubItems(Item2 p0, CreativeTabs p1, List p2) { this.addSubItems(p0, p1, p2); }
    public MovingObjectPosition collisionRayTrace(World p0, int p1, int p2, int p3, Vec3 p4, Vec3 p5) { return this.rayTraceBounds(p0, p1, p2, p3, p4, p5); }
    public MovingObjectPosition collisionRayTrace(World2 p0, int p1, int p2, int p3, Vec3 p4, Vec3 p5) { return p0 instanceof World ? this.collisionRayTrace((World) p0, p1, p2, p3, p4, p5) : this.rayTraceBounds(p0, p1, p2, p3, p4, p5); }
    /** Where the line from start to end first meets the block's bounds, or null if it misses them. */
    protected MovingObjectPosition rayTraceBounds(World2 p0, int p1, int p2, int p3, Vec3 p4, Vec3 p5) {
        this.setBlockBoundsBasedOnState(p0, p1, p2, p3);
        MovingObjectPosition hit = AxisAlignedBB.create(p1 + this.minX, p2 + this.minY, p3 + this.minZ, p1 + this.maxX, p2 + this.maxY, p3 + this.maxZ).rayTrace(p4, p5);
        return hit == null ? null : new MovingObjectPosition(p1, p2, p3, hit.sideHit, hit.hitVec);
    }
    public Item2 createItemStack(World2 p0, int p1, int p2, int p3) { return this.getItemDrop(p0, p1, p2, p3); }
    protected ItemStack createStackFor(int p0) { return this.createStackedBlock(p0); }
    public AxisAlignedBB createTileEntity(World2 p0, int p1, int p2, int p3) { return this.getRaycastBox(p0, p1, p2, p3); }
    public void dropBlockAsItem(World2 p0, int p1, int p2, int p3, int p4, float p5, int p6) { this.onBlockEventReceived(p0, p1, p2, p3, p4, p5, p6); }
    public boolean e() { return true; }
    public int e(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.getFlammability(p0, p1, p2, p3, p4); }
    public void e(World2 p0, int p1, int p2, int p3) {}
    public Item2 generate(int p0, Random p1, int p2) { return Item2.getItemFromBlock(this); }
    public int getBlockMetadata(WorldAccess p0, int p1, int p2, int p3) { return 16777215; }
    public DropType getBlockType(int p0) { return this.getPushReactionForMeta(p0); }
    public AxisAlignedBB getBoundingBox(World2 p0, int p1, int p2, int p3) { return this.createTileEntity(p0, p1, p2, p3); }
    public AxisAlignedBB getBoundingBoxAt(World2 p0, int p1, int p2, int p3) { return AxisAlignedBB.create(p1 + this.minX, p2 + this.minY, p3 + this.minZ, p1 + this.maxX, p2 + this.maxY, p3 + this.maxZ); }
    public AxisAlignedBB getCollisionBoundingBox(World p0, int p1, int p2, int p3) { return this.getCollisionBoundingBox((World2) p0, p1, p2, p3); }
    public AxisAlignedBB getCollisionBoundingBoxFromPool(World2 p0, int p1, int p2, int p3) { return this.h(p0, p1, p2, p3); }
    public AxisAlignedBB getCollisionBox(World2 p0, int p1, int p2, int p3) { return this.getCollisionShape(p0, p1, p2, p3); }
    public AxisAlignedBB getCollisionShape(World2 p0, int p1, int p2, int p3) { return this.getCollisionBoundingBoxFromPool(p0, p1, p2, p3); }
    public int getColorAt(WorldAccess p0, int p1, int p2, int p3) { return this.getGrassColor(p0, p1, p2, p3); }
    public int getColorMultiplier() { return 0; }
    public int getColorMultiplier(WorldAccess p0, int p1, int p2, int p3) { return this.getColorAt(p0, p1, p2, p3); }
    public int getColorMultiplier(int p0) { return 16777215; }
    public int getComparatorOverride(World2 p0, int p1, int p2, int p3, int p4) { return this.getPowerValue(p0, p1, p2, p3, p4); }
    public int getDelay(int p0) { return 0; }
    public Item2 getDrop(int p0, Random p1, int p2) { return this.a(p0, p1, p2); }
    public int getDropMeta(World2 p0, int p1, int p2, int p3, int p4, float p5, float p6, float p7, int p8) { return p0 instanceof World ? this.onBlockPlaced((World) p0, p1, p2, p3, p4, p5, p6, p7, p8) : p8; }
    public DropType getDropType(int p0) { return this.getItemForMeta(p0); }
    public int getDroppedMeta(World2 p0, int p1, int p2, int p3) { return this.damageDropped(p0.getBlockMetadata(p1, p2, p3)); }
    public int getDroppedMeta(int p0) { return this.getSubtype(p0); }
    public int getFlammability() { return 0; }
    public int getFlammability(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.getMetadataFor(p0, p1, p2, p3, p4); }
    public int getGrassColor(WorldAccess p0, int p1, int p2, int p3) { return this.getBlockMetadata(p0, p1, p2, p3); }
    /** The icon of the block's given side where it stands in the world: what the block renderer asks. */
    public PointAccess getIconForWorld(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.getIcon(p0, p1, p2, p3, p4); }
    public Item2 getItem(World2 p0, int p1, int p2, int p3) { return this.createItemStack(p0, p1, p2, p3); }
    public Item2 getItemDrop(World2 p0, int p1, int p2, int p3) { return this.getItemDropped(p0, p1, p2, p3); }
    public Item2 getItemDrop(int p0, Random p1, int p2) { return this.getDrop(p0, p1, p2); }
    public Item2 getItemDropped(World2 p0, int p1, int p2, int p3) { return this.getSeedItem(p0, p1, p2, p3); }
    public DropType getItemDropped(int p0) { return this.blockMaterial != null ? this.blockMaterial.getType() : null; }
    public DropType getItemForMeta(int p0) { return this.getMaterial(p0); }
    public int getLightValue(World2 p0, int p1, int p2, int p3) { return this.getDroppedMeta(p0, p1, p2, p3); }
    public DropType getMaterial(int p0) { return this.getTile(p0); }
    public int getMetadataFor(WorldAccess p0, int p1, int p2, int p3, int p4) { return 0; }
    public PointAccess getModel(int p0, int p1) { return null; }
    public Item2 getPickBlockItem(World2 p0, int p1, int p2, int p3) { return this.getItem(p0, p1, p2, p3); }
    public Item2 getPickItem(World2 p0, int p1, int p2, int p3) { return this.getPickBlockItem(p0, p1, p2, p3); }
    public Item2 getPickedItem(World2 p0, int p1, int p2, int p3) { return this.getPickItem(p0, p1, p2, p3); }
    public Item2 getPickedItemAt(World2 p0, int p1, int p2, int p3) { return null; }
    public int getPickedMetadata(World2 p0, int p1, int p2, int p3) { return this.getSubtype(p0, p1, p2, p3); }
    public int getPlacedMetadata(World p0, int p1, int p2, int p3, int p4, float p5, float p6, float p7, int p8) { return p8; }
    public int getPlacementMetadata(World2 p0, int p1, int p2, int p3, int p4, float p5, float p6, float p7, int p8) { return this.getDropMeta(p0, p1, p2, p3, p4, p5, p6, p7, p8); }
    public int getPowerLevel(World2 p0, int p1, int p2, int p3) { return this.getLightValue(p0, p1, p2, p3); }
    public int getPowerLevel(World2 p0, int p1, int p2, int p3, int p4) { return 0; }
    public int getPowerValue(World2 p0, int p1, int p2, int p3, int p4) { return this.getPowerLevel(p0, p1, p2, p3, p4); }
    public DropType getPushReactionForMeta(int p0) { return this.getItemDropped(p0); }
    public int getQuantityDropped(Random p0) { return this.a(p0); }
    public AxisAlignedBB getRaycastBox(World2 p0, int p1, int p2, int p3) { return AxisAlignedBB.create(p1 + this.minX, p2 + this.minY, p3 + this.minZ, p1 + this.maxX, p2 + this.maxY, p3 + this.maxZ); }
    public AxisAlignedBB getRaycastShape(World2 p0, int p1, int p2, int p3) { return this.getBoundingBoxAt(p0, p1, p2, p3); }
    public int getRenderShape() { return 0; }
    public int getRequiredLevel(World2 p0) { return this.a(p0); }
    public Item2 getSeedItem(World2 p0, int p1, int p2, int p3) { return this.getSoundType(p0, p1, p2, p3); }
    public AxisAlignedBB getSelectedBoundingBox(World p0, int p1, int p2, int p3) { return this.getRaycastShape(p0, p1, p2, p3); }
    /** The end of the icon chain: the variant blocks' answer, else the block's own icon. */
    public PointAccess getSlot(int p0, int p1) { PointAccess variant = this.getVariantState(p0, p1); return variant != null ? variant : this.blockIcon; }
    public Item2 getSoundType(World2 p0, int p1, int p2, int p3) { return Item2.getItemFromBlock(this); }
    public int getSpreadDelay() { return 10; }
    public PointAccess getStateFor(int p0, int p1) { return this.getSlot(p0, p1); }
    public void getSubItems(Item2 p0, CreativeTabs p1, List p2) { p2.add(new ItemStack(p0, 1, 0)); }
    public int getSubtype(World2 p0, int p1, int p2, int p3) { return this.getPowerLevel(p0, p1, p2, p3); }
    public int getSubtype(int p0) { return this.getSubtypeMeta(p0); }
    public int getSubtypeMeta(int p0) { return this.toSlotIndex(p0); }
    public PointAccess getTexture(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.getIcon(p4, p0.getBlockMeta(p1, p2, p3)); }
    public int getTickDelay() { return this.getSpreadDelay(); }
    public int getTickRate() { return 0; }
    public int getTickRate(World2 p0) { return this.getTickDelay(); }
    public DropType getTile(int p0) { return this.getBlockType(p0); }
    public int getVariant(World2 p0, int p1, int p2, int p3) { return 0; }
    public PointAccess getVariantState(int p0, int p1) { return null; }
    public AxisAlignedBB h(World2 p0, int p1, int p2, int p3) { return this.getBoundingBox(p0, p1, p2, p3); }
    public void harvestBlock(World p0, AbstractPlayer p1, int p2, int p3, int p4, int p5) { this.harvestBlock((World2) p0, (Entity) p1, p2, p3, p4, p5); }
    public void harvestBlock(World2 p0, int p1, int p2, int p3, CreatureEntity p4, ItemStack p5) { if (p0 instanceof World) { this.onBlockPlacedBy((World) p0, p1, p2, p3, p4, p5); } }
    public void harvestBlock(World2 p0, int p1, int p2, int p3, int p4, AbstractPlayer p5) {}
    public boolean hasComparatorInput() { return false; }
    public boolean hasComparatorInputOverride() { return this.hasComparatorInput(); }
    public boolean hasDefaultTile() { return true; }
    public boolean hasSolidNeighbor(World2 p0, int p1, int p2, int p3) { return false; }
    public boolean i(World2 p0, int p1, int p2, int p3) { return this.canBlockStay(p0, p1, p2, p3); }
    public Item2 idDropped(int p0, Random p1, int p2) { return this.quantityDropped(p0, p1, p2); }
    public void initSlots(IIconRegister p0) { this.blockIcon = p0.registerIcon(this.getTextureName()); }
    public boolean isLadder(WorldAccess p0, int p1, int p2, int p3) { return this.b(p0, p1, p2, p3); }
    public int isProvidingStrongPower(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.c(p0, p1, p2, p3, p4); }
    public int isProvidingWeakPower(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.e(p0, p1, p2, p3, p4); }
    public boolean isReplaceable() { return false; }
    /** Whether a mob's path may go through the block: where the path finder's chain (isPassable) ends. */
    public boolean isReplaceable(WorldAccess p0, int p1, int p2, int p3) { return !this.blockMaterial.isSolidSide(); }
    public boolean isSideSolid(WorldAccess p0, int p1, int p2, int p3, int p4) { return this.canConnectTo(p0, p1, p2, p3, p4); }
    public boolean isSideSolid(World2 p0, int p1, int p2, int p3, int p4) { return this.canConnectTo(p0, p1, p2, p3, p4); }
    public boolean isSideSolid(int p0, boolean p1) { return false; }
    public boolean isSignalSource() { return false; }
    protected boolean isSolidBlock() { return false; }
    public boolean isTranslucent() { return false; }
    public boolean isValidSupport(Block p0) { return this == p0; }
    /** How a piston moves the block (0 pushed, 1 broken, 2 held): where getMobilityFlag's chain ends, in getTickRate(). */
    public int j() { return this.getTickRate(); }
    public void markLeaves(World2 p0, int p1, int p2, int p3, Block p4, int p5) { this.notifyAttachedNeighbors(p0, p1, p2, p3, p4, p5); }
    public void neighborChanged(World2 p0, int p1, int p2, int p3, Block p4) { this.onNeighborChanged(p0, p1, p2, p3, p4); }
    public void notifyAttachedNeighbors(World2 p0, int p1, int p2, int p3, Block p4, int p5) { this.onNeighborRedstoneChange(p0, p1, p2, p3, p4, p5); }
    public boolean onBlockActivated(World p0, int p1, int p2, int p3, AbstractPlayer p4, int p5, float p6, float p7, float p8) { return false; }
    public void onBlockAdded(World p0, int p1, int p2, int p3) { this.updateAt(p0, p1, p2, p3); }
    public void onBlockAdded(World2 p0, int p1, int p2, int p3, Entity p4) {}
    public void onBlockAdded(World2 p0, int p1, int p2, int p3, int p4) {}
    public void onBlockClicked(World p0, int p1, int p2, int p3, AbstractPlayer p4) {}
    public void onBlockEvent(World p0, int p1, int p2, int p3, int p4) { this.a(p0, p1, p2, p3, p4); }
    public void onBlockEventReceived(World2 p0, int p1, int p2, int p3, int p4, float p5, int p6) { this.a(p0, p1, p2, p3, p4, p5, p6); }
    public void onBlockExploded(World p0, int p1, int p2, int p3, Explosion p4) {}
    public int onBlockPlaced(World p0, int p1, int p2, int p3, int p4, float p5, float p6, float p7, int p8) { return this.getPlacedMetadata(p0, p1, p2, p3, p4, p5, p6, p7, p8); }
    public void onBlockPlaced(World2 p0, int p1, int p2, int p3, CreatureEntity p4, ItemStack p5) { this.onBlockPlacedBy(p0, p1, p2, p3, (Entity) p4, p5); }
    public void onBlockPlacedBy(World p0, int p1, int p2, int p3, CreatureEntity p4, ItemStack p5) {}
    public void onBlockPlacedBy(World2 p0, int p1, int p2, int p3, Entity p4, ItemStack p5) { if (p4 instanceof CreatureEntity) { this.harvestBlock(p0, p1, p2, p3, (CreatureEntity) p4, p5); } }
    public void onEntityCollided(World2 p0, int p1, int p2, int p3, Entity p4) {}
    public void onEntityCollision(World p0, int p1, int p2, int p3, Entity p4, Vec3 p5) {}
    public void onEntityWalking(World p0, int p1, int p2, int p3, Entity p4) {}
    public void onEntityWalking(World2 p0, int p1, int p2, int p3, Entity p4) { if (p0 instanceof World) { this.onEntityWalking((World) p0, p1, p2, p3, p4); } }
    public void onLanded(World2 p0, int p1, int p2, int p3, Entity p4, float p5) {}
    public void onNeighborBlockChange(World p0, int p1, int p2, int p3, Block p4) { this.neighborChanged(p0, p1, p2, p3, p4); }
    protected void onNeighborChange(World2 p0, int p1, int p2, int p3, Block p4) { this.breakBlock(p0, p1, p2, p3, p4); }
    public void onNeighborChanged(World2 p0, int p1, int p2, int p3, Block p4) { this.a(p0, p1, p2, p3, p4); }
    public void onNeighborRedstoneChange(World2 p0, int p1, int p2, int p3, Block p4, int p5) {}
    public void onPlaced(World2 p0, int p1, int p2, int p3, Block p4, int p5) { this.a(p0, p1, p2, p3, p4, p5); }
    public Item2 quantityDropped(int p0, Random p1, int p2) { return this.generate(p0, p1, p2); }
    public void randomDisplayTick(World p0, int p1, int p2, int p3, Random p4) { this.spawnParticles(p0, p1, p2, p3, p4); }
    public void randomTick(World2 p0, int p1, int p2, int p3) {}
    public void randomTick(World2 p0, int p1, int p2, int p3, Random p4) {}
    public void setBaseBounds() {}
    public void setBlockBounds(WorldAccess p0, int p1, int p2, int p3) { this.setBoundsForState(p0, p1, p2, p3); }
    public void setBlockPlacedBy(World2 p0, int p1, int p2, int p3, CreatureEntity p4, ItemStack p5) { this.onBlockPlaced(p0, p1, p2, p3, p4, p5); }
    public void setBoundsForRender(WorldAccess p0, int p1, int p2, int p3) {}
    public void setBoundsForState(WorldAccess p0, int p1, int p2, int p3) { this.updateBounds(p0, p1, p2, p3); }
    public void setDefaultBounds() {}
    public void spawnParticles(World2 p0, int p1, int p2, int p3, Random p4) {}
    public void spread(World2 p0, int p1, int p2, int p3, Block p4) {}
    public int tickRate(World p0) { return this.a(p0); }
    public int toSlotIndex(int p0) { return 0; }
    public boolean triggerEvent(World2 p0, int p1, int p2, int p3, int p4, int p5) { return false; }
    public void updateAt(World2 p0, int p1, int p2, int p3) { this.e(p0, p1, p2, p3); }
    public void updateBounds(WorldAccess p0, int p1, int p2, int p3) { this.c(p0, p1, p2, p3); }
    public void updateShape() {}
    public void updateTick(World p0, int p1, int p2, int p3, Random p4) { this.updateTick((World2) p0, p1, p2, p3, p4); }
    public void updateWireState(World2 p0, int p1, int p2, int p3) {}
    public void x() { this.setDefaultBounds(); }
    public boolean y() { return true; }
}
