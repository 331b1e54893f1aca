package unnamed;

import java.util.List;

public abstract class EntityItemDrop extends Entity {

        private int stuckX = -1;
        private int stuckY = -1;
        private int stuckZ = -1;
        private Block stuckBlock;
        private boolean inGround;
        public CreatureEntity shooter;
        private int ticksInGround;
        private int ticksInAir;
        public double accelX;
        public double accelY;
        public double accelZ;
        private static final String keyTag;
        private static final String[] dataKeys;

        // Decodes the key table in chunks, each chunk prefixed by its length
        static {
                String[] arrstring = new String[15];
                int count = 0;
                String keyblock = "";
                int encodedTail = "".length();
                char keyLength = '\t';
                int n = -1;
                outer: while (true) {
                        int seed = 112;
                        n++;
                        String chunk = keyblock.substring(n, n + keyLength);
                        int e = -1;
                        while (true) {
                                String decoded = EntityItemDrop.decodeString(seed, EntityItemDrop.toXorChars(chunk));
                                switch (e) {
                                        case 0: {
                                                arrstring[count++] = decoded;
                                                if ((n += keyLength) < encodedTail) {
                                                        keyLength = keyblock.charAt(n);
                                                        break;
                                                }
                                                dataKeys = arrstring;
                                                keyTag = EntityItemDrop.dataKeys[8];
                                                break outer;
                                        }
                                        default: {
                                                arrstring[count++] = decoded;
                                                if ((n += keyLength) < encodedTail) {
                                                        keyLength = keyblock.charAt(n);
                                                        continue outer;
                                                }
                                                keyblock = "";
                                                encodedTail = "".length();
                                                keyLength = '\u0006';
                                                n = -1;
                                                break;
                                        }
                                }
                                seed = 56;
                                n++;
                                chunk = keyblock.substring(n, n + keyLength);
                                e = 0;
                        }
                }
        }

        public EntityItemDrop(World2 world) {
                super(world);
                this.setSize(1.0f, 1.0f);
        }

        @Override
        protected void entityInit() {
        }

        @Override
        public boolean isInRenderRange(double distance) {
                double d = this.boundingBox.getAverageEdgeLength() * 4.0;
                d *= 64.0;
                if (distance < d * d) {
                        return true;
                }
                return false;
        }

        public EntityItemDrop(World2 world, double d, double d1, double d2, double vX, double vY, double vZ) {
                super(world);
                this.setSize(1.0f, 1.0f);
                this.setPositionAndRotation(d, d1, d2, this.rotationYaw, this.rotationPitch);
                this.setPosition(d, d1, d2);
                double speed = MathHelper.sqrtToFloat(vX * vX + vY * vY + vZ * vZ);
                this.accelX = vX / speed * 0.1;
                this.accelY = vY / speed * 0.1;
                this.accelZ = vZ / speed * 0.1;
        }

