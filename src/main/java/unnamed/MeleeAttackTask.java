/*
 * Makes a monster chase and strike the entity holding its leash. canUse copies the leash holder
 * into target, tick steers toward it and attacks at close range with at least 20 ticks between
 * hits, and stop clears both the target and the path.
 */
package unnamed;

public class MeleeAttackTask extends AiGoal {
    World2 world;
    Monster mob;
    CreatureEntity target;
    int attackCooldown;

    @Override
    public boolean canUse() {
        CreatureEntity temp = mob.getLeashHolder();
        if (temp == null) return false;
        target = temp;
        return true;
    }

    public MeleeAttackTask(Monster m) {
        mob = m;
        world = m.world;
        setFlags(3);
    }

    @Override
    public boolean canContinue() {
        if (!target.isAlive()) return false;
        // Gives up once the target is farther than 15.
        if (mob.getDistanceSqToEntity(target) > 225) return false; // 15*15 = 225
        // The goal keeps running while a path exists; once the path is empty, it continues only if
        // the mob still has a leash holder.
        if (!mob.getNavigator().noPath()) return true;
        return canUse();
    }

    @Override
    public void stop() {
        target = null;
        mob.getNavigator().clearPath();
    }

    @Override
    public void tick() {
        mob.getLookController().lookAt(target, 30, 30);
        // Reach is twice the mob's width, squared: a width of 0.6 gives 1.2 squared, which is
        // 1.44.
        double dist = (mob.width * 2) * (mob.width * 2);
        double d2 = mob.getDistanceSq(target.posX, target.boundingBox.minY, target.posZ);
        double speed = 0.8;
        Entity[] entities = getEntities();
        // With a reach of 1.44 and d2 = 9, d2 lies between reach and 16, so speed is 1.33 and
        // stays so when getEntities is non-null; otherwise the check below lowers it to 0.6. At d2
        // of 225 or more, speed stays 0.8.
        chooseSpeed:
        {
            if (d2 > dist && d2 < 16) {
                speed = 1.33;
                if (entities != null) {
                    break chooseSpeed;
                }
            }
            if (d2 < 225) speed = 0.6;
        }
        mob.getNavigator().moveToEntity(target, speed);

        // The cooldown drops by one per tick and never below 0, and each hit resets it to 20.
        attackCooldown = Math.max(attackCooldown - 1, 0);
        if (d2 <= dist) {
            if (attackCooldown <= 0) {
                attackCooldown = 20;
                mob.attackEntity(target);
            }
        }
    }

    private static final String CLASS_TAG = decrypt(77, prepare(""));

    static {
        String tag = CLASS_TAG;
    }

    private static char[] prepare(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xa;
        }
        return chars;
    }

    // XOR decoding with the key and a repeating seven-value mask
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 10;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
