/*
 * Forest biome whose extra-trees mode swaps the surface to podzol and, on each chunk, scatters
 * mushroom and disk features before the shared biome decoration runs. The constructor fixes the
 * mode and clears creature spawns, and decorate checks the mode for every chunk. createMutated
 * builds a second instance in extra-trees mode with the id shifted by 128. Every tree request
 * yields a spruce tree, and a static block fills the name table that the mutated copy uses.
 */
package unnamed;

import java.util.Random;

public class BiomeForest extends Biome
   {
   /**
    * Set once in the constructor; it selects both the podzol surface and the two extra decoration
    * passes.
    */
   private boolean useExtraTrees;
   private MushroomFeature mushroomFeature;
   private DiskFeature diskFeature;
   
   public BiomeForest(int id, boolean useExtraTrees)
      {
      super(id);
      this.mushroomFeature = new MushroomFeature();
      this.diskFeature = new DiskFeature(4);
      this.useExtraTrees = useExtraTrees;
      
      if (useExtraTrees)
         this.topBlock = Blocks.podzol;
   
      this.creatureSpawns.clear();
      }

   @Override
   public void decorate(World2 world, Random random, int chunkX, int chunkZ)
      {
      boolean startPass = BiomeProvider.isDisabled();
        
      int a;
         
         if (this.useExtraTrees)
            {
            a = 0;
            
            // 3 per chunk; with startPass set the first count check is skipped
            for (boolean skipCheck = startPass; skipCheck || a < 3; skipCheck = false, ++a)
               {
               // Adding 8 to a 0 to 15 offset places points 8 to 23 blocks past the chunk origin;
               // for chunkX 32, x falls in 40 to 55. The y value is that column's height value.
               int x = chunkX + random.nextInt(16) + 8;
               int z = chunkZ + random.nextInt(16) + 8;
                  
               this.mushroomFeature.generate(world, random, x, world.getHeightValue(x, z), z);
               }

            a = 0;
               
            // 2 per chunk
            for (boolean skipCheck = startPass; skipCheck || a < 2; skipCheck = false, ++a)
               {
               int x = chunkX + random.nextInt(16) + 8;
               int z = chunkZ + random.nextInt(16) + 8;
               
               this.diskFeature.generate(world, random, x, world.getHeightValue(x, z), z);
               }
            }

         
         super.decorate(world, random, chunkX, chunkZ);
      }
      
   @Override
   public BaseFeature pickTreeFeature(Random random)
      {
      // Returns a new spruce feature on every call, whatever the random source holds.
      return new SpruceTreeFeature(false);
      }

   @Override
   protected Biome createMutated()
      {
      // The climate range is built from this biome's scales plus 0.1, before the copy's own scales
      // are set below to this biome's scales plus 0.3 and 0.4.
      Biome biome = new BiomeForest(this.biomeId + 128, true).setColorWithShift(13828095, true).setName(this.name + names[1]).setSnowy().setClimate(0.0F, 0.5F)
         .setClimateRange(new Size(this.climateTempScale + 0.1F, this.climateDownScale + 0.1F));
      
      biome.climateTempScale = this.climateTempScale + 0.3F;
      biome.climateDownScale = this.climateDownScale + 0.4F;
      
      return biome;
      }

      
   private static final String names[];
   private static final String label;

   static
      {
      String[] strings = new String[2];
      int next = 0;

      // packed source, split into chunks whose lengths are stored between them
      String info = "";
      int infoLength = info.length();
      int sepNext = 11;
      int posNext = -1;

      while (true)
         {
         ++posNext;
         // Skips one char, decodes the next sepNext chars into the next slot, then reads the char
         // just after them as the next chunk's length; the array has room for two results.
         strings[next++] = decode(105, unmask(info.substring(posNext, posNext + sepNext)));

         if ((posNext += sepNext) >= infoLength)
            break;
            
         sepNext = info.charAt(posNext);
         }
      
      names = strings;
      label = names[0];
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x7d;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 48; break;
            case 1: key = 99; break;
            case 2: key = 59; break;
            case 3: key = 43; break;
            case 4: key = 85; break;
            case 5: key = 59; break;
            default: key = 125; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }

   }
