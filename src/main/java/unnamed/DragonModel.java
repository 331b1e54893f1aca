package unnamed;

import org.lwjgl.opengl.GL11;

public class DragonModel extends ModelBase {
    public DragonModel(float size) {
        textureWidth = 256;
        textureHeight = 256;
        float extraLength = -16.0F;
        String[] strings = encodedStrings;
        
        addTextureOffset(strings[7], 0, 0);
        addTextureOffset(strings[36], -56, 88);
        addTextureOffset(strings[10], -56, 144);
        addTextureOffset(strings[4], 0, 0);
        addTextureOffset(strings[23], 112, 0);
        addTextureOffset(strings[40], 196, 0);
        addTextureOffset(strings[43], 112, 30);
        addTextureOffset(strings[28], 112, 88);
        addTextureOffset(strings[20], 176, 44);
        addTextureOffset(strings[44], 176, 65);
        addTextureOffset(strings[13], 112, 104);
        addTextureOffset(strings[33], 112, 136);
        addTextureOffset(strings[6], 144, 104);
        addTextureOffset(strings[15], 192, 104);
        addTextureOffset(strings[41], 226, 138);
        addTextureOffset(strings[31], 220, 53);
        addTextureOffset(strings[16], 0, 0);
        addTextureOffset(strings[11], 48, 0);
        addTextureOffset(strings[25], 112, 0);
        
        head = new ModelPart(this, strings[8]);
        head.addBox(strings[42], -6.0F, -1.0F, -8.0F + extraLength, 12, 5, 16);
        head.addBox(strings[26], -8.0F, -8.0F, 6.0F + extraLength, 16, 16, 16);
        head.mirrored = true;
        head.addBox(strings[0], -5.0F, -12.0F, 12.0F + extraLength, 2, 4, 6);
        head.addBox(strings[22], -5.0F, -3.0F, -6.0F + extraLength, 2, 2, 4);
        head.mirrored = false;
        head.addBox(strings[45], 3.0F, -12.0F, 12.0F + extraLength, 2, 4, 6);
        head.addBox(strings[14], 3.0F, -3.0F, -6.0F + extraLength, 2, 2, 4);
        
        jaw = new ModelPart(this, strings[2]);
        jaw.setOffset(0.0F, 4.0F, 8.0F + extraLength);
        jaw.addBox(strings[18], -6.0F, 0.0F, -16.0F, 12, 4, 16);
        head.addChild(jaw);
        
        neck = new ModelPart(this, strings[3]);
        neck.addBox(strings[21], -5.0F, -5.0F, -5.0F, 10, 10, 10);
        neck.addBox(strings[45], -1.0F, -9.0F, -3.0F, 2, 4, 6);
        
        torso = new ModelPart(this, strings[35]);
        torso.setOffset(0.0F, 4.0F, 8.0F);
        torso.addBox(strings[29], -12.0F, 0.0F, -16.0F, 24, 24, 64);
        torso.addBox(strings[45], -1.0F, -6.0F, -10.0F, 2, 6, 12);
        torso.addBox(strings[45], -1.0F, -6.0F, 10.0F, 2, 6, 12);
        torso.addBox(strings[45], -1.0F, -6.0F, 30.0F, 2, 6, 12);
        
        tail = new ModelPart(this, strings[38]);
        tail.setOffset(-12.0F, 5.0F, 2.0F);
        tail.addBox(strings[5], -56.0F, -4.0F, -4.0F, 56, 8, 8);
        tail.addBox(strings[37], -56.0F, 0.0F, 2.0F, 56, 0, 56);
        
        tailTip = new ModelPart(this, strings[32]);
        tailTip.setOffset(-56.0F, 0.0F, 0.0F);
        tailTip.addBox(strings[12], -56.0F, -2.0F, -2.0F, 56, 4, 4);
        tailTip.addBox(strings[27], -56.0F, 0.0F, 2.0F, 56, 0, 56);
        tail.addChild(tailTip);
        
        frontLeg = new ModelPart(this, strings[1]);
        frontLeg.setOffset(-12.0F, 20.0F, 2.0F);
        frontLeg.addBox(strings[39], -4.0F, -4.0F, -4.0F, 8, 24, 8);
        
        frontShin = new ModelPart(this, strings[30]);
        frontShin.setOffset(0.0F, 20.0F, -1.0F);
        frontShin.addBox(strings[19], -3.0F, -1.0F, -3.0F, 6, 24, 6);
        frontLeg.addChild(frontShin);
        
        frontFoot = new ModelPart(this, strings[9]);
        frontFoot.setOffset(0.0F, 23.0F, 0.0F);
        frontFoot.addBox(strings[19], -4.0F, 0.0F, -12.0F, 8, 4, 16);
        frontShin.addChild(frontFoot);
        
        hindLeg = new ModelPart(this, strings[24]);
        hindLeg.setOffset(-16.0F, 16.0F, 42.0F);
        hindLeg.addBox(strings[19], -8.0F, -4.0F, -8.0F, 16, 32, 16);
        
        hindShin = new ModelPart(this, strings[34]);
        hindShin.setOffset(0.0F, 32.0F, -4.0F);
        hindShin.addBox(strings[19], -6.0F, -2.0F, 0.0F, 12, 32, 12);
        hindLeg.addChild(hindShin);
        
        hindFoot = new ModelPart(this, strings[46]);
        hindFoot.setOffset(0.0F, 31.0F, 4.0F);
        hindFoot.addBox(strings[19], -9.0F, 0.0F, -20.0F, 18, 6, 24);
        hindShin.addChild(hindFoot);
    }

