package unnamed;

/** An entity that is picked up, drawn flying from where it lay to the one who collects it over a few ticks. */
public class PickupParticle extends Particle {
	private final Entity picked;
	private final Entity collector;
	private final float yOffset;
	private int ticks;
	private final int maxTicks = 3;

	public PickupParticle(World2 world, Entity picked, Entity collector, float yOffset) {
		super(world, picked.posX, picked.posY, picked.posZ, picked.motionX, picked.motionY, picked.motionZ);
		this.picked = picked;
		this.collector = collector;
		this.yOffset = yOffset;
	}

	@Override
	public void renderParticle(VertexBatch tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float progress = ((float) this.ticks + partialTicks) / (float) this.maxTicks;
		progress *= progress;
		double toX = this.collector.lastTickPosX + (this.collector.posX - this.collector.lastTickPosX) * (double) partialTicks;
		double toY = this.collector.lastTickPosY + (this.collector.posY - this.collector.lastTickPosY) * (double) partialTicks + (double) this.yOffset;
		double toZ = this.collector.lastTickPosZ + (this.collector.posZ - this.collector.lastTickPosZ) * (double) partialTicks;
		double x = this.picked.posX + (toX - this.picked.posX) * (double) progress;
		double y = this.picked.posY + (toY - this.picked.posY) * (double) progress;
		double z = this.picked.posZ + (toZ - this.picked.posZ) * (double) progress;
		int brightness = this.picked.getBrightnessForRender(partialTicks);
		GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) (brightness % 65536), (float) (brightness / 65536));
		RenderManager.instance.renderEntity(this.picked, x - RenderManager.viewX, y - RenderManager.viewY, z - RenderManager.viewZ, this.picked.rotationYaw, partialTicks);
	}

	@Override
	public void onUpdate() {
		++this.ticks;
		if (this.ticks >= this.maxTicks) {
			this.setDead();
		}
	}

	public int getRenderType() {
		return 3;
	}
}
