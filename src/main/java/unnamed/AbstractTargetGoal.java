/*
 * Base for AI goals that keep a mob's attack target. canContinue drops a target that is null,
 * dead, outside the follow range, an Entity4 in creative mode, or unseen for more than 60 ticks
 * when checkSight is set; stop clears the target. isSuitableTarget lets subclasses screen
 * candidates: it rejects the owner itself, dead or unattackable candidates, those sharing the
 * owner's id, and those outside the home area. With useSightMemory, it also caches a
 * path-reachability result for 10 to 14 calls. start resets unseenTicks and the path cache fields,
 * so each run begins fresh.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractTargetGoal extends AiGoal {
    protected PathfindingMob owner;
    /**
     * When set, targets must stay visible: canContinue drops them after 60 unseen ticks and
     * isSuitableTarget rejects unseen candidates.
     */
    protected boolean checkSight;
    private boolean useSightMemory;
    /**
     * Cached reachability: 0 means unknown, 1 reachable and 2 unreachable.
     */
    private int pathState;
    /**
     * Calls left before pathState is recomputed; isReachable sets it to 10–14.
     */
    private int pathTimer;
    private int unseenTicks;
    private static final String label8 = DecryptionUtil.decodeString(3, DecryptionUtil.decodeChars(""));

    public AbstractTargetGoal(PathfindingMob entitylivingIn, boolean checkSight) {
        this(entitylivingIn, checkSight, false);
    }

    public AbstractTargetGoal(PathfindingMob entitylivingIn, boolean checkSight, boolean useSightMemory) {
        owner = entitylivingIn;
        this.checkSight = checkSight;
        this.useSightMemory = useSightMemory;
    }

    @Override
    public boolean canContinue() {
        Entity[] array = getEntities();
        final CreatureEntity target = owner.getAttackTarget();
        if (target == null) {
            return false;
        } else if (!target.isAlive()) {
            return false;
        } else {
            final double targetRange = getTargetRange();
            // Compares squared distances, so no square root is needed; for example, a range of 16
            // allows a squared distance of up to 256.
            if (owner.getDistanceSq((Entity) target) > targetRange * targetRange) {
                return false;
            } else {
                label79: {
                    if (checkSight) {
                        if (owner.getSensing().canSee(target)) {
                            unseenTicks = 0;
                            if (array != null) {
                                break label79;
                            }
                        }
                        // Counts consecutive ticks without sight, and seeing the target resets the
                        // count, so the 61st unseen tick in a row ends the goal.
                        if (++unseenTicks > 60) {
                            return false;
                        }
                    }
                }

                // Entity4 targets in creative mode are dropped, while targets of any other type
                // pass.
                return !(target instanceof Entity4) || !((Entity4) target).interactionManager.isCreative();
            }
        }
    }

    protected double getTargetRange() {
        final WorldAccess3 attribute = owner.getAttribute(AttributeNbt.FOLLOW_RANGE);
        // Uses the FOLLOW_RANGE attribute's value read through getSpeed, or 16 when the owner has
        // no such attribute.
        return attribute == null ? 16.0D : attribute.getSpeed();
    }

    @Override
    public void start() {
        pathState = 0;
        pathTimer = 0;
        unseenTicks = 0;
    }

    @Override
    public void stop() {
        // Clears the owner's attack target whenever the goal ends.
        owner.setAttackTarget((CreatureEntity)null);
    }

    protected boolean isSuitableTarget(CreatureEntity potentialTarget, boolean ignoreCreative) {
        if (potentialTarget == null) {
            return false;
        } else if (potentialTarget == owner) {
            return false;
        } else if (!potentialTarget.isAlive()) {
            return false;
        } else if (!owner.canAttackClass(potentialTarget.getClass())) {
            return false;
        } else {
            // A mob with a non-empty owner id never targets entities with the same id or its own
            // owner entity; a null or empty id counts as unowned.
            if (owner instanceof Identifiable && StringUtils.isNotEmpty(((Identifiable) owner).getOwnerId())) {
                if (potentialTarget instanceof Identifiable && ((Identifiable) owner).getOwnerId().equals(((Identifiable) potentialTarget).getOwnerId())) {
                    return false;
                }

                if (potentialTarget == ((Identifiable) owner).getOwnerEntity()) {
                    return false;
                }
            } else if (potentialTarget instanceof AbstractPlayer && !ignoreCreative && ((AbstractPlayer)potentialTarget).abilities.disableDamage) {
                return false;
            }

            // The candidate's floored block position must lie within the owner's home area.
            if (!owner.isWithinHome(MathHelper2.floorDoubleInt(potentialTarget.posX), MathHelper2.floorDoubleInt(potentialTarget.posY), MathHelper2.floorDoubleInt(potentialTarget.posZ))) {
                return false;
            } else if (checkSight && !owner.getSensing().canSee(potentialTarget)) {
                return false;
            } else {
                // The cached result is not tied to one candidate, so a different candidate checked
                // before pathTimer runs out gets the same answer.
                if (useSightMemory) {
                    if (--pathTimer <= 0) {
                        pathState = 0;
                    }

                    if (pathState == 0) {
                        pathState = isReachable(potentialTarget) ? 1 : 2;
                    }

                    return pathState != 2;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Counts a target as reachable when a path exists and its last point is within squared
     * horizontal distance 2.25 of the target's floored x and z. For example, offsets (1, 1) give 2
     * and pass, while (2, 0) gives 4 and fails; height is not compared.
     */
    private boolean isReachable(CreatureEntity target) {
        pathTimer = 10 + owner.getRNG().nextInt(5);
        NodeCursor path = owner.getNavigator().findPathTo(target);
        if (path == null) {
            return false;
        } else {
            BlockPos2 pathPoint = path.last();

            if (pathPoint == null) {
                return false;
            } else {
                int i = pathPoint.x - MathHelper2.floorDoubleInt(target.posX);
                int j = pathPoint.z - MathHelper2.floorDoubleInt(target.posZ);
                return (double)(i * i + j * j) <= 2.25D;
            }
        }
    }

    /**
     * Applies per-position XOR with its own table, and XORs a lone char with 0x54.
     */
    private static final class DecryptionUtil {
        private static char[] decodeChars(final String encrypted) {
            final char[] chars = encrypted.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char)(chars[0] ^ 0x54);
            }
            return chars;
        }

        private static String decodeString(int key, final char[] chars) {
            for (int i = 0, n = chars.length; i < n; ++i) {
                chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                    case 0 -> 114;
                    case 1 -> 38;
                    case 2 -> 16;
                    case 3 -> 6;
                    case 4 -> 6;
                    case 5 -> 94;
                    default -> 84;
                }));
            }
            return new String(chars).intern();
        }
    }

}