    @Override
    public void transform(CreatureEntity livingBase, float strength, float f1, float partialTicks) {
        this.partialTick = partialTicks;
    }

    @Override
    public void render(Entity entity2, float f, float f1, float f2, float headYaw, float headPitch, float scale) {
        GL11.glPushMatrix();
        LivingEntity dragon = (LivingEntity) entity2;
        float partialTick = this.partialTick;
        
        float flapTime = dragon.prevFlapTime + (dragon.flapTime - dragon.prevFlapTime) * partialTick;
        jaw.rotateAngleX = (float)(Math.sin((double)(flapTime * (float)Math.PI * 2.0F)) + 1.0D) * 0.2F;
        
        float sineF1 = (float)(Math.sin((double)(flapTime * (float)Math.PI * 2.0F - 1.0F)) + 1.0D);
        sineF1 = (sineF1 * sineF1 * 1.0F + sineF1 * 2.0F) * 0.05F;
        GL11.glTranslatef(0.0F, sineF1 - 2.0F, -3.0F);
        GL11.glRotatef(sineF1 * 2.0F, 1.0F, 0.0F, 0.0F);
        
        float baseOffset = -30.0F;
        float segmentX = 0.0F;
        float sineHeadYaw = 1.5F;
        double[] tailRotations = dragon.getMovementOffsets(6, partialTick);
        float bodyRot1 = wrapDegrees(dragon.getMovementOffsets(5, partialTick)[0] - dragon.getMovementOffsets(10, partialTick)[0]);
        float bodyRotPrev = wrapDegrees(dragon.getMovementOffsets(5, partialTick)[0] + bodyRot1 / 2.0F);
        
        float partialyaw = baseOffset + 2.0F;
        // the returned state does not change the outcome of the loops below
        ModelBase.getState();
        float flap = flapTime * (float)Math.PI * 2.0F;
        float segmentY = 20.0F;
        float segmentZ = -12.0F;
        
        for (int part = 0; part < 5; ++part) {
            double[] rot = dragon.getMovementOffsets(5 - part, partialTick);
            float wave = (float)Math.cos(part * 0.45F + flap) * 0.15F;
            neck.rotateAngleY = wrapDegrees(rot[0] - tailRotations[0]) * (float)Math.PI / 180.0F * sineHeadYaw;
            neck.rotateAngleX = wave + (float)(rot[1] - tailRotations[1]) * (float)Math.PI / 180.0F * sineHeadYaw * 5.0F;
            neck.rotateAngleZ = -wrapDegrees(rot[0] - bodyRotPrev) * (float)Math.PI / 180.0F * sineHeadYaw;
            neck.offsetY = segmentY;
            neck.offsetZ = segmentZ;
            neck.offsetX = segmentX;
            segmentY = (float)(segmentY + Math.sin((double)neck.rotateAngleX) * 10.0D);
            segmentZ = (float)(segmentZ - Math.cos((double)neck.rotateAngleY) * Math.cos((double)neck.rotateAngleX) * 10.0D);
            segmentX = (float)(segmentX - Math.sin((double)neck.rotateAngleY) * Math.cos((double)neck.rotateAngleX) * 10.0D);
            neck.render(scale);
        }
        
        head.offsetY = segmentY;
        head.offsetZ = segmentZ;
        head.offsetX = segmentX;
        double[] headRot = dragon.getMovementOffsets(0, partialTick);
        head.rotateAngleY = wrapDegrees(headRot[0] - tailRotations[0]) * (float)Math.PI / 180.0F * 1.0F;
        head.rotateAngleZ = -wrapDegrees(headRot[0] - bodyRotPrev) * (float)Math.PI / 180.0F * 1.0F;
        head.render(scale);
        
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-bodyRot1 * sineHeadYaw * 1.0F, 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(0.0F, -1.0F, 0.0F);
        torso.rotateAngleZ = 0.0F;
        torso.render(scale);
        
        for (int j = 0; j < 2; ++j) {
            GL11.glEnable(2884);
            float angle = flapTime * (float)Math.PI * 2.0F;
            tail.rotateAngleX = 0.125F - (float)Math.cos((double)angle) * 0.2F;
            tail.rotateAngleY = 0.25F;
            tail.rotateAngleZ = (float)(Math.sin((double)angle) + 0.125D) * 0.8F;
            tailTip.rotateAngleZ = -(float)(Math.sin((double)(angle + 2.0F)) + 0.5D) * 0.75F;
            hindLeg.rotateAngleX = 1.0F + sineF1 * 0.1F;
            hindShin.rotateAngleX = 0.5F + sineF1 * 0.1F;
            hindFoot.rotateAngleX = 0.75F + sineF1 * 0.1F;
            frontLeg.rotateAngleX = 1.3F + sineF1 * 0.1F;
            frontShin.rotateAngleX = -0.5F - sineF1 * 0.1F;
            frontFoot.rotateAngleX = 0.75F + sineF1 * 0.1F;
            tail.render(scale);
            frontLeg.render(scale);
            hindLeg.render(scale);
            
            GL11.glScalef(-1.0F, 1.0F, 1.0F);
            if (j == 0) {
                GL11.glCullFace(1028);
            }
        }
        GL11.glPopMatrix();
        GL11.glCullFace(1029);
        GL11.glDisable(2884);
        float wing = -(float)Math.sin((double)(flapTime * (float)Math.PI * 2.0F)) * 0.0F;
        flap = flapTime * (float)Math.PI * 2.0F;
        segmentY = 10.0F;
        segmentZ = 60.0F;
        segmentX = 0.0F;
        double[] neckRot = dragon.getMovementOffsets(11, partialTick);
        
        for (int i = 0; i < 12; ++i) {
            double[] neckRotTail = dragon.getMovementOffsets(12 + i, partialTick);
            wing = (float)(wing + Math.sin(i * 0.45F + flap) * (double)0.05F);
            neck.rotateAngleY = (wrapDegrees(neckRotTail[0] - neckRot[0]) * sineHeadYaw + 180.0F) * (float)Math.PI / 180.0F;
            neck.rotateAngleX = wing + (float)(neckRotTail[1] - neckRot[1]) * (float)Math.PI / 180.0F * sineHeadYaw * 5.0F;
            neck.rotateAngleZ = wrapDegrees(neckRotTail[0] - bodyRotPrev) * (float)Math.PI / 180.0F * sineHeadYaw;
            neck.offsetY = segmentY;
            neck.offsetZ = segmentZ;
            neck.offsetX = segmentX;
            segmentY = (float)(segmentY + Math.sin((double)neck.rotateAngleX) * 10.0D);
            segmentZ = (float)(segmentZ - Math.cos((double)neck.rotateAngleY) * Math.cos((double)neck.rotateAngleX) * 10.0D);
            segmentX = (float)(segmentX - Math.sin((double)neck.rotateAngleY) * Math.cos((double)neck.rotateAngleX) * 10.0D);
            neck.render(scale);
        }
        GL11.glPopMatrix();
    }

