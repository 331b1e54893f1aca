/*
 * Holds the sprite handles, atlas reload steps and image and path helpers for the block and item
 * texture atlases. initScreens copies named sprites from the atlases into static fields, and
 * startGame, reloadResources and applyScreen call it after their own stitching or reset steps,
 * then load the item registry. The static initializer builds the private strings table that
 * supplies sprite names, path prefixes and status messages. It then copies some entries into the
 * public constants and allocates the shared int buffer. The image helpers work on BufferedImage,
 * and getMaxTextureSize asks OpenGL for its limit.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

public class Bootstrap2 {
	/**
	 * Each constant is set in the static block from the strings entry whose index is the number in
	 * its name, and never changes after that.
	 */
	public static final String text39;
	public static final String text14;
	public static final String text38;
	public static final String text10;
	public static final String text65;
	public static final String text4;
	public static final String text80;
	public static final String text5;
	public static final String text66;
	public static final String text54;
	public static final String text79;
	public static final String text42;
	public static final String text40;
	public static final String text63;
	public static final String text68;
	public static final String text58;
	public static final String text32;
	public static final String text11;
	public static final String text57;
	public static final String text48;
	public static final String text55;
	public static final String text22;
	public static final String text25;
	public static final String text53;
	public static final String text29;
	public static final String text64;
	public static final String text9;
	public static final String text8;
	public static final String text7;
	public static final String text45;
	public static final String text77;
	public static final String text69;
	public static final String text20;
	public static final String text81;
	public static final String text17;
	public static final String text21;
	public static final String text41;
	public static final String text27;
	public static final String text34;
	public static final String text82;
	public static final String text49;
	public static final String text15;
	public static final String text50;
	public static final String text35;
	public static final String text61;
	public static final String text59;
	public static final String text18;
	public static final String text43;
	public static final String text1;
	public static final String text56;
	public static final String text67;
	public static final String text74;
	public static final String text28;
	public static final String text78;
	public static final String text30;
	// the animated sprites the atlas treats apart; which of the icons below each one is, only the packed names say
	public static PointAccess waterStill, waterFlow, lavaStill, lavaFlow, fireLayer0, fireLayer1, portal, clock, compass;
	/**
	 * Set by initScreens from the sprite the atlas returns for the strings entry with the same
	 * number; they stay null until that first runs.
	 */
	public static PointAccess icon33;
	public static PointAccess icon76;
	public static PointAccess icon0;
	public static PointAccess icon51;
	public static PointAccess icon6;
	public static PointAccess icon73;
	public static PointAccess icon31;
	public static PointAccess icon13;
	public static PointAccess icon62;
	public static PointAccess icon36;
	public static PointAccess icon75;
	public static PointAccess icon19;
	public static PointAccess icon37;
	public static PointAccess icon3;
	public static PointAccess icon52;
	public static PointAccess icon44;
	public static PointAccess icon47;
	public static PointAccess icon70;
	/**
	 * A 256-int buffer made through DisplayListManager as the last step of class initialization.
	 */
	public static IntBuffer buffer;
	/**
	 * Sized 83 by the static block; the method calls below pick entries by fixed index.
	 */
	private static final String[] strings;
   
   /**
    * If there is no block atlas nothing is touched, and every icon keeps its earlier value.
    */
   public static void initScreens() {
      TextureMap rec = null;
      if(TextureMap.blockInstance != null) {
    	  rec = TextureMap.blockInstance;
          Bootstrap2.icon33 = rec.getSpriteOrNull(strings[33]);
          Bootstrap2.icon76 = rec.getSpriteOrNull(strings[76]);
          Bootstrap2.icon0 = rec.getSpriteOrNull(strings[0]);
          Bootstrap2.icon51 = rec.getSpriteOrNull(strings[51]);
          Bootstrap2.icon6 = rec.getSpriteOrNull(strings[6]);
          Bootstrap2.icon73 = rec.getSpriteOrNull(strings[73]);
          Bootstrap2.icon31 = rec.getSpriteOrNull(strings[31]);
          Bootstrap2.icon13 = rec.getSpriteOrNull(strings[13]);
          Bootstrap2.icon62 = rec.getSpriteOrNull(strings[62]);
          Bootstrap2.icon36 = rec.getSpriteOrNull(strings[36]);
          Bootstrap2.icon75 = rec.getSpriteOrNull(strings[75]);
          Bootstrap2.icon37 = rec.getSpriteOrNull(strings[37]);
          Bootstrap2.icon3 = rec.getSpriteOrNull(strings[3]);
          Bootstrap2.icon19 = rec.getSpriteOrNull(strings[19]);
          Bootstrap2.icon52 = rec.getSpriteOrNull(strings[52]);
          Bootstrap2.icon44 = rec.getSpriteOrNull(strings[44]);
          // The item atlas is consulted only inside the block-atlas check, so icon47 and icon70
          // keep their old handles when either atlas is missing.
          rec = TextureMap.itemInstance;
          if(rec != null) {
        	  Bootstrap2.icon47 = rec.getSpriteOrNull(strings[47]);
        	  Bootstrap2.icon70 = rec.getSpriteOrNull(strings[70]);
          }
      }
   }
   
   // Images twice as wide as high are copied into the top half of a square canvas.
   public static BufferedImage stretchToTallImage(String string, BufferedImage image) {
      // Only names starting with one of the two table prefixes are reshaped; any other image comes
      // back as the same object.
      if(string.startsWith(strings[24]) || string.startsWith(strings[71])) {
         int len1 = image.getWidth();
         int len2 = image.getHeight();
         // A 64x32 image, for example, gets a 64x64 canvas; type 2 is TYPE_INT_ARGB, so the
         // undrawn lower 32 rows stay fully transparent.
         if(len1 == len2 * 2) {
            BufferedImage imageD = new BufferedImage(len1, len2 * 2, 2);
            Graphics2D imageO = imageD.createGraphics();
            imageO.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            imageO.drawImage(image, 0, 0, len1, len2, null);
            return imageD;
         }
      }
      return image;
   }
   
   /**
    * instanceof is false for null too, so both null and any other PointAccess give null.
    */
   public static IdBlockState asIdBlockState(PointAccess par) {
      return par instanceof IdBlockState?(IdBlockState)par:null;
   }
   
   /**
    * Smallest power of two that is not below num: 100 gives 128, 64 gives 64, and any num of 1 or
    * less gives 1.
    */
   public static int nextPowerOfTwo(int num) {
      int i = 1;
      while(i < num) {
         i *= 2;
      }
      return i;
   }
   
   /**
    * Counts the doublings of j needed to reach num; for 100, j goes 2, 4 … 128 in seven steps, so
    * it returns 7, and num of 1 or less returns 0.
    */
   public static int log2Ceil(int num) {
      int i = 0;
      for(int j = 1; j < num; ++i) {
         j *= 2;
      }
      return i;
   }
   
   /**
    * Returns 2 to the pow by repeated doubling, so 5 gives 32 and zero or negative pow gives 1;
    * pow 31 wraps to Integer.MIN_VALUE and 32 or more gives 0.
    */
   public static int powerOfTwo(int pow) {
      int num = 1;
      for(int i = 0; i < pow; ++i) {
         num *= 2;
      }
      return num;
   }
   
   /**
    * Stitches the block atlas before initScreens reads sprites from it and uploads only after the
    * item registry has loaded. The item atlas is not restitched here, and blockInstance is used
    * without a null check.
    */
   public static void startGame() {
      ArrayUtils2.setStatus(strings[23]);
      Profiler.clear();
      TextureMap.blockInstance.stitchSafe(ArrayUtils2.getResourcePack());
      initScreens();
      ItemRegistry.load();
      TextureMap.blockInstance.uploadTextures();
   }
   
   public static PacketSerializer loadResource(String resource) {
      return loadResourceLocation(new ResourceLocation(resource));
   }
   
   /**
    * Returns the manager's existing texture first. A location with no backing resource gives null
    * and registers nothing. Otherwise a new TextureLoader is registered under the location before
    * it is returned.
    */
   public static PacketSerializer loadResourceLocation(ResourceLocation resource) {
      PacketSerializer itexture = ArrayUtils2.getTextureManager().getTexture(resource);
      if(itexture != null) {
         return itexture;
      } else if(!ArrayUtils2.hasResource(resource)) {
         return null;
      } else {
         TextureLoader tex = new TextureLoader(resource);
         ArrayUtils2.getTextureManager().register(resource, tex);
         return tex;
      }
   }
   
   /**
    * Does nothing without a block atlas. The sky catalog and pack loader are reset before sprites
    * and items are read again, and are reloaded only afterwards. No atlas is stitched here, so
    * sprites come from the atlases as they stand.
    */
   public static void reloadResources(ResourceSource source) {
      if(TextureMap.blockInstance != null) {
         ArrayUtils2.setStatus(strings[46]);
         SkyBodyCatalog.reset();
         PackLoader.reset();
         Profiler.clear();
         initScreens();
         ItemRegistry.load();
         PackLoader.reloadPacks();
         ColorOverride.reload();
         SkyBodyCatalog.reload();
         ClassTransformerRegistry.reset();
         GLCapabilities.initCapabilities();
         ResourceLoader.loadAll();
         ArrayUtils2.flushCaches();
         ArrayUtils2.getTextureManager().tick();
      }
   }
   
   /**
    * Unlike startGame, this restitches both atlases from the given source, so icon47 and icon70
    * are refreshed too. Nothing is uploaded here, and both atlas instances must be non-null.
    */
   public static void applyScreen(ResourceSource source) {
      TextureMap.blockInstance.stitchSafe(source);
      TextureMap.itemInstance.stitchSafe(source);
      initScreens();
      ItemRegistry.load();
   }
   
   /**
    * Only a pack that is also a ResultListener gets a ForwardingHandler. The EmptyHandler is
    * registered under the strings[12] location whatever the pack type.
    */
   public static void setupScreens() {
      ResourceSource pack = ArrayUtils2.getResourcePack();
      if(pack instanceof ResultListener) {
         ForwardingHandler list = new ForwardingHandler();
         ((ResultListener)pack).onResult(list);
      }
      EmptyHandler mk = new EmptyHandler();
      ResourceLocation r = new ResourceLocation(strings[12]);
      ArrayUtils2.getTextureManager().register(r, mk);
   }
   
   public static String resolvePath(String base, String path) {
      // Under this prefix only the prefix is cut off, and path plays no part.
      if(base.startsWith(strings[2])) {
         return base.substring(strings[2].length());
      } else {
    	  String part;
         // Here the first two characters of base are dropped and the rest is appended to path.
         if(base.startsWith(strings[72])) {
            part = base.substring(2);
            if(!path.endsWith("")) {
               path = path + "";
            }
            return path + part;
         } else {
            // Under this prefix the first character is dropped before the next two checks.
            if(base.startsWith(strings[26])) {
               base = base.substring(1);
            }
            part = strings[16];
            // Dropping two characters here and putting strings[16] in front gives the result.
            if(base.startsWith(strings[60])) {
               base = base.substring(2);
               return part + base;
            } else {
               return base.startsWith("")?part + base.substring(1):base;
            }
         }
      }
   }
   
   /**
    * 47 is the code of '/', so for "a/b/c.png" this returns "a/b".
    */
   public static String parentPath(String path) {
      int i = path.lastIndexOf(47);
      return i < 0?"":path.substring(0, i);
   }
   
   /**
    * The finally block closes the stream whether or not decoding succeeds. ImageIO.read returns
    * null when no installed reader recognises the data.
    */
   public static BufferedImage readImage(InputStream input) throws IOException {
      try {
         return ImageIO.read(input);
      } finally {
         IOUtils.closeQuietly(input);
      }
   }
   
   /**
    * Keeps the aspect ratio with integer division. A 16x32 image resized to 64 becomes 64x128
    * using nearest neighbour, since 64 is a whole multiple of 16. Resizing it to 24, or shrinking
    * it, uses bilinear. A width of 0 throws ArithmeticException, and a result height of 0 (64x1
    * resized to 16) makes BufferedImage throw.
    */
   public static BufferedImage resizeImage(BufferedImage image, int size) {
      int width = image.getWidth();
      int hght = image.getHeight() * size / width;
      BufferedImage resized = new BufferedImage(size, hght, 2);
      Graphics2D graphics = resized.createGraphics();
      Object interpol = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
      if(size < width || size % width != 0) {
         interpol = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
      }
      
      graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpol);
      graphics.drawImage(image, 0, 0, size, hght, null);
      return resized;
   }
   
   /**
    * Needs a current GL context. Each proxy upload only tests whether a size fits, and a rejected
    * one reports width 0. glGetError clears the error flag an oversized attempt may leave. The
    * sizes halve from 65536 down to 1, and -1 comes back when none is accepted.
    */
   public static int getMaxTextureSize() {
      for(int size = 65536; size > 0; size >>= 1) {
         GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (IntBuffer)null);
         GL11.glGetError();
         int j = GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
         if(j != 0) {
            return size;
         }
      }
      return -1;
   }
   
   /**
    * Input of fewer than two characters has its first character masked again before decode.
    */
   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x5d;
      }
      return chars;
   }
   
   /**
    * Each character is XORed with seed XOR a key picked by its position mod 7, so the keys repeat
    * every seven characters. Interning lets equal results share one instance.
    */
   private static String decode(int seed, char[] chars) {
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 7) {
            case 0:
               key = 85;
               break;
            case 1:
               key = 64;
               break;
            case 2:
               key = 25;
               break;
            case 3:
               key = 13;
               break;
            case 4:
               key = 119;
               break;
            case 5:
               key = 118;
               break;
            default:
               key = 93;
               break;
         }
         chars[i] = (char)(chars[i] ^ (seed ^ key));
      }
      return new String(chars).intern();
   }
   
   static {
      // Unpacks the string table: length-prefixed parts, each XOR-decoded.
      String[] decoded = new String[83];
      // Next free slot in decoded; the second loop carries on from where the first stopped.
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first part's length is fixed here (18). After a part is taken, offset sits on the char
      // holding the next part's length, and the offset++ at the top of the loop skips it, so the
      // second part starts at 19.
      char partLength = '\u0012';
      int offset = -1;
      while(true) {
         offset++;
         decoded[count++] = decode(15, toChars(packed.substring(offset, offset + partLength)));
         if((offset += partLength) >= packedLength) {
            break;
         }
         partLength = packed.charAt(offset);
      }
      packed = "";
      packedLength = "".length();
      // The second run uses seed 101 and a first part of 9 characters, with the same layout.
      partLength = '\t';
      offset = -1;
      while(true) {
         offset++;
         decoded[count++] = decode(101, toChars(packed.substring(offset, offset + partLength)));
         if((offset += partLength) >= packedLength) {
            break;
         }
         partLength = packed.charAt(offset);
      }

      strings = decoded;
      text58 = strings[58];
      text34 = strings[34];
      text32 = strings[32];
      text5 = strings[5];
      text22 = strings[22];
      text78 = strings[78];
      text35 = strings[35];
      text14 = strings[14];
      text7 = strings[7];
      text55 = strings[55];
      text61 = strings[61];
      text17 = strings[17];
      text27 = strings[27];
      text18 = strings[18];
      text43 = strings[43];
      text29 = strings[29];
      text45 = strings[45];
      text10 = strings[10];
      text48 = strings[48];
      text64 = strings[64];
      text69 = strings[69];
      text1 = strings[1];
      text30 = strings[30];
      text39 = strings[39];
      text54 = strings[54];
      text56 = strings[56];
      text53 = strings[53];
      text66 = strings[66];
      text42 = strings[42];
      text80 = strings[80];
      text8 = strings[8];
      text65 = strings[65];
      text21 = strings[21];
      text11 = strings[11];
      text79 = strings[79];
      text40 = strings[40];
      text68 = strings[68];
      text25 = strings[25];
      text67 = strings[67];
      text74 = strings[74];
      text50 = strings[50];
      text63 = strings[63];
      text82 = strings[82];
      text20 = strings[20];
      text81 = strings[81];
      text15 = strings[15];
      text41 = strings[41];
      text59 = strings[59];
      text38 = strings[38];
      text28 = strings[28];
      text9 = strings[9];
      text4 = strings[4];
      text77 = strings[77];
      text57 = strings[57];
      text49 = strings[49];
      buffer = DisplayListManager.createIntBuffer(256);
   }
}
