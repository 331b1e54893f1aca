package unnamed;

import java.util.Iterator;
import java.util.List;

public class EffectCloudArrow extends ArrowBase
{
    private ItemStack stack;

    public EffectCloudArrow(World2 world) {
        super(world);
    }

    public EffectCloudArrow(World2 world, CreatureEntity livingentity, int i) {
        this(world, livingentity, new ItemStack(Items.potion, 1, i));
    }

    public EffectCloudArrow(World2 world, CreatureEntity livingentity, ItemStack itemstack) {
        super(world, livingentity);
        stack = itemstack;
    }

    public EffectCloudArrow(World2 world, double d, double d1, double d2, int i) {
        this(world, d, d1, d2, new ItemStack(Items.potion, 1, i));
    }

    public EffectCloudArrow(World2 world, double d, double d1, double d2, ItemStack itemstack) {
        super(world, d, d1, d2);
        stack = itemstack;
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected float getShootSpeed() {
        return 0.5F;
    }

    @Override
    protected float getRotationOffset() {
        return -20F;
    }

    public void setItemDamage(int i) {
        if (stack == null)
            stack = new ItemStack(Items.potion, 1, 0);
        stack.setDamage(i);
    }

    public int getItemDamage() {
        if (stack == null)
            stack = new ItemStack(Items.potion, 1, 0);
        return stack.getItemDamage();
    }

    @Override
    protected void onHit(MovingObjectPosition movingobjectposition) {
        int sideOffset = ArrowBase.getSideOffset();
        if (!world.isRemote)
        {
            List list = Items.potion.getEffects(stack);
            if (list != null && !list.isEmpty())
            {
                AxisAlignedBB axisalignedbb = boundingBox.grow(4D, 2D, 4D);
                List list1 = world.getEntitiesWithinAABB(CreatureEntity.class, axisalignedbb);
                if (list1 != null && !list1.isEmpty())
                {
                    Iterator iterator = list1.iterator();
                    while (iterator.hasNext())
                    {
                        CreatureEntity livingentity = (CreatureEntity) iterator.next();
                        double d = getDistanceSqToEntity(livingentity);
                        if (d < 16D)
                        {
                            double d1 = 1.0D - (Math.sqrt(d) / 4D);
                            if (livingentity == movingobjectposition.entityHit)
                                d1 = 1.0D;
                            Iterator iterator1 = list.iterator();
                            while (iterator1.hasNext())
                            {
                                PotionEffect mobeffect = (PotionEffect) iterator1.next();
                                int j = mobeffect.getTypeId();
                                if (Potion.BY_ID[j].isOngoing())
                                {
                                    Potion.BY_ID[j].applyToTarget(getShooter(), livingentity, mobeffect.getLevel(), d1);
                                    // with a side offset of 0 the timed effect is added as well
                                    if (sideOffset != 0)
                                        continue;
                                }
                                int k = (int) (d1 * (double) mobeffect.getCount() + 0.5D);
                                if (k > 20)
                                    livingentity.addPotionEffect(new PotionEffect(j, k, mobeffect.getLevel()));
                            }
                        }
                    }
                }
            }
            world.playAuxEffect(2002, (int) Math.round(posX), (int) Math.round(posY), (int) Math.round(posZ), getItemDamage());
            setDead();
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbttagcompound) {
        int sideFlag = ArrowBase.getSideFlag();
        super.readEntityFromNBT(nbttagcompound);
        if (nbttagcompound.hasKey(keys[0], 10))
        {
            stack = ItemStack.fromTag(nbttagcompound.getCompoundTag(keys[0]));
            if (sideFlag != 0)
                setItemDamage(nbttagcompound.getInteger(keys[2]));
        } else
        {
            setItemDamage(nbttagcompound.getInteger(keys[2]));
        }
        if (stack == null)
            setDead();
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        if (stack != null)
            nbttagcompound.setTag(keys[1], stack.writeToNBT(new NBTTagCompound()));
    }

    private static final String displayName;
    // Decoded string table: NBT keys
    private static final String[] keys;

    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0006';
        int pos = -1;
        outer: while (true) {
            int key = 34;
            pos++;
            String part = packed.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                String value = decode(key, toKeyChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += partLength) < packedLength) {
                            partLength = packed.charAt(pos);
                            break;
                        }
                        keys = decoded;
                        displayName = EffectCloudArrow.keys[3];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < packedLength) {
                            partLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        partLength = '\u000b';
                        pos = -1;
                        break;
                }
                key = 107;
                pos++;
                part = packed.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x69;
        return chars;
    }

    // XORs each char with the key and a repeating seven-value mask
    private static String decode(int key, char[] chars) {
        for (int position = 0; position < chars.length; position++) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 29;
                    break;
                case 5:
                    mask = 118;
                    break;
                default:
                    mask = 105;
                    break;
            }
            chars[position] = (char) (chars[position] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
