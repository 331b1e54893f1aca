/*
 * Builds a box model of eight parts on a 64 by 64 texture, with both ears hung under the head. It
 * draws the model at half size inside one pushed GL matrix. Each render tilts the model about z
 * and lifts it on two wave cycles of entity.ticksExisted. For NetworkClientPlayer entities it
 * places the model differently, depending on the skin index from ModelQuadruped2.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class PigModel extends ModelBase {

	private final ModelPart head;
	private final ModelPart leftEar;
	private final ModelPart rightEar;
	private final ModelPart body;
	private final ModelPart frontLeftLeg;
	private final ModelPart frontRightLeg;
	private final ModelPart backLeftLeg;
	private final ModelPart backRightLeg;

	public PigModel() {
		textureWidth = 64;
		textureHeight = 64;
		head = new ModelPart(this);
		head.setOffset(-0.5F, 2.0F, 0.0F);
		head.cubes.add(new Cuboid(head, 12, 41, -6.5F, -3.0F, -6.2F, 14, 11, 12, 0.0F));
		head.cubes.add(new Cuboid(head, 7, 0, -3.5F, 3.0F, -8.2F, 8, 5, 2, 0.0F));
		head.cubes.add(new Cuboid(head, 0, 59, -1.0F, 2.75F, -8.6F, 3, 2, 3, 0.0F));
		// The ears mirror each other: the y rotation flips between -0.48 and 0.48, and the 7-wide
		// boxes span x -2.2436..4.7564 and -4.7564..2.2436.
		leftEar = new ModelPart(this);
		leftEar.setOffset(4.5F, -1.5F, -1.0F);
		head.addChild(leftEar);
		this.setRotation(leftEar, 0.0F, -0.48F, 0.0F);
		leftEar.cubes.add(new Cuboid(leftEar, 0, 45, -2.2436F, -5.5F, -0.7521F, 7, 6, 2, 0.0F));
		rightEar = new ModelPart(this);
		rightEar.setOffset(-3.5F, -1.5F, -1.0F);
		head.addChild(rightEar);
		this.setRotation(rightEar, 0.0F, 0.48F, 0.0F);
		rightEar.cubes.add(new Cuboid(rightEar, 0, 45, -4.7564F, -5.5F, -0.7521F, 7, 6, 2, 0.0F));
		body = new ModelPart(this);
		body.setOffset(0.0F, 11.0F, 0.0F);
		body.cubes.add(new Cuboid(body, 20, 0, -6.5F, -1.0F, -4.0F, 13, 14, 9, 0.0F));
		body.cubes.add(new Cuboid(body, 0, 18, -1.5F, -3.0F, -11.0F, 3, 16, 3, 0.0F));
		body.cubes.add(new Cuboid(body, 0, 7, -3.0F, 9.0F, 5.0F, 4, 4, 4, 0.0F));
		// All four legs reuse one box size and turn only about y: the front pair by -0.48 and
		// 0.48, the back pair by 0.2618 and -0.2618.
		frontLeftLeg = new ModelPart(this);
		frontLeftLeg.setOffset(2.8F, 21.0F, 0.8F);
		this.setRotation(frontLeftLeg, 0.0F, -0.48F, 0.0F);
		frontLeftLeg.cubes.add(new Cuboid(frontLeftLeg, 28, 23, -3.0F, -3.1F, -10.0F, 6, 6, 12, 0.0F));
		frontRightLeg = new ModelPart(this);
		frontRightLeg.setOffset(-2.8F, 21.0F, 0.8F);
		this.setRotation(frontRightLeg, 0.0F, 0.48F, 0.0F);
		frontRightLeg.cubes.add(new Cuboid(frontRightLeg, 28, 23, -3.0F, -3.1F, -10.0F, 6, 6, 12, 0.0F));
		backLeftLeg = new ModelPart(this);
		backLeftLeg.setOffset(4.8F, 13.0F, -0.2F);
		this.setRotation(backLeftLeg, 0.0F, 0.2618F, 0.0F);
		backLeftLeg.cubes.add(new Cuboid(backLeftLeg, 28, 23, -3.0F, -3.0F, -10.0F, 6, 6, 12, 0.0F));
		backRightLeg = new ModelPart(this);
		backRightLeg.setOffset(-5.8F, 13.0F, -0.2F);
		this.setRotation(backRightLeg, 0.0F, -0.2618F, 0.0F);
		backRightLeg.cubes.add(new Cuboid(backRightLeg, 28, 23, -3.0F, -3.0F, -10.0F, 6, 6, 12, 0.0F));
	
	}

	@Override
	public void render(Entity entity, float time, float g, float moveRot, float bodyYaw, float bodyPitch, float scale) {
		// mapMove follows a 100-tick cycle and mapAni a 50-tick one. mapAni goes to glRotated,
		// which takes degrees.
		float mapMove = 0.1F * MathHelper.wave(entity.ticksExisted % 100 - scale, 100.0F);
		float mapAni = 0.75F * MathHelper.wave(entity.ticksExisted % 50 - scale, 50F);
		int   mapType  = ModelQuadruped2.getSkinIndex();
		// The push/pop pair keeps this scale, tilt and shift from reaching whatever is drawn after
		// the model.
		GL11.glPushMatrix();
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		GL11.glRotated(mapAni, 0D, 0D, 1D);
		int m63   = mapType;
		if (entity instanceof NetworkClientPlayer) {
			// GL translations compose, so with skin index 0 the two calls add up to x -3.6, y 2 *
			// mapMove + 2.35 and z 2.7. All of these are in the half-size units set by the earlier
			// scale.
			GL11.glTranslatef(-1.8F, mapMove + 2.8F, 1.35F);
			if (m63 == 0)
				GL11.glTranslatef(-1.8F, mapMove + 0.75F - 1.2F, 1.35F);
		} else {
			// Every other entity gets only this single shift, with y equal to mapMove - 0.45.
			GL11.glTranslatef(-1.8F, mapMove + 0.75F - 1.2F, 1.35F);
		}
		head.render(scale);
		this.body.render(scale);
		this.frontLeftLeg.render(scale);
		this.frontRightLeg.render(scale);
		this.backLeftLeg.render(scale);
		this.backRightLeg.render(scale);
		GL11.glPopMatrix();
	}
	
	public void setRotation(ModelPart model, float x, float y, float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}

}
