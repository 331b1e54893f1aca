/*
 * A mob that follows paths. Each tick, updateTasks picks or keeps a target, refreshes its path or
 * wanders to a sampled spot, and turns toward the next path point. When it has no path it falls
 * back to the superclass tasks. Subclasses hook in through findTarget, attackTarget,
 * getBlockPathWeight, shouldStrafe and onTargetDistance, which do nothing or return defaults here.
 * A home position and radius bound where it may roam. checkDespawnTasks2 makes a tamed mob follow
 * its owner by moving its home to the owner and adding a follow goal. Several branches depend on a
 * flag read from CreatureEntity at the start of each call.
 */
package unnamed;

import java.util.UUID;

public abstract class PathfindingMob extends Monster {
    /**
     * Entry 5 of the string table built in the static block.
     */
    private static final String label;
    /**
     * Six-entry table. Entries 0, 1 and 4 name profiler sections, entry 2 is the modifier UUID and
     * entry 3 is the modifier name.
     */
    private static final String[] decodedStrings;

    public static final UUID SPEED_MODIFIER_UUID;
    /**
     * Movement-speed modifier removed when speedBoostTicks runs out. It is built with 2.0 and 2
     * and then set disabled.
     */
    public static final PluginInfo speedModifier2;

    /**
     * Current path, or null for none. updateTasks clears it whenever it falls back to the
     * superclass.
     */
    private NodeCursor path;
    protected Entity target;
    protected boolean strafing;
    /**
     * Ticks left on the speed boost. While positive, it also lets a wandering path search start on
     * any tick.
     */
    protected int speedBoostTicks;
    private BlockPos homePosition = new BlockPos(0, 0, 0);
    /**
     * -1 means no home, and then isWithinHome accepts every position.
     */
    private float homeRadius = -1.0F;
    private AiGoal followGoal = new MoveToTargetGoal2(this, 1.0);
    /**
     * Guards followGoal so it is added once and removed once.
     */
    private boolean following;

    public PathfindingMob(World2 world) {
        super(world);
    }

    protected boolean shouldStrafe() {
        return false;
    }

    @Override
    protected void updateTasks() {
        int flag = CreatureEntity.getRandomSeed();
        this.world.profiler.startSection(decodedStrings[1]);

        // Counts down only while positive and removes the modifier on the tick it reaches zero.
        if (this.speedBoostTicks > 0 && --this.speedBoostTicks == 0) {
            this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).removeModifier(speedModifier2);
        }

        this.strafing = this.shouldStrafe();
        float range = 16.0F;
        targetCheck:
        {
            // A newly found target gets an immediate path within 16 blocks. With a nonzero flag,
            // the alive and visibility checks wait until the next tick.
            if (this.target == null) {
                this.target = this.findTarget();
                if (this.target == null) {
                    break targetCheck;
                }
                this.path = this.world.findPathToEntity(this, this.target, range, true, false, false, true);
                if (flag != 0) {
                    break targetCheck;
                }
            }

            if (this.target.isAlive()) {
                float distance = this.target.getDistanceToEntity(this);
                if (this.canEntityBeSeen(this.target)) {
                    this.attackTarget(this.target, distance);
                    // With flag zero the target is dropped after each attack, so findTarget runs
                    // again on the next tick.
                    if (flag == 0) {
                        this.target = null;
                    }
                }
            } else {
                this.target = null;
            }
        }

        // Targets whose abilities disable damage are dropped.
        if (this.target instanceof Entity4 && ((Entity4) this.target).abilities.disableDamage) {
            this.target = null;
        }

        this.world.profiler.endSection();
        pathUpdate:
        {
            // Refreshes the chase path when there is none or on a 1-in-20 chance, unless strafing.
            if (!this.strafing && this.target != null && (this.path == null || this.random.nextInt(20) == 0)) {
                this.path = this.world.findPathToEntity(this, this.target, range, true, false, false, true);
                if (flag != 0) {
                    break pathUpdate;
                }
            }

            // Since && binds tighter than ||, wandering starts on a 1-in-180 chance with no path,
            // on a 1-in-120 chance, or whenever a boost is active, and only while entityAge is
            // under 100.
            if (!this.strafing && (this.path == null && this.random.nextInt(180) == 0 || this.random.nextInt(120) == 0 || this.speedBoostTicks > 0) && this.entityAge < 100) {
                this.findBestPath();
            }
        }

