/*
 * Static hooks that drive a shader pipeline around world rendering. Many of them, when
 * GLCapabilities.shadersEnabled is set, switch the active program by index and adjust draw
 * buffers, depth mask or blending through GlState. renderFrame runs the shadow pass on a
 * countdown: it renders terrain layers and entities into the shadow framebuffer with the matrices
 * and camera mode saved and restored, then generates mipmaps and returns to the default
 * framebuffer. The hand helpers wrap EntityRenderer.renderHand calls in GLCapabilities pass setup
 * and teardown, and skip themselves while the shadow pass runs. A string table decoded at class
 * load supplies profiler section names and error-check labels.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class RenderPasses {

   
	/**
	 * Passes the position to the tester's onMove, the same call renderFrame makes for the
	 * shadow-pass frustum.
	 */
	public static void translateView(BoxCollisionTester tester, double x, double y, double z) {
	      tester.onMove(x, y, z);
	}

	/**
	 * Also sets overlayEnabled, which none of the end* methods below clear.
	 */
	public static void enableOverlay() {
		if(GLCapabilities.shadersEnabled) {
			GLCapabilities.overlayEnabled = true;
			GLCapabilities.useProgram(7);
		}
	}

	 public static void endOverlay() {
		if(GLCapabilities.shadersEnabled) {
			GLCapabilities.useProgram(7);
		}
	}
	
	public static void endOverlayB() {
		if(GLCapabilities.shadersEnabled) {
			GLCapabilities.useProgram(7);
		}
	}
	
	public static void endOverlayC()
	{
		if(GLCapabilities.shadersEnabled)
		{
			GLCapabilities.useProgram(3);
		}
	}
	
	/**
	 * With two or more depth buffers, copies the full renderWidth by renderHeight area of the read
	 * framebuffer into the texture bound on another unit, then restores the unit. Program 12 is
	 * selected in either case.
	 */
	public static void copyScreenTexture() {
		if(GLCapabilities.shadersEnabled) {
			if(GLCapabilities.depthBufferCount >= 2) {
	        	GlState.setTextureUnit(33995);
	        	String[] strings = RenderPasses.strings;
	        	GLCapabilities.checkError(strings[9]);
	            GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, GLCapabilities.renderWidth, GLCapabilities.renderHeight);
	        	GLCapabilities.checkError(strings[22]);
	            GlState.setTextureUnit(33984);
			}
			GLCapabilities.useProgram(12);
		}
	}
	
	public static void endStage() {
		if(GLCapabilities.shadersEnabled) {
			GLCapabilities.useProgram(3);
		}
	}
	
	/**
	 * Runs only outside the shadow pass and when the first pass is enabled. The colour is reset to
	 * opaque white so earlier glColor state does not carry into the hand draw.
	 */
	public static void renderPass(EntityRenderer window, float partialTicks, int pass) {
		if(GLCapabilities.isShadowPass == false && GLCapabilities.isFirstPassDisabled() == false) {
			GLCapabilities.beginPass();
			GLCapabilities.bindPassTextures();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			window.renderHand(partialTicks, pass, true, false, false);
			GLCapabilities.endPass();
			GLCapabilities.finishPass(true);
		}
	}
	
	/**
	 * Same sequence as renderPass, but gated on the second pass, with blending enabled and the
	 * last renderHand flag set.
	 */
	public static void renderPassAlt(EntityRenderer window, float partialTicks, int pass) {
		if(GLCapabilities.isShadowPass == false && GLCapabilities.isSecondPassDisabled() == false) {
			GLCapabilities.beginPass();
			GlState.enableBlend();
			GLCapabilities.bindPassTextures();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			window.renderHand(partialTicks, pass, true, false, true);
			GLCapabilities.endPass();
			GLCapabilities.finishPass(true);
		}
	}
	
	/**
	 * When whichPass is set, the hand is drawn twice. The first draw goes into handDrawBuffers
	 * with renderingHandDepth raised, and the previous draw buffers and matrix are restored
	 * afterwards. The second draw is a normal one with the second depth function.
	 */
	public static void renderWithStencil(ItemInHandRenderer renderer, float partialTicks, boolean whichPass) {
		GlState.setDepthMask(true);
		if(whichPass) {
			GlState.setDepthFunc(519);
			GL11.glPushMatrix();
			IntBuffer buffer = GLCapabilities.activeDrawBuffers;
			GLCapabilities.setDrawBuffers(GLCapabilities.handDrawBuffers);
			GLCapabilities.renderingHandDepth = true;
			renderer.renderHand(partialTicks);
			GLCapabilities.renderingHandDepth = false;
			GLCapabilities.setDrawBuffers(buffer);
			GL11.glPopMatrix();
		}
		GlState.setDepthFunc(515);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		renderer.renderHand(partialTicks);
	}
	
	/**
	 * Unlike the other hand passes, this one is gated only on being outside the shadow pass, not
	 * on shadersEnabled or a disable flag.
	 */
	public static void renderPassB(EntityRenderer window, float partialTicks, int pass) {
		if(GLCapabilities.isShadowPass == false) {
			GLCapabilities.beginSecondPass();
			window.renderHand(partialTicks, pass, false, true, false);
			GLCapabilities.endSecondPass();
		}
	}
	
	/**
	 * When slot 11 holds the same program as slot 7, the draw buffers fall back to
	 * fallbackDrawBuffers and depth writes are turned off.
	 */
	public static void resetState() {
		if(GLCapabilities.shadersEnabled) {
			GLCapabilities.useProgram(11);
			if(GLCapabilities.programs[11] == GLCapabilities.programs[7]) {
				GLCapabilities.setDrawBuffers(GLCapabilities.fallbackDrawBuffers);
				GlState.setDepthMask(false);
			}
		}
	}
	
	public static void finishFrame() {
		if(GLCapabilities.shadersEnabled) {
			GlState.setDepthMask(true);
			GLCapabilities.useProgram(3);
		}
	}
	
	/**
	 * The shadow pass runs only when shadow depth buffers exist and the countdown, decremented
	 * only on such calls, reaches zero; the countdown is then reset to shadowPassInterval. With an
	 * interval of 3 and a countdown of 3, successive calls leave 2, 1 and then 0, so the pass runs
	 * on every third call.
	 */
	public static void renderFrame(EntityRenderer window, int ticks, float partialTicks, long someLong) {

		String[] choices = ChoiceSetting.getSharedChoices();
		if(GLCapabilities.shadowDepthBufferCount > 0 && --GLCapabilities.shadowPassCountdown <= 0) {
			Minecraft minecraft = Minecraft.getInstance();
			Profiler2 profiler = minecraft.profiler;
			String[] strings = RenderPasses.strings;
			profiler.endAndStartSection(strings[15]);
			Source3 source = minecraft.worldRenderer;
			// isShadowPass stays true until the end of the pass, so the hand passes above skip
			// themselves while it runs.
			GLCapabilities.isShadowPass = true;
			GLCapabilities.shadowPassCountdown = GLCapabilities.shadowPassInterval;
			// The camera mode is saved and forced to 1 for the pass, then restored near the end.
			GLCapabilities.savedThirdPersonView = minecraft.gameSettings.thirdPersonView;
			minecraft.gameSettings.thirdPersonView = 1;
			GLCapabilities.checkError(strings[28]);
			// Projection and modelview are both pushed here and popped in reverse order at the
			// end, so the shadow camera setup does not leak into the main view.
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glPushMatrix();
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glPushMatrix();
			profiler = minecraft.profiler;
			strings = RenderPasses.strings;
			profiler.endAndStartSection(strings[19]);
			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, GLCapabilities.shadowFramebuffer);
			GLCapabilities.checkError(strings[7]);
			GLCapabilities.useProgram(30);
			minecraft.profiler.endAndStartSection(strings[2]);
			window.setupCamera(partialTicks, 2);
			GLCapabilities.setupShadowView(partialTicks);
			EntityRenderer renderer = minecraft.entityRenderer;
			ActiveRenderInfo.updateCamera(minecraft.player, minecraft.gameSettings.thirdPersonView == 2);
			GLCapabilities.checkError(strings[17]);
			GL20.glDrawBuffers(GLCapabilities.shadowDrawBuffers);
			GLCapabilities.checkError(strings[27]);
			GL11.glReadBuffer(GL11.GL_NONE);
			GLCapabilities.checkError(strings[14]);
			// Depth texture 0 is always attached, and colour texture 0 only when shadow colour
			// buffers exist. The clear below includes the colour bit in that same case.
			EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, GL11.GL_TEXTURE_2D, GLCapabilities.shadowDepthTextures.get(0), 0);
			if(GLCapabilities.shadowColorBufferCount != 0) {
				EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, GLCapabilities.shadowColorTextures.get(0), 0);
			}
			GLCapabilities.checkFramebuffer(strings[6]);
			float f = 1.0F;
			GL11.glClearColor(f, f, f, 1.0F);
			GL11.glClear(GLCapabilities.shadowColorBufferCount != 0 ? (GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT) : GL11.GL_DEPTH_BUFFER_BIT);
			strings = RenderPasses.strings;
			GLCapabilities.checkError(strings[16]);
			profiler = minecraft.profiler;
			strings = RenderPasses.strings;
			profiler.endAndStartSection(strings[10]);
	      	Frustum frustum = Frustum2.getInstance();
			profiler = minecraft.profiler;
			profiler.endAndStartSection(strings[13]);
	      BoxCollisionTester boxCollisionTester = new BoxCollisionTester(frustum);
	      CreatureEntity entity = minecraft.renderViewEntity;
	      double d = (double)partialTicks;
	      // Interpolates the view entity's position between ticks; for example, prevPosX 10, posX
	      // 12 and partialTicks 0.25 give x = 10.5.
	      double x = entity.prevPosX + (entity.posX - entity.prevPosX) * d;
	      double y = entity.prevPosY + (entity.posY - entity.prevPosY) * d;
	      double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * d;
	      boxCollisionTester.onMove(x, y, z);
		  GlState.setShadeModel(GL11.GL_SMOOTH);
		  GlState.enableDepthTest();
		  GlState.setDepthFunc(GL11.GL_LEQUAL);
		  GlState.setDepthMask(true);
		  GlState.setColorMask(true, true, true, true);
		  GlState.disableCullFace();
		  profiler = minecraft.profiler;
		  profiler.endAndStartSection(strings[23]);
		  TextureManager blocksAtlasMap = minecraft.getAtlasTexture();
		  blocksAtlasMap.bindTexture(TextureMap.missingTextureLocation);
		  profiler = minecraft.profiler;
		  profiler.endAndStartSection(strings[18]);
	      // Each chunk whose isReady() is false gets visible set to true, and ready chunks keep
	      // their current flag.
	      int chunkIndex = 0;
	      RenderChunk[] chunks = source.renderChunks;
	      ++window.frameCount;
	      // when choices are set, the first chunk is visited before the bounds check
	      boolean checked = choices == null;
	      while(!checked || chunkIndex < chunks.length) {
				if(!chunks[chunkIndex].isReady()) {
					chunks[chunkIndex].visible = true;
				}
				++chunkIndex;
				checked = true;
	      }

			profiler = minecraft.profiler;
			profiler.endAndStartSection(strings[4]);
			profiler = minecraft.profiler;
			profiler.endAndStartSection(strings[32]);
			GlState.setMatrixMode(GL11.GL_MODELVIEW);
			GlState.pushMatrix();
		    // Terrain layer 0 is drawn with alpha testing on. Shading then switches to flat and
		    // the alpha function is set before the entity render.
		    GlState.enableAlphaTest();
		    source.renderLayer(0, partialTicks);
			GLCapabilities.checkError(strings[1]);
		    GlState.setShadeModel(GL11.GL_FLAT);
		    GlState.setAlphaFunc(516, 0.1F);
		    GlState.setMatrixMode(GL11.GL_MODELVIEW);
		    GlState.popMatrix();
		    GlState.pushMatrix();
			profiler = minecraft.profiler;
			profiler.endAndStartSection(strings[21]);
			
			// The optional hook is given pass 0 before the first entity render.
			if(Reflector.renderPassHook.exists())
			{
				Reflector.invoke(Reflector.renderPassHook, new Object[]{0});
			}
				
			// GlState2.begin and end bracket both entity renders in this method.
			GlState2.begin();
			source.renderEntities(entity, boxCollisionTester, partialTicks);
			GlState2.end();
			GLCapabilities.checkError(strings[12]);
			GlState.setMatrixMode(GL11.GL_MODELVIEW);
			GlState.popMatrix();
		    GlState.setDepthMask(true);
		    GlState.disableBlend();
		    GlState.enableCullFace();
			GlState.setViewport(770, 771, 1, 0);
			GlState.setAlphaFunc(516, 0.1F);
			// With two or more shadow depth buffers, the shadowMapWidth by shadowMapHeight area is
			// copied into the texture on another unit, in the same way as copyScreenTexture.
			if(GLCapabilities.shadowDepthBufferCount >= 2) {
				GlState.setTextureUnit(33989);
				GLCapabilities.checkError(strings[0]);
				GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, GLCapabilities.shadowMapWidth, GLCapabilities.shadowMapHeight);
				GLCapabilities.checkError(strings[25]);
				GlState.setTextureUnit(33984);
			}
		    GlState.disableBlend();
		    GlState.setDepthMask(true);
			blocksAtlasMap = minecraft.getAtlasTexture();
			blocksAtlasMap.bindTexture(TextureMap.missingTextureLocation);
			GlState.setShadeModel(GL11.GL_SMOOTH);	
			GLCapabilities.checkError(strings[29]);
			GL20.glDrawBuffers(GLCapabilities.shadowDrawBuffers);
			GLCapabilities.checkError(strings[11]);
			GLCapabilities.checkFramebuffer(strings[24]);
			
			if(GLCapabilities.hasShadowTranslucentPass()) {
				profiler = minecraft.profiler;
				profiler.endAndStartSection(strings[26]);
				source.renderLayer(1, partialTicks);
				GLCapabilities.checkError(strings[30]);
			}
					
			// A second entity render happens only when the hook exists; the hook is given 1 before
			// it and -1 after.
			if(Reflector.renderPassHook.exists())
			{
				GlState2.begin();

				Reflector.invokeVoid(Reflector.renderPassHook, new Object[]{1});
				source.renderEntities(entity, boxCollisionTester, partialTicks);
				Reflector.invokeVoid(Reflector.renderPassHook, new Object[]{-1});
				GlState2.end();
				GLCapabilities.checkError(RenderPasses.strings[3]);
			}
				
			GlState.setShadeModel(GL11.GL_FLAT);
			GlState.setDepthMask(true);
			GlState.enableCullFace();
			GlState.disableBlend();
			GL11.glFlush();
			GLCapabilities.checkError(strings[31]);
			GLCapabilities.isShadowPass = false;
		    minecraft.gameSettings.thirdPersonView = GLCapabilities.savedThirdPersonView;
		  	profiler = minecraft.profiler;
		  	profiler.endAndStartSection(strings[20]);
		  	
		  	// Mipmaps are built for up to two depth and two colour shadow textures, each only when
		  	// its buffer count and its own mipmap flag allow. The texture's nearest flag selects
		  	// GL_NEAREST_MIPMAP_NEAREST, otherwise GL_LINEAR_MIPMAP_LINEAR, and each group
		  	// switches back to the same base texture unit afterwards.
		  	if(GLCapabilities.generateShadowMipmaps) {
		  		if(GLCapabilities.shadowDepthBufferCount >= 1) {
		  			if(GLCapabilities.shadowDepthMipmap[0]) {
		  				GlState.setTextureUnit(33988);
		  				GlState.bindTexture(GLCapabilities.shadowDepthTextures.get(0));
		  				GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
		  				GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GLCapabilities.shadowDepthNearest[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
		  			}
			    	if(GLCapabilities.shadowDepthBufferCount >= 2 && GLCapabilities.shadowDepthMipmap[1]) {
			    		GlState.setTextureUnit(33989);
			    		GlState.bindTexture(GLCapabilities.shadowDepthTextures.get(1));
			    		GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
			    		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GLCapabilities.shadowDepthNearest[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
			    	}
			    	GlState.setTextureUnit(33984);
		  		}
		  		if(GLCapabilities.shadowColorBufferCount >= 1) {
		  			if(GLCapabilities.shadowColorMipmap[0]) {
		  				GlState.setTextureUnit(33997);
		  				GlState.bindTexture(GLCapabilities.shadowColorTextures.get(0));
		  				GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
		  				GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GLCapabilities.shadowColorNearest[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
		  			}
			    	if(GLCapabilities.shadowColorBufferCount >= 2 && GLCapabilities.shadowColorMipmap[1]) {
			    		GlState.setTextureUnit(33998);
			    		GlState.bindTexture(GLCapabilities.shadowColorTextures.get(1));
			    		GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
			    		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GLCapabilities.shadowColorNearest[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
			    	}
			    	GlState.setTextureUnit(33984);
		  		}
		  	}
	    	GLCapabilities.checkError(strings[8]);
	    	
	    	// Returns to the default framebuffer and the full renderWidth by renderHeight viewport
	    	// before popping the matrices pushed at the start.
	    	EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, GLCapabilities.defaultFramebuffer);
	    	
	    	GL11.glViewport(0, 0, GLCapabilities.renderWidth, GLCapabilities.renderHeight);
	    	GLCapabilities.activeDrawBuffers = null;
	    	blocksAtlasMap = minecraft.getAtlasTexture();
	    	blocksAtlasMap.bindTexture(TextureMap.missingTextureLocation);
	    	GLCapabilities.useProgram(7);
	    	GL11.glMatrixMode(GL11.GL_MODELVIEW);
	    	GL11.glPopMatrix();
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glPopMatrix();
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GLCapabilities.checkError(strings[5]);
		}
	}
	
	/**
	 * Table of 33 strings filled once by the static initializer. Entries are looked up by index as
	 * profiler section names and as checkError and checkFramebuffer labels.
	 */
	private static final String[] strings;
	
	public static void idleL() {
		
	}

	public static void idleC() {
		
	}
	
	public static void idleO() {
		
	}
	
	public static void endBlend() {
		GlState.disableBlend();
	}
	
	public static void enableDepthPass() {
		GLCapabilities.useProgram(17);
	}
	
	public static void begin() {
		GLCapabilities.useProgram(14);
	}
	
	/**
	 * Shaders off selects program 0. Shaders on with no shared choices selects only 16. Shaders on
	 * with choices selects 16 and then 0, which leaves 0 active.
	 */
	public static void updateState() {
		String[] choices = ChoiceSetting.getSharedChoices();
		if(GLCapabilities.shadersEnabled) {
			GLCapabilities.useProgram(16);
			if(choices == null) {
				return;
			}
		}
		GLCapabilities.useProgram(0);
	}

	/**
	 * Arrays of two or more chars are returned unchanged; a shorter array has its first char XORed
	 * with 0x61 before decodeString applies its own XOR.
	 */
	private static char[] charsOf(String string) {
		char[] ret = string.toCharArray();
		if(ret.length < 2) {
			ret[0] ^= 0x61;
		}
		return ret;
	}

	/**
	 * XORs each char in place with key ^ mask, where the mask cycles through seven fixed values by
	 * index % 7. For example, index 9 uses mask 99, so with key 1 the char is XORed with 98. The
	 * result is interned, so equal decoded strings share one instance.
	 */
	private static String decodeString(int key, char[] chars)
	{
		for(int index = 0; index < chars.length; index++) {
			int mask;
			switch(index % 7) {
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 24;
					break;
				case 2:
					mask = 99;
					break;
				case 3:
					mask = 120;
					break;
				case 4:
					mask = 62;
					break;
				case 5:
					mask = 40;
					break;
				default:
					mask = 97;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	// decodes the string table from two length-prefixed data blocks
	static
	{
		// decoded holds up to 33 entries, filled in order, with count marking the next free slot.
		String[] decoded = new String[33];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		// The length of each part after the first comes from the char just before it. Only a
		// block's first part has its length set here: 21 for the first block and 12 (\f) for the
		// second.
		char partLength = '\u0015';
		// pos starts one before the data and is advanced past each length char before a part is
		// cut. For example, pos 0 takes chars 0 to 20, charAt(21) is the next length, and the next
		// part starts at 22.
		int pos = -1;
		outer:
		while(true) {
			// First-block parts decode with key 1 and second-block parts with key 108. The inner
			// loop only continues over second-block parts once the first block is used up.
			int key = 1;
			pos++;
			String part = data.substring(pos, pos + partLength);
			boolean secondBlock = false;
			while(true) {
				String value = decodeString(key, charsOf(part));
				decoded[count++] = value;
				if(secondBlock) {
					if((pos += partLength) < dataLength) {
						partLength = data.charAt(pos);
					} else {
						// strings is assigned only after the second block has been fully consumed.
						strings = decoded;
						break outer;
					}
				} else {
					if((pos += partLength) < dataLength) {
						partLength = data.charAt(pos);
						continue outer;
					}
					// When the first block runs out, data, length and position switch to the
					// second block.
					data = "";
					dataLength = "".length();
					partLength = '\f';
					pos = -1;
				}
				key = 108;
				pos++;
				part = data.substring(pos, pos + partLength);
				secondBlock = true;
			}
		}
	}
}
