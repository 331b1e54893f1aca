/*
 * Builds a block model of twenty textured parts and draws it in three matrix scopes. The first and
 * third hold fixed parts, and between them a small crystal cube spins at a rate set by wall-clock
 * time. Under fancy graphics a green line is also drawn to a random point each frame. render
 * forwards to a ParentModelHolder and swaps a static int buffer that is shared with renderCrystal
 * and with Entity's counter.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ModelCrystal extends ModelBase
{
    // fields
    ModelPart crystal;
    ModelPart BaseLayer;
    ModelPart Pedestal;
    ModelPart Platform;
    ModelPart topPlate;
    ModelPart topBlock;
    ModelPart neck;
    ModelPart cap;
    ModelPart earLeft;
    ModelPart hornRight;
    ModelPart hornLeft;
    ModelPart stem;
    ModelPart armUpperA;
    ModelPart armUpperB;
    ModelPart armUpperC;
    ModelPart pinA;
    ModelPart pinB;
    ModelPart pinTip;
    ModelPart pinC;
    ModelPart rod;

    /**
     * Each part takes a texture origin (u, v) on the 112x70 sheet, a box given as origin plus size
     * in model units, an offset, a mirrored flag and a rotation in radians.
     */
    public ModelCrystal()
    {
        // The delegate wraps this model, and render hands all its work to it.
        this.delegate = new ParentModelHolder(this);
        this.textureWidth = 112;
        this.textureHeight = 70;

        this.crystal = new ModelPart(this, 96, 20);
        // The box is centred on the origin, so the rotations in renderCrystal turn the crystal
        // about its own centre.
        this.crystal.addCube(-2.0F, -2.0F, -2.0F, 4, 4, 4);
        this.crystal.setTextureSize(112, 70);
        this.crystal.mirrored = true;

        this.BaseLayer = new ModelPart(this, 1, 1);
        // The box has zero height, which makes it a flat 11 by 14 plane; Pedestal and Platform are
        // built the same way.
        this.BaseLayer.addCube(0.0F, 0.0F, 0.0F, 11, 0, 14);
        this.BaseLayer.setOffset(-9.666667F, 3.466667F, -7.0F);
        this.BaseLayer.setTextureSize(112, 70);
        this.BaseLayer.mirrored = true;

        this.Pedestal = new ModelPart(this, 0, 32);
        this.Pedestal.addCube(0.0F, 0.0F, 0.0F, 8, 0, 11);
        this.Pedestal.setOffset(2.0F, 4.966667F, -6.0F);
        this.Pedestal.setTextureSize(112, 70);
        this.Pedestal.mirrored = true;

        this.Platform = new ModelPart(this, 3, 20);
        this.Platform.addCube(0.0F, 0.0F, 0.0F, 14, 0, 7);
        this.Platform.setOffset(-6.0F, 2.466667F, 3.0F);
        this.Platform.setTextureSize(112, 70);
        this.Platform.mirrored = true;
        setPartRotation(Platform, 0.0F, 0.0F, 0.0F);

        this.topPlate = new ModelPart(this, 40, 49);
        this.topPlate.addCube(-5.0F, 1.0F, -5.0F, 17, 3, 18);
        this.topPlate.setOffset(-4.0F, 10.0F, -4.0F);
        this.topPlate.setTextureSize(112, 70);
        this.topPlate.mirrored = true;
        setPartRotation(topPlate, 0.0F, 0.0F, 0.0F);

        this.topBlock = new ModelPart(this, 56, 28);
        this.topBlock.addCube(0.0F, 0.0F, 0.0F, 12, 5, 16);
        this.topBlock.setOffset(-8.0F, 10.0F, -8.0F);
        this.topBlock.setTextureSize(112, 70);
        this.topBlock.mirrored = true;
        setPartRotation(topBlock, 0.0F, 0.0F, 0.0F);

        this.neck = new ModelPart(this, 90, 0);
        this.neck.addCube(0.0F, 0.0F, 0.0F, 6, 7, 5);
        this.neck.setOffset(-3.0F, 15.0F, -3.0F);
        this.neck.setTextureSize(112, 70);
        this.neck.mirrored = true;
        setPartRotation(neck, 0.0F, 0.0F, 0.0F);

        this.cap = new ModelPart(this, 0, 54);
        this.cap.addCube(-5.0F, 8.0F, -5.0F, 12, 2, 11);
        this.cap.setOffset(-1.0F, 14.0F, -1.0F);
        this.cap.setTextureSize(112, 70);
        this.cap.mirrored = true;
        setPartRotation(cap, 0.0F, 0.0F, 0.0F);

        this.earLeft = new ModelPart(this, 82, 13);
        this.earLeft.addCube(-5.0F, 8.0F, -5.0F, 4, 3, 3);
        this.earLeft.setOffset(-2.0F, 13.0F, 3.0F);
        this.earLeft.setTextureSize(112, 70);
        this.earLeft.mirrored = true;
        setPartRotation(earLeft, 0.0F, 0.0F, 0.0F);

        this.hornRight = new ModelPart(this, 96, 13);
        this.hornRight.addCube(-5.0F, 8.0F, -5.0F, 4, 3, 4);
        this.hornRight.setOffset(3.0F, 13.0F, 1.0F);
        this.hornRight.setTextureSize(112, 70);
        this.hornRight.mirrored = true;
        // 1.570796 rad is about 90 degrees around Y, which turns the horn sideways. hornLeft uses
        // the same turn but a different z offset.
        setPartRotation(hornRight, 0.0F, 1.570796F, 0.0F);

        this.hornLeft = new ModelPart(this, 96, 13);
        this.hornLeft.addCube(-5.0F, 8.0F, -5.0F, 4, 3, 4);
        this.hornLeft.setOffset(3.0F, 13.0F, -8.0F);
        this.hornLeft.setTextureSize(112, 70);
        this.hornLeft.mirrored = true;
        setPartRotation(hornLeft, 0.0F, 1.570796F, 0.0F);

        this.stem = new ModelPart(this, 38, 34);
        this.stem.addCube(0.0F, 0.0F, -2.0F, 2, 8, 7);
        this.stem.setOffset(3.0F, 14.0F, -2.0F);
        this.stem.setTextureSize(112, 70);
        this.stem.mirrored = true;
        setPartRotation(stem, 0.0F, 0.0F, 0.0F);

        this.armUpperA = new ModelPart(this, 51, 18);
        this.armUpperA.addCube(0.0F, 0.0F, 0.0F, 3, 5, 3);
        this.armUpperA.setOffset(6.0F, 10.0F, 3.0F);
        this.armUpperA.setTextureSize(112, 70);
        this.armUpperA.mirrored = true;
        setPartRotation(armUpperA, 0.0F, 0.0F, 0.0F);

        this.armUpperB = new ModelPart(this, 51, 18);
        this.armUpperB.addCube(0.0F, 0.0F, 0.0F, 3, 5, 3);
        this.armUpperB.setOffset(6.0F, 10.0F, -2.0F);
        this.armUpperB.setTextureSize(112, 70);
        this.armUpperB.mirrored = true;
        setPartRotation(armUpperB, 0.0F, 0.0F, 0.0F);

        this.armUpperC = new ModelPart(this, 51, 18);
        this.armUpperC.addCube(0.0F, 0.0F, 0.0F, 3, 5, 3);
        this.armUpperC.setOffset(6.0F, 10.0F, -7.0F);
        this.armUpperC.setTextureSize(112, 70);
        this.armUpperC.mirrored = true;
        setPartRotation(armUpperC, 0.0F, 0.0F, 0.0F);

        this.pinA = new ModelPart(this, 71, 15);
        this.pinA.addCube(0.0F, 0.0F, 5.0F, 1, 2, 1);
        this.pinA.setOffset(7.0F, 15.0F, -1.0F);
        this.pinA.setTextureSize(112, 70);
        this.pinA.mirrored = true;
        setPartRotation(pinA, 0.0F, 0.0F, 0.0F);

        this.pinB = new ModelPart(this, 71, 15);
        this.pinB.addCube(0.0F, 0.0F, 0.0F, 1, 2, 1);
        this.pinB.setOffset(7.0F, 15.0F, -6.0F);
        this.pinB.setTextureSize(112, 70);
        this.pinB.mirrored = true;
        setPartRotation(pinB, 0.0F, 0.0F, 0.0F);

        this.pinTip = new ModelPart(this, 69, 13);
        this.pinTip.addCube(0.0F, 0.0F, 0.0F, 2, 1, 1);
        this.pinTip.setOffset(5.0F, 17.0F, -1.0F);
        this.pinTip.setTextureSize(112, 70);
        this.pinTip.mirrored = true;
        setPartRotation(pinTip, 0.0F, 0.0F, 0.0F);

        this.pinC = new ModelPart(this, 71, 15);
        this.pinC.addCube(0.0F, 0.0F, 0.0F, 1, 2, 1);
        this.pinC.setOffset(7.0F, 15.0F, -1.0F);
        this.pinC.setTextureSize(112, 70);
        this.pinC.mirrored = true;
        setPartRotation(pinC, 0.0F, 0.0F, 0.0F);

        this.rod = new ModelPart(this, 77, 1);
        this.rod.addCube(0.0F, 0.0F, 0.0F, 1, 1, 11);
        this.rod.setOffset(7.0F, 17.0F, -6.0F);
        this.rod.setTextureSize(112, 70);
        this.rod.mirrored = true;
        setPartRotation(rod, 0.0F, 0.0F, 0.0F);
    }

    public void renderCrystal(Entity entity, double x, double y, double z, float partialTicks)
    {
        // 0.0625 is 1/16. Every part gets it, except the crystal, which gets half, 1/32.
        float scale = 0.0625F;
        // This call is paired with popBlendState at the end of the method, so the two must stay
        // matched.
        GlStates.setupBlendState();
        int[] buf = ModelCrystal.getBuffer();
        // The remainder lies in 0 to 9999 ms, so the phase below wraps every ten seconds. For
        // example, 2500 ms gives phase pi/2.
        double ticks = (int)(System.currentTimeMillis() % 10000L);
        // one full turn every ten seconds
        double phase = ticks * 3.141592653589793D / 5000.0D;

        GL11.glPushMatrix();
        GL11.glRotatef(0.0F, 1.0F, 0.0F, 0.0F);
        GL11.glTranslatef(0.5F, -0.5F, 0.5F);

        topPlate.render(scale);
        topBlock.render(scale);
        cap.render(scale);
        earLeft.render(scale);
        hornRight.render(scale);
        hornLeft.render(scale);
        stem.render(scale);
        armUpperA.render(scale);
        armUpperB.render(scale);
        armUpperC.render(scale);
        pinA.render(scale);
        pinB.render(scale);
        pinTip.render(scale);
        pinC.render(scale);
        rod.render(scale);

        // This call is paired with popLightmapState after the last glPopMatrix, so it wraps the
        // crystal, the second group of parts and the beam.
        GlStates.pushLightmapState();

        GL11.glPopMatrix();
        GL11.glPushMatrix();
        // Together the two translates give a net height of about 1.05 - 1.03 = 0.02, centred on x
        // and z.
        GL11.glTranslated(0.5D, 1.0499999523162842D, 0.5D);
        GL11.glTranslated(0.0D, -1.0299999713897705D, 0.0D);
        // Multiplying by 57.2957795131 (180/pi) turns the phase in radians into degrees; phase pi
        // gives 180. GL applies the calls to the vertices in reverse order, so the fixed tilts
        // below act first and this spin is then about the vertical axis.
        GL11.glRotatef((float)(phase * 57.2957795131D), 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(45.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(35.26439F, 0.0F, 1.0F, 1.0F);
        GL11.glColor4d(1.0, 1.0, 1.0, 0.8D);
        // At half scale, the 4-unit cube is drawn 4/32 = 0.125 units wide.
        crystal.render(scale / 2.0F);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glRotatef(0.0F, 1.0F, 0.0F, 0.0F);
        GL11.glTranslatef(0.5F, -0.5F, 0.5F);

        BaseLayer.render(scale);
        Pedestal.render(scale);
        Platform.render(scale);
        neck.render(scale);

        GL11.glPopMatrix();
        GL11.glPushMatrix();

        Minecraft.refreshSettings();

        // Beams are drawn only when fancy graphics are on and partialTicks is non-zero.
        if (Minecraft.isFancyGraphics() && partialTicks != 0.0F)
        {
            // GL_CULL_FACE
            GL11.glDisable(2884);
            int beams = 0;

            // The static initializer sets the buffer to a two-element array, so this branch runs
            // only after setBuffer(null). Once the counter is non-zero, render replaces the buffer
            // with a new one-element array.
            if (buf == null)
            {
                int counter = Entity.getCounter();
                counter++;
                Entity.setCounter(counter);
            }

            // The loop runs exactly once, so one beam is drawn per frame.
            while (beams < 1)
            {
                this.drawBeam(phase);
                ++beams;
            }
        }

        GL11.glPopMatrix();
        GlStates.popLightmapState();
        GlStates.popBlendState();
    }

    /**
     * Draws one green GL_LINES segment (mode 1). It starts at the centre, at height 1.05 bobbing
     * by up to 0.02 at three times the spin rate, and ends at a random x and z in [0, 1) at height
     * 1.2, so the endpoint jumps to a new place each frame.
     */
    private void drawBeam(double phase)
    {
        float beamX = random.nextFloat();
        float beamZ = random.nextFloat();
        GL11.glLineWidth(2.0F);
        GL11.glBegin(1);
        GL11.glColor4d(0.0D, 1.0D, 0.2D, 1.0D);
        GL11.glVertex3d(0.5D, 1.05D + 0.019999999552965164D * Math.sin(phase * 3.0D), 0.5D);
        GL11.glVertex3d((double)beamX, 1.2000000476837158D, (double)beamZ);
        GL11.glEnd();
    }

    /**
     * Forwards every argument unchanged to the delegate, then checks Entity's counter to decide
     * whether to swap the shared buffer.
     */
    @Override
    public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale)
    {
        int[] buf = ModelCrystal.getBuffer();

        delegate.render(entity, swing, swingAmount, age, yaw, pitch, scale);

        if (Entity.getCounter() != 0) {
            ModelCrystal.setBuffer(new int[1]);
        }
    }

    /**
     * Assigned once in the constructor, and used only by render.
     */
    protected ModelBase delegate;
    private void setPartRotation(ModelPart part, float X, float Y, float Z) {
        part.rotateAngleX = X;
        part.rotateAngleY = Y;
        part.rotateAngleZ = Z;
    }


    /**
     * Static, so every model instance draws its beam endpoints from this one generator.
     */
    private static final Random random = new Random();
    /**
     * Static and shared by every instance. Its contents are never read here; only whether it is
     * null matters, which renderCrystal checks.
     */
    private static int[] sharedBuffer;


    static
    {
        setBuffer(new int[2]);
    }

    public static void setBuffer(int[] used) {
        sharedBuffer = used;
    }
    public static int[] getBuffer() {
        return sharedBuffer;
    }
}
