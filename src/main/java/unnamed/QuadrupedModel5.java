/*
 * A four-legged model with a head, a body and four legs whose length follows the constructor's leg
 * height. render poses the model, then draws it either in a child layout, with the head shifted
 * and the rest at half scale, or with every part at full size. setAngles turns the head by the
 * look angles and swings diagonal leg pairs in opposite phase with limb motion.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class QuadrupedModel5 extends ModelBase {
	public ModelPart head = new ModelPart(this, 0, 0);
	public ModelPart body;
	public ModelPart rightFrontLeg;
	public ModelPart leftFrontLeg;
	public ModelPart rightBackLeg;
	public ModelPart leftBackLeg;
	protected float childYOffset = 8.0F;
	protected float childZOffset = 4.0F;
	private static final String TEXT = decodeString119(119, toXorChars(""));

	static {
		String copy = TEXT;
	}

	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		int i = ModelBase.getState();
		this.setAngles(f, f1, f2, f3, f4, f5, entity);
		// Each half of the child layout sits between a matrix push and pop, so its shift and scale
		// stay off later drawing. If getState gave zero the method returns here; otherwise it
		// falls through and also draws the full-size parts.
		if (this.visible) {
			float g = 2.0F;
			GL11.glPushMatrix();
			GL11.glTranslatef(0.0F, this.childYOffset * f5, this.childZOffset * f5);
			this.head.render(f5);
			GL11.glPopMatrix();
			GL11.glPushMatrix();
			GL11.glScalef(1.0F / g, 1.0F / g, 1.0F / g);
			// This translate comes after the scale, so it is measured in halved units.
			GL11.glTranslatef(0.0F, 24.0F * f5, 0.0F);
			this.body.render(f5);
			this.rightFrontLeg.render(f5);
			this.leftFrontLeg.render(f5);
			this.rightBackLeg.render(f5);
			this.leftBackLeg.render(f5);
			GL11.glPopMatrix();
			if (i == 0) {
				return;
			}
		}

		this.head.render(f5);
		this.body.render(f5);
		this.rightFrontLeg.render(f5);
		this.leftFrontLeg.render(f5);
		this.rightBackLeg.render(f5);
		this.leftBackLeg.render(f5);
	}

	/**
	 * i is the leg height: for i = 6 the head pivot sits at y 12, the body at 11 and the legs at
	 * 18, so longer legs lift the head and body by the same amount.
	 */
	public QuadrupedModel5(int i, float f) {
		// f inflates every cube by the same amount, without changing its texture size.
		this.head.addInflatedCube(-4.0F, -4.0F, -8.0F, 8, 8, 8, f);
		this.head.setOffset(0.0F, (float) (18 - i), -6.0F);
		this.body = new ModelPart(this, 28, 8);
		this.body.addInflatedCube(-5.0F, -10.0F, -7.0F, 10, 16, 8, f);
		this.body.setOffset(0.0F, (float) (17 - i), 2.0F);
		this.rightFrontLeg = new ModelPart(this, 0, 16);
		this.rightFrontLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, i, 4, f);
		this.rightFrontLeg.setOffset(-3.0F, (float) (24 - i), 7.0F);
		this.leftFrontLeg = new ModelPart(this, 0, 16);
		this.leftFrontLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, i, 4, f);
		this.leftFrontLeg.setOffset(3.0F, (float) (24 - i), 7.0F);
		this.rightBackLeg = new ModelPart(this, 0, 16);
		this.rightBackLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, i, 4, f);
		this.rightBackLeg.setOffset(-3.0F, (float) (24 - i), -5.0F);
		this.leftBackLeg = new ModelPart(this, 0, 16);
		this.leftBackLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, i, 4, f);
		this.leftBackLeg.setOffset(3.0F, (float) (24 - i), -5.0F);
	}

	@Override
	public void setAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity entity2) {
		float g = 57.295776F;
		// The look angles arrive in degrees and are divided by 57.295776 degrees per radian.
		this.head.rotateAngleX = f4 / 57.295776F;
		this.head.rotateAngleY = f3 / 57.295776F;
		// The body is turned 90 degrees, so its 16-long box lies along Z.
		this.body.rotateAngleX = 3.1415927F / 2;
		// Right front and left back share a phase, and the other pair is shifted by pi, which
		// gives a diagonal gait; the swing is 1.4 radians times f1.
		this.rightFrontLeg.rotateAngleX = MathHelper.cosFast(f * 0.6662F) * 1.4F * f1;
		this.leftFrontLeg.rotateAngleX = MathHelper.cosFast(f * 0.6662F + 3.1415927F) * 1.4F * f1;
		this.rightBackLeg.rotateAngleX = MathHelper.cosFast(f * 0.6662F + 3.1415927F) * 1.4F * f1;
		this.leftBackLeg.rotateAngleX = MathHelper.cosFast(f * 0.6662F) * 1.4F * f1;
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 105);
		}

		return cs;
	}

	private static String decodeString119(int key, char[] cs) {
		char[] cs2 = cs;
		int i = cs.length;
		int j = key;

		for (int k = 0; i > k; ++k) {
			cs2[k] = (char) (cs2[k] ^ j ^ (k % 7 == 0 ? 30 : (k % 7 == 1 ? 54 : (k % 7 == 2 ? 98 : (k % 7 == 3 ? 33 : (k % 7 == 4 ? 49 : (k % 7 == 5 ? 32 : 105)))))));
		}

		return new String(cs2).intern();
	}
}
