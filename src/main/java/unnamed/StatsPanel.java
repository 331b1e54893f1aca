package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public class StatsPanel extends BaseRenderer implements ActionHandler3 {

   private Map entries = Maps.newConcurrentMap();
   private int entryCount = -1;
   private static final String[] strings;


   public StatsPanel(String name) {
      super(name);
   }

   @Override
   public void handle(JsonStore store) {
      this.entries.clear();
      int[] cache = StatsScreen.getCache2();
      int index = 0;
      boolean checkEnd = cache != null;

      while(true) {
         if(checkEnd) {
            if(index >= 5) {
               this.entryCount = (int)store.getDouble(strings[12]);
               return;
            }

            checkEnd = false;
            continue;
         }

         this.entries.put(Integer.valueOf(index), new ServerEntry2(this, store.getString(index + ""), (int)store.getDouble(index + "")));
         ++index;
         checkEnd = true;
      }
   }

   @Override
   public void render(RenderEntity state) {
      int[] cache = StatsScreen.getCache2();
      GlyphTextRenderer font = state.getFontRenderer();
      GL11.glTranslated(-75.0D, -50.0D, 0.0D);
      drawColoredRect(0.0D, -24.0D, 2.0D, 150, 2, 0.75F, 0.22265625F, 0.16796875F, 1.0F);
      int[] cacheCopy = cache;
      drawColoredRect(0.0D, -22.0D, 2.0D, 150, 20, 0.0F, 0.0F, 0.0F, 0.5F);
      GL11.glPushMatrix();
      GL11.glScaled(1.5D, 1.5D, 1.5D);
      font.drawStringIfEnabled(strings[9], 21, -12, -1);
      GL11.glPopMatrix();
      int index = 0;
      boolean checkEnd;
      if(cacheCopy == null) {
         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
         checkEnd = false;
      } else {
         checkEnd = true;
      }

      while(true) {
         if(checkEnd) {
            if(index >= 5) {
               if(Client.getInstance().getLocation() == ProfileLookup.CROSSPLAY_PVP) {
                  font.drawStringIfEnabled(strings[8] + this.entryCount + strings[1], 3, 110, -1);
                  if(cacheCopy != null) {
                     drawColoredRect(0.0D, 104.0D, 2.0D, 150, 20, 0.0F, 0.0F, 0.0F, 0.5F);
                     return;
                  }
               }

               font.drawStringIfEnabled(strings[16] + Minecraft.getInstance().getSession().getName(), 3, 106, -1);
               font.drawStringIfEnabled(strings[6] + this.entryCount + (this.entryCount > 1?strings[7]:strings[15]), 3, 115, -1);
               drawColoredRect(0.0D, 104.0D, 2.0D, 150, 20, 0.0F, 0.0F, 0.0F, 0.5F);
               return;
            }

            checkEnd = false;
            continue;
         }

         if(this.entries.containsKey(Integer.valueOf(index))) {
            ServerEntry2 entry = (ServerEntry2)this.entries.get(Integer.valueOf(index));
            String line;
            if(Client.getInstance().getLocation() == ProfileLookup.CROSSPLAY_PVP) {
               line = strings[10] + entry.getName() + strings[5] + "" + entry.getCount() + strings[13];
            } else {
               line = strings[2] + entry.getName() + strings[14] + entry.getCount() + strings[11] + (entry.getCount() > 1?"":"") + "";
            }

            String text = line;
            font.drawStringIfEnabled(text, 3, 1 + index * 21, -1);
            font.drawStringIfEnabled(strings[4] + (index + 1) + (index + 1 > 1?strings[0]:strings[3]), 3, index * 21 + 10, -1);
            drawColoredRect(0.0D, index * 21 - 1, 2.0D, 150, 20, 0.0F, 0.0F, 0.0F, 0.5F);
         }

         ++index;
         checkEnd = true;
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 58);
      }

      return chars;
   }

   // XORs each character with the key and a mask that repeats every seven characters.
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 112;
            break;
         case 1:
            mask = 112;
            break;
         case 2:
            mask = 12;
            break;
         case 3:
            mask = 70;
            break;
         case 4:
            mask = 88;
            break;
         case 5:
            mask = 41;
            break;
         default:
            mask = 58;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   // Unpacks the length-prefixed string table.
   static {
      String[] decoded = new String[17];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0003';
      int offset = -1;

      outer:
      while(true) {
         int key = 4;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int mode = -1;

         while(true) {
            String value = xorDecode(key, toXorChars(chunk));
            switch(mode) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\u0002';
               offset = -1;
               break;
            }

            key = 73;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            mode = 0;
         }
      }

      strings = decoded;
   }
}
