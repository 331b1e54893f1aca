package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class RedstoneWire4
extends Block {
    private boolean canProvidePower = true;
    private Set blocksToUpdate = new HashSet();
    private PointAccess iconDot;
    private PointAccess iconDown;
    private PointAccess iconUp;
    private PointAccess iconOverlay;
    private static final String lookupKeyA;
    private static final String[] lookupStrings;

    public RedstoneWire4() {
        super(Material.MATERIAL_WOOL);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 5;
    }

    @Override
    public int colorMultiplier(WorldAccess blockAccess, int x, int y, int z) {
        return 8388608;
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        if (!World2.hasSolidTop(world, x, y - 1, z) && world.getBlock(x, y - 1, z) != Blocks.glowstone) {
            return false;
        }
        return true;
    }

    private void notifyChangedNeighbors(World2 world, int x, int y, int z) {
        this.calculatePower(world, x, y, z, x, y, z);
        int flag = ControlFlags2.primaryFlag();
        ArrayList coords = new ArrayList(this.blocksToUpdate);
        int branch = flag;
        this.blocksToUpdate.clear();
        int index = 0;
        // with a zero flag the first entry is read before any bounds check
        int checkBounds = branch == 0 ? 0 : 1;
        while (true) {
            if (checkBounds != 0) {
                if (index < coords.size()) {
                    checkBounds = 0;
                    continue;
                }
                return;
            }
            BlockCoord blockCoord = (BlockCoord)coords.get(index);
            world.notifyNeighbors(blockCoord.blockX, blockCoord.blockY, blockCoord.blockZ, this);
            ++index;
            checkBounds = 1;
        }
    }

    private void calculatePower(World2 world, int x, int y, int z, int sourceX, int sourceY, int sourceZ) {
        int oldPower = world.getBlockMetadata(x, y, z);
        int flag = ControlFlags2.primaryFlag();
        int power = this.getMaxPowerFrom(world, sourceX, sourceY, sourceZ, 0);
        int branch = flag;
        this.canProvidePower = false;
        int indirectPower = world.getIndirectPowerLevel(x, y, z);
        this.canProvidePower = true;
        if (indirectPower > 0 && indirectPower > power - 1) {
            power = indirectPower;
        }
        int neighborPower = 0;
        int side = 0;
        int checkSide = branch == 0 ? 0 : 1;
        while (true) {
            if (checkSide != 0) {
                if (side >= 4) {
                    decay: {
                        if (neighborPower > power) {
                            power = neighborPower - 1;
                            if (branch != 0) {
                                break decay;
                            }
                        }
                        if (power > 0) {
                            --power;
                            if (branch == 0) {
                                power = 0;
                            }
                        } else {
                            power = 0;
                        }
                    }
                    if (indirectPower > power - 1) {
                        power = indirectPower;
                    }
                    if (oldPower != power) {
                        world.setBlockMetadata(x, y, z, power, 2);
                        this.blocksToUpdate.add(new BlockCoord(x, y, z));
                        this.blocksToUpdate.add(new BlockCoord(x - 1, y, z));
                        this.blocksToUpdate.add(new BlockCoord(x + 1, y, z));
                        this.blocksToUpdate.add(new BlockCoord(x, y - 1, z));
                        this.blocksToUpdate.add(new BlockCoord(x, y + 1, z));
                        this.blocksToUpdate.add(new BlockCoord(x, y, z - 1));
                        this.blocksToUpdate.add(new BlockCoord(x, y, z + 1));
                    }
                    return;
                }
                checkSide = 0;
                continue;
            }
            int neighborX = x;
            int neighborZ = z;
            if (side == 0) {
                neighborX = x - 1;
            }
            if (side == 1) {
                ++neighborX;
            }
            if (side == 2) {
                neighborZ = z - 1;
            }
            if (side == 3) {
                ++neighborZ;
            }
            if (neighborX != sourceX || neighborZ != sourceZ) {
                neighborPower = this.getMaxPowerFrom(world, neighborX, y, neighborZ, neighborPower);
            }
            neighbor: {
                if (world.getBlock(neighborX, y, neighborZ).isNormalCube() && !world.getBlock(x, y + 1, z).isNormalCube()) {
                    if (neighborX == sourceX && neighborZ == sourceZ || y < sourceY) {
                        break neighbor;
                    }
                    neighborPower = this.getMaxPowerFrom(world, neighborX, y + 1, neighborZ, neighborPower);
                    if (branch != 0) {
                        break neighbor;
                    }
                }
                if (!world.getBlock(neighborX, y, neighborZ).isNormalCube() && (neighborX != sourceX || neighborZ != sourceZ) && y <= sourceY) {
                    neighborPower = this.getMaxPowerFrom(world, neighborX, y - 1, neighborZ, neighborPower);
                }
            }
            ++side;
            checkSide = 1;
        }
    }

    private void notifyWireNeighbor(World2 world, int x, int y, int z) {
        if (world.getBlock(x, y, z) == this) {
            world.notifyNeighbors(x, y, z, this);
            world.notifyNeighbors(x - 1, y, z, this);
            world.notifyNeighbors(x + 1, y, z, this);
            world.notifyNeighbors(x, y, z - 1, this);
            world.notifyNeighbors(x, y, z + 1, this);
            world.notifyNeighbors(x, y - 1, z, this);
            world.notifyNeighbors(x, y + 1, z, this);
        }
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        int flag = ControlFlags2.secondaryFlag();
        if (world.isRemote) {
            return;
        }
        this.notifyChangedNeighbors(world, x, y, z);
        world.notifyNeighbors(x, y + 1, z, this);
        world.notifyNeighbors(x, y - 1, z, this);
        this.notifyWireNeighbor(world, x - 1, y, z);
        this.notifyWireNeighbor(world, x + 1, y, z);
        this.notifyWireNeighbor(world, x, y, z - 1);
        this.notifyWireNeighbor(world, x, y, z + 1);
        if (world.getBlock(x - 1, y, z).isNormalCube()) {
            this.notifyWireNeighbor(world, x - 1, y + 1, z);
            if (flag != 0) {
                this.notifyWireNeighbor(world, x - 1, y - 1, z);
            }
        } else {
            this.notifyWireNeighbor(world, x - 1, y - 1, z);
        }
        if (world.getBlock(x + 1, y, z).isNormalCube()) {
            this.notifyWireNeighbor(world, x + 1, y + 1, z);
            if (flag != 0) {
                this.notifyWireNeighbor(world, x + 1, y - 1, z);
            }
        } else {
            this.notifyWireNeighbor(world, x + 1, y - 1, z);
        }
        if (world.getBlock(x, y, z - 1).isNormalCube()) {
            this.notifyWireNeighbor(world, x, y + 1, z - 1);
            if (flag != 0) {
                this.notifyWireNeighbor(world, x, y - 1, z - 1);
            }
        } else {
            this.notifyWireNeighbor(world, x, y - 1, z - 1);
        }
        if (world.getBlock(x, y, z + 1).isNormalCube()) {
            this.notifyWireNeighbor(world, x, y + 1, z + 1);
            if (flag == 0) return;
        }
        this.notifyWireNeighbor(world, x, y - 1, z + 1);
    }

    @Override
    public void breakBlock(World2 world, int x, int y, int z, Block blockState, int meta) {
        int flag = ControlFlags2.secondaryFlag();
        super.breakBlock(world, x, y, z, blockState, meta);
        int branch = flag;
        if (world.isRemote) return;
        world.notifyNeighbors(x, y + 1, z, this);
        world.notifyNeighbors(x, y - 1, z, this);
        world.notifyNeighbors(x + 1, y, z, this);
        world.notifyNeighbors(x - 1, y, z, this);
        world.notifyNeighbors(x, y, z + 1, this);
        world.notifyNeighbors(x, y, z - 1, this);
        this.notifyChangedNeighbors(world, x, y, z);
        this.notifyWireNeighbor(world, x - 1, y, z);
        this.notifyWireNeighbor(world, x + 1, y, z);
        this.notifyWireNeighbor(world, x, y, z - 1);
        this.notifyWireNeighbor(world, x, y, z + 1);
        if (world.getBlock(x - 1, y, z).isNormalCube()) {
            this.notifyWireNeighbor(world, x - 1, y + 1, z);
            if (branch != 0) {
                this.notifyWireNeighbor(world, x - 1, y - 1, z);
            }
        } else {
            this.notifyWireNeighbor(world, x - 1, y - 1, z);
        }
        if (world.getBlock(x + 1, y, z).isNormalCube()) {
            this.notifyWireNeighbor(world, x + 1, y + 1, z);
            if (branch != 0) {
                this.notifyWireNeighbor(world, x + 1, y - 1, z);
            }
        } else {
            this.notifyWireNeighbor(world, x + 1, y - 1, z);
        }
        if (world.getBlock(x, y, z - 1).isNormalCube()) {
            this.notifyWireNeighbor(world, x, y + 1, z - 1);
            if (branch != 0) {
                this.notifyWireNeighbor(world, x, y - 1, z - 1);
            }
        } else {
            this.notifyWireNeighbor(world, x, y - 1, z - 1);
        }
        if (world.getBlock(x, y, z + 1).isNormalCube()) {
            this.notifyWireNeighbor(world, x, y + 1, z + 1);
            if (branch == 0) return;
        }
        this.notifyWireNeighbor(world, x, y - 1, z + 1);
    }

    private int getMaxPowerFrom(World2 world, int x, int y, int z, int currentPower) {
        if (world.getBlock(x, y, z) != this) {
            return currentPower;
        }
        int power = world.getBlockMetadata(x, y, z);
        if (power <= currentPower) return currentPower;
        return power;
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block blockState) {
        int flag = ControlFlags2.primaryFlag();
        if (world.isRemote) return;
        if (this.canPlaceBlockAt(world, x, y, z)) {
            this.notifyChangedNeighbors(world, x, y, z);
            if (flag == 0) {
                this.dropBlockAsItem(world, x, y, z, 0, 0);
                world.setBlockToAir(x, y, z);
            }
        } else {
            this.dropBlockAsItem(world, x, y, z, 0, 0);
            world.setBlockToAir(x, y, z);
        }
        super.onNeighborBlockChange(world, x, y, z, blockState);
    }

    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        return Items.redstone;
    }

    @Override
    public int isProvidingStrongPower(WorldAccess blockAccess, int x, int y, int z, int side) {
        if (this.canProvidePower) return this.isProvidingWeakPower(blockAccess, x, y, z, side);
        return 0;
    }

    @Override
    public int isProvidingWeakPower(WorldAccess blockAccess, int x, int y, int z, int side) {
        if (!this.canProvidePower) {
            return 0;
        }
        int power = blockAccess.getBlockMetadata(x, y, z);
        if (power == 0) {
            return 0;
        }
        if (side == 1) {
            return power;
        }
        boolean connectsWest = RedstoneWire4.canConnectFromSide(blockAccess, x - 1, y, z, 1) || !blockAccess.getBlock(x - 1, y, z).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x - 1, y - 1, z, -1);
        boolean connectsEast = RedstoneWire4.canConnectFromSide(blockAccess, x + 1, y, z, 3) || !blockAccess.getBlock(x + 1, y, z).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x + 1, y - 1, z, -1);
        boolean connectsNorth = RedstoneWire4.canConnectFromSide(blockAccess, x, y, z - 1, 2) || !blockAccess.getBlock(x, y, z - 1).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x, y - 1, z - 1, -1);
        boolean connectsSouth = RedstoneWire4.canConnectFromSide(blockAccess, x, y, z + 1, 0) || !blockAccess.getBlock(x, y, z + 1).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x, y - 1, z + 1, -1);
        if (!blockAccess.getBlock(x, y + 1, z).isNormalCube()) {
            if (blockAccess.getBlock(x - 1, y, z).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x - 1, y + 1, z, -1)) {
                connectsWest = true;
            }
            if (blockAccess.getBlock(x + 1, y, z).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x + 1, y + 1, z, -1)) {
                connectsEast = true;
            }
            if (blockAccess.getBlock(x, y, z - 1).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x, y + 1, z - 1, -1)) {
                connectsNorth = true;
            }
            if (blockAccess.getBlock(x, y, z + 1).isNormalCube() && RedstoneWire4.canConnectFromSide(blockAccess, x, y + 1, z + 1, -1)) {
                connectsSouth = true;
            }
        }
        return !connectsNorth && !connectsEast && !connectsWest && !connectsSouth && side >= 2 && side <= 5 ? power
                : side == 2 && connectsNorth && !connectsWest && !connectsEast ? power
                : side == 3 && connectsSouth && !connectsWest && !connectsEast ? power
                : side == 4 && connectsWest && !connectsNorth && !connectsSouth ? power
                : side == 5 && connectsEast && !connectsNorth && !connectsSouth ? power : 0;
    }

    @Override
    public boolean isPowerSource() {
        return this.canProvidePower;
    }

    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
        int power = world.getBlockMetadata(x, y, z);
        if (power <= 0) return;
        double particleX = (double)x + 0.5 + ((double)random.nextFloat() - 0.5) * 0.2;
        double particleY = (float)y + 0.0625f;
        double particleZ = (double)z + 0.5 + ((double)random.nextFloat() - 0.5) * 0.2;
        float strength = (float)power / 15.0f;
        float red = strength * 0.6f + 0.4f;
        if (power == 0) {
            red = 0.0f;
        }
        float green = strength * strength * 0.7f - 0.5f;
        float blue = strength * strength * 0.6f - 0.7f;
        if (green < 0.0f) {
            green = 0.0f;
        }
        if (blue < 0.0f) {
            blue = 0.0f;
        }
        world.spawnParticle(lookupStrings[1], particleX, particleY, particleZ, red, green, blue);
    }

    public static boolean canConnectDirectly(WorldAccess blockAccess, int x, int y, int z, int direction) {
        Block blockState = blockAccess.getBlock(x, y, z);
        if (blockState == Blocks.redstoneWire) {
            return true;
        }
        if (!((AbstractRedstoneDiodeBlock) Blocks.repeater).isSameDiode(blockState)) {
            if (!blockState.isPowerSource()) return false;
            if (direction == -1) return false;
            return true;
        }
        int meta = blockAccess.getBlockMetadata(x, y, z);
        if (direction != (meta & 3)) {
            if (direction != OrientationTables.FACE_MAP[meta & 3]) return false;
        }
        return true;
    }

    public static boolean canConnectFromSide(WorldAccess blockAccess, int x, int y, int z, int direction) {
        if (RedstoneWire4.canConnectDirectly(blockAccess, x, y, z, direction)) {
            return true;
        }
        if (blockAccess.getBlock(x, y, z) != Blocks.poweredRepeater) return false;
        if (direction != (blockAccess.getBlockMetadata(x, y, z) & 3)) return false;
        return true;
    }

    @Override
    public Item2 getPickItem(World2 world, int x, int y, int z) {
        return Items.redstone;
    }

    @Override
    public void registerIcons(IIconRegister iconRegister) {
        StringBuilder builder = new StringBuilder(String.valueOf(this.getTextureName())).append("");
        String[] strings = lookupStrings;
        this.iconDot = iconRegister.registerIcon(builder.append(strings[3]).toString());
        this.iconDown = iconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTextureName())).append("").append(strings[5]).toString());
        this.iconUp = iconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTextureName())).append("").append(strings[6]).toString());
        this.iconOverlay = iconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTextureName())).append("").append(strings[8]).toString());
        this.blockIcon = this.iconDot;
    }

    public static PointAccess getIconByName(String string) {
        String[] strings = lookupStrings;
        if (string.equals(strings[7])) {
            return Blocks.redstoneWire.iconDot;
        }
        if (string.equals(strings[0])) {
            return Blocks.redstoneWire.iconDown;
        }
        if (string.equals(strings[2])) {
            return Blocks.redstoneWire.iconUp;
        }
        if (string.equals(strings[9])) {
            return Blocks.redstoneWire.iconOverlay;
        }
        return null;
    }

    private static char[] toXoredChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length >= 2) return chars;
        chars[0] = (char)(chars[0] ^ 61);
        return chars;
    }

    private static String decryptString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 115;
                    break;
                case 1:
                    mask = 55;
                    break;
                case 2:
                    mask = 112;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 46;
                    break;
                default:
                    mask = 61;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }

    static {
        String[] strings = new String[10];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        // two packed tables: the first decoded with key 98, the second with key 99
        outer: while (true) {
            int key = 98;
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String decoded = RedstoneWire4.decryptString(key, RedstoneWire4.toXoredChars(chunk));
                switch (stage) {
                    case 0:
                        strings[count++] = decoded;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\f';
                        position = -1;
                        break;
                }
                key = 99;
                ++position;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        lookupStrings = strings;
        lookupKeyA = RedstoneWire4.lookupStrings[4];
    }
}
