/*
 * Records camera state each frame and finds the block the viewer's eye is in. updateCamera reads
 * the current OpenGL modelview matrix, projection matrix and viewport, unprojects the viewport
 * center into the static offset fields, and derives direction factors from the entity's yaw and
 * pitch. interpolatePosition adds those offsets to a tick-interpolated eye position, and
 * getCameraBlock uses that position. The offsets used are whatever the most recent updateCamera
 * call stored.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class ActiveRenderInfo
{
	/**
	 * Near-plane point from the last updateCamera call, in the coordinates before the modelview
	 * transform; interpolatePosition adds it to the eye position.
	 */
	public static float offsetX;
	public static float offsetY;
	public static float offsetZ;
	
	private static final String label = decodeString(114, decodeSeed(""));
	
	/**
	 * Scratch buffers that updateCamera fills and reads back on each call; 16 floats hold one 4x4
	 * matrix and 3 floats hold one unprojected point.
	 */
	private static IntBuffer viewport = DisplayListManager.createIntBuffer(16);
	private static FloatBuffer modelMatrix = DisplayListManager.createFloatBuffer(16);
	private static FloatBuffer projectionMatrix = DisplayListManager.createFloatBuffer(16);
	private static FloatBuffer worldPos = DisplayListManager.createFloatBuffer(3);

    /**
     * Direction factors written by updateCamera; of these, only dirX and dirY change sign with
     * isBehind, as traced at dirZ below.
     */
    public static float dirX;
    public static float yawSin;
    public static float dirY;
    public static float dirZ;
    public static float dirHorizX;
	
	public static void updateCamera(AbstractPlayer entity, boolean isBehind)
	{
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelMatrix);
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projectionMatrix);
        GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);
        
        // With the common viewport 0, 0, 854, 480 this gives 427 and 240, the center of the
        // screen.
        int scaledWidth = (viewport.get(0) + viewport.get(2)) / 2;
        int scaledHeight = (viewport.get(1) + viewport.get(3)) / 2;
                
        // Window depth 0 unprojects onto the near clipping plane, so worldPos receives the
        // near-plane point under that window position.
        GLU.gluUnProject(scaledWidth, scaledHeight, 0, modelMatrix,
        		projectionMatrix, viewport, worldPos);

        offsetX = worldPos.get(0);
        offsetY = worldPos.get(1);
        offsetZ = worldPos.get(2);
        
        // The factor 1 - reverser * 2 is -1 when isBehind is true and 1 otherwise.
        int reverser = isBehind ? 1 : 0;
        float yaw = entity.rotationYaw;
        float pitch = entity.rotationPitch;
        // Degrees are converted to radians before the fast sine and cosine calls.
        float pitchSin = MathHelper2.sinFast(pitch * (float)Math.PI / 180.0F);
        float pitchCos = MathHelper2.cosFast(pitch * (float)Math.PI / 180.0F);
        float yawSin = MathHelper2.sinFast(yaw * (float)Math.PI / 180.0F);
        float yawCos = MathHelper2.cosFast(yaw * (float)Math.PI / 180.0F);
        dirX = yawCos * (1 - reverser * 2);
        dirY = yawSin * (1 - reverser * 2);
        // dirY already carries the sign factor, so multiplying by it again cancels it: dirZ is
        // -yawSin * pitchSin and dirHorizX is yawCos * pitchSin whatever isBehind is.
        dirZ = -dirY * pitchSin * (1 - reverser * 2);
        dirHorizX = dirX * pitchSin * (1 - reverser * 2);
        // The class name is needed because the local yawSin hides the static field; the field
        // receives the pitch cosine.
        ActiveRenderInfo.yawSin = pitchCos;
	}
	
	/**
	 * Blends linearly between the previous and current tick positions: prevPosX 10, posX 12 and
	 * partialTicks 0.25 give 10.5. Eye height raises y, and the stored offsets shift all three
	 * axes.
	 */
	public static Vec3 interpolatePosition(CreatureEntity player, double partialTicks)
	{
		double x = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
		double y = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + player.getEyeHeight();
		double z = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
		x += ActiveRenderInfo.offsetX * 1.0F;
		y += ActiveRenderInfo.offsetY * 1.0F;
		z += ActiveRenderInfo.offsetZ * 1.0F;
		return Vec3.create(x, y, z);
	}
	
	/**
	 * Returns the block at the interpolated eye position. If that block's material is liquid and
	 * the eye is at or above the computed surface level, it returns the block directly above
	 * instead.
	 */
	public static Block getCameraBlock(World2 world, CreatureEntity player, float partialTicks)
	{
		Vec3 pos = ActiveRenderInfo.interpolatePosition(player, partialTicks);
		BlockCoord blockPos = new BlockCoord(pos);
		Block state = world.getBlockState(blockPos.blockX, blockPos.blockY, blockPos.blockZ);
		
		if (state.getMaterial().isLiquid())
		{
			int metadata = world.getMetadata(blockPos.blockX, blockPos.blockY, blockPos.blockZ);
			// The surface height comes from the metadata through getPowerFraction, minus one
			// ninth. If the fraction were 0.5, height is about 0.389 and heightMax is blockY +
			// 0.611, so an eye at blockY + 0.7 reads the block above.
			float height = PowerWireBlock.getPowerFraction(metadata) - 0.11111111F;
			float heightMax = blockPos.blockY + 1 - height;

			if (pos.y >= heightMax)
			{
				state = world.getBlockState(blockPos.blockX, blockPos.blockY + 1, blockPos.blockZ);
			}
		}

		return state;
	}
	
	/**
	 * XORs the first character with 0x6a when the input has fewer than two characters; longer
	 * input is returned unchanged.
	 */
	private static char[] decodeSeed(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x6a;
		return chars;
	}
	
	/**
	 * XORs each character in place with key ^ mask, where the mask cycles through seven constants
	 * by index; with key 114, index 0 uses 114 ^ 38 = 84. Applying the same key twice restores the
	 * input, and the result is interned.
	 */
	private static String decodeString(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 7)
			{
				case 0: mask = 38; break;
				case 1: mask = 100; break;
				case 2: mask = 58; break;
				case 3: mask = 93; break;
				case 4: mask = 80; break;
				case 5: mask = 49; break;
				default: mask = 106; break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
