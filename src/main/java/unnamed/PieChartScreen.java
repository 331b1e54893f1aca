package unnamed;

import com.google.common.collect.Maps;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public class PieChartScreen extends OverlayScreen {
   private final Random random = new Random();
   private final ResourceLocation pointerIcon = new ResourceLocation(PieChartScreen.STRINGS[15]);
   private boolean spinning;
   private int targetRotation;
   private int rotation;
   private int spinCount;
   private RankingData dataModel;
   private Map colorCache;
   private int tickCount;
   private final double twoPi = 6.283185D;
   private static final String[] STRINGS;

   // Builds the string table from the encoded data.
   static {
      String[] table = new String[20];
      int index = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u000f';
      int offset = -1;
      outer:
      while (true) {
         int key = 32;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int state = -1;
         while (true) {
            String decoded = decodeString229(key, toKeyChars(chunk));
            switch (state) {
               case 0:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < length) {
                     chunkLength = data.charAt(offset);
                     break;
                  }
                  STRINGS = table;
                  break outer;
               default:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < length) {
                     chunkLength = data.charAt(offset);
                     continue outer;
                  }
                  data = "";
                  length = "".length();
                  chunkLength = '\u0012';
                  offset = -1;
                  break;
            }
            key = 42;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            state = 0;
         }
      }
   }

   public PieChartScreen(RankingData dataModel) {
      this.dataModel = dataModel;
      this.spinning = false;
      this.targetRotation = -1;
      this.rotation = 0;
      this.colorCache = Maps.newHashMap();
      this.tickCount = 0;
      this.spinCount = 0;
      ColorPalette.reset();
   }

   @Override
   public void initGui() {
      super.initGui();
   }

   public Color getColorFor(String name) {
      Color color = (Color)this.colorCache.get(name);
      if(color == null) {
         this.colorCache.put(name, color = ColorPalette.next());
      }

      return color;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      this.drawRect(this.width / 2 - 125, this.height / 2 - 115, this.width / 2 + 125, this.height / 2 + 105, Integer.MIN_VALUE);
      int centerX = this.width / 2;
      int centerY = this.height / 2;
      double angleOffset = 0.0D;
      int radius = 65;
      double total = this.dataModel.getSum();
      GL11.glPushMatrix();
      GL11.glEnable(3042);
      int[] flags = RankingData.getFlags();
      GL11.glDisable(3553);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslated((double)centerX, (double)centerY, 0.0D);
      GL11.glRotatef((float)this.rotation, 0.0F, 0.0F, 1.0F);
      GL11.glTranslated(-((double)centerX), -((double)centerY), 0.0D);
      if(this.spinning && this.targetRotation != -1 && this.targetRotation > this.rotation) {
         ++this.rotation;
      }

      int startPos = 0;
      Map.Entry hovered = null;
      for(Map.Entry slice : (List<Map.Entry>)this.dataModel.getEntries()) {
         double sliceSize = (Double)slice.getValue() / total * 1000.0D;
         double angle = 0.0D;
         Color color = this.getColorFor((String)slice.getKey());
         if(this.spinning && this.dataModel.getCategory() == ThemeType.LAUNCH_RESULT && this.targetRotation == -1 && this.dataModel.getLabel() != null
               && this.dataModel.getLabel().equalsIgnoreCase((String)slice.getKey())) {
            // Spin a few full turns and stop with the winning slice under the pointer.
            this.targetRotation = (this.random.nextInt(3) + 1) * 360 + (int)(360.0D - ((double)startPos + sliceSize / 2.0D) / 1000.0D * 360.0D);
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         double step = 0.0D;
         boolean checkStep;
         if(flags != null) {
            int counter = Entity.getSecondaryCounter();
            ++counter;
            Entity.setCounter(counter);
            checkStep = false;
         } else {
            checkStep = true;
         }

         while(true) {
            if(checkStep) {
               if(!(step < sliceSize)) {
                  angleOffset = angle;
                  startPos = (int)(startPos + sliceSize);
                  break;
               }

               checkStep = false;
               continue;
            }

            GL11.glBegin(1);
            GL11.glColor3f((float)color.getRed() / 255.0F, (float)color.getGreen() / 255.0F, (float)color.getBlue() / 255.0F);
            angle = 6.283185D * step / 1000.0D + angleOffset;
            double edgeX = centerX + radius * Math.cos(angle);
            double edgeY = centerY + radius * Math.sin(angle);
            // The slice is hovered when the mouse lies between the center and this edge point.
            hoverCheck: {
               if(mouseX >= centerX && mouseY >= centerY && mouseX <= edgeX && mouseY <= edgeY) {
                  hovered = slice;
                  if(flags == null) {
                     break hoverCheck;
                  }
               }

               if(mouseX <= centerX && mouseY <= centerY && mouseX >= edgeX && mouseY >= edgeY) {
                  hovered = slice;
                  if(flags == null) {
                     break hoverCheck;
                  }
               }

               if(mouseX <= centerX && mouseY >= centerY && mouseX >= edgeX && mouseY <= edgeY) {
                  hovered = slice;
                  if(flags == null) {
                     break hoverCheck;
                  }
               }

               if(mouseX >= centerX && mouseY <= centerY && mouseX <= edgeX && mouseY >= edgeY) {
                  hovered = slice;
               }
            }

            GL11.glVertex2d((double)centerX, (double)centerY);
            GL11.glVertex2d(edgeX, edgeY);
            GL11.glEnd();
            step += 0.1D;
            checkStep = true;
         }
      }

      GL11.glPopMatrix();
      GL11.glEnable(3553);
      GL11.glDisable(3042);
      GL11.glPushMatrix();
      GL11.glTranslated((double)(this.width / 2 + 90), this.height / 2 + 8.0D, 0.0D);
      GL11.glRotatef(-180.0F, 0.0F, 0.0F, 1.0F);
      RenderUtil2.drawTexturedRect(this.pointerIcon, 0, 0, 0, 0, 23, 18, 23, 18);
      GL11.glPopMatrix();
      if(hovered != null && !this.spinning) {
         String[] lines = new String[]{STRINGS[0] + (String)hovered.getKey(), STRINGS[11] + hovered.getValue() + "", STRINGS[13] + this.dataModel.getPercent((String)hovered.getKey()) + ""};
         this.drawHoveringText(Arrays.asList(lines), this.offsetX, this.offsetY);
      }

      playerInfo: {
         if(this.dataModel.getValues().containsKey(this.mc.getSession().getUsername())) {
            this.drawScaledCenteredString(this.fontRenderer, STRINGS[1] + this.dataModel.getSum() + STRINGS[6] + this.dataModel.getValues().get(this.mc.getSession().getUsername()) + STRINGS[4] + this.dataModel.getPercent(this.mc.getSession().getUsername()) + "", this.width / 2, this.height / 2 + 90, -1, 0.9D);
            Color color = this.getColorFor(this.mc.getSession().getUsername());
            this.drawRect(this.width / 2 - 125, this.height / 2 + 105, this.width / 2 + 125, this.height / 2 + 107, color.getRGB());
            if(flags == null) {
               break playerInfo;
            }
         }

         this.drawScaledCenteredString(this.fontRenderer, STRINGS[3], this.width / 2, this.height / 2 + 90, -1, 0.9D);
         this.drawRect(this.width / 2 - 125, this.height / 2 + 105, this.width / 2 + 125, this.height / 2 + 107, ChatColor.RED.getColor().getRGB());
      }

      String status = "";
      statusText: {
         if(this.dataModel.getMaxValue() < 0 && this.dataModel.getCategory() == ThemeType.BETTING || this.dataModel.getCategory() == ThemeType.LAUNCH_RESULT) {
            status = STRINGS[19];
            if(flags == null) {
               break statusText;
            }
         }

         if(this.dataModel.getCategory() == ThemeType.BETTING) {
            status = STRINGS[18] + this.dataModel.getMaxValue() + "";
            if(flags == null) {
               break statusText;
            }
         }

         if(this.dataModel.getCategory() == ThemeType.RESULT) {
            status = STRINGS[2];
         }
      }

      if(this.spinning && this.rotation >= this.targetRotation) {
         this.drawScaledCenteredString(this.fontRenderer, STRINGS[14] + this.dataModel.getLabel() + STRINGS[8] + this.dataModel.getSum() + STRINGS[5], this.width / 2, this.height / 2 + 75, -1, 1.1D);
      }

      this.drawScaledCenteredString(this.fontRenderer, status + STRINGS[16] + this.dataModel.getValues().size(), this.width / 2, this.height / 2 - 95, -1, 1.0D);
      this.drawScaledCenteredString(this.fontRenderer, STRINGS[7], this.width / 2, this.height / 2 - 108, -1, 1.25D);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public void updateScreen() {
      int[] flags = RankingData.getFlags();
      if(this.spinning && this.targetRotation == this.rotation) {
         ++this.rotation;
         this.mc.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(STRINGS[10]), 1.0F));
      }

      phase: {
         if(this.dataModel.getCategory() == ThemeType.LAUNCH_RESULT && !this.spinning) {
            this.spinning = true;
            this.targetRotation = -1;
            if(flags == null) {
               break phase;
            }
         }

         if(this.dataModel.getCategory() == ThemeType.BETTING) {
            this.rotation = 0;
            this.spinning = false;
         }
      }

      ++this.tickCount;
      if(this.tickCount >= 20) {
         ++this.spinCount;
         this.dataModel.setMaxValue((double)(this.dataModel.getMaxValue() - 1));
         this.tickCount = 0;
         if(this.spinCount == 3) {
            ListenerBuilder builder = new ListenerBuilder();
            builder.setName(STRINGS[12]).putProperty(STRINGS[9], Integer.valueOf(0)).putProperty(STRINGS[17], this.mc.getSession().getUsername()).register();
            this.spinCount = 0;
         }
      }

      super.updateScreen();
   }

   public void setModel(RankingData dataModel) {
      this.dataModel = dataModel;
      this.dataModel.sortEntries();
   }

   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x16;
      }

      return chars;
   }

   private static String decodeString229(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 60;
               break;
            case 1:
               mask = 66;
               break;
            case 2:
               mask = 113;
               break;
            case 3:
               mask = 70;
               break;
            case 4:
               mask = 127;
               break;
            case 5:
               mask = 77;
               break;
            default:
               mask = 22;
               break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
