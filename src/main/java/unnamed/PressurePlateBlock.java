/*
 * A flat attachable plate that is powered while a minecart sits on it, keeping that state in
 * metadata bit 0x8. onEntityCollided starts a check only when the plate is unpowered, and
 * updateTick rechecks only while it is powered. Both call updatePowered, which flips the bit and
 * notifies the plate and the block below. While a cart stays, it reschedules itself every 20
 * ticks. Power output and the icon read the same bit, and comparators read either an item-holder
 * entity or the first eligible minecart.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PressurePlateBlock extends AttachableFlatBlock
{
    /**
     * Index 0 is the unpowered icon and 1 the powered one, both filled in registerIcons.
     */
    private PointAccess[] textures;
    
    private static final String[] strings;
    private static final String keyString;
    
    public PressurePlateBlock()
    {
        super(true);
        // Random ticks also reach updateTick, which does nothing unless the powered bit is set.
        setTickRandomly(true);
    }
    
    @Override
    public int tickRate(final World2 world) {
        return 20;
    }
    
    @Override
    public boolean isPowerSource() {
        return true;
    }
    
    @Override
    public void onEntityCollided(final World2 world, final int x, final int y, final int z, final Entity entity) {
        if (!world.isRemote) {
            final int meta = world.getBlockMetadata(x, y, z);
            // A powered plate ignores collisions and relies on its scheduled ticks, so repeated
            // contact does not pile up reschedules.
            if ((meta & 0x8) == 0x0) {
                this.updatePowered(world, x, y, z, meta);
            }
        }
    }
    
    @Override
    public void updateTick(final World2 world, final int x, final int y, final int z, final Random rand) {
        if (!world.isRemote) {
            final int meta = world.getBlockMetadata(x, y, z);
            if ((meta & 0x8) != 0x0) {
                this.updatePowered(world, x, y, z, meta);
            }
        }
    }
    
    @Override
    public int getWeakPower(final WorldAccess world, final int x, final int y, final int z, final int side) {
        // While powered, weak power is 15 toward every side.
        return ((world.getBlockMetadata(x, y, z) & 0x8) != 0x0) ? 15 : 0;
    }
    
    @Override
    public int getStrongPower(final WorldAccess world, final int x, final int y, final int z, final int side) {
        if ((world.getBlockMetadata(x, y, z) & 0x8) == 0) {
            return 0;
        }
        // Strong power is 15 only when asked for side 1, and only while powered.
        return (side == 1) ? 15 : 0;
    }
    
    private void updatePowered(final World2 world, final int x, final int y, final int z, int meta) {
        final boolean wasPowered = (meta & 0x8) != 0x0;
        boolean occupied = false;
        final float inset = 0.125f;
        // The box is inset by 0.125 at the x and z edges and at the top, spanning x+0.125 to
        // x+0.875 and y to y+0.875. Only minecarts count.
        if (!world.getEntitiesWithinAABB(EntityMinecart.class, AxisAlignedBB.create(x + inset, y, z + inset, x + 1 - inset, y + 1 - inset, z + 1 - inset)).isEmpty()) {
            occupied = true;
        }
        if (occupied && !wasPowered) {
            // ORing keeps the low three bits, so metadata 2 becomes 10. The block below is
            // notified too, so blocks powered through it update.
            world.setBlockMetadataWithNotify(x, y, z, meta | 0x8, 3);
            world.notifyBlocksOfNeighborChange(x, y, z, this);
            world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
        }
        if (!occupied && wasPowered) {
            // Masking with 0x7 clears the powered bit, so 10 goes back to 2.
            world.setBlockMetadataWithNotify(x, y, z, meta & 0x7, 3);
            world.notifyBlocksOfNeighborChange(x, y, z, this);
            world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
        }
        if (occupied) {
            // Rescheduling only while occupied is what lets a cart's departure be seen. Once the
            // plate is empty no further tick is queued.
            world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
        }
        // Comparators are refreshed on every call, even when the state did not change.
        world.updateComparatorOutput(x, y, z, this);
    }
    
    @Override
    public void onBlockAdded(final World2 world, final int x, final int y, final int z) {
        super.onBlockAdded(world, x, y, z);
        // The check on placement powers a plate placed under a cart at once.
        this.updatePowered(world, x, y, z, world.getBlockMetadata(x, y, z));
    }
    
    @Override
    public boolean canProvidePower() {
        return true;
    }
    
    @Override
    public boolean hasComparatorInput() {
        return true;
    }
    
    @Override
    public int getComparatorInputOverride(final World2 world, final int x, final int y, final int z, final int side) {
        // An unpowered plate gives 0. Item-holder entities are checked before minecarts, and only
        // the first entity of each list is read.
        if ((world.getBlockMetadata(x, y, z) & 0x8) > 0) {
            final float inset = 0.125f;
            final List holders = world.getEntitiesWithinAABB(ItemHolderEntity.class, AxisAlignedBB.create(x + inset, y, z + inset, x + 1 - inset, y + 1 - inset, z + 1 - inset));
            if (holders.size() > 0) {
                return ((ItemHolderEntity) holders.get(0)).getDataHelper().getOrder();
            }
            final List minecarts = world.selectEntitiesWithinAABB(EntityMinecart.class, AxisAlignedBB.create(x + inset, y, z + inset, x + 1 - inset, y + 1 - inset, z + 1 - inset), EntityFilter.ELIGIBLE);
            if (minecarts.size() > 0) {
                // The first eligible minecart is cast to Inventory2, and its inventory's redstone
                // level becomes the output.
                return Container.getRedstoneLevel((Inventory2) minecarts.get(0));
            }
        }
        return 0;
    }
    
    @Override
    public void registerIcons(final IIconRegister register) {
        this.textures = new PointAccess[2];
        this.textures[0] = register.registerIcon(this.getTextureName());
        // The powered icon is the texture name plus a suffix from table entry 1.
        this.textures[1] = register.registerIcon(String.valueOf(this.getTextureName()) + PressurePlateBlock.strings[1]);
    }
    
    @Override
    public PointAccess getIcon(final int side, final int meta) {
        // Only bit 0x8 matters; side and the low three bits are ignored.
        return ((meta & 0x8) != 0x0) ? this.textures[1] : this.textures[0];
    }
    
    static {
        final String[] decoded = new String[2];
        int index = 0;
        final String s = "";
        final int length = s.length();
        // A single segment, starting with 11-char chunks and seed 38.
        int chunk = 11;
        int i = -1;
        while (true) {
            i++;
            decoded[index++] = decodeString(38, toCharArrayXor(s.substring(i, i + chunk)));
            i += chunk;
            if (i >= length) {
                break;
            }
            chunk = s.charAt(i);
        }
        strings = decoded;
        keyString = PressurePlateBlock.strings[0];
    }
    
    private static char[] toCharArrayXor(final String s) {
        final char[] charArray = s.toCharArray();
        // Only single-char chunks get this XOR.
        if (charArray.length < 2) {
            charArray[0] ^= 0x32;
        }
        return charArray;
    }
    
    // Reverses the position-dependent XOR applied to each entry of the string table.
    private static String decodeString(final int seed, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 30; break;
                case 1: key = 127; break;
                case 2: key = 13; break;
                case 3: key = 118; break;
                case 4: key = 24; break;
                case 5: key = 18; break;
                default: key = 50; break;
            }
            chars[i] ^= (char)(seed ^ key);
        }
        return new String(chars).intern();
    }
}