        // Floor of half a block above the feet. Feet at 64.0 give 64, so a waypoint at y 65
        // triggers a jump and one at 64 does not.
        int groundY = MathHelper.floorDoubleInt(this.boundingBox.minY + 0.5);
        boolean inWater = this.isInWater();
        boolean inLava = this.isInLava();
        this.rotationPitch = 0.0F;
        // On a 1-in-100 chance the path is not followed this tick and the superclass tasks run
        // instead.
        if (this.path != null && this.random.nextInt(100) != 0) {
            this.world.profiler.startSection(decodedStrings[0]);
            Vec3 waypoint = this.path.position(this);
            // Reach is twice the width; a width of 0.6 gives 1.2, so points under 1.44 squared
            // distance count as reached. The check uses the point's own y, so only horizontal
            // distance matters.
            double reach = this.width * 2.0F;

            // With flag zero the loop advances the path once before its first reach check, which
            // skips the current point.
            boolean checkWaypoint = flag != 0;
            while (true) {
                if (!checkWaypoint) {
                    this.path.advance();
                    // Reaching the end clears both the waypoint and the path.
                    if (this.path.isAtEnd()) {
                        waypoint = null;
                        this.path = null;
                    } else {
                        waypoint = this.path.position(this);
                    }
                    checkWaypoint = true;
                    continue;
                }

                // Skip waypoints that are already within reach.
                if (waypoint != null && waypoint.distanceSquaredToPoint(this.posX, waypoint.y, this.posZ) < reach * reach) {
                    checkWaypoint = false;
                    continue;
                }

                this.isJumping = false;
                if (waypoint != null) {
                    double dx = waypoint.x - this.posX;
                    double dz = waypoint.z - this.posZ;
                    double dy = waypoint.y - groundY;
                    // Heading to the point in degrees, shifted by -90. A point straight along +z
                    // gives atan2 of 90 and so yaw 0.
                    float targetYaw = (float) (Math.atan2(dz, dx) * 180.0 / 3.141592653589793) - 90.0F;
                    float yawDelta = MathHelper.wrapDegreesFloat(targetYaw - this.rotationYaw);
                    this.moveForward = (float) this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).getAttributeValue();
                    // Turning is capped at 30 degrees per tick, so a wrapped difference of 100
                    // turns by 30.
                    if (yawDelta > 30.0F) {
                        yawDelta = 30.0F;
                    }

                    if (yawDelta < -30.0F) {
                        yawDelta = -30.0F;
                    }

                    this.rotationYaw += yawDelta;
                    // While strafing, the body faces the target and the speed is split into strafe
                    // and forward parts by the angle between the path heading and the target
                    // heading. Equal headings give an angle of 90 degrees, so moveStrafing becomes
                    // -speed and moveForward about 0.
                    if (this.strafing && this.target != null) {
                        double targetDx = this.target.posX - this.posX;
                        double targetDz = this.target.posZ - this.posZ;
                        float previousYaw = this.rotationYaw;
                        this.rotationYaw = (float) (Math.atan2(targetDz, targetDx) * 180.0 / 3.141592653589793) - 90.0F;
                        float angle = (previousYaw - this.rotationYaw + 90.0F) * 3.1415927F / 180.0F;
                        this.moveStrafing = -MathHelper.sinFast(angle) * this.moveForward * 1.0F;
                        this.moveForward = MathHelper.cosFast(angle) * this.moveForward * 1.0F;
                    }

                    if (dy > 0.0) {
                        this.isJumping = true;
                    }
                }

                if (this.target != null) {
                    this.faceEntity(this.target, 30.0F, 30.0F);
                }

                // Blocked sideways with no path, it jumps.
                if (this.isCollidedHorizontally && !this.hasPath()) {
                    this.isJumping = true;
                }

                if (this.random.nextFloat() < 0.8F && (inWater || inLava)) {
                    this.isJumping = true;
                }

                this.world.profiler.endSection();
                // With flag zero, break leads on to the superclass tasks and the path reset below.
                // A nonzero flag returns and keeps the path.
                if (flag == 0) {
                    break;
                }
                return;
            }
        }

        super.updateTasks();
        this.path = null;
    }

    protected void findBestPath() {
        boolean sampleFirst = CreatureEntity.getDebugLevel() != 0;
        this.world.profiler.startSection(decodedStrings[4]);
        // Sentinel below any expected weight, so the first sample always wins. Later samples
        // replace it only when strictly better, which keeps the earliest of equal ones.
        float bestWeight = -99999.0F;
        int bestX = -1;
        int bestY = -1;
        int bestZ = -1;
        boolean found = false;
        for (int attempt = 0; sampleFirst || attempt < 10; ++attempt) {
            // Samples lie within ±6 blocks horizontally and ±3 vertically of the current position.
            int x = MathHelper.floorDoubleInt(this.posX + this.random.nextInt(13) - 6.0);
            int y = MathHelper.floorDoubleInt(this.posY + this.random.nextInt(7) - 3.0);
            int z = MathHelper.floorDoubleInt(this.posZ + this.random.nextInt(13) - 6.0);
            float weight = this.getBlockPathWeight(x, y, z);
            if (weight > bestWeight) {
                bestWeight = weight;
                bestX = x;
                bestY = y;
                bestZ = z;
                found = true;
            }
            sampleFirst = false;
        }

        if (found) {
            // The path search to the chosen block is limited to 10.
            this.path = this.world.findPathToPosition(this, bestX, bestY, bestZ, 10.0F, true, false, false, true);
        }

        this.world.profiler.endSection();
    }

    protected void attackTarget(Entity entity, float distance) {
    }

    /**
     * Every block weighs 0 by default. Subclasses rank positions, and canSpawnAt rejects negative
     * weights.
     */
    public float getBlockPathWeight(int x, int y, int z) {
        return 0.0F;
    }

    protected Entity findTarget() {
        return null;
    }

    @Override
    public boolean canSpawnAt() {
        int x = MathHelper.floorDoubleInt(this.posX);
        int y = MathHelper.floorDoubleInt(this.boundingBox.minY);
        int z = MathHelper.floorDoubleInt(this.posZ);
        return super.canSpawnAt() && this.getBlockPathWeight(x, y, z) >= 0.0F;
    }

    public boolean hasPath() {
        return this.path != null;
    }

    public void setPath(NodeCursor path) {
        this.path = path;
    }

    public Entity getTarget() {
        return this.target;
    }

    public void setTarget(Entity target) {
        this.target = target;
    }

    public boolean isNearHome() {
        return this.isWithinHome(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posY), MathHelper.floorDoubleInt(this.posZ));
    }

    public boolean isWithinHome(int x, int y, int z) {
        // A radius of 5 accepts squared distances under 25, so a distance of exactly 5 is outside.
        return this.homeRadius == -1.0F || this.homePosition.getDistanceSquared(x, y, z) < this.homeRadius * this.homeRadius;
    }

    public void setHome(int x, int y, int z, int radius) {
        this.homePosition.set(x, y, z);
        this.homeRadius = (float) radius;
    }

    public BlockPos getHomePosition() {
        return this.homePosition;
    }

    public float getHomeRadius() {
        return this.homeRadius;
    }

    public void clearHome() {
        this.homeRadius = -1.0F;
    }

    public boolean hasHome() {
        return this.homeRadius != -1.0F;
    }

    @Override
    protected void checkDespawnTasks2() {
        int flag = CreatureEntity.getDebugFlag();

        super.checkDespawnTasks2();
        // Runs only for a tamed mob whose owner is in the same world.
        if (this.isTamed() && this.getOwner() != null && this.getOwner().world == this.world) {
            Entity owner = this.getOwner();
            // The casts truncate toward zero, so negative coordinates round up; -3.7 becomes -3.
            this.setHome((int) owner.posX, (int) owner.posY, (int) owner.posZ, 5);
            float distance = this.getDistanceToEntity(owner);

            // A sitting animal stays put and is released only beyond 10 blocks.
            if (this instanceof Animal && ((Animal) this).isSitting()) {
                if (distance > 10.0F) {
                    this.releaseOwner(true, true);
                }

                return;
            }

            if (!this.following) {
                this.handItems.addTask(2, this.followGoal);
                // Water avoidance is off while following.
                this.getNavigator().setAvoidsWater(false);
                this.following = true;
            }

            this.onTargetDistance(distance);
            // Beyond 4 blocks it navigates to the owner, beyond 6 it is also pulled directly, and
            // beyond 10 it is released.
            if (distance > 4.0F) {
                this.getNavigator().moveTo(owner, 1.0);
            }

            if (distance > 6.0F) {
                // These are the components of the unit vector toward the owner. Multiplying each
                // by its own absolute value keeps the sign and squares the size, so an owner
                // straight along +x adds 0.4 to motionX.
                double dx = (owner.posX - this.posX) / distance;
                double dy = (owner.posY - this.posY) / distance;
                double dz = (owner.posZ - this.posZ) / distance;
                this.motionX += dx * Math.abs(dx) * 0.4;
                this.motionY += dy * Math.abs(dy) * 0.4;
                this.motionZ += dz * Math.abs(dz) * 0.4;
            }

            if (!(distance > 10.0F)) {
                return;
            }

            this.releaseOwner(true, true);
            // With flag zero, execution goes on to the untamed cleanup below.
            if (flag != 0) {
                return;
            }
        }

        // Once the mob is no longer tamed, the follow setup is undone: the goal is removed, water
        // is avoided again and the home is cleared.
        if (!this.isTamed() && this.following) {
            this.following = false;
            this.handItems.removeTask(this.followGoal);
            this.getNavigator().setAvoidsWater(true);
            this.clearHome();
        }
    }

    protected void onTargetDistance(float distance) {
    }

    static {
        int index = 0;
        String[] data = new String[6];

        String ch = "";
        int end = "".length();
        char[] chars = ch.toCharArray();
        int delta = 10;
        // The cachedInts field is declared later but has no initializer, so the value set here is
        // not overwritten when static setup reaches it.
        setCachedInts(null);

        int cursor = -1;

        // The string table is packed in two runs, each decoded with its own seed.
        while (true) {
            cursor++;
            String ch2 = ch.substring(cursor, cursor + delta);
            data[index++] = decodeString(54, decodeChars(ch2));
            cursor += delta;
            if (cursor < end) {
                delta = chars[cursor];
                continue;
            }
            ch = "";
            end = "".length();
            delta = 6;
            chars = ch.toCharArray();
            cursor = -1;
            break;
        }

        while (true) {
            cursor++;
            String ch3 = ch.substring(cursor, cursor + delta);
            data[index++] = decodeString(2, decodeChars(ch3));
            cursor += delta;
            if (cursor < end) {
                delta = chars[cursor];
                continue;
            }
            decodedStrings = data;
            label = decodedStrings[5];
            // The UUID and modifier name need the filled table, so they are built last.
            SPEED_MODIFIER_UUID = UUID.fromString(decodedStrings[2]);
            speedModifier2 = new PluginInfo(SPEED_MODIFIER_UUID, decodedStrings[3], 2.0, 2).setEnabled(false);
            break;
        }
    }

    public static void setCachedInts(int[] cachedInts) {
        // Stores the given array reference as is.
        PathfindingMob.cachedInts = cachedInts;
    }

    public static int[] getCachedInts() {
        return PathfindingMob.cachedInts;
    }

    private static char[] decodeChars(String text) {
        char[] data = text.toCharArray();
        if (data.length < 2) {
            data[0] = (char) (data[0] ^ 0x3a);
        }
        return data;
    }

    /**
     * XORs each character in place with the seed XOR a key chosen by index modulo 7, then interns
     * the result.
     */
    private static String decodeString(int seed, char[] data) {
        int last = data.length;
        char[] chars = data;
        int shift = seed;
        int index = 0;

        while (last > index) {
            int keyIndex = index % 7;
            char current = chars[index];
            int key;
            switch (keyIndex) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 48 - 4 + 7 - 1 + 0;
                    break;
                case 2:
                    key = 6 - 1;
                    break;
                case 3:
                    key = 52 + 49 - 12;
                    break;
                case 4:
                    key = 43;
                    break;
                case 5:
                    key = 302 - 215 + 58 - 66;
                    break;
                default:
                    key = 58;
            }
            chars[index] = (char) (current ^ (shift ^ key));

            index++;
        }

        return new String(chars).intern();
    }

    private static int[] cachedInts;
}
