package unnamed;

import java.util.List;

public abstract class EntityMinecart extends Entity {
    private boolean flipped = false;
    private String customName;
    private static final int[][][] railShapes;
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;
    private double prevMotionX;
    private double prevMotionY;
    private double prevMotionZ;
    private static final String defaultName;
    private static Entity[] sharedEntities;
    private static final String[] strings;

    // Decodes the string table, then builds the rail shape table.
    static {
        String[] decoded = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        Entity[] sharedEntities = new Entity[5];
        char chunkLength = '\r';
        int index = -1;
        setSharedEntities(sharedEntities);
        outer:
        while (true) {
            int key = 35;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                String plain = decryptString(key, toXorChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = plain;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        strings = decoded;
                        defaultName = EntityMinecart.strings[8];
                        // Start and end offsets of each rail shape, indexed by metadata.
                        railShapes = new int[][][] {
                                { { 0, 0,-1 }, { 0, 0, 1 } },
                                { { -1, 0, 0 }, { 1, 0, 0 } },
                                { { -1,-1, 0 }, { 1, 0, 0 } },
                                { { -1, 0, 0 }, { 1,-1, 0 } },
                                { { 0, 0,-1 }, { 0,-1, 1 } },
                                { { 0,-1,-1 }, { 0, 0, 1 } },
                                { { 0, 0, 1 }, { 1, 0, 0 } },
                                { { 0, 0, 1 }, { -1, 0, 0 } },
                                { { 0, 0,-1 }, { -1, 0, 0 } },
                                { { 0, 0,-1 }, { 1, 0, 0 } } };
                        break outer;
                    }
                    default:
                        decoded[count++] = plain;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u000b';
                        index = -1;
                        break;
                }
                key = 119;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }

