package unnamed;

import java.util.Random;

public class RedstoneWireBlock2 extends Block {
    private static final String texturePrefix;
    private static final String[] soundNames;

    public RedstoneWireBlock2() {
        super(Material.MATERIAL_WOOL);
        setCreativeTab(CreativeTabs.REDSTONE);
        setTickRandomly(true);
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
        return 29;
    }

    @Override
    public int tickRate(World2 world) {
        return 10;
    }

    @Override
    public boolean canConnectTo(World2 world, int x, int y, int z, int side) {
        return side == 2 && world.getBlock(x, y, z + 1).isNormalCube()
                || side == 3 && world.getBlock(x, y, z - 1).isNormalCube()
                || side == 4 && world.getBlock(x + 1, y, z).isNormalCube()
                || side == 5 && world.getBlock(x - 1, y, z).isNormalCube();
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return world.getBlock(x - 1, y, z).isNormalCube() ? true
                : world.getBlock(x + 1, y, z).isNormalCube() ? true
                : world.getBlock(x, y, z - 1).isNormalCube() ? true
                : world.getBlock(x, y, z + 1).isNormalCube();
    }

    @Override
    public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        int ret = 0;
        if (side == 2 && world.isBlockSolid(x, y, z + 1, true)) ret = 2;
        if (side == 3 && world.isBlockSolid(x, y, z - 1, true)) ret = 0;
        if (side == 4 && world.isBlockSolid(x + 1, y, z, true)) ret = 1;
        if (side == 5 && world.isBlockSolid(x - 1, y, z, true)) ret = 3;
        return ret;
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z, int meta) {
        this.updateWireState(world, x, y, z, false, meta, false, -1, 0);
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
        if (block != this && dropIfUnsupported(world, x, y, z)) {
            int meta = world.getBlockMetadata(x, y, z);
            int dir = meta & 3;
            boolean broken = false;

            if (!world.getBlock(x - 1, y, z).isNormalCube() && dir == 3) broken = true;

            if (!world.getBlock(x + 1, y, z).isNormalCube() && dir == 1) broken = true;

            if (!world.getBlock(x, y, z - 1).isNormalCube() && dir == 0) broken = true;

            if (!world.getBlock(x, y, z + 1).isNormalCube() && dir == 2) broken = true;

            if (broken) {
                dropBlockAsItem(world, x, y, z, meta, 0);
                world.setBlockToAir(x, y, z);
            }
        }
    }

    public void updateWireState(World2 world, int x, int y, int z, boolean isRemoval, int oldMeta, boolean reCheck, int ignoreIdx, int ignoreMeta) {
        int flowState = ControlFlags2.getDefaultSlot();
        int currentDir = oldMeta & 3;
        boolean oldStrongPowered = (oldMeta & 4) == 4;
        boolean oldWeakPowered = (oldMeta & 8) == 8;
        boolean newStrongPowered = !isRemoval;
        boolean newWeakPowered = false;

        int unsupportedFlag = World2.isSolidBelow(world, x, y - 1, z) ? 0 : 1;
        int faceDx = Direction2.offsetX[currentDir];
        int faceDz = Direction2.offsetZ[currentDir];

        int step = 1;
        int emitLen = 0;
        int[] neighborMeta = new int[42];
        int checkBound = flowState == 0 ? 0 : 1;

        scan:
        while (true) {
            while (true) {
                if (checkBound != 0) {
                    if (step < 42) {
                        checkBound = 0;
                        continue;
                    }
                    break scan;
                }

                int checkX = x + faceDx * step;
                int checkZ = z + faceDz * step;
                Block block = world.getBlock(checkX, y, checkZ);
                if (block == Blocks.wireHook) {
                    if ((world.getBlockMetadata(checkX, y, checkZ) & 3) != Direction2.OPPOSITE[currentDir]) {
                        break scan;
                    }
                    emitLen = step;
                    if (flowState != 0) {
                        break scan;
                    }
                }

                readNeighbor:
                {
                    if (block != Blocks.wire && step != ignoreIdx) {
                        neighborMeta[step] = -1;
                        newStrongPowered = false;
                        if (flowState != 0) {
                            break readNeighbor;
                        }
                    }
                    int curMeta = step == ignoreIdx ? ignoreMeta : world.getBlockMetadata(checkX, y, checkZ);
                    boolean isPowered = (curMeta & 8) != 8;
                    int powerFlag = (curMeta & 1) == 1 ? 1 : 0;
                    int hasStrongPower = (curMeta & 2) == 2 ? 1 : 0;
                    newStrongPowered &= hasStrongPower == unsupportedFlag;
                    newWeakPowered |= isPowered && powerFlag != 0;
                    neighborMeta[step] = curMeta;
                    if (step == ignoreIdx) {
                        world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
                        newStrongPowered &= isPowered;
                    }
                }

                ++step;
                checkBound = 1;
            }
        }

        newStrongPowered &= emitLen > 1;
        newWeakPowered &= newStrongPowered;
        int newMeta = currentDir | (newStrongPowered ? 4 : 0) | (newWeakPowered ? 8 : 0);

        if (emitLen > 0) {
            int frontX = x + faceDx * emitLen;
            int frontZ = z + faceDz * emitLen;
            int faceMeta = Direction2.OPPOSITE[currentDir];
            world.setBlockMetadataWithNotify(frontX, y, frontZ, faceMeta | (newStrongPowered ? 4 : 0) | (newWeakPowered ? 8 : 0), 3);
            this.notifyNeighbors(world, frontX, y, frontZ, faceMeta);
            this.playWireSounds(world, frontX, y, frontZ, newStrongPowered, newWeakPowered, oldStrongPowered, oldWeakPowered);
        }

        this.playWireSounds(world, x, y, z, newStrongPowered, newWeakPowered, oldStrongPowered, oldWeakPowered);

        if (!isRemoval) {
            world.setBlockMetadataWithNotify(x, y, z, newMeta, 3);
            if (reCheck) this.notifyNeighbors(world, x, y, z, currentDir);
        }

        if (oldStrongPowered != newStrongPowered) {
            step = 1;
            checkBound = flowState == 0 ? 0 : 1;

            while (true) {
                while (true) {
                    if (checkBound != 0) {
                        if (step < emitLen) {
                            checkBound = 0;
                            continue;
                        }
                        return;
                    }

                    int checkX = x + faceDx * step;
                    int checkZ = z + faceDz * step;
                    int meta = neighborMeta[step];
                    if (meta >= 0) {
                        if (newStrongPowered) {
                            meta = meta | 4;
                            if (flowState == 0) {
                                meta &= ~4;
                            }
                        } else {
                            meta &= ~4;
                        }
                        world.setBlockMetadataWithNotify(checkX, y, checkZ, meta, 3);
                    }

                    ++step;
                    checkBound = 1;
                }
            }
        }
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        this.updateWireState(world, x, y, z, false, world.getBlockMetadata(x, y, z), true, -1, 0);
    }

    private void playWireSounds(World2 world, int x, int y, int z, boolean newStrongPowered, boolean newWeakPowered, boolean oldStrongPowered, boolean oldWeakPowered) {
        int flowState = ControlFlags2.getDefaultSlot();
        if (newWeakPowered && !oldWeakPowered) {
            world.playSoundEffect((double) x + 0.5D, (double) y + 0.1D, (double) z + 0.5D, soundNames[3], 0.4F, 0.6F);
            if (flowState != 0) return;
        }

        if (!newWeakPowered && oldWeakPowered) {
            world.playSoundEffect((double) x + 0.5D, (double) y + 0.1D, (double) z + 0.5D, soundNames[0], 0.4F, 0.5F);
            if (flowState != 0) return;
        }

        if (newStrongPowered && !oldStrongPowered) {
            world.playSoundEffect((double) x + 0.5D, (double) y + 0.1D, (double) z + 0.5D, soundNames[0], 0.4F, 0.7F);
            if (flowState != 0) return;
        }

        if (!newStrongPowered && oldStrongPowered) {
            world.playSoundEffect((double) x + 0.5D, (double) y + 0.1D, (double) z + 0.5D, soundNames[1], 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
        }

    }

    private void notifyNeighbors(World2 world, int x, int y, int z, int dir) {
        int flowState = ControlFlags2.getDefaultSlot();
        world.notifyBlockOfNeighborChange(x, y, z, this);
        if (dir == 3) {
            world.notifyBlockOfNeighborChange(x - 1, y, z, this);
            if (flowState != 0) return;
        }

        if (dir == 1) {
            world.notifyBlockOfNeighborChange(x + 1, y, z, this);
            if (flowState != 0) return;
        }

        if (dir == 0) {
            world.notifyBlockOfNeighborChange(x, y, z - 1, this);
            if (flowState != 0) return;
        }

        if (dir == 2) {
            world.notifyBlockOfNeighborChange(x, y, z + 1, this);
        }

    }

    private boolean dropIfUnsupported(World2 world, int x, int y, int z) {
        if (!this.canPlaceBlockAt(world, x, y, z)) {
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess blockAccess, int x, int y, int z) {
        int flowState = ControlFlags2.getState();
        int direction = blockAccess.getBlockMetadata(x, y, z) & 3;
        float h = 0.1875F;
        if (direction == 3) {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - h, h * 2.0F, 0.8F, 0.5F + h);
            if (flowState == 0) return;
        }

        if (direction == 1) {
            this.setBlockBounds(1.0F - h * 2.0F, 0.2F, 0.5F - h, 1.0F, 0.8F, 0.5F + h);
            if (flowState == 0) return;
        }

        if (direction == 0) {
            this.setBlockBounds(0.5F - h, 0.2F, 0.0F, 0.5F + h, 0.8F, h * 2.0F);
            if (flowState == 0) return;
        }

        if (direction == 2)
            this.setBlockBounds(0.5F - h, 0.2F, 1.0F - h * 2.0F, 0.5F + h, 0.8F, 1.0F);
    }

    @Override
    public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
        int flowState = ControlFlags2.getDefaultSlot();
        boolean oldStrongPowered = (meta & 4) == 4;
        boolean oldWeakPowered = (meta & 8) == 8;
        if (oldStrongPowered || oldWeakPowered) {
            this.updateWireState(world, x, y, z, true, meta, false, -1, 0);
        }

        if (oldWeakPowered) {
            world.notifyBlockOfNeighborChange(x, y, z, this);
            int direction = meta & 3;
            if (direction == 3) {
                world.notifyBlockOfNeighborChange(x - 1, y, z, this);
                if (flowState != 0) {
                    super.breakBlock(world, x, y, z, block, meta);
                    return;
                }
            }

            if (direction == 1) {
                world.notifyBlockOfNeighborChange(x + 1, y, z, this);
                if (flowState != 0) {
                    super.breakBlock(world, x, y, z, block, meta);
                    return;
                }
            }

            if (direction == 0) {
                world.notifyBlockOfNeighborChange(x, y, z - 1, this);
                if (flowState != 0) {
                    super.breakBlock(world, x, y, z, block, meta);
                    return;
                }
            }

            if (direction == 2) {
                world.notifyBlockOfNeighborChange(x, y, z + 1, this);
            }
        }

        super.breakBlock(world, x, y, z, block, meta);
    }

    @Override
    public int isProvidingWeakPower(WorldAccess blockAccess, int x, int y, int z, int side) {
        return (blockAccess.getBlockMetadata(x, y, z) & 8) == 8 ? 15 : 0;
    }

    @Override
    public int isProvidingStrongPower(WorldAccess blockAccess, int x, int y, int z, int side) {
        int meta = blockAccess.getBlockMetadata(x, y, z);
        if ((meta & 8) != 8) {
            return 0;
        } else {
            int direction = meta & 3;
            return direction == 2 && side == 2 ? 15 :
                    direction == 0 && side == 3 ? 15 :
                            direction == 1 && side == 4 ? 15 :
                                    direction == 3 && side == 5 ? 15 : 0;
        }
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    // Decodes this class's string table.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String source = "";
        int sourceLen = "".length();
        char chunkLen = '\f';
        int pos = -1;
        outer:
        while (true) {
            int key = 44;
            pos++;
            String chunk = source.substring(pos, pos + chunkLen);
            int stage = -1;
            while (true) {
                String value = decodeChars(key, prepareChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLen) < sourceLen) {
                            chunkLen = source.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLen) < sourceLen) {
                            chunkLen = source.charAt(pos);
                            continue outer;
                        }
                        source = "";
                        sourceLen = "".length();
                        chunkLen = '\u000b';
                        pos = -1;
                        break;
                }
                key = 54;
                pos++;
                chunk = source.substring(pos, pos + chunkLen);
                stage = 0;
            }
        }
        soundNames = decoded;
        texturePrefix = soundNames[2];
    }

    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    private static String decodeChars(int key, char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 116;
                    break;
                case 4:
                    mask = 30;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
