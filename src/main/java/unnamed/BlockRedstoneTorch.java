/*
 * Switches a block between lamp blocks according to whether its position receives power, with the
 * powered flag fixed at construction. An unpowered instance that finds power, on placement or on a
 * neighbour change, is replaced at once by Blocks.litRedstoneLamp. A powered instance that loses
 * power instead schedules an update four ticks ahead, and updateTick swaps in Blocks.redstoneLamp
 * only if power is still missing then. All world changes happen only off the remote side, and
 * every drop or pick path returns the redstoneLamp item.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneTorch
extends Block {
    private final boolean powered;
    private static final String HIDDEN_TEXT = BlockRedstoneTorch.xorDecode(121, BlockRedstoneTorch.xorChars(""));

    static {
        String text = HIDDEN_TEXT;
    }

    public BlockRedstoneTorch(boolean powered) {
        super(Material.MATERIAL_IRON);
        this.powered = powered;
        if (powered) {
            // Only the powered variant emits light.
            this.setLightLevel(1.0f);
        }
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z) {
        int mode = ControlFlags2.primaryFlag();
        if (world.isRemote) {
            return;
        }
        if (this.powered && !world.isBlockPowered(x, y, z)) {
            // The delay lets a short power loss pass, because updateTick checks power again before
            // replacing the block.
            world.scheduleBlockUpdate(x, y, z, this, 4);
            // Whatever the flag value, the unpowered branch below cannot also run here, since it
            // needs the opposite powered state.
            if (mode != 0) {
                return;
            }
        }
        if (!this.powered && world.isBlockPowered(x, y, z)) {
            world.setBlock(x, y, z, Blocks.litRedstoneLamp, 0, 2);
        }
    }

    @Override
    public void neighborChanged(World2 world, int x, int y, int z, Block block) {
        // Applies the same rules as onBlockAdded, rerun each time an adjacent block changes.
        int mode = ControlFlags2.primaryFlag();
        if (world.isRemote) {
            return;
        }
        if (this.powered && !world.isBlockPowered(x, y, z)) {
            world.scheduleBlockUpdate(x, y, z, this, 4);
            if (mode != 0) {
                return;
            }
        }
        if (!this.powered && world.isBlockPowered(x, y, z)) {
            world.setBlock(x, y, z, Blocks.litRedstoneLamp, 0, 2);
        }
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        // Checks power again at tick time, so a block whose power came back during the delay stays
        // as it is.
        if (!world.isRemote && this.powered && !world.isBlockPowered(x, y, z)) {
            world.setBlock(x, y, z, Blocks.redstoneLamp, 0, 2);
        }
    }

    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        // Both powered and unpowered instances drop the redstoneLamp item.
        return Item2.getItemFromBlock(Blocks.redstoneLamp);
    }

    @Override
    public Item2 getItem(World2 world, int x, int y, int z) {
        return Item2.getItemFromBlock(Blocks.redstoneLamp);
    }

    @Override
    protected ItemStack createStackedBlock(int meta) {
        // Silk-style stacks also ignore the powered state and always hold redstoneLamp.
        return new ItemStack(Blocks.redstoneLamp);
    }

    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 87;
        }
        return chars;
    }

    // XORs every character with the key and a mask that repeats every 7 positions
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 83;
                    break;
                }
                case 1: {
                    mask = 47;
                    break;
                }
                case 2: {
                    mask = 71;
                    break;
                }
                case 3: {
                    mask = 100;
                    break;
                }
                case 4: {
                    mask = 96;
                    break;
                }
                case 5: {
                    mask = 25;
                    break;
                }
                default: {
                    mask = 87;
                }
            }
            // Each character is XORed with key ^ mask, so decoding is the same operation as
            // encoding.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
