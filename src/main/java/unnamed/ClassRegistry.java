package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClassRegistry {

    private static final String[] strings;

    // Decodes the packed string table in two passes with different keys.
    static {
        String[] decoded = new String[80];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0010';
        int position = -1;
        outer:
        while (true) {
            int key = 79;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, decodeChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u000f';
                        position = -1;
                        break;
                }
                key = 41;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
    }

    private static final String defaultName = strings[32];

    private static final Logger logger;

    static {
        logger = LogManager.getLogger();
    }

    private static Map classByName;

    static {
        classByName = new HashMap();
    }

    private static Map nameByClass;

    static {
        nameByClass = new HashMap();
    }

    private static Map classById;

    static {
        classById = new HashMap();
    }

    private static Map idByClass;

    static {
        idByClass = new HashMap();
    }

    private static Map idByName;

    static {
        idByName = new HashMap();
    }
    public static HashMap typeInfo = new LinkedHashMap();

    static {
        register(ItemDrop.class, strings[56], 1);
        register(ExperienceOrb.class, strings[73], 2);
        register(LeashKnot.class, strings[37], 8);
        register(PaintingEntity.class, strings[70], 9);
        register(EntityArrow2.class, strings[74], 10);
        register(Snowball.class, strings[33], 11);
        register(PrimedTnt.class, strings[41], 12);
        register(FireballEntity.class, strings[4], 13);
        register(SmokeEmitter.class, strings[66], 14);
        register(HomingMissile.class, strings[44], 15);
        register(EffectCloudArrow.class, strings[47], 16);
        register(ThrownPotion.class, strings[75], 17);
        register(ItemFrame.class, strings[2], 18);
        register(PotionFireball.class, strings[65], 19);
        register(SmokeCloudEntity.class, strings[76], 20);
        register(FallingBlockEntity.class, strings[38], 21);
        register(ThrownEgg.class, strings[64], 22);
        register(DamageTrackingEntity.class, strings[39], 41);
        register(MinecartBase.class, strings[0], 42);
        register(SpecialArrow.class, strings[57], 43);
        register(Boat.class, strings[27], 44);
        register(Creeper.class, strings[61], 45);
        register(Chicken.class, strings[17], 46);
        register(Minecart.class, strings[78], 47);
        register(ItemHolderEntity.class, strings[77], 40);
        register(Monster.class, strings[3], 48);
        register(CreatureBase.class, strings[46], 49);
        registerWithInfo(Creeper2.class, strings[30], 50, 894731, 0);
        registerWithInfo(Zombie2.class, strings[15], 51, 12698049, 4802889);
        registerWithInfo(WallClimbingArthropod.class, strings[16], 52, 3419431, 11013646);
        register(Giant.class, strings[11], 53);
        registerWithInfo(Zombie.class, strings[25], 54, 44975, 7969893);
        registerWithInfo(Slime.class, strings[69], 55, 5349438, 8306542);
        registerWithInfo(FireballFlyingMob.class, strings[12], 56, 16382457, 12369084);
        registerWithInfo(BossMonster.class, strings[72], 57, 15373203, 5009705);
        registerWithInfo(CarryingTeleportingMonster.class, strings[13], 58, 1447446, 0);
        registerWithInfo(WitherSkeleton.class, strings[31], 59, 803406, 11013646);
        registerWithInfo(WebSpinnerMob.class, strings[62], 60, 7237230, 3158064);
        registerWithInfo(FireballShooterMob.class, strings[68], 61, 16167425, 16775294);
        registerWithInfo(MagmaCube.class, strings[52], 62, 3407872, 16579584);
        register(LivingEntity.class, strings[9], 63);
        register(WitherEntity.class, strings[18], 64);
        registerWithInfo(PerchingFlyer.class, strings[45], 65, 4996656, 986895);
        registerWithInfo(AngeredMonster.class, strings[6], 66, 3407872, 5349438);
        registerWithInfo(EntityBoat.class, strings[28], 90, 15771042, 14377823);
        registerWithInfo(MonsterTypeA.class, strings[48], 91, 15198183, 16758197);
        registerWithInfo(EntityLiving.class, strings[36], 92, 4470310, 10592673);
        registerWithInfo(MonsterTypeC.class, strings[20], 93, 10592673, 16711680);
        registerWithInfo(Squid.class, strings[34], 94, 2243405, 7375001);
        registerWithInfo(EntityRabbit.class, strings[7], 95, 14144467, 13545366);
        registerWithInfo(EntityCow.class, strings[51], 96, 10489616, 12040119);
        register(SnowGolemEntity.class, strings[1], 97);
        registerWithInfo(EntityPassiveBeast.class, strings[23], 98, 15720061, 5653556);
        register(ClimbingMob.class, strings[10], 99);
        registerWithInfo(TamableAnimal.class, strings[26], 100, 12623485, 15656192);
        registerWithInfo(Villager.class, strings[40], 120, 5651507, 12422002);
        register(EntityPlacement.class, strings[29], 200);
        register(ParticleArrow.class, strings[14], 67);
        register(RenderState2.class, strings[79], 68);
        register(FullBrightTile.class, strings[54], 69);
        register(SpectralMob.class, strings[35], 210);
        register(ShortHumanoid.class, strings[71], 211);
        register(GhostMob.class, strings[67], 212);
        register(PassiveCreature.class, strings[63], 213);
        register(SimplePlayer.class, strings[8], 214);
        register(HumanSizedMob.class, strings[43], 215);
        register(Humanoid.class, strings[19], 216);
    }

    private static void register(Class type, String name, int id) {
        if(classByName.containsKey(name)) {
            throw new IllegalArgumentException(strings[42] + name);
        }
        else if(classById.containsKey(Integer.valueOf(id))) {
            throw new IllegalArgumentException(strings[5] + id);
        }
        else {
            classByName.put(name, type);
            nameByClass.put(type, name);
            classById.put(id, type);
            idByClass.put(type, id);
            idByName.put(name, id);
        }
    }

    private static void registerWithInfo(Class type, String name, int id, int primaryColor, int secondaryColor) {
        register(type, name, id);
        typeInfo.put(id, new IntTriple(id, primaryColor, secondaryColor));
    }

    public static Entity createByName(String name, World2 world) {
        Entity entity = null;

        try {
            Class type = (Class)classByName.get(name);
            if(type != null) {
                entity = (Entity)type.getConstructor(new Class[]{World2.class}).newInstance(new Object[]{world});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    public static Entity createFromTag(NBTTagCompound tag, World2 world) {
        Entity entity = null;
        // Flag value decides whether the cases below run on into the next ones.
        int flag = CreatureEntity.getRandomSeed();
        if(strings[60].equals(tag.getString(strings[49]))) {
            switch(tag.getInteger(strings[22])) {
                case 0:
                    tag.setString(strings[50], strings[55]);
                    if(flag != 0) {
                        break;
                    }
                case 1:
                    tag.setString(strings[50], strings[58]);
                    if(flag != 0) {
                        break;
                    }
                case 2:
                    tag.setString(strings[50], strings[59]);
                    break;
                default:
                    break;
            }

            tag.removeTag(strings[53]);
        }

        try {
            Class type = (Class)classByName.get(tag.getString(strings[50]));
            if(type != null) {
                entity = (Entity)type.getConstructor(new Class[]{World2.class}).newInstance(new Object[]{world});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(entity != null) {
            entity.readFromTag(tag);
            if(flag != 0) {
                return entity;
            }
        }

        logger.warn(strings[21] + tag.getString(strings[50]));

        return entity;
    }

    public static Entity createById(int id, World2 world) {
        Entity entity = null;

        try {
            Class type = getClassById(id);
            if(type != null) {
                entity = (Entity)type.getConstructor(new Class[]{World2.class}).newInstance(new Object[]{world});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(entity == null) {
            logger.warn(strings[24] + id);
        }

        return entity;
    }

    public static int idOf(Entity entity) {
        Class type = entity.getClass();
        return idByClass.containsKey(type)?((Integer)idByClass.get(type)).intValue():0;
    }

    public static Class getClassById(int id) {
        return (Class)classById.get(Integer.valueOf(id));
    }

    public static String nameOf(Entity entity) {
        return (String)nameByClass.get(entity.getClass());
    }

    public static String getNameById(int id) {
        Class type = getClassById(id);
        return type != null?(String)nameByClass.get(type):null;
    }

    public static void noop() {
    }

    public static Set registeredNames() {
        return Collections.unmodifiableSet(idByName.keySet());
    }

    private static final char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x30);
        }

        return chars;
    }

    private static final String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            char value = chars[index];
            switch (index % 7) {
                case 0:
                    value = (char) (value ^ key ^ 39);
                    break;
                case 1:
                    value = (char) (value ^ key ^ 16);
                    break;
                case 2:
                    value = (char) (value ^ key ^ 82);
                    break;
                case 3:
                    value = (char) (value ^ key ^ 98);
                    break;
                case 4:
                    value = (char) (value ^ key ^ 78);
                    break;
                case 5:
                    value = (char) (value ^ key ^ 72);
                    break;
                default:
                    value = (char) (value ^ key ^ 48);
            }

            chars[index] = value;
        }

        return new String(chars).intern();
    }
}
