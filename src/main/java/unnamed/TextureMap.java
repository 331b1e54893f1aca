/*
 * Builds and maintains a texture atlas. Sprites are registered by name through resolve,
 * registerSprite or the block and item registries. write then rebuilds the missing sprite and
 * calls stitchSprites, which loads each sprite's image and any listed mipmap images, lowers the
 * mipmap count to fit the smallest sprite, packs everything with a TextureStitcher, allocates the
 * texture and uploads each sprite at its packed origin. registeredSprites holds every requested
 * name, while loadedSprites holds only stitched sprites; names left unplaced copy the missing
 * sprite, and getSprite falls back to it. Animated sprites are advanced on each tick, and
 * layoutGrid can build a coarse grid that maps a UV point back to its sprite.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureMap extends AbstractTexture implements Bindable, IIconRegister {
   /**
    * Set from a system property in the static initializer; the constructor combines it with
    * skipRegistration to set cancelled.
    */
   public static final boolean debug;
   public static final Logger logger;
   public static final ResourceLocation missingTextureLocation;
   public static final ResourceLocation defaultLocation;
   /**
    * Stitched sprites that report metadata; they keep their frames and are advanced by
    * uploadTextures. Cleared at the start of every stitch.
    */
   public final List animatedSprites = Lists.newArrayList();
   /**
    * Every sprite requested for this atlas, keyed by name. registerAll clears and refills it, and
    * registerSprite refuses a key that is already present, so the first registration of a name
    * wins.
    */
   public final Map registeredSprites = Maps.newHashMap();
   /**
    * Sprites that were actually placed by the stitcher, keyed by label; getSprite and layoutGrid
    * read only from here.
    */
   public final Map loadedSprites = Maps.newHashMap();
   public final int type;
   public final String name;
   /**
    * Requested mipmap level count; stitchSprites may lower it when the smallest sprite is too
    * small for that many halvings.
    */
   public int mipmapLevels;
   /**
    * A value above 1 selects the 32x32 branch of buildMipmaps and is passed as the scale to
    * texture allocation.
    */
   public int scale = 1;
   /**
    * Fallback sprite used for failed or unknown names; its pixels and index are rebuilt by
    * buildMipmaps on each write.
    */
   public final IdBlockState missingSprite = new IdBlockState(strings[29]);
   /**
    * When true, the registration and mipmap loops in stitchSprites stop early; stitchSprites
    * resets it to false after the mipmap pass.
    */
   public boolean cancelled = false;
   /**
    * Each constructor call overwrites the matching static reference, so these point at the most
    * recently built block (type 0) and item (type 1) atlases.
    */
   public static TextureMap blockInstance = null;
   public static TextureMap itemInstance = null;
   /**
    * Row-major lookup grid of gridWidth * gridHeight cells built by layoutGrid; stays null unless
    * tileSize is positive.
    */
   public IdBlockState[] tileGrid = null;
   public int tileSize = -1;
   public int gridWidth = -1;
   public int gridHeight = -1;
   /**
    * Reciprocals of the grid dimensions, so dividing a UV coordinate by one of them gives a tile
    * column or row.
    */
   public double invGridWidth = -1.0D;
   public double invGridHeight = -1.0D;
   /**
    * Next sprite index to hand out; any sprite whose index is negative takes this value and
    * increments it. write resets it to 0.
    */
   public int nextIndex = 0;
   public int counter = 0;
   public int padding = 0;
   private static final String key;
   /**
    * Table filled by the static initializer; log messages, property names, path formats and
    * reserved prefixes are all read from it by index.
    */
   private static final String[] strings;


   /**
    * Same as the three-argument constructor with registration not skipped.
    */
   public TextureMap(int type, String name) {
      this(type, name, false);
   }

   /**
    * Sets the static instance for type 0 or 1, then registers sprites immediately, so the block
    * and item registries must already be populated. cancelled becomes true only when
    * skipRegistration is true and the debug property is set.
    */
   public TextureMap(int type, String name, boolean skipRegistration) {
      this.type = type;
      this.name = name;
      if(this.type == 0) {
         blockInstance = this;
      }

      if(this.type == 1) {
         itemInstance = this;
      }

      // Registration runs before cancelled is assigned, so it happens regardless of
      // skipRegistration; the flag only affects the later stitch loops.
      this.registerAll();
      this.cancelled = skipRegistration && TextureMap.debug;
   }

   /**
    * Builds the single frame of the missing sprite. With scale above 1 and no markers it is 32x32,
    * with texturePixels copied into the front of a 1024-int buffer and then passed through
    * fillPattern; otherwise it uses texturePixels directly at 16x16.
    */
   public void buildMipmaps() {
      Marker[] markers = Base.getMarkers();
      // Only level 0 is filled here; the other entries stay null.
      int[][] arrayOfPixels = new int[this.mipmapLevels + 1][];
      int[] pixels;
      if(this.scale > 1.0F) {
         int statusLevel1 = 1;
         int tiles = 1;
         int startRow = 1;
         this.missingSprite.setWidth(32);
         this.missingSprite.setHeight(32);
         // 32 * 32 = 1024 ints. The arraycopy below needs texturePixels to hold no more than 1024
         // values.
         pixels = new int[1024];
         System.arraycopy(TextureUploader.texturePixels, 0, pixels, 0, TextureUploader.texturePixels.length);
         TextureUploader.fillPattern(pixels, 16, 16, 8);
         if(markers != null) {
            pixels = TextureUploader.texturePixels;
            this.missingSprite.setWidth(16);
            this.missingSprite.setHeight(16);
         }
      } else {
         pixels = TextureUploader.texturePixels;
         this.missingSprite.setWidth(16);
         this.missingSprite.setHeight(16);
      }

      arrayOfPixels[0] = pixels;
      // The sprite gets exactly one animation frame whose level array is arrayOfPixels.
      this.missingSprite.setFrames(Lists.newArrayList(new int[][][]{arrayOfPixels}));
      // Because write resets nextIndex to 0 just before this call, the missing sprite takes index
      // 0 and nextIndex becomes 1 for the registered sprites.
      this.missingSprite.setIndex(this.nextIndex++);
   }

   @Override
   public void write(ResourceSource par1ResourceManager) throws IOException {
      TextureManager.resourceManager = par1ResourceManager;
      this.nextIndex = 0;
      this.buildMipmaps();
      this.deleteTexture();
      this.stitchSprites(par1ResourceManager);
   }

   public void stitchSprites(ResourceSource par1ResourceManager) {
      Marker[] markers = Base.getMarkers();
      TextureManager.resourceManager = par1ResourceManager;
      ArrayUtils2.log(new StringBuilder(strings[45]).append(this.name).toString());
      Profiler.update();
      // Rebuilds registeredSprites from the current registries, so names registered since the last
      // stitch are included and the earlier map contents are discarded.
      this.registerAll();
      // The stitcher may use up to the driver's maximum texture size in both directions.
      int maxSize = Minecraft.getMaxTextureSize();
      TextureStitcher stitcher = new TextureStitcher(maxSize, maxSize, true, 0, this.mipmapLevels);
      this.loadedSprites.clear();
      this.animatedSprites.clear();
      // Smallest side of any sprite handed to the stitcher; starting at Integer.MAX_VALUE lets the
      // first sprite set it.
      int tileWidth = Integer.MAX_VALUE;
      Hooks.call(Hooks.textureStitchPre, new Object[]{this});
      Iterator entryIterator = this.registeredSprites.entrySet().iterator();
      // while markers are set, the first element is taken without a hasNext() check
      boolean checkNext;
      if(markers != null) {
         int markerCount = Marker.getCount();
         markerCount++;
         Marker.setCount(markerCount);
         checkNext = false;
      } else {
         checkNext = true;
      }

      while(true) {
         if(checkNext && (!entryIterator.hasNext() || this.cancelled)) {
            break;
         }

         checkNext = true;
         Map.Entry entry = (Map.Entry)entryIterator.next();
         ResourceLocation location = new ResourceLocation((String)entry.getKey());
         IdBlockState sprite = (IdBlockState)entry.getValue();
         ResourceLocation levelLocation = this.getFrameLocation(location, 0);
         // Gives an index to sprites registered without one, continuing from nextIndex.
         if(sprite.getIndex() < 0) {
            sprite.setIndex(this.nextIndex++);
         }

         // With no markers, a sprite for which isSkipped is true skips the file read below: it is
         // added to the stitcher directly when shouldLoad is false, and otherwise left out and
         // later copies the missing sprite.
         if(sprite.isSkipped(par1ResourceManager, location)) {
            if(!sprite.shouldLoad(par1ResourceManager, location)) {
               tileWidth = Math.min(tileWidth, Math.min(sprite.getColumnCount(), sprite.getRowCount()));
               stitcher.addSprite(sprite);
            }

            ArrayUtils2.log(new StringBuilder(strings[46]).append(sprite).toString());
            if(markers == null) {
               continue;
            }
         }

         try {
            ResourceLookup resource = TextureManager.getResource(par1ResourceManager, levelLocation);
            // Slot 0 holds the base image and slot n holds mip level n, so there are mipmapLevels
            // + 1 slots.
            BufferedImage[] images = new BufferedImage[1 + this.mipmapLevels];
            images[0] = ImageIO.read(resource.openStream());
            MipmapLevelsMetadata levelsMetadata = (MipmapLevelsMetadata)resource.find(strings[20]);
            // Per-level images are read only when the resource carries this metadata, and a
            // non-empty level list needs power-of-two dimensions.
            if(levelsMetadata != null) {
               List levels = levelsMetadata.getLevels();
               if(!levels.isEmpty()) {
                  int width = images[0].getWidth();
                  int height = images[0].getHeight();
                  // Example: a 48-pixel-wide image rounds up to 64, which differs from 48, so the
                  // exception is thrown, caught as a RuntimeException below, and the sprite is
                  // skipped.
                  if(MathHelper2.roundUpToPowerOfTwo(width) != width || MathHelper2.roundUpToPowerOfTwo(height) != height) {
                     throw new RuntimeException(strings[10]);
                  }
               }

               Iterator levelIterator = levels.iterator();
               boolean checkLevel = markers == null;

               while(true) {
                  if(checkLevel && !levelIterator.hasNext()) {
                     break;
                  }

                  checkLevel = true;
                  int level = (Integer)levelIterator.next();
                  // Only level numbers from 1 to images.length - 2 whose slots are still empty are
                  // read. With mipmapLevels 4 the array has 5 slots, so levels 1 to 3 are read.
                  if(level > 0 && level < images.length - 1 && images[level] == null) {
                     ResourceLocation levelFile = this.getFrameLocation(location, level);

                     try {
                        images[level] = ImageIO.read(TextureManager.getResource(par1ResourceManager, levelFile).openStream());
                     } catch (IOException e) {
                        logger.error(strings[14], new Object[]{Integer.valueOf(level), levelFile, e});
                     }
                  }
               }
            }

            SlotGroup2 spriteMetadata = (SlotGroup2)resource.find(strings[43]);
            boolean upscaled = this.scale > 1.0F;
            sprite.load(images, spriteMetadata, upscaled);
         } catch (RuntimeException e) {
            logger.error(new StringBuilder(strings[39]).append(levelLocation).toString(), e);
            continue;
         } catch (IOException e) {
            logger.error(new StringBuilder(strings[41]).append(levelLocation).append(strings[27]).append(e.getClass().getName()).toString());
            continue;
         }

         // Example: a 16x32 sprite contributes 16 to the running minimum.
         int spriteMin = Math.min(sprite.getColumnCount(), sprite.getRowCount());
         tileWidth = Math.min(tileWidth, spriteMin);
         stitcher.addSprite(sprite);
      }

      // Example: if the smallest side is 8 pixels, log2 gives 3. A requested mipmapLevels of 4 is
      // then lowered to 3, because 8 halves three times to 1.
      int minDim = MathHelper2.log2(tileWidth);
      if(minDim < 0) {
         minDim = 0;
      }

      if(minDim < this.mipmapLevels) {
         logger.info(strings[1], new Object[]{this.name, Integer.valueOf(this.mipmapLevels), Integer.valueOf(minDim), Integer.valueOf(tileWidth)});
         this.mipmapLevels = minDim;
      }

      // Mipmaps are generated for every registered sprite, including ones that failed to load,
      // using the possibly lowered level count. Any failure becomes a crash report that carries
      // the sprite and the level count.
      Iterator spriteIterator = this.registeredSprites.values().iterator();
      checkNext = markers == null;

      while(true) {
         if(checkNext && (!spriteIterator.hasNext() || this.cancelled)) {
            break;
         }

         checkNext = true;
         IdBlockState sprite = (IdBlockState)spriteIterator.next();

         try {
            sprite.generateMipmaps(this.mipmapLevels);
         } catch (Throwable t) {
            CrashReport report = CrashReport.wrap(t, strings[16]);
            CrashReportSection section = report.addSection(strings[0]);
            section.addDetail(strings[38], new ResultCallable(this, sprite));
            section.addDetail(strings[11], new SpriteFrameSupplier(this, sprite));
            section.addDetail(strings[35], new NameSupplier(this, sprite));
            section.addDetail(strings[21], Integer.valueOf(this.mipmapLevels));
            throw new ReportedException(report);
         }
      }

      // The missing sprite is prepared at the final level count and is added to the stitcher after
      // all other sprites.
      this.missingSprite.generateMipmaps(this.mipmapLevels);
      stitcher.addSprite(this.missingSprite);
      // Cleared so the next stitch runs all its loops in full.
      this.cancelled = false;

      try {
         // A WorldGenException from packing is rethrown unchanged, ending the stitch before any
         // allocation.
         stitcher.stitch();
      } catch (WorldGenException e) {
         throw e;
      }

      ArrayUtils2.log(new StringBuilder(strings[32]).append(this.name).append(strings[6]).append(stitcher.getWidth()).append("").append(stitcher.getHeight()).toString());
      int atlasWidth = stitcher.getWidth();
      int atlasHeight = stitcher.getHeight();
      BufferedImage overlaps = null;
      // A system property, compared case-insensitively, turns on a debug image of the atlas. It
      // starts solid yellow, receives each sprite's pixels below, and is saved at the end.
      if(System.getProperty(strings[44], strings[30]).equalsIgnoreCase(strings[18])) {
         overlaps = this.createPlaceholderImage(atlasWidth, atlasHeight);
      }

      logger.info(strings[24], new Object[]{Integer.valueOf(stitcher.getWidth()), Integer.valueOf(stitcher.getHeight()), this.name});
      // With shaders active, TextureManager allocates the atlas and its companion textures, and
      // the plain allocation runs only when markers are set. Without shaders, only the plain
      // allocation runs.
      if(ArrayUtils2.isShadersActive()) {
         TextureManager.allocateTextureMap(this.getGlTextureId(), this.mipmapLevels, stitcher.getWidth(), stitcher.getHeight(), stitcher, this);
         if(markers != null) {
            TextureUploader.allocateTexture(this.getGlTextureId(), this.mipmapLevels, stitcher.getWidth(), stitcher.getHeight(), (float)this.scale);
         }
      } else {
         TextureUploader.allocateTexture(this.getGlTextureId(), this.mipmapLevels, stitcher.getWidth(), stitcher.getHeight(), (float)this.scale);
      }

      // Copy of the registered map; each stitched sprite's label is removed, so the leftovers are
      // the names the stitcher did not place.
      HashMap remaining = Maps.newHashMap(this.registeredSprites);
      Iterator stitchedIterator = stitcher.buildSprites().iterator();
      checkNext = markers == null;

      while(true) {
         if(checkNext && !stitchedIterator.hasNext()) {
            break;
         }

         checkNext = true;
         IdBlockState sprite = (IdBlockState)stitchedIterator.next();
         if(ArrayUtils2.isShadersActive()) {
            TextureManager.prepareSprite(sprite);
         }

         String spriteName = sprite.getLabel();
         // Removal is by label. A sprite registered under a key that differs from its label
         // therefore stays in remaining and is overwritten with the missing sprite's data below.
         remaining.remove(spriteName);
         this.loadedSprites.put(spriteName, sprite);

         try {
            if(ArrayUtils2.isShadersActive()) {
               // Uploads level data of frame 0 at the sprite's packed origin, sized by its column
               // and row counts.
               TextureManager.uploadSprite(sprite.getFrame(0), sprite.getColumnCount(), sprite.getRowCount(), sprite.getOriginX(), sprite.getOriginY(), false, false);
               if(markers != null) {
                  TextureUploader.uploadMipChain(sprite.getFrame(0), sprite.getColumnCount(), sprite.getRowCount(), sprite.getOriginX(), sprite.getOriginY(), false, false);
               }
            } else {
               TextureUploader.uploadMipChain(sprite.getFrame(0), sprite.getColumnCount(), sprite.getRowCount(), sprite.getOriginX(), sprite.getOriginY(), false, false);
            }

            if(overlaps != null) {
               this.copyToImage(sprite, overlaps);
            }
         } catch (Throwable t) {
            // An upload failure becomes a crash report naming the atlas and the sprite.
            CrashReport report = CrashReport.wrap(t, strings[33]);
            CrashReportSection section = report.addSection(strings[17]);
            section.addDetail(strings[15], this.name);
            section.addDetail(strings[5], sprite);
            throw new ReportedException(report);
         }

         // Sprites with metadata keep their frames so uploadTextures can advance them; with no
         // markers, all other sprites drop their frames after upload.
         if(sprite.hasMetadata()) {
            this.animatedSprites.add(sprite);
            if(markers == null) {
               continue;
            }
         }

         sprite.clearFrames();
      }

      // Each registered name that was not placed takes the missing sprite's data, so lookups by
      // that name show the fallback.
      Iterator remainingIterator = remaining.values().iterator();
      checkNext = markers == null;

      while(true) {
         if(checkNext && !remainingIterator.hasNext()) {
            break;
         }

         checkNext = true;
         ((IdBlockState)remainingIterator.next()).copyFrom(this.missingSprite);
      }

      if(overlaps != null) {
         // The debug file name replaces slashes in the atlas name, so an atlas named
         // textures/blocks is written with textures_blocks in its file name.
         this.saveImage(overlaps, strings[3] + this.name.replace('/', '_') + strings[23]);
      }

      Hooks.call(Hooks.textureStitchPost, new Object[]{this});
   }

   /**
    * Maps a sprite location to the file for one mip level. Names that are not reserved are placed
    * into a format with the atlas name, the sprite path and a suffix, and level n > 0 also passes
    * n. Reserved names use their own path plus the suffix, and for n > 0 a separator and n come
    * before the suffix.
    */
   public ResourceLocation getFrameLocation(ResourceLocation par1ResourceLocation, int par2) {
      return !this.containsLocation(par1ResourceLocation)?(par2 == 0?new ResourceLocation(par1ResourceLocation.getNamespace(), String.format(strings[31], new Object[]{this.name, par1ResourceLocation.getPath(), strings[28]})):new ResourceLocation(par1ResourceLocation.getNamespace(), String.format(strings[49], new Object[]{this.name, par1ResourceLocation.getPath(), Integer.valueOf(par2), strings[28]}))):(par2 == 0?new ResourceLocation(par1ResourceLocation.getNamespace(), par1ResourceLocation.getPath() + strings[28]):new ResourceLocation(par1ResourceLocation.getNamespace(), par1ResourceLocation.getPath() + strings[37] + par2 + strings[28]));
   }

   /**
    * Clears the registry and asks each source to register its icons. For type 0, every non-air
    * block registers, then the icon registry, the render manager and the connected-texture rules.
    * For type 1, rule sets load first. Finally each non-null item whose render pass count equals
    * this type registers.
    */
   public void registerAll() {
      this.registeredSprites.clear();
      Marker[] markers = Base.getMarkers();
      if(this.type == 0) {
         Iterator blockIterator = Block.registry.iterator();
         boolean checkNext = markers == null;

         while(true) {
            if(checkNext && !blockIterator.hasNext()) {
               Minecraft.getInstance().iconRegistry.registerIcons(this);
               RenderManager.instance.registerIcons(this);
               ConnectedTextures.loadRules(this);
               break;
            }

            checkNext = true;
            Block block = (Block)blockIterator.next();
            if(block.getMaterial() != Material.AIR) {
               block.registerIcons(this);
            }
         }
      }

      if(this.type == 1) {
         RuleSetLoader.loadAll(this);
      }

      Iterator itemIterator = Item2.registry.iterator();
      boolean checkItem = markers == null;

      while(true) {
         if(checkItem && !itemIterator.hasNext()) {
            return;
         }

         checkItem = true;
         Item2 item = (Item2)itemIterator.next();
         if(item != null && item.getRenderPasses() == this.type) {
            item.registerIcons(this);
         }
      }
   }

   /**
    * Reads only stitched sprites; unknown or unplaced names return the missing sprite, never null.
    */
   public IdBlockState getSprite(String par1) {
      IdBlockState sprite = (IdBlockState)this.loadedSprites.get(par1);
      if(sprite == null) {
         sprite = this.missingSprite;
      }

      return sprite;
   }

   /**
    * Called from tick. It binds the atlas and advances each animated sprite that passes the
    * animation settings, noting whether any of them has a normal or specular companion. With
    * shaders active, those companions are then advanced on their own textures.
    */
   public void uploadTextures() {
      Marker[] markers = Base.getMarkers();
      if(ArrayUtils2.isShadersActive()) {
         TextureManager.activeMultiTexture = this.getMultiTexture();
      }

      boolean statusLevel2 = false;
      boolean useInterpolation = false;
      TextureUploader.bindTexture(this.getGlTextureId());
      Iterator spriteIterator = this.animatedSprites.iterator();
      boolean checkNext = markers == null;

      while(true) {
         if(checkNext && !spriteIterator.hasNext()) {
            break;
         }

         checkNext = true;
         IdBlockState sprite = (IdBlockState)spriteIterator.next();
         // With no markers, block atlases filter by shouldLoad and item atlases by
         // isSpecialSprite; atlases of any other type advance every animated sprite.
         if((this.type == 0 && !this.shouldLoad(sprite) || this.type == 1 && !this.isSpecialSprite(sprite)) && markers == null) {
            continue;
         }

         sprite.advanceFrame();
         if(sprite.normalSprite != null) {
            statusLevel2 = true;
         }

         if(sprite.specularSprite != null) {
            useInterpolation = true;
         }
      }

      if(ArrayUtils2.isShadersActive()) {
         if(statusLevel2) {
            TextureUploader.bindTexture(this.getMultiTexture().normalTexture);
            Iterator normalIterator = this.animatedSprites.iterator();
            checkNext = markers == null;

            while(true) {
               if(checkNext && !normalIterator.hasNext()) {
                  break;
               }

               checkNext = true;
               IdBlockState sprite = (IdBlockState)normalIterator.next();
               if(sprite.normalSprite != null && this.shouldLoad(sprite)) {
                  // Clock and compass companions copy the base sprite's frame index so they show
                  // the same frame as the base sprite.
                  if(sprite == Bootstrap2.clock || sprite == Bootstrap2.compass) {
                     sprite.normalSprite.frameIndex = sprite.frameIndex;
                  }

                  sprite.normalSprite.advanceFrame();
               }
            }
         }

         if(useInterpolation) {
            TextureUploader.bindTexture(this.getMultiTexture().specularTexture);
            Iterator specularIterator = this.animatedSprites.iterator();
            checkNext = markers == null;

            while(true) {
               if(checkNext && !specularIterator.hasNext()) {
                  break;
               }

               checkNext = true;
               IdBlockState sprite = (IdBlockState)specularIterator.next();
               if(sprite.specularSprite != null && this.shouldLoad(sprite)) {
                  if(sprite == Bootstrap2.clock || sprite == Bootstrap2.compass) {
                     sprite.specularSprite.frameIndex = sprite.frameIndex;
                  }

                  sprite.specularSprite.advanceFrame();
               }
            }
         }

         // Rebinds the atlas after a companion texture was bound, so later binds see the atlas
         // again.
         if(statusLevel2 || useInterpolation) {
            TextureUploader.bindTexture(this.getGlTextureId());
         }
      }

      // activeMultiTexture is set only for the duration of this method.
      if(ArrayUtils2.isShadersActive()) {
         TextureManager.activeMultiTexture = null;
      }
   }

   /**
    * Clock and compass always animate; every other item sprite follows the animated-items setting.
    */
   public boolean isSpecialSprite(IdBlockState sprite) {
      return sprite == Bootstrap2.clock?true:(sprite == Bootstrap2.compass?true:ArrayUtils2.isAnimatedItems());
   }

   @Override
   public PointAccess resolve(String location) {
      Marker[] markers = Base.getMarkers();
      if(location == null) {
         throw new IllegalArgumentException(strings[34]);
      } else if(location.indexOf(92) == -1 || this.isReservedName(location)) {
         Object tas = (IdBlockState)this.registeredSprites.get(location);
         if(tas == null && this.type == 1 && Hooks.spriteFactory.exists()) {
            tas = Hooks.callObject(Hooks.spriteFactory, new Object[]{location});
         }

         if(tas == null) {
            create: {
               if(this.type == 1) {
                  if(strings[8].equals(location)) {
                     tas = new SpecialSprite(location);
                     if(markers == null) {
                        break create;
                     }
                  }

                  if(strings[42].equals(location)) {
                     tas = new RotatingModelRenderer(location);
                     if(markers == null) {
                        break create;
                     }
                  }

                  tas = new IdBlockState(location);
                  if(markers == null) {
                     break create;
                  }
               }

               tas = new IdBlockState(location);
            }

            this.registeredSprites.put(location, tas);
            if(tas instanceof IdBlockState) {
               IdBlockState tas1 = (IdBlockState)tas;
               if(tas1.getIndex() < 0) {
                  tas1.setIndex(this.nextIndex++);
               }
            }
         }

         return (PointAccess)tas;
      } else {
         throw new IllegalArgumentException(strings[40]);
      }
   }

   public int getType() {
      return this.type;
   }

   @Override
   public void tick() {
      this.uploadTextures();
   }

   /**
    * Takes effect at the next stitch, which may lower it again.
    */
   public void setMipmapLevels(int par1) {
      this.mipmapLevels = par1;
   }

   public void setScale(int par1) {
      this.scale = par1;
   }

   public IdBlockState findSprite(String par1) {
      return (IdBlockState)this.registeredSprites.get(par1);
   }

   /**
    * Returns false without replacing anything when the key is already registered, so the first
    * texture for a key wins; on success the texture is given the next index if it has none.
    */
   public boolean registerSprite(String key, IdBlockState texture) {
      if(this.registeredSprites.containsKey(key)) {
         return false;
      } else {
         this.registeredSprites.put(key, texture);
         if(texture.getIndex() < 0) {
            texture.setIndex(this.nextIndex++);
         }

         return true;
      }
   }

   /**
    * Registers under the sprite's label, which is also the key stitchSprites removes from its
    * remaining map.
    */
   public boolean addSprite(IdBlockState sprite) {
      return this.registerSprite(sprite.getLabel(), sprite);
   }

   public String getName2() {
      return this.name;
   }

   public int getMipmapLevels() {
      return this.mipmapLevels;
   }

   public boolean containsLocation(ResourceLocation resource) {
      return this.isReservedName(resource.getPath());
   }

   /**
    * Case-insensitive check of whether the name starts with either of two table prefixes.
    */
   public boolean isReservedName(String name) {
      String n = name.toLowerCase();
      return n.startsWith(strings[36])?true:(n.startsWith(strings[48])?true:false);
   }

   public IdBlockState getSpriteOrNull(String key) {
      return (IdBlockState)this.registeredSprites.get(key);
   }

   /**
    * Builds a histogram of Bootstrap2.log2Ceil of each sprite's larger image side and picks the
    * most common bucket. The strict comparison keeps the lower bucket on ties, and buckets of 16
    * or above are ignored. Example: 10 sprites in bucket 4 and 30 in bucket 5 select 5. The result
    * is raised to at least 4 and passed to Bootstrap2.powerOfTwo, so an empty collection uses
    * bucket 4.
    */
   public int computeMaxMipLevel(Collection textures) {
      int[] dcount = new int[16];
      Marker[] markers = Base.getMarkers();
      Iterator maxDim = textures.iterator();
      boolean checkNext = markers == null;

      while(true) {
         if(checkNext && !maxDim.hasNext()) {
            break;
         }

         checkNext = true;
         IdBlockState sprite = (IdBlockState)maxDim.next();
         if(sprite != null) {
            int nearestBits = Math.max(Bootstrap2.log2Ceil(sprite.getImageWidth()), Bootstrap2.log2Ceil(sprite.getImageHeight()));
            if(nearestBits < dcount.length) {
               ++dcount[nearestBits];
            }
         }
      }

      int bestLevel = 4;
      int bestCount = 0;
      int i = 0;
      boolean checkIndex = markers == null;

      while(true) {
         if(checkIndex && i >= dcount.length) {
            break;
         }

         checkIndex = true;
         int count = dcount[i];
         if(count > bestCount) {
            bestLevel = i;
            bestCount = count;
         }

         ++i;
      }

      if(bestLevel < 4) {
         bestLevel = 4;
      }

      return Bootstrap2.powerOfTwo(bestLevel);
   }

   /**
    * Requires tileSize > 0, otherwise tileGrid stays null. Each stitched sprite's UV box is shrunk
    * by half a texel and marks every tile it covers, so later sprites overwrite earlier ones.
    * Example: a 256 atlas with tileSize 16 gives a 16x16 grid. U from 0.125 to 0.1875 becomes
    * about 0.127 to 0.186, and dividing by 0.0625 gives columns 2.03 and 2.97, both truncated to
    * 2.
    */
   public void layoutGrid(int atlasWidth, int atlasHeight) {
      this.gridWidth = -1;
      this.gridHeight = -1;
      Marker[] markers = Base.getMarkers();
      this.tileGrid = null;
      if(this.tileSize > 0) {
         this.gridWidth = atlasWidth / this.tileSize;
         this.gridHeight = atlasHeight / this.tileSize;
         this.tileGrid = new IdBlockState[this.gridWidth * this.gridHeight];
         this.invGridWidth = 1.0D / (double)this.gridWidth;
         this.invGridHeight = 1.0D / (double)this.gridHeight;
         Iterator spriteIterator = this.loadedSprites.values().iterator();
         boolean checkNext = markers == null;

         while(true) {
            if(checkNext && !spriteIterator.hasNext()) {
               return;
            }

            checkNext = true;
            IdBlockState tas = (IdBlockState)spriteIterator.next();
            double texelU = 0.5D / (double)atlasWidth;
            double texelV = 0.5D / (double)atlasHeight;
            double minU = Math.min(tas.getMinU(), tas.getMaxU()) + texelU;
            // The V range is taken from getMinX and getMaxX.
            double minV = Math.min(tas.getMinX(), tas.getMaxX()) + texelV;
            double maxU = Math.max(tas.getMinU(), tas.getMaxU()) - texelU;
            double maxV = Math.max(tas.getMinX(), tas.getMaxX()) - texelV;
            int minTileX = (int)(minU / this.invGridWidth);
            int minTileY = (int)(minV / this.invGridHeight);
            int maxTileX = (int)(maxU / this.invGridWidth);
            int maxTileY = (int)(maxV / this.invGridHeight);
            int tx = minTileX;
            boolean checkColumn = markers == null;

            while(true) {
               if(checkColumn && tx > maxTileX) {
                  break;
               }

               checkColumn = true;
               if(tx >= 0 && tx < this.gridWidth) {
                  int ty = minTileY;
                  boolean checkRow = markers == null;

                  while(true) {
                     if(checkRow && ty > maxTileY) {
                        break;
                     }

                     checkRow = true;
                     if(ty >= 0 && ty < this.gridHeight) {
                        int idx = ty * this.gridWidth + tx;
                        this.tileGrid[idx] = tas;
                        if(markers == null) {
                           ++ty;
                           continue;
                        }
                     }

                     // With no markers, only rows outside the grid reach this warning.
                     ArrayUtils2.warn(new StringBuilder(strings[19]).append(ty).append(strings[9]).append(tas.getLabel()).toString());
                     ++ty;
                  }

                  if(markers == null) {
                     ++tx;
                     continue;
                  }
               }

               // With no markers, only columns outside the grid reach this warning.
               ArrayUtils2.warn(new StringBuilder(strings[47]).append(tx).append(strings[25]).append(tas.getLabel()).toString());
               ++tx;
            }
         }
      }

   }

   /**
    * Returns null before layoutGrid has built a grid, and for any computed cell index outside the
    * array.
    */
   public IdBlockState getSpriteAt(double u, double v) {
      if(this.tileGrid == null) {
         return null;
      } else {
         int col = (int)(u / this.invGridWidth);
         int row = (int)(v / this.invGridHeight);
         int idx = row * this.gridWidth + col;
         return idx >= 0 && idx < this.tileGrid.length?this.tileGrid[idx]:null;
      }
   }

   public IdBlockState getMissingSprite() {
      return this.missingSprite;
   }

   public int getSpriteCount() {
      return this.registeredSprites.size();
   }

   /**
    * Each water, lava, fire and portal sprite follows its own animation setting, clock and compass
    * always animate, and any other sprite follows the general terrain setting.
    */
   public boolean shouldLoad(IdBlockState spriteIn) {
      return spriteIn == Bootstrap2.waterStill?ArrayUtils2.isAnimatedWater():(spriteIn == Bootstrap2.waterFlow?ArrayUtils2.isAnimatedWater():(spriteIn == Bootstrap2.lavaStill?ArrayUtils2.isAnimatedLava():(spriteIn == Bootstrap2.lavaFlow?ArrayUtils2.isAnimatedLava():(spriteIn == Bootstrap2.fireLayer0?ArrayUtils2.isAnimatedFire():(spriteIn == Bootstrap2.fireLayer1?ArrayUtils2.isAnimatedFire():(spriteIn == Bootstrap2.portal?ArrayUtils2.isAnimatedPortal():(spriteIn == Bootstrap2.clock?true:(spriteIn == Bootstrap2.compass?true:ArrayUtils2.isAnimatedTerrain()))))))));
   }

   public int getNextIndex() {
      return this.nextIndex;
   }

   /**
    * Runs write, but logs and prints an IOException instead of throwing it.
    */
   public void stitchSafe(ResourceSource manager) {
      try {
         this.write(manager);
      } catch (IOException e) {
         ArrayUtils2.warn(new StringBuilder(strings[7]).append(this.name).toString());
         e.printStackTrace();
      }

   }

   public BufferedImage createPlaceholderImage(int width, int height) {
      // Image type 2 is ARGB; areas that no sprite covers remain opaque yellow.
      BufferedImage bi = new BufferedImage(width, height, 2);
      Graphics2D g = bi.createGraphics();
      g.setPaint(new Color(255, 255, 0));
      g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
      return bi;
   }

   /**
    * Copies level 0 of frame 0 into the image at the sprite's packed origin, using its column
    * count as the scanline stride. With no markers, a sprite without frames only produces a
    * warning.
    */
   public void copyToImage(IdBlockState sprite, BufferedImage image) {
      Marker[] markers = Base.getMarkers();
      if(sprite.getFrameCount() < 1) {
         ArrayUtils2.warn(new StringBuilder(strings[22]).append(sprite.getLabel()).toString());
         if(markers == null) {
            return;
         }
      }

      int[] data = sprite.getFrame(0)[0];
      image.setRGB(sprite.getOriginX(), sprite.getOriginY(), sprite.getColumnCount(), sprite.getRowCount(), data, 0, sprite.getColumnCount());
   }

   public void saveImage(BufferedImage image, String name) {
      try {
         // Written under the client's data directory; any failure is printed rather than thrown.
         ImageIO.write(image, strings[26], new File(ArrayUtils2.getClient().dataDir, name));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * A single-character string also has that character XORed with 0x41 before decoding.
    */
   private static char[] prepareChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x41;
      }

      return chars;
   }

   /**
    * XORs each character with the seed XORed with a mask that repeats every 7 positions, then
    * interns the result.
    */
   private static String decode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 104;
            break;
         case 1:
            mask = 85;
            break;
         case 2:
            mask = 54;
            break;
         case 3:
            mask = 88;
            break;
         case 4:
            mask = 118;
            break;
         case 5:
            mask = 28;
            break;
         default:
            mask = 65;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ mask));
      }

      return new String(chars).intern();
   }

   // Decodes the string table chunk by chunk, then sets up the static fields that depend on it.
   static {
      // The table has 51 slots. Each chunk's length is stored in the character just after the
      // previous chunk, and the first length is 0x16. The first data string is read with seed 74.
      // When it runs out, a second string is read with seed 75 and a starting length of 0x12, and
      // finishing that one publishes the table.
      String[] decoded = new String[51];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u0016';
      int position = -1;

      outer:
      while(true) {
         int seed = 74;
         ++position;
         String chunk = data.substring(position, position + chunkLength);
         int stage = -1;

         while(true) {
            String value = decode(seed, prepareChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = data.charAt(position);
                  break;
               }

               strings = decoded;
               key = strings[2];
               // The debug flag comes from a system property, with the default value also taken
               // from the table.
               debug = Boolean.parseBoolean(System.getProperty(strings[4], strings[50]));
               logger = LogManager.getLogger();
               missingTextureLocation = new ResourceLocation(strings[13]);
               defaultLocation = new ResourceLocation(strings[12]);
               break outer;
            default:
               decoded[count++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = data.charAt(position);
                  continue outer;
               }

               data = "";
               length = "".length();
               chunkLength = '\u0012';
               position = -1;
               break;
            }

            seed = 75;
            ++position;
            chunk = data.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
