package unnamed;

/**
 * The compass sprite: its frames show the needle at each angle, and it turns them toward the world's spawn point
 * as seen from where it is held (or hangs, in an item frame); where there is no spawn to point at it spins.
 */
public class RotatingModelRenderer extends IdBlockState
{
    public double rotation;
    public double rotationVelocity;

    public RotatingModelRenderer(final String name) {
        super(name);
    }

    @Override
    public void advanceFrame() {
        final Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.world != null && minecraft.player != null) {
            this.rotateTowards(minecraft.world, minecraft.player.posX, minecraft.player.posZ, minecraft.player.rotationYaw, false, false);
        } else {
            this.rotateTowards(null, 0.0, 0.0, 0.0, true, false);
        }
    }

    /** Turns the needle from (x, z), facing yaw, toward the spawn; spin turns it at random, snap sets it at once. */
    public void rotateTowards(final World2 world, final double x, final double z, double yaw, final boolean spin, final boolean snap) {
        if (this.frames.isEmpty()) {
            return;
        }
        double target = 0.0;
        if (world != null && !spin) {
            final BlockPos spawn = world.getSpawnPoint();
            final double dx = spawn.getX() - x;
            final double dz = spawn.getZ() - z;
            yaw %= 360.0;
            target = -((yaw - 90.0) * Math.PI / 180.0 - Math.atan2(dz, dx));
            if (!world.provider.isSurfaceWorld()) {
                target = Math.random() * Math.PI * 2.0;
            }
        } else if (spin) {
            target = Math.random() * Math.PI * 2.0;
        }
        if (snap) {
            this.rotation = target;
        } else {
            double delta = target - this.rotation;
            while (delta < -Math.PI) {
                delta += Math.PI * 2.0;
            }
            while (delta >= Math.PI) {
                delta -= Math.PI * 2.0;
            }
            delta = Math.max(-1.0, Math.min(1.0, delta));
            this.rotationVelocity += delta * 0.1;
            this.rotationVelocity *= 0.8;
            this.rotation += this.rotationVelocity;
        }
        final int count = this.frames.size();
        final int frame = Math.floorMod((int)((this.rotation / (Math.PI * 2.0) + 1.0) * count), count);
        if (frame != this.frameIndex) {
            this.frameIndex = frame;
            TextureUploader.uploadMipChain((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
        }
    }
}