        public EntityItemDrop(World2 world, CreatureEntity thrower, double vX, double vY, double vZ) {
                super(world);
                this.shooter = thrower;
                this.setSize(1.0f, 1.0f);
                this.setPositionAndRotation(thrower.posX, thrower.posY, thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
                this.setPosition(this.posX, this.posY, this.posZ);
                this.fallDistance = 0.0f;
                this.motionX = 0.0;
                this.motionY = 0.0;
                this.motionZ = 0.0;
                double dx = vX += this.random.nextGaussian() * 0.4;
                double dy = vY += this.random.nextGaussian() * 0.4;
                double dz = vZ += this.random.nextGaussian() * 0.4;
                double length = MathHelper.sqrtToFloat(dx * dx + dy * dy + dz * dz);
                this.accelX = dx / length * 0.1;
                this.accelY = dy / length * 0.1;
                this.accelZ = dz / length * 0.1;
        }

        @Override
        public void onUpdate() {
                int n = ArrowBase.getSideFlag();
                if (!this.world.isRemote && (this.shooter != null && this.shooter.isDead || !this.world.isBlockLoaded((int)this.posX, (int)this.posY, (int)this.posZ))) {
                        this.setDead();
                        if (n == 0) return;
                }
                super.onUpdate();
                this.setFire(1);
                if (this.inGround) {
                        if (this.world.getBlock(this.stuckX, this.stuckY, this.stuckZ) == this.stuckBlock) {
                                ++this.ticksInGround;
                                if (this.ticksInGround == 600) {
                                        this.setDead();
                                }
                                return;
                        } else {
                                this.inGround = false;
                                this.motionX *= (double)(this.random.nextFloat() * 0.2f);
                                this.motionY *= (double)(this.random.nextFloat() * 0.2f);
                                this.motionZ *= (double)(this.random.nextFloat() * 0.2f);
                                this.ticksInGround = 0;
                                this.ticksInAir = 0;
                                if (n != 0) {
                                        ++this.ticksInAir;
                                }
                        }
                } else {
                        ++this.ticksInAir;
                }
                Vec3 vec3d = Vec3.create(this.posX, this.posY, this.posZ);
                Vec3 vec3d2 = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
                MovingObjectPosition rayHit = this.world.rayTraceBlocks(vec3d, vec3d2);
                vec3d = Vec3.create(this.posX, this.posY, this.posZ);
                vec3d2 = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
                if (rayHit != null) {
                        vec3d2 = Vec3.create(rayHit.hitVec.x, rayHit.hitVec.y, rayHit.hitVec.z);
                }
                Entity entityHit = null;
                List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.expand(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
                double d = 0.0;
                for (int i = 0; i < list.size(); ++i) {
                        Entity entity = (Entity)list.get(i);
                        if (!entity.canBeCollidedWith() || entity.isEntityEqual((Entity)this.shooter) && this.ticksInAir < 25) continue;
                        float f = 0.3f;
                        AxisAlignedBB axisalignedbb = entity.boundingBox.expand(f, f, f);
                        MovingObjectPosition verticalResult = axisalignedbb.rayTrace(vec3d, vec3d2);
                        if (verticalResult == null) continue;
                        double hitDist = vec3d.distanceTo(verticalResult.hitVec);
                        if (!(hitDist < d) && d != 0.0) continue;
                        entityHit = entity;
                        d = hitDist;
                }
                if (entityHit != null) {
                        rayHit = new MovingObjectPosition(entityHit);
                }
                if (rayHit != null) {
                        this.onHit(rayHit);
                }
                this.posX += this.motionX;
                this.posY += this.motionY;
                this.posZ += this.motionZ;
                float f1 = MathHelper.sqrtToFloat(this.motionX * this.motionX + this.motionZ * this.motionZ);
                this.rotationYaw = (float)(Math.atan2(this.motionZ, this.motionX) * 180.0 / 3.141592653589793) + 90.0f;
                this.rotationPitch = (float)(Math.atan2(f1, this.motionY) * 180.0 / 3.141592653589793) - 90.0f;
                if (n != 0) {
                        this.prevRotationPitch -= 360.0f;
                }
                while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
                        this.prevRotationPitch -= 360.0f;
                }
                if (n != 0) {
                        this.prevRotationPitch += 360.0f;
                }
                while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
                        this.prevRotationPitch += 360.0f;
                }
                if (n != 0) {
                        this.prevRotationYaw -= 360.0f;
                }
                while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
                        this.prevRotationYaw -= 360.0f;
                }
                if (n != 0) {
                        this.prevRotationYaw += 360.0f;
                }
                while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
                        this.prevRotationYaw += 360.0f;
                }
                this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
                this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
                float f2 = this.getDrag();
                if (this.isInWater()) {
                        for (int n2 = 0; n2 < 4; ++n2) {
                                float f4 = 0.25f;
                                this.world.spawnParticle(EntityItemDrop.dataKeys[13], this.posX - this.motionX * (double)f4, this.posY - this.motionY * (double)f4, this.posZ - this.motionZ * (double)f4, this.motionX, this.motionY, this.motionZ);
                        }
                        f2 = 0.8f;
                }
                this.motionX += this.accelX;
                this.motionY += this.accelY;
                this.motionZ += this.accelZ;
                this.motionX *= (double)f2;
                this.motionY *= (double)f2;
                this.motionZ *= (double)f2;
                this.world.spawnParticle(EntityItemDrop.dataKeys[3], this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0);
                this.setPosition(this.posX, this.posY, this.posZ);
        }

        protected float getDrag() {
                return 0.95f;
        }

        protected abstract void onHit(MovingObjectPosition result);

        @Override
        public void writeEntityToNBT(NBTTagCompound tag) {
                String[] SMBadFlag = EntityItemDrop.dataKeys;
                tag.setShort(SMBadFlag[14], (short)this.stuckX);
                tag.setShort(SMBadFlag[7], (short)this.stuckY);
                tag.setShort(SMBadFlag[6], (short)this.stuckZ);
                tag.setByte(SMBadFlag[12], (byte)Block.getIdFromBlock(this.stuckBlock));
                tag.setByte(SMBadFlag[1], (byte)(this.inGround ? 1 : 0));
                tag.setTag(EntityItemDrop.dataKeys[0], this.newDoubleList(new double[]{this.motionX, this.motionY, this.motionZ}));
        }

        @Override
        public void readEntityFromNBT(NBTTagCompound tag) {
                int nBooleanSM = ArrowBase.getSideOffset();
                String[] SMBadFlag = EntityItemDrop.dataKeys;
                this.stuckX = tag.getShort(SMBadFlag[11]);
                this.stuckY = tag.getShort(SMBadFlag[9]);
                this.stuckZ = tag.getShort(SMBadFlag[4]);
                this.stuckBlock = Block.getBlockById(tag.getByte(SMBadFlag[2]) & 255);
                this.inGround = tag.getByte(SMBadFlag[10]) == 1;
                String[] BadFlag = EntityItemDrop.dataKeys;
                String str = BadFlag[5];
                if (tag.hasKey(str, 9)) {
                        ListTag nbttaglist = tag.getTagList(BadFlag[0], 6);
                        this.motionX = nbttaglist.getDouble(0);
                        this.motionY = nbttaglist.getDouble(1);
                        this.motionZ = nbttaglist.getDouble(2);
                        if (nBooleanSM != 0) {
                                return;
                        }
                }
                this.setDead();
        }

        @Override
        public boolean canBeCollidedWith() {
                return true;
        }

        @Override
        public float getEyeHeight() {
                return 1.0f;
        }

        @Override
        public boolean attackFrom(Operation source, float f) {
                if (this.isEntityInvulnerable()) {
                        return false;
                }
                this.setBeenAttacked();
                if (source.getOperand() != null) {
                        Vec3 vec3d = source.getOperand().getLookVec();
                        if (vec3d != null) {
                                this.motionX = vec3d.x;
                                this.motionY = vec3d.y;
                                this.motionZ = vec3d.z;
                                this.accelX = this.motionX * 0.1;
                                this.accelY = this.motionY * 0.1;
                                this.accelZ = this.motionZ * 0.1;
                        }
                        if (source.getOperand() instanceof CreatureEntity) {
                                this.shooter = (CreatureEntity)source.getOperand();
                        }
                        return true;
                }
                return false;
        }

        @Override
        public float getCollisionBorderSize() {
                return 0.0f;
        }

        @Override
        public float getBrightness(float partialTicks) {
                return 1.0f;
        }

        // Full sky and block light
        @Override
        public int getBrightnessForRender(float partialTicks) {
                return 15 << 20 | 15 << 4;
        }

        private static char[] toXorChars(String str) {
                char[] chars = str.toCharArray();
                if (chars.length < 2) {
                        chars[0] = (char)(chars[0] ^ 0x79);
                }
                return chars;
        }

        private static String decodeString(int seed, char[] chars) {
                int length = chars.length;
                int count = 0;
                while (length > count) {
                        int key;
                        switch (count % 7) {
                                case 0:
                                        key = 56;
                                        break;
                                case 1:
                                        key = 61;
                                        break;
                                case 2:
                                        key = 3;
                                        break;
                                case 3:
                                        key = 7;
                                        break;
                                case 4:
                                        key = 127;
                                        break;
                                case 5:
                                        key = 70;
                                        break;
                                default:
                                        key = 121;
                                        break;
                        }
                        chars[count] = (char)(chars[count] ^ (seed ^ key));
                        ++count;
                }
                return new String(chars).intern();
        }

}
