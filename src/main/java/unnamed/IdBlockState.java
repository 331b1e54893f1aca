package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class IdBlockState implements PointAccess {

   public final String name;

   public List<int[][]> frames;

   public SlotGroup2 animationMeta;

   public boolean rotated;

   public boolean padded;

   public int originX;

   public int originY;

   public int width;

   public int height;

   public float minU;

   public float maxU;

   public float minV;

   public float maxV;

   public int frameIndex;

   public int frameTick;

   public int index;

   public float uMin;

   public float vMin;

   public int atlasX;

   public int atlasY;

   public boolean dirty;

   public int glTextureId;

   public int uploadedFrame;

   public int shownFrame;

   public IntBuffer[] mipmapBuffers;

   public ColorMath[] frameTextures;

   public int mipLevel;

   public IdBlockState normalSprite;

   public IdBlockState specularSprite;

   public boolean isSubSprite;

   private static final String STORED_TEXT;

   private static final String[] strings;

   // Decodes the class's string table in chunks, each chunk length read from the data itself
   static {
      String[] decoded = new String[28];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0005';
      int offset = -1;
      outer: while(true) {
         int key = 93;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int phase = -1;
         while(true) {
            String value = decryptString(key, toCharArrayXor(chunk));
            switch(phase) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < dataLength) {
                  chunkLength = data.charAt(offset);
                  break;
               }
               strings = decoded;
               STORED_TEXT = strings[4];
               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < dataLength) {
                  chunkLength = data.charAt(offset);
                  continue outer;
               }
               data = "";
               dataLength = "".length();
               chunkLength = '\t';
               offset = -1;
               break;
            }
            key = 95;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            phase = 0;
         }
      }
   }

   public IdBlockState(String spriteName) {
      this.frames = Lists.newArrayList();
      this.index = -1;
      this.dirty = false;
      this.glTextureId = -1;
      this.uploadedFrame = -1;
      this.shownFrame = -1;
      this.mipLevel = 0;
      this.normalSprite = null;
      this.specularSprite = null;
      this.isSubSprite = false;
      this.name = spriteName;
   }

   public void updateUVs(int atlasWidth, int atlasHeight, int x, int y, boolean flipped) {
      this.originX = x;
      this.originY = y;
      this.rotated = flipped;
      float insetU = (float)(0.009999999776482582D / (double)atlasWidth);
      float insetV = (float)(0.009999999776482582D / (double)atlasHeight);
      this.minU = (float)x / (float)((double)atlasWidth) + insetU;
      this.maxU = (float)(x + this.width) / (float)((double)atlasWidth) - insetU;
      this.minV = (float)y / (float)atlasHeight + insetV;
      this.maxV = (float)(y + this.height) / (float)atlasHeight - insetV;
      if(this.padded) {
         float paddingFrac = (float)8 / (float)atlasWidth;
         float paddingBottomFrac = (float)8 / (float)atlasHeight;
         this.minU += paddingFrac;
         this.maxU -= paddingFrac;
         this.minV += paddingBottomFrac;
         this.maxV -= paddingBottomFrac;
      }

      this.uMin = Math.min(this.minU, this.maxU);
      this.vMin = Math.min(this.minV, this.maxV);
      if(this.normalSprite != null) {
         this.normalSprite.updateUVs(atlasWidth, atlasHeight, x, y, flipped);
      }

      if(this.specularSprite != null) {
         this.specularSprite.updateUVs(atlasWidth, atlasHeight, x, y, flipped);
      }

      if(Marker.getRevision() == 0) {
         MarkerRegistry.setDefaults(new Marker[5]);
      }

   }

   public void copyFrom(IdBlockState source) {
      this.originX = source.originX;
      this.originY = source.originY;
      this.width = source.width;
      this.height = source.height;
      this.rotated = source.rotated;
      this.minU = source.minU;
      this.maxU = source.maxU;
      this.minV = source.minV;
      this.maxV = source.maxV;
      this.uMin = Math.min(this.minU, this.maxU);
      this.vMin = Math.min(this.minV, this.maxV);
   }

   public int getOriginX() {
      return this.originX;
   }

   public int getOriginY() {
      return this.originY;
   }

   @Override
   public int getColumnCount() {
      return this.width;
   }

   @Override
   public int getRowCount() {
      return this.height;
   }

   @Override
   public float getMinU() {
      return this.minU;
   }

   @Override
   public float getMaxU() {
      return this.maxU;
   }

   @Override
   public float getMinV(double offset) {
      float span = this.maxU - this.minU;
      return this.minU + span * (float)offset / 16.0F;
   }

   @Override
   public float getMinX() {
      return this.minV;
   }

   @Override
   public float getMaxX() {
      return this.maxV;
   }

   @Override
   public float getMaxV(double offset) {
      float span = this.maxV - this.minV;
      return this.minV + span * ((float)offset / 16.0F);
   }

   @Override
   public String getLabel() {
      return this.name;
   }

   public void advanceFrame() {
      if(this.animationMeta != null) {
         ++this.frameTick;
         if(this.frameTick >= this.animationMeta.resolveValue(this.frameIndex)) {
            int oldIndex = this.animationMeta.getPriority(this.frameIndex);
            int frameCount = this.animationMeta.entryCount() == 0?this.frames.size():this.animationMeta.entryCount();
            this.frameIndex = (this.frameIndex + 1) % frameCount;
            this.frameTick = 0;
            int newIndex = this.animationMeta.getPriority(this.frameIndex);
            boolean flipH = false;
            boolean flipV = false;
            if(oldIndex != newIndex && newIndex >= 0 && newIndex < this.frames.size()) {
               TextureUploader.uploadMipChain((int[][])this.frames.get(newIndex), this.width, this.height, this.originX, this.originY, flipH, flipV);
               this.uploadedFrame = newIndex;
            }
         }
      }

   }

   public int[][] getFrame(int index) {
      return (int[][])this.frames.get(index);
   }

   public int getFrameCount() {
      return this.frames.size();
   }

   public void setWidth(int widthIn) {
      this.width = widthIn;
   }

   public void setHeight(int heightIn) {
      this.height = heightIn;
   }

   public void load(BufferedImage[] images, SlotGroup2 meta, boolean isPadded) {
      this.reset();
      this.padded = isPadded;
      int w = images[0].getWidth();
      int h = images[0].getHeight();
      this.width = w;
      this.height = h;
      if(isPadded) {
         this.width += 16;
         this.height += 16;
      }

      int[][] pixels = new int[images.length][];

      for(int bucket = 0; bucket < images.length; ++bucket) {
         BufferedImage image = images[bucket];
         if(image != null) {
            if(bucket > 0 && (image.getWidth() != w >> bucket || image.getHeight() != h >> bucket)) {
               throw new RuntimeException(String.format(strings[13], new Object[]{Integer.valueOf(bucket), Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight()), Integer.valueOf(w >> bucket), Integer.valueOf(h >> bucket)}));
            }

            pixels[bucket] = new int[image.getWidth() * image.getHeight()];
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels[bucket], 0, image.getWidth());
         }
      }

      if(meta == null) {
         if(h != w) {
            throw new RuntimeException(strings[3]);
         }

         this.fillTransparentPixels(pixels);
         this.frames.add(this.addPadding(pixels, w, h));
      } else {
         int frameCount = h / w;
         int frameWidth = w;
         int frameHeight = w;
         this.height = this.width;
         if(meta.entryCount() > 0) {
            Iterator it = meta.collectValues().iterator();

            while(it.hasNext()) {
               int frame = ((Integer)it.next()).intValue();
               if(frame >= frameCount) {
                  throw new RuntimeException(strings[22] + frame);
               }

               this.padFramesTo(frame);
               this.frames.set(frame, this.addPadding(cropFrame(pixels, frameWidth, frameHeight, frame), frameWidth, frameHeight));
            }

            this.animationMeta = meta;
         } else {
            ArrayList frameList = Lists.newArrayList();

            for(int frame = 0; frame < frameCount; ++frame) {
               this.frames.add(this.addPadding(cropFrame(pixels, frameWidth, frameHeight, frame), frameWidth, frameHeight));
               frameList.add(new IntPair(frame, -1));
            }

            this.animationMeta = new SlotGroup2(frameList, this.width, this.height, meta.getDefaultValue());
         }
      }

      if(!this.isSubSprite && ClientHelper.isGameReady()) {
         this.loadExtraMaps();
      }

   }

   public void generateMipmaps(int levels) {
      ArrayList mipFrames = Lists.newArrayList();

      for(int e = 0; e < this.frames.size(); ++e) {
         int[][] frame = (int[][])this.frames.get(e);
         if(frame != null) {
            try {
               mipFrames.add(TextureUploader.generateMipLevels(levels, this.width, frame));
            } catch (Throwable ex) {
               CrashReport report = CrashReport.wrap(ex, strings[12]);
               CrashReportSection section = report.addSection(strings[15]);
               section.addDetail(strings[2], Integer.valueOf(e));
               section.addCallable(strings[7], new LengthSummaryTask(this, frame));
               throw new ReportedException(report);
            }
         }
      }

      this.setFrames(mipFrames);
   }

   public void fillTransparentPixels(int[][] frame) {
      int[] data = frame[0];
      int r = 0;
      int g = 0;
      int b = 0;
      int count = 0;

      for(int i = 0; i < data.length; ++i) {
         if((data[i] & -16777216) != 0) {
            r += data[i] >> 16 & 255;
            g += data[i] >> 8 & 255;
            b += data[i] >> 0 & 255;
            ++count;
         }
      }

      if(count != 0) {
         r /= count;
         g /= count;
         b /= count;

         // fully transparent pixels take the average colour of the opaque ones
         for(int j = 0; j < data.length; ++j) {
            if((data[j] & -16777216) == 0) {
               data[j] = r << 16 | g << 8 | b;
            }
         }
      }
   }

   public int[][] addPadding(int[][] mips, int w, int h) {
      if(!this.padded) {
         return mips;
      } else {
         int[][] padded = new int[mips.length][];

         for(int i = 0; i < mips.length; ++i) {
            int[] pixels = mips[i];
            if(pixels != null) {
               int pixelsPadded = (w + 16 >> i) * (h + 16 >> i);
               int[] makePadded = new int[pixelsPadded];
               System.arraycopy(pixels, 0, makePadded, 0, pixels.length);
               padded[i] = TextureUploader.padBorder(makePadded, w >> i, h >> i, 8 >> i);
            }
         }

         return padded;
      }
   }

   public void padFramesTo(int index) {
      if(this.frames.size() <= index) {
         for(int i = this.frames.size(); i <= index; ++i) {
            this.frames.add((int[][])null);
         }
      }

   }

   public static int[][] cropFrame(int[][] frame, int w, int h, int index) {
      int[][] cropped = new int[frame.length][];

      for(int i = 0; i < frame.length; ++i) {
         int[] pixels = frame[i];
         if(pixels != null) {
            cropped[i] = new int[(w >> i) * (h >> i)];
            System.arraycopy(pixels, index * cropped[i].length, cropped[i], 0, cropped[i].length);
         }
      }

      return cropped;
   }

   public void clearFrames() {
      this.frames.clear();
   }

   public boolean hasMetadata() {
      return this.animationMeta != null;
   }

   public void setFrames(List frames) {
      this.frames = frames;

      for(int e = 0; e < this.frames.size(); ++e) {
         int[][] frame = (int[][])this.frames.get(e);
         if(frame != null && !this.name.startsWith(strings[27])) {
            for(int level = 0; level < frame.length; ++level) {
               int[] mip = frame[level];
               if(mip != null) {
                  this.fillTransparentWithAverage(mip);
               }
            }
         }
      }

   }

   public void reset() {
      this.animationMeta = null;
      this.setFrames(Lists.newArrayList());
      this.frameIndex = 0;
      this.frameTick = 0;
      this.deleteTexture();
      this.uploadedFrame = -1;
      this.shownFrame = -1;
      this.mipmapBuffers = null;
      this.frameTextures = null;
   }

   @Override
   public String toString() {
      return strings[17] + this.name + '\'' + strings[25] + this.frames.size() + strings[18] + this.rotated + strings[20] + this.originX + strings[24] + this.originY + strings[26] + this.height + strings[23] + this.width + strings[5] + this.minU + strings[21] + this.maxU + strings[10] + this.minV + strings[0] + this.maxV + '}';
   }

   public int getImageWidth() {
      return this.width;
   }

   public int getImageHeight() {
      return this.height;
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int i) {
      this.index = i;
   }

   public void setDirty(boolean d) {
      this.dirty = d;
      this.frameTextures = null;
   }

   public void applyFrame() {
      this.onFrameChanged(this.frameIndex, this.originX, this.originY);
   }

   public void onFrameChanged(int frame, int originX, int originY) {
   }

   public void onFrameStarted(int frame, int originX, int originY) {
   }

   public void onReload() {
   }

   public void reload() {
      this.onReload();
      this.onFrameChanged(this.frameIndex, 0, 0);
   }

   public void updateTexture() {
      if(this.uploadedFrame != this.shownFrame) {
         TextureUploader.bindTexture(this.glTextureId);
         this.onFrameChanged(this.uploadedFrame, 0, 0);
         this.shownFrame = this.uploadedFrame;
      }

   }

   public void deleteTexture() {
      if(this.glTextureId >= 0) {
         GL11.glDeleteTextures(this.glTextureId);
         this.glTextureId = -1;
      }

   }

   public void fillTransparentWithAverage(int[] pixels) {
      if(!this.isSubSprite) {
         long r = 0L;
         long g = 0L;
         long b = 0L;
         long count = 0L;

         for(int i = 0; i < pixels.length; ++i) {
            int pixel = pixels[i];
            int opacity = pixel >> 24 & 255;
            if(opacity >= 16) {
               int pixelR = pixel >> 16 & 255;
               int pixelG = pixel >> 8 & 255;
               int pixelB = pixel & 255;
               r += (long)pixelR;
               g += (long)pixelG;
               b += (long)pixelB;
               ++count;
            }
         }

         if(count > 0L) {
            int avgR = (int)(r / count);
            int avgG = (int)(g / count);
            int avgB = (int)(b / count);
            int avgColor = avgR << 16 | avgG << 8 | avgB;

            for(int o = 0; o < pixels.length; ++o) {
               int alpha = pixels[o] >> 24 & 255;
               if(alpha <= 16) {
                  pixels[o] = avgColor;
               }
            }
         }
      }

   }

   public boolean isSkipped(ResourceSource context, ResourceLocation location) {
      return false;
   }

   public boolean shouldLoad(ResourceSource context, ResourceLocation location) {
      return true;
   }

   public void loadExtraMaps() {
      this.mipLevel = ClientHelper.getTextureManager().mipmapLevels;
      if(GLCapabilities.normalMaps) {
         String loc = this.name + strings[6];
         ResourceLocation candidateLocation = new ResourceLocation(loc);
         ResourceLocation candidateResource = ClientHelper.getTextureManager().getFrameLocation(candidateLocation, 0);
         if(ClientHelper.exists(candidateResource)) {
            try {
               IdBlockState e = new IdBlockState(loc);
               e.isSubSprite = true;
               e.copyFrom(this);
               e.loadFromResource(candidateResource, this.mipLevel + 1);
               e.generateMipmaps(this.mipLevel);
               this.normalSprite = e;
            } catch (IOException ex) {
               ClientHelper.logWarning(strings[16] + loc);
               ClientHelper.logWarning(ex.getClass().getName() + strings[8] + ex.getMessage());
            }
         }
      }

      if(GLCapabilities.specularMaps) {
         String loc = this.name + strings[14];
         ResourceLocation candidateLocation = new ResourceLocation(loc);
         ResourceLocation candidateResource = ClientHelper.getTextureManager().getFrameLocation(candidateLocation, 0);
         if(ClientHelper.exists(candidateResource)) {
            try {
               IdBlockState e = new IdBlockState(loc);
               e.isSubSprite = true;
               e.copyFrom(this);
               e.loadFromResource(candidateResource, this.mipLevel + 1);
               e.generateMipmaps(this.mipLevel);
               this.specularSprite = e;
            } catch (IOException ex) {
               ClientHelper.logWarning(strings[11] + loc);
               ClientHelper.logWarning(ex.getClass().getName() + strings[1] + ex.getMessage());
            }
         }
      }
   }

   public void loadFromResource(ResourceLocation location, int miplevels) throws IOException {
      ResourceLookup resource = ClientHelper.lookupResource(location);
      BufferedImage image = ImageHelper.readImage(resource.openStream());
      if(this.width != image.getWidth()) {
         image = ImageHelper.resizeImage(image, this.width);
      }

      SlotGroup2 framemetadata = (SlotGroup2)resource.find(strings[19]);
      int[][] pixels = new int[miplevels][];
      pixels[0] = new int[image.getWidth() * image.getHeight()];
      image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels[0], 0, image.getWidth());
      if(framemetadata == null) {
         this.frames.add(pixels);
      } else {
         int frameCount = image.getHeight() / this.width;
         if(framemetadata.entryCount() > 0) {
            Iterator it = framemetadata.collectValues().iterator();

            while(it.hasNext()) {
               int frame = ((Integer)it.next()).intValue();
               if(frame >= frameCount) {
                  throw new RuntimeException(strings[9] + frame);
               }

               this.padFramesTo(frame);
               this.frames.set(frame, cropFrame(pixels, this.width, this.width, frame));
            }

            this.animationMeta = framemetadata;
         } else {
            ArrayList frameList = Lists.newArrayList();

            for(int frame = 0; frame < frameCount; ++frame) {
               this.frames.add(cropFrame(pixels, this.width, this.width, frame));
               frameList.add(new IntPair(frame, -1));
            }

            this.animationMeta = new SlotGroup2(frameList, this.width, this.height, framemetadata.getDefaultValue());
         }
      }

   }

   private static char[] toCharArrayXor(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 27);
      }

      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = '\u0077';
            break;
         case 1:
            mask = '.';
            break;
         case 2:
            mask = 'Y';
            break;
         case 3:
            mask = 'b';
            break;
         case 4:
            mask = '\u0013';
            break;
         case 5:
            mask = 'l';
            break;
         default:
            mask = 27;
         }

         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
