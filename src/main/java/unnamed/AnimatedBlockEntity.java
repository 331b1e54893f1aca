/*
 * Animates a block moving along one axis and places the carried block when done. Each update
 * copies targetProgress into progress and then raises targetProgress by 0.5, so rendering can
 * blend between the two with interpolate and the getOffset methods. When progress reaches 1, the
 * entity pushes entities one last time and calls world.removeBlock at its position. If a
 * movingPiston block is still there, it places the carried block; finish forces the same
 * completion early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimatedBlockEntity extends TileEntity
{
    /**
     * The block placed at this position when the animation completes, stored in NBT by numeric id.
     */
    private Block facing;
    /**
     * Not used for timing in this class; it is passed as the fourth argument of world.setBlock on
     * completion and saved to NBT.
     */
    private int duration;
    /**
     * Used only as the index into Facing.offsetX/Y/Z, so it must be a valid index for those
     * tables; it sets the axis and sign of every offset and push.
     */
    private int easeType;
    private boolean reversed;
    private boolean extended;
    /**
     * Value the next update copies into progress; it grows by 0.5 per update and is clamped at 1.
     */
    private float targetProgress;
    /**
     * Progress as of the last update; interpolate blends from it toward targetProgress.
     */
    private float progress;
    /**
     * Scratch list of entities found by pushParticles, filled and emptied within a single call.
     */
    private List particles = new ArrayList();
    private static final String spareKey;
    private static final String[] keys;

    public AnimatedBlockEntity() {}

    public AnimatedBlockEntity(Block facing, int duration, int easeType, boolean reversed, boolean extended)
    {
        this.facing = facing;
        this.duration = duration;
        this.easeType = easeType;
        this.reversed = reversed;
        this.extended = extended;
    }

    public Block getFacing()
    {
        return facing;
    }

    @Override
    public int getDuration()
    {
        return duration;
    }

    public boolean isReversed()
    {
        return reversed;
    }

    public int getEaseType()
    {
        return easeType;
    }

    public boolean isExtended()
    {
        return extended;
    }

    public float interpolate(float ticks)
    {
        // Partial ticks above 1 are clamped so the result never overshoots targetProgress; values
        // below 0 are not clamped. Example: progress 0.5, targetProgress 1.0 and ticks 0.5 give
        // 0.5 + 0.5 * 0.5 = 0.75.
        if (ticks > 1.0F)
        {
            ticks = 1.0F;
        }

        return progress + (targetProgress - progress) * ticks;
    }

    public float getOffsetX(float ticks)
    {
        // Non-reversed offsets shrink toward zero as progress rises: interpolated progress 0.25
        // with table offset 1 gives 0.75, reaching 0 at progress 1. Reversed offsets start at
        // minus the table offset and also end at 0.
        return reversed ? (interpolate(ticks) - 1.0F) * Facing.offsetX[easeType] : (1.0F - interpolate(ticks)) * Facing.offsetX[easeType];
    }

    public float getOffsetY(float ticks)
    {
        return reversed ? (interpolate(ticks) - 1.0F) * Facing.offsetY[easeType] : (1.0F - interpolate(ticks)) * Facing.offsetY[easeType];
    }

    public float getOffsetZ(float ticks)
    {
        return reversed ? (interpolate(ticks) - 1.0F) * Facing.offsetZ[easeType] : (1.0F - interpolate(ticks)) * Facing.offsetZ[easeType];
    }

    private void pushParticles(float ticks, float delta)
    {
        Entity[] cachedEntities = EffectsRegistry.getCachedEntities();

        // Turns progress into the parameter expected by getExtendedBox; a reversed entity starts
        // from 1 - ticks, and a non-reversed one with ticks 0.25 passes -0.75.
        if (reversed)
        {
            ticks = 1.0F - ticks;

            if (cachedEntities != null)
            {
                --ticks;
            }
        }
        else
        {
            --ticks;
        }

        AxisAlignedBB box = ((MovingPistonBlock) Blocks.movingPiston).getExtendedBox(world, x, y, z, facing, ticks, easeType);

        // Nothing is moved when the piston block reports no box or the box holds no entities.
        if (box != null)
        {
            List found = world.getEntitiesInBox(null, box);

            if (!found.isEmpty())
            {
                // Each entity found is moved by delta times the offset for easeType; delta 0.25
                // with offsets (0, 1, 0) lifts each one 0.25 on Y. The list is cleared when
                // iteration ends, so entities are not pushed again on the next call.
                particles.addAll(found);
                Iterator iterator = particles.iterator();
                int checkNext;

                if (cachedEntities != null)
                {
                    checkNext = 0;
                }
                else
                {
                    checkNext = 1;
                }

                // Alternates between the end-of-list check and moving the next entity
                while (true)
                {
                    if (checkNext != 0)
                    {
                        if (!iterator.hasNext())
                        {
                            particles.clear();
                            return;
                        }

                        checkNext = 0;
                    }
                    else
                    {
                        ((Entity)iterator.next()).moveEntity(delta * Facing.offsetX[easeType], delta * Facing.offsetY[easeType], delta * Facing.offsetZ[easeType]);
                        checkNext = 1;
                    }
                }
            }
        }
    }

    public void finish()
    {
        // Acts only while the animation is unfinished and the entity is in a world, so a second
        // call does nothing.
        if (progress < 1.0F && world != null)
        {
            // Both fields are set to 1 so later interpolation and update calls treat the animation
            // as finished.
            targetProgress = 1.0F;
            progress = 1.0F;
            world.removeBlock(x, y, z);
            updateBlock();

            // The carried block is placed only if the position still holds a movingPiston block
            // after removal; otherwise nothing is placed.
            if (world.getBlock(x, y, z) == Blocks.movingPiston)
            {
                world.setBlock(x, y, z, facing, duration, 3);
                world.notifyBlock(x, y, z, facing);
            }
        }
    }

    @Override
    public void update()
    {
        Entity[] cachedEntities = EffectsRegistry.getCachedEntities();
        // progress catches up to the target set by the previous call, so interpolate always spans
        // exactly one step.
        progress = targetProgress;
        Entity[] cachedCopy = cachedEntities;

        // Completion path: one final push with full progress and delta 0.25, then the same
        // remove-and-place sequence as finish.
        if (progress >= 1.0F)
        {
            pushParticles(1.0F, 0.25F);
            world.removeBlock(x, y, z);
            updateBlock();

            if (world.getBlock(x, y, z) != Blocks.movingPiston)
            {
                return;
            }

            world.setBlock(x, y, z, facing, duration, 3);
            world.notifyBlock(x, y, z, facing);

            if (cachedCopy == null)
            {
                return;
            }
        }

        // Starting from 0, the first call sets the target to 0.5 and the second sets it to 1.0.
        // The third call finds progress at 1 and completes, so a move takes three updates.
        targetProgress += 0.5F;

        if (targetProgress >= 1.0F)
        {
            targetProgress = 1.0F;
        }

        if (reversed)
        {
            // Only reversed entities push during movement, with delta equal to the step plus
            // 0.0625; going from 0.5 to 1.0 gives 0.5625.
            pushParticles(targetProgress, targetProgress - progress + 0.0625F);
        }
    }

    @Override
    public void readFromNBT(NBTTagCompound tag)
    {
        super.readFromNBT(tag);
        // The carried block is rebuilt from its saved numeric id.
        facing = Block.getBlockById(tag.getInteger(keys[7]));
        duration = tag.getInteger(keys[6]);
        easeType = tag.getInteger(keys[8]);
        // Both progress fields get the saved value, so a loaded entity resumes with no pending
        // interpolation.
        progress = targetProgress = tag.getFloat(keys[0]);
        reversed = tag.getBoolean(keys[10]);
    }

    @Override
    public void writeToNBT(NBTTagCompound tag)
    {
        super.writeToNBT(tag);
        tag.setInteger(keys[2], Block.getIdFromBlock(facing));
        tag.setInteger(keys[4], duration);
        tag.setInteger(keys[1], easeType);
        // Only progress is saved, not targetProgress; readFromNBT restores both from this one
        // value.
        tag.setFloat(keys[3], progress);
        tag.setBoolean(keys[9], reversed);
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        // Only a one-character input is altered, its char XORed with 58; longer input comes back
        // as its plain char array.
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 58);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // The char at index i is XORed with seed ^ c, where c is chosen by i % 7; index 9 gives 9
        // % 7 = 2 and uses seed ^ 113. The array is changed in place and the result interned.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 92));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 16));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 113));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 112));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 15));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 58));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 58));
            }
        }

        return (new String(chars)).intern();
    }

    // Builds the encoded string table from length-prefixed chunks
    static
    {
        String[] decoded = new String[11];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\b';
        int position = -1;

        outer:
        while (true)
        {
            // Each chunk's length is the char stored just before it. The first source is decoded
            // with key 33; after it runs out, the state resets to a second source with first chunk
            // length 9 and key 106.
            int xorKey = 33;
            ++position;
            String chunk = source.substring(position, position + chunkLength);
            int pass = -1;

            while (true)
            {
                String value = decode(xorKey, toKeyChars(chunk));

                switch (pass)
                {
                    case 0:
                        decoded[index++] = value;

                        if ((position += chunkLength) < sourceLength)
                        {
                            chunkLength = source.charAt(position);
                            break;
                        }

                        // keys is published only once the second source is exhausted, and the
                        // running index must stay within the 11 slots.
                        keys = decoded;
                        spareKey = keys[5];
                        break outer;
                    default:
                        decoded[index++] = value;

                        if ((position += chunkLength) < sourceLength)
                        {
                            chunkLength = source.charAt(position);
                            continue outer;
                        }

                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\t';
                        position = -1;
                        break;
                }

                xorKey = 106;
                ++position;
                chunk = source.substring(position, position + chunkLength);
                pass = 0;
            }
        }
    }
}
