/*
 * Makes an animal that is in love seek the nearest animal of its own class that it can mate with
 * and produce a child. tick steers toward the target and counts ticks. After 60 ticks, if the pair
 * is closer than 9, spawnExplosion spawns the child and rewards the player who caused the love. It
 * also resets both parents and scatters particles. The static block unpacks three strings: one is
 * TAG, and the others name the particle and the game rule checked before an experience orb drops.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StrikeTargetGoal extends AiGoal {
    private AnimalEntity mob;
    World2 world;
    private AnimalEntity target;
    int ticksNearTarget;
    double speed;
    private static final String TAG;
    private static final String[] strings;

    static {
        // Unpacks the length-prefixed chunks of a packed blob and decodes each one
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        // Chunks sit one after another, each followed by a character whose code gives the next
        // chunk's length; the first chunk is 5 long.
        int length = 5;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(66, maskChars(packed.substring(pos, pos + length)));
            pos += length;
            if (pos >= packed.length()) {
                break;
            }
            length = packed.charAt(pos);
        }
        strings = decoded;
        TAG = strings[1];
    }

    public StrikeTargetGoal(AnimalEntity mob, double speed) {
        this.mob = mob;
        world = mob.world;
        this.speed = speed;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (!mob.isInLove()) {
            return false;
        } else {
            target = findTarget();
            if (target != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinue() {
        // The count of 60 also ends the goal, so the next check after spawnExplosion's chance
        // stops it and stop resets the counter.
        return target.isAlive() && target.isInLove() && ticksNearTarget < 60;
    }

    @Override
    public void stop() {
        target = null;
        ticksNearTarget = 0;
    }

    @Override
    public void tick() {
        mob.getLookController().setLookAt(target, 10.0F, mob.getLookPitchSpeed());
        mob.getNavigator().moveToEntity(target, speed);
        // The counter rises every tick, not only while the pair is close, so at tick 60 the child
        // is spawned only if the distance is below 9 at that moment.
        ++ticksNearTarget;
        if (ticksNearTarget >= 60 && mob.getDistanceToEntity((Entity)target) < 9.0D) {
            spawnExplosion();
        }

    }

    private AnimalEntity findTarget() {
        float radius = 8.0F;
        List nearby = world.getEntitiesOfClass(mob.getClass(),
                mob.boundingBox.expand(radius, radius, radius));
        double closestDistance = Double.MAX_VALUE;
        AnimalEntity closest = null;

        for (AnimalEntity candidate : (List<AnimalEntity>) nearby) {
            // A strict < keeps the first of equally close candidates; the distance is computed
            // twice, once to compare and once to store.
            if (mob.canMateWith(candidate) && mob.getDistanceToEntity((Entity)candidate) < closestDistance) {
                closest = candidate;
                closestDistance = mob.getDistanceToEntity((Entity)candidate);
            }
        }

        return closest;
    }

    private void spawnExplosion() {
        // When createChild returns null, nothing else happens: no stats, no age changes and love
        // is not reset.
        Sys2 child = mob.createChild((Sys2)target);
        if (child != null) {
            // Credit goes to the player who put this mob in love, or to the target's player when
            // this mob has none.
            AbstractPlayer player = mob.getLoveCause();
            if (player == null && target.getLoveCause() != null) {
                player = target.getLoveCause();
            }

            if (player != null) {
                player.triggerStat(RegistryHolder.breedStat);
                if (mob instanceof EntityLiving) {
                    player.triggerStat(Game4.breedLivingStat);
                }
            }

            // Both parents get a positive age of 6000 and the child gets -24000, which marks it
            // young; SeekTargetGoal's canUse tests the same sign.
            mob.setGrowingAge(6000);
            target.setGrowingAge(6000);
            mob.resetLove();
            target.resetLove();
            child.setGrowingAge(-24000);
            child.setLocationAndAngles(mob.posX, mob.posY, mob.posZ, 0.0F, 0.0F);
            world.spawnEntityInWorld(child);
            Random random = mob.getRNG();
            for (int i = 0; i < 7; ++i) {
                double motionX = random.nextGaussian() * 0.02D;
                double motionY = random.nextGaussian() * 0.02D;
                double motionZ = random.nextGaussian() * 0.02D;
                // Each of the 7 particles lands within one width of the mob on x and z. Example:
                // width 0.9 gives an offset in [-0.9, 0.9), and the height runs from 0.5 above
                // posY up to 0.5 plus the mob's height. Each has a Gaussian speed with standard
                // deviation 0.02.
                world.spawnParticle(strings[0],
                        mob.posX + random.nextFloat() * mob.width * 2.0F - mob.width,
                        mob.posY + 0.5D + random.nextFloat() * mob.height,
                        mob.posZ + random.nextFloat() * mob.width * 2.0F - mob.width,
                        motionX, motionY, motionZ);
            }

            if (world.getGameRules().getBoolean(strings[2])) {
                // The orb's value is 1 to 7, since nextInt(7) yields 0..6.
                world.spawnEntityInWorld(
                        new ExperienceOrb(world, mob.posX, mob.posY, mob.posZ, random.nextInt(7) + 1));
            }
        }
    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x17;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 24;
                    break;
                case 4:
                    key = 31;
                    break;
                case 5:
                    key = 64;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
