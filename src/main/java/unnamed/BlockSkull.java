package unnamed;

import java.util.Iterator;
import java.util.Random;

public class BlockSkull extends SlotContainer
{
    private static final String[] decodedStrings;
    private static final String skullName;
    
    protected BlockSkull() {
        super(Material.MATERIAL_WOOL);
        this.setBlockBounds(0.25f, 0.0f, 0.25f, 0.75f, 0.5f, 0.75f);
    }
    
    @Override
    public int getRenderType() {
        return -1;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public void setBlockBoundsBasedOnState(final WorldAccess par1IBlockAccess, final int par2, final int par3, final int par4) {
        // when the flow flag is zero each case falls through to the following bounds
        final int flag = FlowFlags.primary();
        bounds4: {
            bounds3: {
                switch (par1IBlockAccess.getBlockMeta(par2, par3, par4) & 0x7) {
                    case 2: {
                        break;
                    }
                    case 3: {
                        break bounds3;
                    }
                    case 4: {
                        break bounds4;
                    }
                    case 5: {
                        this.setBlockBounds(0.0f, 0.25f, 0.25f, 0.5f, 0.75f, 0.75f);
                        return;
                    }
                    default: {
                        this.setBlockBounds(0.25f, 0.0f, 0.25f, 0.75f, 0.5f, 0.75f);
                        if (flag == 0) {
                            break;
                        }
                        return;
                    }
                }
                this.setBlockBounds(0.25f, 0.25f, 0.5f, 0.75f, 0.75f, 1.0f);
                if (flag != 0) {
                    return;
                }
            }
            this.setBlockBounds(0.25f, 0.25f, 0.0f, 0.75f, 0.75f, 0.5f);
            if (flag != 0) {
                return;
            }
        }
        this.setBlockBounds(0.5f, 0.25f, 0.25f, 1.0f, 0.75f, 0.75f);
        if (flag != 0) {
            return;
        }
        this.setBlockBounds(0.0f, 0.25f, 0.25f, 0.5f, 0.75f, 0.75f);
    }
    
    @Override
    public AxisAlignedBB getCollisionBoundingBox(final World2 par1World, final int par2, final int par3, final int par4) {
        this.setBlockBoundsBasedOnState((WorldAccess)par1World, par2, par3, par4);
        return super.getCollisionBoundingBox(par1World, par2, par3, par4);
    }
    
    @Override
    public void onBlockPlacedBy(final World2 par1World, final int par2, final int par3, final int par4, final CreatureEntity par5EntityLiving, final ItemStack par6ItemStack) {
        final int var7 = MathHelper2.floorDoubleInt(par5EntityLiving.rotationYaw * 4.0f / 360.0f + 2.5) & 0x3;
        par1World.setBlockMetadata(par2, par3, par4, var7, 2);
    }
    
    @Override
    public TileEntity resolve(final World2 par1World, final int par2) {
        return new SkullBlockEntity();
    }
    
    @Override
    public Item2 getPickedItem(final World2 par1World, final int par2, final int par3, final int par4) {
        return Items.skull;
    }
    
    @Override
    public int getDroppedMeta(final World2 par1World, final int par2, final int par3, final int par4) {
        final TileEntity var5 = par1World.getTileEntity(par2, par3, par4);
        return (var5 != null && var5 instanceof SkullBlockEntity) ? ((SkullBlockEntity)var5).getSkullType() : super.getDroppedMeta(par1World, par2, par3, par4);
    }
    
    @Override
    public int damageDropped(final int par1) {
        return par1;
    }
    
    @Override
    public void dropBlockAsItemWithChance(final World2 par1World, final int par2, final int par3, final int par4, final int par5, final float par6, final int par7) {
    }
    
    @Override
    public void onBlockHarvested(final World2 par1World, final int par2, final int par3, final int par4, int par5, final AbstractPlayer par6EntityPlayer) {
        if (par6EntityPlayer.abilities.isCreativeMode) {
            par5 |= 0x8;
            par1World.setBlockMetadata(par2, par3, par4, par5, 4);
        }
        super.onBlockHarvested(par1World, par2, par3, par4, par5, par6EntityPlayer);
    }
    
    @Override
    public void onPlaced(final World2 par1World, final int par2, final int par3, final int par4, final Block par5, final int par6) {
        if (!par1World.isRemote) {
            if ((par6 & 0x8) == 0x0) {
                final ItemStack var7 = new ItemStack(Items.skull, 1, this.getDroppedMeta(par1World, par2, par3, par4));
                final SkullBlockEntity var8 = (SkullBlockEntity)par1World.getTileEntity(par2, par3, par4);
                if (var8.getSkullType() == 3 && var8.getPlayerProfile() != null) {
                    var7.setTagCompound(new NBTTagCompound());
                    final NBTTagCompound var9 = new NBTTagCompound();
                    ProfileNbtUtil.writeProfile(var9, var8.getPlayerProfile());
                    var7.getTagCompound().setTag(BlockSkull.decodedStrings[3], var9);
                }
                this.dropBlockAsItem(par1World, par2, par3, par4, var7);
            }
            super.onPlaced(par1World, par2, par3, par4, par5, par6);
        }
    }
    
    @Override
    public Item2 getItemDropped(final int par1, final Random par2Random, final int par3) {
        return Items.skull;
    }
    
    public void trySpawnWither(final World2 par1World, final int par2, final int par3, final int par4, final SkullBlockEntity par5TileEntitySkull) {
        final int flag = FlowFlags.primary();
        if (par5TileEntitySkull.getSkullType() == 1 && par3 >= 2 && par1World.difficulty != Difficulty.PEACEFUL && !par1World.isRemote) {
            for (int var7 = -2; var7 <= 0; ++var7) {
                if (par1World.getBlock(par2, par3 - 1, par4 + var7) == Blocks.soulSand && par1World.getBlock(par2, par3 - 1, par4 + var7 + 1) == Blocks.soulSand && par1World.getBlock(par2, par3 - 2, par4 + var7 + 1) == Blocks.soulSand && par1World.getBlock(par2, par3 - 1, par4 + var7 + 2) == Blocks.soulSand && this.isWitherSkullAt(par1World, par2, par3, par4 + var7, 1) && this.isWitherSkullAt(par1World, par2, par3, par4 + var7 + 1, 1) && this.isWitherSkullAt(par1World, par2, par3, par4 + var7 + 2, 1)) {
                    par1World.setBlockMetadata(par2, par3, par4 + var7, 0x8, 2);
                    par1World.setBlockMetadata(par2, par3, par4 + var7 + 1, 0x8, 2);
                    par1World.setBlockMetadata(par2, par3, par4 + var7 + 2, 0x8, 2);
                    par1World.setBlock(par2, par3, par4 + var7, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2, par3, par4 + var7 + 1, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2, par3, par4 + var7 + 2, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2, par3 - 1, par4 + var7, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2, par3 - 1, par4 + var7 + 1, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2, par3 - 1, par4 + var7 + 2, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2, par3 - 2, par4 + var7 + 1, this.getBlockById(0), 0, 2);
                    if (!par1World.isRemote) {
                        final WitherEntity var11 = new WitherEntity(par1World);
                        var11.setLocationAndAngles(par2 + 0.5, par3 - 1.45, par4 + var7 + 1.5, 90.0f, 0.0f);
                        var11.renderYawOffset = 90.0f;
                        var11.startRecovery();
                        if (!par1World.isRemote) {
                            final Iterator var12 = par1World.getEntitiesWithinAABB(AbstractPlayer.class, var11.boundingBox.grow(50.0, 50.0, 50.0)).iterator();
                            // with a zero flow flag the first element is taken before hasNext is checked
                            boolean checkBeforeNext = flag != 0;
                            while (!checkBeforeNext || var12.hasNext()) {
                                ((AbstractPlayer)var12.next()).triggerStat(ItemRegistry2.spawnWither);
                                checkBeforeNext = true;
                            }
                        }
                        par1World.spawnEntityInWorld(var11);
                    }
                    for (int var13 = 0; var13 < 120; ++var13) {
                        par1World.spawnParticle(BlockSkull.decodedStrings[1], par2 + par1World.rand.nextDouble(), par3 - 2 + par1World.rand.nextDouble() * 3.9, par4 + var7 + 1 + par1World.rand.nextDouble(), 0.0, 0.0, 0.0);
                    }
                    par1World.setBlock(par2, par3, par4 + var7, this.getBlockById(0));
                    par1World.setBlock(par2, par3, par4 + var7 + 1, this.getBlockById(0));
                    par1World.setBlock(par2, par3, par4 + var7 + 2, this.getBlockById(0));
                    par1World.setBlock(par2, par3 - 1, par4 + var7, this.getBlockById(0));
                    par1World.setBlock(par2, par3 - 1, par4 + var7 + 1, this.getBlockById(0));
                    par1World.setBlock(par2, par3 - 1, par4 + var7 + 2, this.getBlockById(0));
                    par1World.setBlock(par2, par3 - 2, par4 + var7 + 1, this.getBlockById(0));
                    return;
                }
            }
            for (int var7 = -2; var7 <= 0; ++var7) {
                if (par1World.getBlock(par2 + var7, par3 - 1, par4) == Blocks.soulSand && par1World.getBlock(par2 + var7 + 1, par3 - 1, par4) == Blocks.soulSand && par1World.getBlock(par2 + var7 + 1, par3 - 2, par4) == Blocks.soulSand && par1World.getBlock(par2 + var7 + 2, par3 - 1, par4) == Blocks.soulSand && this.isWitherSkullAt(par1World, par2 + var7, par3, par4, 1) && this.isWitherSkullAt(par1World, par2 + var7 + 1, par3, par4, 1) && this.isWitherSkullAt(par1World, par2 + var7 + 2, par3, par4, 1)) {
                    par1World.setBlockMetadata(par2 + var7, par3, par4, 0x8, 2);
                    par1World.setBlockMetadata(par2 + var7 + 1, par3, par4, 0x8, 2);
                    par1World.setBlockMetadata(par2 + var7 + 2, par3, par4, 0x8, 2);
                    par1World.setBlock(par2 + var7, par3, par4, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2 + var7 + 1, par3, par4, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2 + var7 + 2, par3, par4, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2 + var7, par3 - 1, par4, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2 + var7 + 1, par3 - 1, par4, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2 + var7 + 2, par3 - 1, par4, this.getBlockById(0), 0, 2);
                    par1World.setBlock(par2 + var7 + 1, par3 - 2, par4, this.getBlockById(0), 0, 2);
                    if (!par1World.isRemote) {
                        final WitherEntity var8 = new WitherEntity(par1World);
                        var8.setLocationAndAngles(par2 + var7 + 1.5, par3 - 1.45, par4 + 0.5, 0.0f, 0.0f);
                        var8.startRecovery();
                        if (!par1World.isRemote) {
                            final Iterator var9 = par1World.getEntitiesWithinAABB(AbstractPlayer.class, var8.boundingBox.grow(50.0, 50.0, 50.0)).iterator();
                            // with a zero flow flag the first element is taken before hasNext is checked
                            boolean checkBeforeNext = flag != 0;
                            while (!checkBeforeNext || var9.hasNext()) {
                                ((AbstractPlayer)var9.next()).triggerStat(ItemRegistry2.spawnWither);
                                checkBeforeNext = true;
                            }
                        }
                        par1World.spawnEntityInWorld(var8);
                    }
                    for (int var10 = 0; var10 < 120; ++var10) {
                        par1World.spawnParticle(BlockSkull.decodedStrings[2], par2 + var7 + 1 + par1World.rand.nextDouble(), par3 - 2 + par1World.rand.nextDouble() * 3.9, par4 + par1World.rand.nextDouble(), 0.0, 0.0, 0.0);
                    }
                    par1World.setBlock(par2 + var7, par3, par4, this.getBlockById(0));
                    par1World.setBlock(par2 + var7 + 1, par3, par4, this.getBlockById(0));
                    par1World.setBlock(par2 + var7 + 2, par3, par4, this.getBlockById(0));
                    par1World.setBlock(par2 + var7, par3 - 1, par4, this.getBlockById(0));
                    par1World.setBlock(par2 + var7 + 1, par3 - 1, par4, this.getBlockById(0));
                    par1World.setBlock(par2 + var7 + 2, par3 - 1, par4, this.getBlockById(0));
                    par1World.setBlock(par2 + var7 + 1, par3 - 2, par4, this.getBlockById(0));
                    return;
                }
            }
        }
    }
    
    private boolean isWitherSkullAt(final World2 par1World, final int par2, final int par3, final int par4, final int par5) {
        if (par1World.getBlock(par2, par3, par4) != this) {
            return false;
        }
        final TileEntity var6 = par1World.getTileEntity(par2, par3, par4);
        return var6 != null && var6 instanceof SkullBlockEntity && ((SkullBlockEntity)var6).getSkullType() == par5;
    }
    
    @Override
    public void registerIcons(final IIconRegister par1IconRegister) {
    }
    
    @Override
    public PointAccess getIcon(final int par1, final int par2) {
        return Blocks.soulSand.getIcon(par1);
    }
    
    @Override
    public String getUnlocalizedName() {
        return String.valueOf(new StringBuilder().append(this.getTextureName()).append("").append(SkullItem.iconNames[0]));
    }
    
    static {
        // decodes the string table
        final String[] array = new String[4];
        int n = 0;
        String source = "";
        int length = "".length();
        char chunk = '\u000b';
        int pos = -1;
        outer:
        while (true) {
            int key = 53;
            ++pos;
            String part = source.substring(pos, pos + chunk);
            int stage = -1;
            while (true) {
                final String value = decodeString(key, toXorChars(part));
                switch (stage) {
                    case 0: {
                        array[n++] = value;
                        if ((pos += chunk) < length) {
                            chunk = source.charAt(pos);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        array[n++] = value;
                        if ((pos += chunk) < length) {
                            chunk = source.charAt(pos);
                            continue outer;
                        }
                        source = "";
                        length = "".length();
                        chunk = '\f';
                        pos = -1;
                        break;
                    }
                }
                key = 56;
                ++pos;
                part = source.substring(pos, pos + chunk);
                stage = 0;
            }
        }
        decodedStrings = array;
        skullName = decodedStrings[0];
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] = (char)(charArray[n] ^ 0x49);
        }
        return charArray;
    }
    
    private static String decodeString(int n, final char[] array) {
        final int length = array.length;
        int n2 = 0;
        while (n2 < length) {
            array[n2] ^= (char)(n ^ ((n2 % 7 == 0) ? 62 : ((n2 % 7 == 1) ? 102 : ((n2 % 7 == 2) ? 2 : ((n2 % 7 == 3) ? 84 : ((n2 % 7 == 4) ? 92 : ((n2 % 7 == 5) ? 93 : 73)))))));
            ++n2;
        }
        return new String(array).intern();
    }
}
