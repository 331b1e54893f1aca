/*
 * A lamp block with an unlit and a lit variant, told apart by identity against the shared
 * Blocks.lamp and Blocks.litLamp instances. Clicking, colliding or activating spawns particles and
 * turns the unlit variant into the lit one. The lit one ticks randomly, and its updateTick swaps
 * it back. Drops are a separate item, 4 or 5 of them plus a fortune bonus, with extra experience
 * when that item differs from the block's own. createStackedBlock always yields the unlit lamp.
 */
package unnamed;

import java.util.Random;

public class LampBlock extends Block
{
    /**
     * True only for the lit instance. It makes randomDisplayTick emit particles.
     */
    private boolean emitsParticles;
    private static final String keyString;
    private static final String[] strings;
    
    public LampBlock(final boolean lit) {
        super(Material.MATERIAL_GRAVEL);
        if (lit) {
            // Only the lit variant ticks randomly, so only it ever reaches the revert in
            // updateTick.
            this.setTickRandomly(true);
        }
        this.emitsParticles = lit;
    }
    
    @Override
    public int tickRate(final World2 world) {
        return 30;
    }
    
    @Override
    public void onBlockClicked(final World2 world, final int x, final int y, final int z, final AbstractPlayer player) {
        // Particles come before the parent's handling. On the lit variant this only spawns
        // particles.
        this.updateLitState(world, x, y, z);
        super.onBlockClicked(world, x, y, z, player);
    }
    
    @Override
    public void onEntityCollided(final World2 world, final int x, final int y, final int z, final Entity entity) {
        this.updateLitState(world, x, y, z);
        super.onEntityCollided(world, x, y, z, entity);
    }
    
    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, final AbstractPlayer player, final int side, final float hitX, final float hitY, final float hitZ) {
        this.updateLitState(world, x, y, z);
        return super.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
    }
    
    private void updateLitState(final World2 world, final int x, final int y, final int z) {
        this.spawnParticles(world, x, y, z);
        // The swap tests object identity, not the flag. The unlit instance becomes litLamp, and
        // calling this on the lit one changes no block.
        if (this == Blocks.lamp) {
            world.setBlock(x, y, z, Blocks.litLamp);
        }
    }
    
    @Override
    public void updateTick(final World2 world, final int x, final int y, final int z, final Random rand) {
        if (this == Blocks.litLamp) {
            // The unlit variant ignores ticks, and the lit one reverts on the first tick it gets.
            world.setBlock(x, y, z, Blocks.lamp);
        }
    }
    
    @Override
    public Item2 getItemDropped(final int meta, final Random rand, final int fortune) {
        return Items.lampDrop;
    }
    
    @Override
    public int quantityDroppedWithBonus(final int fortune, final Random rand) {
        // The base count is 4 or 5, plus 0 to fortune. Fortune 2 gives 4 to 7.
        return this.quantityDropped(rand) + rand.nextInt(fortune + 1);
    }
    
    @Override
    public int quantityDropped(final Random rand) {
        return 4 + rand.nextInt(2);
    }
    
    @Override
    public void dropBlockAsItemWithChance(final World2 world, final int x, final int y, final int z, final int meta, final float chance, final int fortune) {
        super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
        // getItemDropped ignores its arguments, so experience of 1 to 5 depends only on whether
        // Items.lampDrop differs from the item form of this block.
        if (this.getItemDropped(meta, world.rand, fortune) != Item2.getItemFromBlock(this)) {
            final int experience = 1 + world.rand.nextInt(5);
            this.dropExperience(world, x, y, z, experience);
        }
    }
    
    @Override
    public void randomDisplayTick(final World2 world, final int x, final int y, final int z, final Random rand) {
        if (this.emitsParticles) {
            this.spawnParticles(world, x, y, z);
        }
    }
    
    // Spawns one particle per face, pushed just outside faces that are not covered by an opaque block.
    private void spawnParticles(final World2 world, final int x, final int y, final int z) {
        final Random random = world.rand;
        // One sixteenth of a block, the distance particles are pushed past an open face.
        final double offset = 0.0625;
        // Side 0 checks the block above, 1 below, 2 the +z neighbour, 3 the -z neighbour, 4 the +x
        // neighbour and 5 the -x neighbour.
        for (int side = 0; side < 6; ++side) {
            double particleX = x + random.nextFloat();
            double particleY = y + random.nextFloat();
            double particleZ = z + random.nextFloat();
            if (side == 0 && !world.getBlock(x, y + 1, z).isOpaqueCube()) {
                particleY = y + 1 + offset;
            }
            if (side == 1 && !world.getBlock(x, y - 1, z).isOpaqueCube()) {
                particleY = y + 0 - offset;
            }
            if (side == 2 && !world.getBlock(x, y, z + 1).isOpaqueCube()) {
                particleZ = z + 1 + offset;
            }
            if (side == 3 && !world.getBlock(x, y, z - 1).isOpaqueCube()) {
                particleZ = z + 0 - offset;
            }
            if (side == 4 && !world.getBlock(x + 1, y, z).isOpaqueCube()) {
                particleX = x + 1 + offset;
            }
            if (side == 5 && !world.getBlock(x - 1, y, z).isOpaqueCube()) {
                particleX = x + 0 - offset;
            }
            // nextFloat stays in [0,1), so a covered face leaves the point inside the cube and
            // nothing spawns. An open face pushes one coordinate out. With air above, side 0 puts
            // y at y+1.0625, which is past y+1, so it spawns.
            if (particleX < x || particleX > x + 1 || particleY < y || particleY > y + 1 || particleZ < z || particleZ > z + 1) {
                // The particle type comes from table entry 1, with zero velocity.
                world.spawnParticle(LampBlock.strings[1], particleX, particleY, particleZ, 0.0, 0.0, 0.0);
            }
        }
    }
    
    @Override
    protected ItemStack createStackedBlock(final int meta) {
        // Both variants and every metadata give the unlit lamp.
        return new ItemStack(Blocks.lamp);
    }
    
    static {
        final String[] decoded = new String[2];
        int index = 0;
        final String s = "";
        final int length = s.length();
        // A single segment, starting with 11-char chunks and seed 19.
        int chunk = 11;
        int i = -1;
        while (true) {
            i++;
            decoded[index++] = decodeString(19, toCharArrayXor(s.substring(i, i + chunk)));
            i += chunk;
            if (i >= length) {
                break;
            }
            chunk = s.charAt(i);
        }
        strings = decoded;
        keyString = LampBlock.strings[0];
    }
    
    private static char[] toCharArrayXor(final String s) {
        final char[] charArray = s.toCharArray();
        // Only single-char chunks get this XOR.
        if (charArray.length < 2) {
            charArray[0] ^= 0x2D;
        }
        return charArray;
    }
    
    // Reverses the position-dependent XOR applied to each entry of the string table.
    private static String decodeString(final int seed, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 37; break;
                case 1: key = 100; break;
                case 2: key = 20; break;
                case 3: key = 46; break;
                case 4: key = 53; break;
                case 5: key = 3; break;
                default: key = 45; break;
            }
            chars[i] ^= (char)(seed ^ key);
        }
        return new String(chars).intern();
    }
}