    private float wrapDegrees(double angle) {
        // a non-zero state applies each correction once before the angle is tested
        if (ModelBase.getState() != 0) {
            do {
                angle -= 360.0D;
            } while (angle >= 180.0D);
            do {
                angle += 360.0D;
            } while (angle < -180.0D);
            return (float)angle;
        }
        
        while (angle >= 180.0D) {
            angle -= 360.0D;
        }
        
        while (angle < -180.0D) {
            angle += 360.0D;
        }
        return (float)angle;
    }
    private ModelPart head;
    private ModelPart neck;
    private ModelPart jaw;
    private ModelPart torso;
    private ModelPart hindLeg;
    private ModelPart frontLeg;
    private ModelPart hindShin;
    private ModelPart frontShin;
    private ModelPart hindFoot;
    private ModelPart frontFoot;
    private ModelPart tail;
    private ModelPart tailTip;
    private float partialTick;
    
    private static final String texture;
    private static final String[] encodedStrings;
    
    private static char[] xorChars(String str) {
        char[] encryptedChars = str.toCharArray();
        if (encryptedChars.length < 2) {
            encryptedChars[0] ^= 0x1a;
        }
        return encryptedChars;
    }
    private static String decodeText(int key, char[] decryptedChars) {
        int length = decryptedChars.length;
        int i = 0;
        while (length > i) {
            int mask;
            switch (i % 7) {
            case 0: {
                mask = '+';
                break;
            }
            case 1: {
                mask = 'z';
                break;
            }
            case 2: {
                mask = '\"';
                break;
            }
            case 3: {
                mask = 'Q';
                break;
            }
            case 4: {
                mask = '\u001a';
                break;
            }
            case 5: {
                mask = '8';
                break;
            }
            default: {
                mask = '\u001a';
                break;
            }
            }
            decryptedChars[i] = (char)(decryptedChars[i] ^ (key ^ mask));
            ++i;
        }
        return new String(decryptedChars).intern();
    }
    static {
        String[] result = new String[47];
        int index = 0;
        String enc = "";
        int encLen = enc.length();
        int segLen = '\u0005';
        int ptr = -1;
        do {
            ptr++;
            String segment = enc.substring(ptr, ptr + segLen);
            String rawDecoded = decodeText(36, xorChars(segment));
            result[index++] = rawDecoded;
            ptr += segLen;
        } while (ptr < encLen && (segLen = enc.charAt(ptr)) >= 0);
        enc = "";
        encLen = enc.length();
        segLen = '\u0005';
        ptr = -1;
        do {
            ptr++;
            String segment = enc.substring(ptr, ptr + segLen);
            String rawDecoded = decodeText(50, xorChars(segment));
            result[index++] = rawDecoded;
            ptr += segLen;
        } while (ptr < encLen && (segLen = enc.charAt(ptr)) >= 0);
        encodedStrings = result;
        texture = encodedStrings[17];
    }
}
