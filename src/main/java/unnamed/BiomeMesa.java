/*
 * Mesa biome wrapper that picks clay or sand surface blocks for each column from the passed level
 * value and sends decoration straight to its decorator. The constructor tunes the decorator's
 * iron, sugar cane and cactus counts. buildSurface rewrites the shared top and filler fields on
 * each call before handing off to buildSurfaceBlocks.
 */
package unnamed;

import java.util.Random;

public class BiomeMesa extends BiomeWrapper
   {
   public BiomeMesa(int id, Biome subBiome)
      {
      super(id, subBiome);
      this.decorator.ironAttempts = 2;
      this.decorator.sugarCaneCount = 2;
      this.decorator.cactusCount = 5;
      }
   
   /**
    * Picks the surface blocks for a column and builds it.
    * 
    * @param mainBlocks the in-progress chunk data
    * @param metaBlocks metadata
    */
   @Override
   public void buildSurface(World2 world, Random random, Block[] mainBlocks, byte[] metaBlocks, int x, int z, double seaLevel)
      {
      boolean startPass = BiomeProvider.isDisabled();

         // All three fields are reset first, so a previous column's choice never carries over into
         // this one.
         this.topBlock = Blocks.hardenedClay;
         this.topBlockMeta = 0;
         this.fillerBlock = Blocks.stainedClay;
         
            { 
            // Above 1.75 both layers become sand. With startPass set, the code falls through
            // instead, and the top becomes stained clay with meta 1 while the filler stays sand.
            // For example, 0.0 gives stained clay meta 1 over stained clay, and -1.0 keeps
            // hardened clay meta 0.
            if (seaLevel > 1.75D)
               {
               this.topBlock = Blocks.sand;

               this.fillerBlock = Blocks.sand;

               if (!startPass)
                  {
                  this.buildSurfaceBlocks(world, random, mainBlocks, metaBlocks, x, z, seaLevel);
                  
                  return;
                  }
               }

            if (seaLevel > -0.5D)
               {
               this.topBlock = Blocks.stainedClay;
               
               this.topBlockMeta = 1;
               }
               
            this.buildSurfaceBlocks(world, random, mainBlocks, metaBlocks, x, z, seaLevel);
   
            return;
            }
         
      }

   @Override
   public void decorate(World2 world, Random random, int chunkX, int chunkZ)
      {
      // Calls the decorator directly, passing this biome, instead of calling super.decorate.
      this.decorator.decorate(world, random, this, chunkX, chunkZ);
      }

   
   private static final String label;

   static
      {
      label = decode(114, unmask(""));
      final String info = BiomeMesa.label;
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x1a;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 122; break;
            case 1: key = 91; break;
            case 2: key = 27; break;
            case 3: key = 115; break;
            case 4: key = 21; break;
            case 5: key = 94; break;
            default: key = 26; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
