package unnamed;

import java.util.ArrayList;

public abstract class Enchantment2 {

    private static final String tooltipKey;

    private static final String[] strings;

    public static final Enchantment2[] byId;
    public static final Enchantment2[] allEnchantments;
    public static final Enchantment2 protection;
    public static final Enchantment2 fireProtection;
    public static final Enchantment2 featherFalling;
    public static final Enchantment2 blastProtection;
    public static final Enchantment2 projectileProtection;
    public static final Enchantment2 respiration;
    public static final Enchantment2 aquaAffinity;
    public static final Enchantment2 thorns;
    public static final Enchantment2 sharpness;
    public static final Enchantment2 smite;
    public static final Enchantment2 baneOfArthropods;
    public static final Enchantment2 knockback;
    public static final Enchantment2 fireAspect;
    public static final Enchantment2 looting;
    public static final Enchantment2 efficiency;
    public static final Enchantment2 silkTouch;
    public static final Enchantment2 unbreaking;
    public static final Enchantment2 fortune;
    public static final Enchantment2 power;
    public static final Enchantment2 punch;
    public static final Enchantment2 flame;
    public static final Enchantment2 infinity;
    public static final Enchantment2 luckOfTheSea;
    public static final Enchantment2 lure;
    public static final Enchantment2 mending;
    public final int id;
    private final int maxLevel;
    public EnumEnchantmentType category;
    protected String name;

    static {
        // Decodes the string table chunk by chunk
        String[] decoded = new String[4];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0019';
        int index = -1;

        outer:
        while (true) {
            int key = 62;
            index++;
            String chunk = source.substring(index, index + chunkLength);
            int stage = -1;

            while (true) {
                String value = xorDecode(key, toXorChars(chunk));

                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < sourceLength) {
                            chunkLength = source.charAt(index);
                            break;
                        }
                        break outer;

                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < sourceLength) {
                            chunkLength = source.charAt(index);
                            continue outer;
                        }
                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\u000b';
                        index = -1;
                        break;
                }

                key = 118;
                index++;
                chunk = source.substring(index, index + chunkLength);
                stage = 0;
            }
        }

        strings = decoded;
        tooltipKey = strings[2];
        byId = new Enchantment2[256];
        protection = new EnchantmentProtection(0, 10, 0);
        fireProtection = new EnchantmentProtection(1, 5, 1);
        featherFalling = new EnchantmentProtection(2, 5, 2);
        blastProtection = new EnchantmentProtection(3, 2, 3);
        projectileProtection = new EnchantmentProtection(4, 5, 4);
        respiration = new ArmorHeadEnchantment(5, 2);
        aquaAffinity = new EnchantmentWaterWorker(6, 2);
        thorns = new ArmorThornsEnchantment(7, 1);
        sharpness = new WeaponEnchantment(16, 10, 0);
        smite = new WeaponEnchantment(17, 5, 1);
        baneOfArthropods = new WeaponEnchantment(18, 5, 2);
        knockback = new KnockbackEnchantment(19, 5);
        fireAspect = new FireEnchantment(20, 2);
        looting = new LootBonusEnchantment(21, 2, EnumEnchantmentType.weapon);
        efficiency = new DiggingEnchantment(32, 10);
        silkTouch = new EnchantmentUntouching(33, 1);
        unbreaking = new DurabilityEnchantment(34, 5);
        fortune = new LootBonusEnchantment(35, 2, EnumEnchantmentType.digger);
        power = new ArrowDamageEnchantment(48, 10);
        punch = new EnchantmentArrowKnockback(49, 2);
        flame = new EnchantmentArrowFire(50, 2);
        infinity = new InfiniteArrowEnchantment(51, 1);
        luckOfTheSea = new LootBonusEnchantment(61, 2, EnumEnchantmentType.fishing_rod);
        lure = new FishingSpeedEnchantment(62, 2, EnumEnchantmentType.fishing_rod);
        mending = new HeroesEnchantment(70, 1);

        ArrayList validEnchantments = new ArrayList<>();
        for (Enchantment2 enchantment : byId) {
            try {
                if (enchantment != null) {
                    validEnchantments.add(enchantment);
                }
            } catch (IllegalArgumentException iae) {
                throw passThrough(iae);
            }
        }
        allEnchantments = (Enchantment2[]) validEnchantments.toArray(new Enchantment2[0]);
    }

    protected Enchantment2(int id, int maxLevel, EnumEnchantmentType category) {
        this.id = id;
        this.maxLevel = maxLevel;
        this.category = category;
        if (byId[id] != null) {
            throw new IllegalArgumentException(strings[0]);
        } else {
            byId[id] = this;
        }
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getRarity() {
        return 1;
    }

    public int getMinEnchantability(int level) {
        return 1 + level * 10;
    }

    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + 5;
    }

    public int getProtectionAmount(int level, Operation damageSource) {
        return 0;
    }

    public float getDamageBonus(int level, Source2 entityType) {
        return 0.0F;
    }

    public boolean conflictsWith(Enchantment2 other) {
        try {
            return this != other;
        } catch (IllegalArgumentException iae) {
            throw passThrough(iae);
        }
    }

    public Enchantment2 setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return new StringBuilder(strings[1]).append(name).toString();
    }

    public String getFullName(int level) {
        String localized = Localizer.translate(this.getName());
        return localized + " " + Localizer.translate(strings[3] + level);
    }

    public boolean canApply(ItemStack stack) {
        return this.category.canApply(stack.getItem());
    }

    public void onUserHurt(CreatureEntity attacker, Entity target, int level) {
    }

    public void onTargetHurt(CreatureEntity attacker, Entity target, int level) {
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
        return exception;
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '$';
        }
        return chars;
    }

    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        int currentKey = key;

        while (index < length) {
            char value = chars[index];
            char mask = switch (index % 7) {
                case 0 -> 'H';
                case 1 -> ' ';
                case 2 -> 'f';
                case 3 -> 'j';
                case 4 -> (char)4;
                case 5 -> (char)21;
                default -> (char)36;
            };
            chars[index] = (char)(value ^ (currentKey ^ mask));
            index++;
        }

        return new String(chars).intern();
    }
}