    public EntityMinecart(World2 world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.7F);
        this.yOffset = this.height / 2.0F;
    }

    public static EntityMinecart createMinecart(World2 world, double x, double y, double z, int type) {
        switch (type) {
            case 1:
                return new Chicken(world, x, y, z);
            case 2:
                return new SpecialArrow(world, x, y, z);
            case 3:
                return new Creeper(world, x, y, z);
            case 4:
                return new Minecart(world, x, y, z);
            case 5:
                return new Boat(world, x, y, z);
            case 6:
                return new ItemHolderEntity(world, x, y, z);
            default:
                return new MinecartBase(world, x, y, z);
        }
    }

    @Override
    protected boolean canBeCollidedWith() {
        return false;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(17, new Integer(0));
        this.dataWatcher.addObject(18, new Integer(1));
        this.dataWatcher.addObject(19, new Float(0.0F));
        this.dataWatcher.addObject(20, new Integer(0));
        this.dataWatcher.addObject(21, new Integer(6));
        this.dataWatcher.addObject(22, Byte.valueOf((byte) 0));
    }

    @Override
    public AxisAlignedBB getCollisionBox(Entity otherEntity) {
        return otherEntity.canBePushed() ? otherEntity.boundingBox : null;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox() {
        return null;
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    public EntityMinecart(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    public double getMountedYOffset() {
        return (double) this.height * 0.0D - 0.30000001192092896D;
    }

    @Override
    public boolean attackEntityFrom(Operation damageSource, float damage) {
        Entity[] sharedEntities = getSharedEntities();
        if (!this.world.isRemote && !this.isDead) {
            if (this.isEntityInvulnerable()) {
                return false;
            }
            this.setRollingDirection(-this.getRollingDirection());
            this.setTimeSinceHit(10);
            this.setBeenAttacked();
            this.setDamage(this.getDamage() + damage * 10.0F);
            boolean isCreative = damageSource.getSource() instanceof AbstractPlayer && ((AbstractPlayer) damageSource.getSource()).abilities.isCreativeMode;

            if (isCreative || this.getDamage() > 40.0F) {
                if (this.ridingEntity != null) this.ridingEntity.mountEntity(this);

                if (isCreative && !this.hasCustomName()) {
                    this.die();

                    if (sharedEntities != null) return true;
                }
                this.dropAsItem(damageSource);
            }
            return true;
        }
        return true;
    }

    public void dropAsItem(Operation damagesource) {
        this.die();
        ItemStack mountedItemStack = new ItemStack(Items.minecart, 1);
        if (this.customName != null) mountedItemStack.setDisplayName(this.customName);
        this.entityDropItem(mountedItemStack, 0.0F);
    }

    @Override
    public void applyShake() {
        this.setRollingDirection(-this.getRollingDirection());
        this.setTimeSinceHit(10);
        this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
    }

    @Override
    public boolean isAlive() {
        return !this.isDead;
    }

    @Override
    public void die() {
        super.die();
    }

    @Override
    public void tick() {
        Entity[] sharedEntities = getSharedEntities();
        if (this.getTimeSinceHit() > 0) this.setTimeSinceHit(this.getTimeSinceHit() - 1);

        if (this.getDamage() > 0.0F) this.setDamage(this.getDamage() - 1.0F);

        if (this.posY < -64.0D) this.setDead();

        if (!this.world.isRemote && this.world instanceof World) {
            this.world.profiler.startSection(strings[11]);
            GameServer gameServer = ((World) this.world).getServer();

            int maxWaitTicks = this.getMaxInPortalTime();
            waitCheck: {
                if (this.inPortal) {
                    if (!gameServer.shouldTickWorld()) {
                        break waitCheck;
                    }
                    if (this.riddenByEntity == null && this.portalCounter++ >= maxWaitTicks) {
                        this.portalCounter = maxWaitTicks;
                        this.timeUntilPortal = this.getPortalCooldown();
                        int launchDirection;
                        if (this.world.provider.dimensionId == -1) {
                            launchDirection = 0;
                            if (sharedEntities == null) {
                                launchDirection = -1;
                            }
                        } else {
                            launchDirection = -1;
                        }
                        this.relocate(launchDirection);
                    }
                    this.inPortal = false;
                    if (sharedEntities != null) {
                        break waitCheck;
                    }
                }
                if (this.portalCounter > 0) this.portalCounter -= 4;

                if (this.portalCounter < 0) this.portalCounter = 0;
            }

            if (this.timeUntilPortal > 0) this.timeUntilPortal--;

            this.world.profiler.endSection();
        }

        if (this.world.isRemote) {
            if (this.lerpSteps > 0) {
                double newPosX = this.posX + (this.lerpX - this.posX) / this.lerpSteps;
                double newPosY = this.posY + (this.lerpY - this.posY) / this.lerpSteps;
                double newPosZ = this.posZ + (this.lerpZ - this.posZ) / this.lerpSteps;
                double deltaYaw = MathHelper.wrapDegreesDouble(this.lerpYaw - this.rotationYaw);
                this.rotationYaw = (float) (this.rotationYaw + deltaYaw / this.lerpSteps);
                this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.lerpSteps);
                this.lerpSteps--;

                this.setPosition(newPosX, newPosY, newPosZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);

                if (sharedEntities != null) return;
            }
            this.setPosition(this.posX, this.posY, this.posZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);

            if (sharedEntities != null) return;
        }

        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.03999999910593033D;
        int blockX = MathHelper.floorDoubleInt(this.posX);
        int blockY = MathHelper.floorDoubleInt(this.posY);
        int blockZ = MathHelper.floorDoubleInt(this.posZ);

        if (AttachableFlatBlock.isSupportedAt(this.world, blockX, blockY - 1, blockZ)) blockY--;

        double maxSpeed = 0.4D;
        double boostFactor = 0.0078125D;
        Block block = this.world.getBlock(blockX, blockY, blockZ);

        if (AttachableFlatBlock.isSupportingBlock(block)) {
            int metadata = this.world.getBlockMetadata(blockX, blockY, blockZ);

            this.moveOnTrack(blockX, blockY, blockZ, maxSpeed, boostFactor, block, metadata);

            if (block == Blocks.activatorRail) {
                this.onPoweredRail(blockX, blockY, blockZ, (metadata & 8) != 0);

                if (sharedEntities == null) this.clampMotion(maxSpeed);
            }
        } else this.clampMotion(maxSpeed);

        this.doBlockCollisions();

        this.rotationPitch = 0.0F;
        double deltaX = this.prevPosX - this.posX;
        double deltaZ = this.prevPosZ - this.posZ;

        if (deltaX * deltaX + deltaZ * deltaZ > 0.001D) {
            this.rotationYaw = (float) (Math.atan2(deltaZ, deltaX) * 180.0D / 3.141592653589793D);
            if (this.flipped) this.rotationYaw += 180.0F;
        }

        double yawDiff = MathHelper.wrapDegreesFloat(this.rotationYaw - this.prevRotationYaw);
        if (yawDiff < -170.0D || yawDiff >= 170.0D) {
            this.rotationYaw += 180.0F;
            this.flipped = !this.flipped;
        }
        this.setRotation(this.rotationYaw, this.rotationPitch);

        List entitiesAround = this.world.getEntitiesWithinAABBExcluding(this, this.boundingBox.grow(0.20000000298023224D, 0.0D, 0.20000000298023224D));

        if (entitiesAround != null && !entitiesAround.isEmpty()) {
            int i = 0;
            boolean checkBounds = sharedEntities != null;

            while (true) {
                if (checkBounds) {
                    if (i >= entitiesAround.size()) {
                        break;
                    }
                    checkBounds = false;
                } else {
                    Entity entity = (Entity) entitiesAround.get(i);
                    if (entity != this.ridingEntity && entity.canBePushed() && entity instanceof EntityMinecart) entity.applyEntityCollision(this);
                    i++;
                    checkBounds = true;
                }
            }
        }

        if (this.ridingEntity != null && this.ridingEntity.isDead) {
            if (this.ridingEntity.riddenByEntity == this) this.ridingEntity.riddenByEntity = null;

            this.ridingEntity = null;
        }
    }

    public void onPoweredRail(int i, int i2, int i3, boolean flag) {

    }

    protected void clampMotion(double maxSpeed) {

        if (this.motionX < -maxSpeed) this.motionX = -maxSpeed;

        if (this.motionX > maxSpeed) this.motionX = maxSpeed;

        if (this.motionZ < -maxSpeed) this.motionZ = -maxSpeed;

        if (this.motionZ > maxSpeed) this.motionZ = maxSpeed;

        if (this.onGround) {
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        if (!this.onGround) {
            this.motionX *= 0.949999988079071D;
            this.motionY *= 0.949999988079071D;
            this.motionZ *= 0.949999988079071D;
        }
    }

    protected void moveOnTrack(int blockX, int blockY, int blockZ, double maxSpeed, double boostFactor, Block block, int metadata) {
        this.fallDistance = 0.0F;
        Entity[] sharedEntities = getSharedEntities();
        Vec3 vec3 = this.getRailPosition(this.posX, this.posY, this.posZ);
        Entity[] sharedEntities4 = sharedEntities;
        this.posY = blockY;
        boolean isPoweredRail = false;
        boolean canCoast = false;

        if (block == Blocks.poweredRail) {
            isPoweredRail = (metadata & 8) != 0;
            canCoast = !isPoweredRail;
        }
        if (((AttachableFlatBlock) block).isWallMounted()) metadata &= 7;

        if (metadata >= 2 && metadata <= 5) this.posY = blockY + 1;

        if (metadata == 2) this.motionX -= boostFactor;

        if (metadata == 3) this.motionX += boostFactor;

        if (metadata == 4) this.motionZ += boostFactor;

        if (metadata == 5) this.motionZ -= boostFactor;

        int[][] pathShape = railShapes[metadata];
        double shapeXDiff = pathShape[1][0] - pathShape[0][0];
        double shapeZDiff = pathShape[1][2] - pathShape[0][2];
        double shapeLength = Math.sqrt(shapeXDiff * shapeXDiff + shapeZDiff * shapeZDiff);

        if (this.motionX * shapeXDiff + this.motionZ * shapeZDiff < 0.0D) {
            shapeXDiff = -shapeXDiff;
            shapeZDiff = -shapeZDiff;
        }
        double currentSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (currentSpeed > 2.0D) {
            currentSpeed = 2.0D;
        }

        this.motionX = currentSpeed * shapeXDiff / shapeLength;
        this.motionZ = currentSpeed * shapeZDiff / shapeLength;

        if (this.ridingEntity != null && this.ridingEntity instanceof CreatureEntity && ((CreatureEntity) this.ridingEntity).moveForward > 0.0D) {
            double extraForce = -Math.sin(this.ridingEntity.rotationYaw * 3.1415927F / 180.0F);
            double riderForwardDiff = Math.cos(this.ridingEntity.rotationYaw * 3.1415927F / 180.0F);

            if (this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01D) {
                this.motionX += extraForce * 0.1D;
                this.motionZ += riderForwardDiff * 0.1D;
                canCoast = false;
            }
        }

        if (canCoast) {
            if (Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) < 0.03D) {
                this.motionX *= 0.0D;
                this.motionY *= 0.0D;
                this.motionZ *= 0.0D;

                if (sharedEntities4 == null) {
                    Entity.setCounter(Entity.getCounter() + 1);

                    this.motionX *= 0.5D;
                    this.motionY *= 0.0D;
                    this.motionZ *= 0.5D;
                }
            } else {
                this.motionX *= 0.5D;
                this.motionY *= 0.0D;
                this.motionZ *= 0.5D;
            }
        }
        double startX = blockX + 0.5D + pathShape[0][0] * 0.5D;
        double startZ = blockZ + 0.5D + pathShape[0][2] * 0.5D;
        double endX = blockX + 0.5D + pathShape[1][0] * 0.5D;
        double endZ = blockZ + 0.5D + pathShape[1][2] * 0.5D;
        double pathXDiff = endX - startX;
        double pathZDiff = endZ - startZ;
        double offset;

        computeOffset: {
            if (pathXDiff == 0.0D) {
                this.posX = blockX + 0.5D;
                offset = this.posZ - blockZ;

                if (sharedEntities4 != null) break computeOffset;
            }
            if (pathZDiff == 0.0D) {
                this.posZ = blockZ + 0.5D;
                offset = this.posX - blockX;

                if (sharedEntities4 == null) offset = ((this.posX - startX) * pathXDiff + (this.posZ - startZ) * pathZDiff) * 2.0D;
            } else offset = ((this.posX - startX) * pathXDiff + (this.posZ - startZ) * pathZDiff) * 2.0D;
        }

        this.posX = startX + pathXDiff * offset;
        this.posZ = startZ + pathZDiff * offset;
        this.setPosition(this.posX, this.posY + this.yOffset, this.posZ);
        double cappedXSpeed = this.motionX;
        double cappedZSpeed = this.motionZ;

        if (this.ridingEntity != null) {
            cappedXSpeed *= 0.75D;
            cappedZSpeed *= 0.75D;
        }

        if (cappedXSpeed < -maxSpeed) cappedXSpeed = -maxSpeed;

        if (cappedXSpeed > maxSpeed) cappedXSpeed = maxSpeed;

        if (cappedZSpeed < -maxSpeed) cappedZSpeed = -maxSpeed;

        if (cappedZSpeed > maxSpeed) cappedZSpeed = maxSpeed;

        this.moveEntity(cappedXSpeed, 0.0D, cappedZSpeed);

        adjustHeight: {
            if (pathShape[0][1] != 0 && MathHelper.floorDoubleInt(this.posX) - blockX == pathShape[0][0] && MathHelper.floorDoubleInt(this.posZ) - blockZ == pathShape[0][2]) {
                this.setPosition(this.posX, this.posY + pathShape[0][1], this.posZ);

                if (sharedEntities4 != null) break adjustHeight;
            }
            if (pathShape[1][1] != 0 && MathHelper.floorDoubleInt(this.posX) - blockX == pathShape[1][0] && MathHelper.floorDoubleInt(this.posZ) - blockZ == pathShape[1][2]) {
                this.setPosition(this.posX, this.posY + pathShape[1][1], this.posZ);
            }
        }
        this.applyRailSlowdown();
        Vec3 newPos = this.getRailPosition(this.posX, this.posY, this.posZ);

        if (newPos != null && vec3 != null) {
            double deltaYDiff = (vec3.y - newPos.y) * 0.05D;
            currentSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (currentSpeed > 0.0D) {
                this.motionX = this.motionX / currentSpeed * (currentSpeed + deltaYDiff);
                this.motionZ = this.motionZ / currentSpeed * (currentSpeed + deltaYDiff);
            }
            this.setPosition(this.posX, newPos.y, this.posZ);
        }

        int currentBlockX = MathHelper.floorDoubleInt(this.posX);
        int currentBlockZ = MathHelper.floorDoubleInt(this.posZ);

        if (currentBlockX != blockX || currentBlockZ != blockZ) {
            currentSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.motionX = currentSpeed * (currentBlockX - blockX);
            this.motionZ = currentSpeed * (currentBlockZ - blockZ);
        }

        if (isPoweredRail) {
            double boostedSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);

            if (boostedSpeed > 0.01D) {
                double boostForce = 0.06D;
                this.motionX += this.motionX / boostedSpeed * boostForce;
                this.motionZ += this.motionZ / boostedSpeed * boostForce;

                if (sharedEntities4 != null) return;
            }
            if (metadata == 1) {
                if (this.world.getBlock(blockX - 1, blockY, blockZ).isSolid()) {
                    this.motionX = 0.02D;

                    if (sharedEntities4 != null) return;
                }
                if (!this.world.getBlock(blockX + 1, blockY, blockZ).isSolid()) return;

                this.motionX = -0.02D;
                if (sharedEntities4 != null) return;
            }

            if (metadata == 0) {
                if (this.world.getBlock(blockX, blockY, blockZ - 1).isSolid()) {
                    this.motionZ = 0.02D;
                    if (sharedEntities4 != null) return;
                }

                if (this.world.getBlock(blockX, blockY, blockZ + 1).isSolid()) this.motionZ = -0.02D;
            }
        }
    }

    protected void applyRailSlowdown() {
        Entity[] sharedEntities = getSharedEntities();
        if (this.ridingEntity != null) {
            this.motionX *= 0.996999979019165D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.996999979019165D;

            if (sharedEntities != null) return;
        }
        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.0D;
        this.motionZ *= 0.9599999785423279D;
    }

    public Vec3 getPointAhead(double x, double y, double z, double distance) {
        Entity[] sharedEntities = getSharedEntities();
        int blockX = MathHelper.floorDoubleInt(x);
        int blockY = MathHelper.floorDoubleInt(y);

        int blockZ = MathHelper.floorDoubleInt(z);

        if (AttachableFlatBlock.isSupportedAt(this.world, blockX, blockY - 1, blockZ)) blockY--;

        Block block = this.world.getBlock(blockX, blockY, blockZ);

        if (!AttachableFlatBlock.isSupportingBlock(block)) return null;
        else {
            int pathType = this.world.getBlockMetadata(blockX, blockY, blockZ);
            if (((AttachableFlatBlock) block).isWallMounted()) pathType &= 7;
            double newY = blockY;

            if (pathType >= 2 && pathType <= 5) newY = blockY + 1;
            int[][] pathShapeDirs = railShapes[pathType];

            double pathXDelta = pathShapeDirs[1][0] - pathShapeDirs[0][0];
            double pathZDelta = pathShapeDirs[1][2] - pathShapeDirs[0][2];
            double pathLength = Math.sqrt(pathXDelta * pathXDelta + pathZDelta * pathZDelta);

            pathXDelta /= pathLength;
            pathZDelta /= pathLength;

            x += pathXDelta * distance;
            z += pathZDelta * distance;

            if (pathShapeDirs[0][1] != 0 && MathHelper.floorDoubleInt(x) - blockX == pathShapeDirs[0][0] && MathHelper.floorDoubleInt(z) - blockZ == pathShapeDirs[0][2]) {
                newY += pathShapeDirs[0][1];

                if (sharedEntities != null) return this.getRailPosition(x, newY, z);
            }
            if (pathShapeDirs[1][1] != 0 && MathHelper.floorDoubleInt(x) - blockX == pathShapeDirs[1][0] && MathHelper.floorDoubleInt(z) - blockZ == pathShapeDirs[1][2]) newY += pathShapeDirs[1][1];

            return this.getRailPosition(x, newY, z);
        }
    }

    public Vec3 getRailPosition(double x, double y, double z) {
        int blockX = MathHelper.floorDoubleInt(x);
        Entity[] entityArray = getSharedEntities();
        int blockY = MathHelper.floorDoubleInt(y);
        int blockZ = MathHelper.floorDoubleInt(z);

        if (AttachableFlatBlock.isSupportedAt(this.world, blockX, blockY - 1, blockZ)) blockY--;

        Block railBlock = this.world.getBlock(blockX, blockY, blockZ);

        if (!AttachableFlatBlock.isSupportingBlock(railBlock)) return null;
        else {
            int metadata = this.world.getBlockMetadata(blockX, blockY, blockZ);
            double blockYBottom = blockY;

            if (((AttachableFlatBlock) railBlock).isWallMounted()) metadata &= 7;

            if (metadata >= 2 && metadata <= 5) blockYBottom = blockY + 1;

            int[][] shapeDir = railShapes[metadata];

            double startX = blockX + 0.5D + shapeDir[0][0] * 0.5D;
            double startY = blockY + 0.5D + shapeDir[0][1] * 0.5D;
            double startZ = blockZ + 0.5D + shapeDir[0][2] * 0.5D;
            double endX = blockX + 0.5D + shapeDir[1][0] * 0.5D;
            double endY = blockY + 0.5D + shapeDir[1][1] * 0.5D;
            double endZ = blockZ + 0.5D + shapeDir[1][2] * 0.5D;
            double differenceX = endX - startX;
            double differenceY = (endY - startY) * 2.0D;
            double differenceZ = endZ - startZ;
            double t;

            computeT: {
                if (differenceX == 0.0D) {
                    x = blockX + 0.5D;
                    t = z - blockZ;

                    if (entityArray != null) break computeT;
                }

                if (differenceZ == 0.0D) {
                    z = blockZ + 0.5D;
                    t = x - blockX;

                    if (entityArray == null) t = ((x - startX) * differenceX + (z - startZ) * differenceZ) * 2.0D;

                } else t = ((x - startX) * differenceX + (z - startZ) * differenceZ) * 2.0D;
            }

            double xInterpolated = startX + differenceX * t;
            double yInterpolated = startY + differenceY * t;
            double zInterpolated = startZ + differenceZ * t;

            if (differenceY < 0.0D) yInterpolated += 1.0D;
            if (differenceY > 0.0D) yInterpolated += 0.5D;

            return Vec3.create(xInterpolated, yInterpolated, zInterpolated);
        }
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        String[] keys = strings;
        if (nbttagcompound.hasKey(keys[2])) {
            this.setDisplayTile(nbttagcompound.getInteger(keys[10]));
            this.setDisplayTileData(nbttagcompound.getInteger(keys[6]));
            this.setDisplayTileOffset(nbttagcompound.getInteger(keys[4]));
        }
        String[] strArray = strings;

        String customNameKey = strArray[5];
        if (nbttagcompound.hasKey(customNameKey, 8) && nbttagcompound.getString(customNameKey).length() > 0) this.customName = nbttagcompound.getString(customNameKey);
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        if (this.hasDisplayTile()) {
            String[] keys = strings;
            nbttagcompound.setBoolean(keys[1], true);
            nbttagcompound.setInteger(keys[3], this.getDisplayTile().getMaterial() == Material.MATERIAL_STONE ? 0 : Block.getIdFromBlock(this.getDisplayTile()));
            String[] keys2 = strings;
            nbttagcompound.setInteger(keys2[7], this.getDisplayTileData());
            nbttagcompound.setInteger(keys2[0], this.getDisplayTileOffset());
        }
        if (this.customName != null && this.customName.length() > 0) nbttagcompound.setString(strings[9], this.customName);
    }

    @Override
    public float getShadowSize() {
        return 0.0F;
    }

    @Override
    public void applyEntityCollision(Entity targetEntity) {
        Entity[] sharedEntities = getSharedEntities();
        if (!this.world.isRemote && targetEntity != this.ridingEntity) {
            if (targetEntity instanceof CreatureEntity && !(targetEntity instanceof AbstractPlayer) && !(targetEntity instanceof ClimbingMob) && this.getMinecartType() == 0 && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01D && this.ridingEntity == null && targetEntity.riddenByEntity == null) targetEntity.mountEntity(this);

            double diffX = targetEntity.posX - this.posX;
            double diffZ = targetEntity.posZ - this.posZ;
            double dist2 = diffX * diffX + diffZ * diffZ;

            if (dist2 >= 9.999999747378752E-5D) {
                double dist = MathHelper.sqrtToFloat(dist2);
                diffX /= dist;
                diffZ /= dist;
                double invDist = 1.0D / dist;

                if (invDist > 1.0D) invDist = 1.0D;

                diffX *= invDist;
                diffZ *= invDist;
                diffX *= 0.10000000149011612D;
                diffZ *= 0.10000000149011612D;

                diffX *= 1.0F - this.collisionReduction;
                diffZ *= 1.0F - this.collisionReduction;

                diffX *= 0.5D;
                diffZ *= 0.5D;

                if (targetEntity instanceof EntityMinecart) {
                    double angleDiff = Math.abs(Vec3.create(targetEntity.posX - this.posX, 0.0D, targetEntity.posZ - this.posZ).normalize().dot(Vec3.create(MathHelper.cosFast(this.rotationYaw * 3.1415927F / 180.0F), 0.0D, MathHelper.sinFast(this.rotationYaw * 3.1415927F / 180.0F)).normalize()));

                    if (angleDiff < 0.800000011920929D) return;

                    double combinedMotionX = targetEntity.motionX + this.motionX;
                    double combinedMotionZ = targetEntity.motionZ + this.motionZ;

                    if (((EntityMinecart) targetEntity).getMinecartType() == 2 && this.getMinecartType() != 2) {
                        this.motionX *= 0.20000000298023224D;
                        this.motionZ *= 0.20000000298023224D;
                        this.addVelocity(targetEntity.motionX - diffX, 0.0D, targetEntity.motionZ - diffZ);
                        targetEntity.motionX *= 0.949999988079071D;
                        targetEntity.motionZ *= 0.949999988079071D;

                        if (sharedEntities != null) return;
                    }

                    if (((EntityMinecart) targetEntity).getMinecartType() != 2 && this.getMinecartType() == 2) {
                        targetEntity.motionX *= 0.20000000298023224D;
                        targetEntity.motionZ *= 0.20000000298023224D;
                        targetEntity.addVelocity(this.motionX + diffX, 0.0D, this.motionZ + diffZ);
                        this.motionX *= 0.949999988079071D;
                        this.motionZ *= 0.949999988079071D;

                        if (sharedEntities != null) return;
                    }
                    double blendX = combinedMotionX / 2.0D;
                    double blendZ = combinedMotionZ / 2.0D;

                    this.motionX *= 0.20000000298023224D;
                    this.motionZ *= 0.20000000298023224D;
                    this.addVelocity(blendX - diffX, 0.0D, blendZ - diffZ);

                    targetEntity.motionX *= 0.20000000298023224D;
                    targetEntity.motionZ *= 0.20000000298023224D;
                    targetEntity.addVelocity(blendX + diffX, 0.0D, blendZ + diffZ);

                    if (sharedEntities != null) return;
                }
                this.addVelocity(-diffX, 0.0D, -diffZ);
                targetEntity.addVelocity(diffX / 4.0D, 0.0D, diffZ / 4.0D);
            }
        }
    }

    @Override
    public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int steps) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        this.lerpSteps = steps + 2;
        this.motionX = this.prevMotionX;
        this.motionY = this.prevMotionY;
        this.motionZ = this.prevMotionZ;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.prevMotionX = x;
        this.motionY = y;
        this.prevMotionY = y;
        this.motionZ = z;
        this.prevMotionZ = z;
    }

    public void setDamage(final float damage) {
        this.dataWatcher.updateObject(19, Float.valueOf(damage));
    }

    public float getDamage() {
        return this.dataWatcher.getWatchableFloat(19);
    }

    public void setTimeSinceHit(final int timeSinceHit) {
        this.dataWatcher.updateObject(17, Integer.valueOf(timeSinceHit));
    }

    public int getTimeSinceHit() {
        return this.dataWatcher.getWatchableInt(17);
    }

    public void setRollingDirection(final int rollingDirection) {
        this.dataWatcher.updateObject(18, Integer.valueOf(rollingDirection));
    }

    public int getRollingDirection() {
        return this.dataWatcher.getWatchableInt(18);
    }

    public abstract int getMinecartType();

    public Block getDisplayTile() {
        if (!this.hasDisplayTile()) {
            return this.getDefaultDisplayTile();
        }
        return Block.getBlockById(this.getDataWatcher().getWatchableInt(20) & 0xffff);
    }

    public Block getDefaultDisplayTile() {
        return Blocks.air;
    }

    public int getDisplayTileData() {
        return !this.hasDisplayTile() ? this.getDefaultDisplayTileData() : this.getDataWatcher().getWatchableInt(20) >> 16;
    }

    public int getDefaultDisplayTileData() {
        return 0;
    }

    public int getDisplayTileOffset() {
        return !this.hasDisplayTile() ? this.getDefaultDisplayTileOffset() : this.getDataWatcher().getWatchableInt(21);
    }

    public int getDefaultDisplayTileOffset() {
        return 6;
    }

    public void setDisplayTile(final int blockId) {
        this.getDataWatcher().updateObject(20, Integer.valueOf(blockId & 0xffff | this.getDisplayTileData() << 16));
        this.setHasDisplayTile(true);
    }

    public void setDisplayTileData(final int data) {
        this.getDataWatcher().updateObject(20, Integer.valueOf(Block.getIdFromBlock(this.getDisplayTile()) & 0xffff | data << 16));
        this.setHasDisplayTile(true);
    }

    public void setDisplayTileOffset(final int distance) {
        this.getDataWatcher().updateObject(21, Integer.valueOf(distance));
        this.setHasDisplayTile(true);
    }

    public boolean hasDisplayTile() {
        return this.getDataWatcher().getWatchableByte(22) == 1;
    }

    public void setHasDisplayTile(final boolean hasTile) {
        this.getDataWatcher().updateObject(22, Byte.valueOf((byte) (hasTile ? 1 : 0)));
    }

    public void setCustomName(final String name) {
        this.customName = name;
    }

    @Override
    public String getName() {
        return this.customName == null ? super.getName() : this.customName;
    }

    public boolean hasCustomName() {
        return this.customName != null;
    }

    public String getCustomName() {
        return this.customName;
    }

    public static void setSharedEntities(Entity[] sharedEntities) {
        EntityMinecart.sharedEntities = sharedEntities;
    }

    public static Entity[] getSharedEntities() {
        return sharedEntities;
    }

    private static char[] toXorChars(String toConv) {
        char[] charArray = toConv.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x5d;
        }
        return charArray;
    }

    private static String decryptString(int key, char[] toDecrypt) {
        int toDecryptCount = toDecrypt.length;
        int charCounter = 0;

        while (true) {
            if (toDecryptCount <= charCounter) return new String(toDecrypt).intern();

            char c = toDecrypt[charCounter];

            int charShift;

            switch (charCounter % 7) {
                case 0:
                    charShift = 70;
                    break;
                case 1:
                    charShift = 39;
                    break;
                case 2:
                    charShift = 65;
                    break;
                case 3:
                    charShift = 127;
                    break;
                case 4:
                    charShift = 8;
                    break;
                case 5:
                    charShift = 78;
                    break;
                default:
                    charShift = 93;
                    break;
            }
            toDecrypt[charCounter] = (char) (c ^ (key ^ charShift));

            charCounter++;
        }
    }
}
