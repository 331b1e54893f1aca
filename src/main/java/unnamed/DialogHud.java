package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class DialogHud extends OverlayBase implements ActionHandler3 {

   private String title;
   private String message;
   private Map revealTimes;
   private List pages;
   private List choices;
   private boolean visible;
   private long showStart;
   private boolean answered;
   private DialogType dialogType;
   private int selectedChoice;
   private long actionStart;
   private boolean actionRunning;
   private boolean closable;
   private int state;
   private String speaker = "";
   private int amount;
   private long elapsed;
   private double speed;
   private long duration;
   private static boolean flowFlag;
   private static final String[] strings;

   // Decodes the string table in chunks whose lengths are stored inline.
   static {
      String[] decoded = new String[38];
      int count = 0;
      String source = "";
      int length = "".length();
      char chunk = '\u000f';
      int position = -1;
      setFlowFlag(false);
      outer:
      while(true) {
         int key = 79;
         position++;
         String part = source.substring(position, position + chunk);
         int stage = -1;
         while(true) {
            String value = decode(key, toKeyChars(part));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((position += chunk) < length) {
                  chunk = source.charAt(position);
                  break;
               }
               strings = decoded;
               break outer;
            default:
               decoded[count++] = value;
               if((position += chunk) < length) {
                  chunk = source.charAt(position);
                  continue outer;
               }
               source = "";
               length = "".length();
               chunk = '\u0002';
               position = -1;
               break;
            }
            key = 65;
            position++;
            part = source.substring(position, position + chunk);
            stage = 0;
         }
      }
   }

   public DialogHud() {
      super();
      boolean flag = getFlowFlag();
      this.state = 0;
      this.closable = false;
      this.revealTimes = Maps.newHashMap();
      this.answered = false;
      this.visible = false;
      this.showStart = 0L;
      this.pages = Lists.newArrayList();
      this.choices = Lists.newArrayList();
      this.dialogType = null;
      this.selectedChoice = 0;
      this.message = "";
      this.title = "";
      this.actionStart = 0L;
      this.actionRunning = false;
      this.amount = 0;
      this.elapsed = 0L;
      this.speed = 0.0D;
      this.duration = 0L;
      if(flag) {
         int counter = Entity.getCounter();
         counter++;
         Entity.setCounter(counter);
      }
   }

   // Total length of all pages before the given one.
   private int getPageOffset(int page) {
      boolean flag = getFlowFlag();
      int offset = 0;
      int index = 0;
      boolean checkBound = !flag;
      while(true) {
         if(checkBound) {
            if(index < this.pages.size()) {
               checkBound = false;
               continue;
            }
         } else if(index != page || flag) {
            offset += ((String)this.pages.get(index)).length();
            index++;
            checkBound = true;
            continue;
         }
         return offset;
      }
   }

   public boolean isPageComplete(int page) {
      String text = (String)this.pages.get(page);
      if((Long)this.revealTimes.get(this.getPageOffset(page) + (text.length() - 1)) <= System.currentTimeMillis()) {
         return true;
      }
      return false;
   }

   // Returns the part of the page whose characters are already due to be shown.
   public String getVisibleText(int page) {
      String text = (String)this.pages.get(page);
      boolean flag = getFlowFlag();
      int offset = this.getPageOffset(page);
      int shown = 0;
      char[] chars;
      int length = (chars = text.toCharArray()).length;
      int index = 0;
      boolean checkBound = !flag;
      while(true) {
         if(checkBound) {
            if(index >= length) {
               return text;
            }
            checkBound = false;
            continue;
         }
         char current = chars[index];
         if((Long)this.revealTimes.get(offset + shown) > System.currentTimeMillis()) {
            return text.substring(0, shown);
         }
         shown++;
         index++;
         checkBound = true;
      }
   }

   @Override
   public void render(HudRenderer renderer) {
      boolean flag = isFlowFlagUnset();
      super.render(renderer);
      ScaledResolution resolution = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);
      if(this.visible) {
         GL11.glPushMatrix();
         float fade = 1.0F - (this.showStart - System.currentTimeMillis()) / 500.0F;
         float progress = fade > 1.0F ? 1.0F : fade;
         GL11.glTranslatef(0.0F, progress * 10.0F, 0.0F);
         int alpha = (int)(progress * 255.0F);
         int left = resolution.getWidth() / 2 - 140;
         int top = resolution.getHeight() - 170;
         Color background = new Color(0, 0, 0, (int)(progress * 125.0F));
         HudRenderer.drawRect(left, top, left + 280, top + 80, background.getRGB());
         HudRenderer.drawRect(left + 2, top + 19, left + (int)(this.context.fontRenderer.getStringWidth(this.title) * 1.5D) + 10, top + 20, ChatColor.YELLOW.toColor().getRGB() + (alpha << 24));
         HudRenderer.drawRect(left, top + 80, left + 280, top + 81, ChatColor.RED.toColor().getRGB() + (alpha << 24));
         content: {
            if(this.state == 0) {
               renderer.drawScaledString(this.context.fontRenderer, this.title, left + 5, top + 6, 16777215 + (alpha << 24), 1.125D);
               int line = 0;
               boolean checkLine = flag;
               while(true) {
                  if(checkLine) {
                     if(line >= this.pages.size()) {
                        String hint = new StringBuilder(strings[5]).append(GameSettings.sanitize(GameSettings.getKeyName(this.context.gameSettings.dialogConfirmKey.getKeyCode())).replaceAll(strings[21], strings[34])).append(this.dialogType == DialogType.DIALOG_ACTION ? strings[37] : strings[0]).toString();
                        renderer.drawScaledShadowString(this.context.fontRenderer, hint, left + 280 - (int)((float)this.context.fontRenderer.getStringWidth(hint) * 0.75D) - 5, top + 70, 16777215 + (alpha << 24), 0.75D);
                        choice: {
                           if(this.dialogType == DialogType.DIALOG_CHOICE) {
                              String skipHint = new StringBuilder(strings[1]).append(GameSettings.sanitize(GameSettings.getKeyName(this.context.gameSettings.dialogChoiceKey.getKeyCode())).replaceAll(strings[3], strings[24])).append(strings[9]).toString();
                              renderer.drawScaledShadowString(this.context.fontRenderer, skipHint, left + 5, top + 70, 16777215 + (alpha << 24), 0.75D);
                              if(this.choices.size() == 2) {
                                 int option = 0;
                                 boolean checkOption = flag;
                                 while(true) {
                                    if(checkOption) {
                                       if(option >= this.choices.size()) {
                                          if(!flag) {
                                             break;
                                          }
                                          break content;
                                       }
                                       checkOption = false;
                                    } else {
                                       String text = (String)this.choices.get(option);
                                       HudRenderer.drawRect(left + 140 * (option + 1), top + 85, left + 140 * option, top + 100, background.getRGB());
                                       if(this.selectedChoice == option) {
                                          HudRenderer.drawRect(left + 140 * (option + 1), top + 100, left + 140 * option, top + 101, ChatColor.ORANGE.toAwtColor().getRGB() + (alpha << 24));
                                       }
                                       renderer.drawCenteredScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[36]).append(text).toString(), left + 140 * (option + 1) - 70, top + 89, 16777215 + (alpha << 24), 1.0D);
                                       option++;
                                       checkOption = true;
                                    }
                                 }
                              }

                              if(this.choices.size() == 3) {
                                 int option = 0;
                                 boolean checkOption = flag;
                                 while(true) {
                                    if(checkOption) {
                                       if(option >= this.choices.size()) {
                                          if(!flag) {
                                             break choice;
                                          }
                                          break;
                                       }
                                       checkOption = false;
                                    } else {
                                       String text = (String)this.choices.get(option);
                                       HudRenderer.drawRect(left + 93 * (option + 1), top + 85, left + 93 * option, top + 100, background.getRGB());
                                       if(this.selectedChoice == option) {
                                          HudRenderer.drawRect(left + 93 * (option + 1), top + 100, left + 93 * option, top + 101, ChatColor.ORANGE.toAwtColor().getRGB() + (alpha << 24));
                                       }
                                       renderer.drawCenteredScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[14]).append(text).toString(), left + 93 * (option + 1) - 46, top + 89, 16777215 + (alpha << 24), 1.0D);
                                       option++;
                                       checkOption = true;
                                    }
                                 }
                              }
                              break content;
                           }
                        }

                        if(this.dialogType == DialogType.DIALOG_ACTION) {
                           if(this.actionRunning) {
                              float actionProgress = (System.currentTimeMillis() - this.actionStart) / 3000.0F;
                              if(actionProgress >= 1.0F) {
                                 actionProgress = 1.0F;
                                 this.actionRunning = false;
                                 this.dialogType = DialogType.DIALOG_BASIC;
                                 this.confirm();
                              }
                              HudRenderer.drawRect(left, top + 85, left + (int)(actionProgress * 280.0F), top + 100, ChatColor.GREEN.toAwtColor().getRGB() + (alpha << 24));
                           }
                           HudRenderer.drawRect(left, top + 85, left + 280, top + 100, background.getRGB());
                           renderer.drawCenteredScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[8]).append(this.message).toString(), left + 140, top + 90, 16777215 + (alpha << 24), 0.8D);
                           if(!flag) {
                              break;
                           }
                        }
                        break content;
                     }
                     checkLine = false;
                  } else {
                     String text = this.isPageComplete(line) ? (String)this.pages.get(line) : this.getVisibleText(line);
                     if(text != null && alpha > 0) {
                        renderer.drawScaledShadowString(this.context.fontRenderer, text, left + 5, top + 25 + line * 8, 16777215 + (alpha << 24), 0.9D);
                     }
                     line++;
                     checkLine = true;
                  }
               }
            }

            if(this.state == 2) {
               float elapsedRatio = (float)this.elapsed / this.duration;
               if(elapsedRatio < 0.0F) {
                  elapsedRatio = 0.0F;
               }

               int remaining = (int)((int)(this.duration / 1000L * this.speed) * (1.0F - elapsedRatio));
               renderer.drawScaledString(this.context.fontRenderer, new StringBuilder(strings[12]).append(this.title).toString(), left + 5, top + 6, 16777215 + (alpha << 24), 1.125D);
               renderer.drawScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[16]).append(this.speaker).toString(), left + 5, top + 25, 16777215 + (alpha << 24), 1.075D);
               renderer.drawScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[26]).append(EnumChatFormatting.stripFormatting(this.title)).append(strings[10]).append(remaining).toString(), left + 5, top + 37, 16777215 + (alpha << 24), 1.0D);
               renderer.drawScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[4]).append(this.amount).toString(), left + 5, top + 47, 16777215 + (alpha << 24), 1.0D);
               renderer.drawScaledShadowString(this.context.fontRenderer, new StringBuilder(strings[22]).append(TimeFormat.formatShort(this.elapsed, false)).toString(), left + 5, top + 57, 16777215 + (alpha << 24), 1.0D);
               HudRenderer.drawRect(left, top + 80, left + 280 - 280.0F * elapsedRatio, top + 81, ChatColor.GREEN.toAwtColor().getRGB() + (alpha << 24));
            }
         }

         GL11.glPopMatrix();
      }
   }

   @Override
   public boolean isHidden() {
      return true;
   }

   @Override
   public boolean isInteractive() {
      return true;
   }

   // Assigns each character of the pages a time at which it becomes visible.
   public void scheduleReveal(List list) {
      int index = 0;
      boolean flag = isFlowFlagUnset();
      long now = System.currentTimeMillis();
      this.revealTimes.clear();
      Iterator iterator = this.pages.iterator();
      boolean checkNext = flag;
      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               return;
            }
            checkNext = false;
            continue;
         }
         String page = (String)iterator.next();
         int charIndex = 0;
         boolean checkChar = flag;
         while(true) {
            if(checkChar) {
               if(charIndex >= page.length()) {
                  checkNext = true;
                  break;
               }
               checkChar = false;
               continue;
            }
            this.revealTimes.put(index++, now + index * 10L);
            charIndex++;
            checkChar = true;
         }
      }
   }

   public void loadChoices(JsonStore data) {
      this.selectedChoice = 0;
      boolean flag = getFlowFlag();
      this.choices.clear();
      int count = (int)data.getDouble(strings[29]);
      int index = 0;
      boolean checkBound = !flag;
      while(true) {
         if(checkBound) {
            if(index >= count) {
               return;
            }
            checkBound = false;
            continue;
         }
         this.choices.add(data.getString(new StringBuilder(strings[25]).append(index).toString()));
         index++;
         checkBound = true;
      }
   }

   public void reset() {
      this.speaker = "";
      this.closable = false;
      this.dialogType = null;
      this.revealTimes.clear();
      boolean flag = isFlowFlagUnset();
      this.title = "";
      this.message = "";
      this.pages.clear();
      this.choices.clear();
      this.state = 0;
      this.visible = false;
      this.answered = false;
      this.selectedChoice = 0;
      this.actionStart = 0L;
      this.actionRunning = false;
      this.amount = 0;
      this.elapsed = 0L;
      this.speed = 0.0D;
      this.duration = 0L;
      if(Entity.getCounter() != 0) {
         setFlowFlag(!flag);
      }
   }

   @Override
   public void handle(JsonStore data) {
      boolean flag = isFlowFlagUnset();
      this.state = (int)data.getDouble(strings[15]);
      if(this.state == 0) {
         this.dialogType = DialogType.valueOf(data.getString(strings[2]));
         this.title = data.getString(strings[17]);
         this.closable = (Boolean)data.get(strings[32]);
         this.pages.clear();
         this.pages = TextWrapper.wrap(data.getString(strings[35]), 300);
         this.scheduleReveal(this.pages);
         type: {
            if(this.dialogType == DialogType.DIALOG_CHOICE) {
               this.loadChoices(data);
               if(flag) {
                  break type;
               }
            }

            if(this.dialogType == DialogType.DIALOG_ACTION) {
               this.message = data.getString(strings[19]);
            }
         }

         if(!this.visible) {
            this.showStart = System.currentTimeMillis() + 500L;
            this.visible = true;
            if(flag) {
               return;
            }
         }

         this.answered = false;
         if(flag) {
            return;
         }
      }

      if(this.state == 1) {
         this.reset();
         if(flag) {
            return;
         }
      }

      if(this.state == 2) {
         this.title = data.getString(strings[13]);
         this.amount = (int)data.getDouble(strings[7]);
         this.speed = data.getDouble(strings[28]);
         this.elapsed = (long)data.getDouble(strings[20]);
         this.duration = (long)data.getDouble(strings[6]);
         this.speaker = data.getString(strings[31]);
         if(!this.visible) {
            this.showStart = System.currentTimeMillis() + 500L;
            this.visible = true;
            if(flag) {
               return;
            }
         }

         this.answered = false;
      }
   }

   public void confirm() {
      boolean flag = getFlowFlag();
      if(!this.visible) {
         return;
      }
      if(this.answered) {
         return;
      }
      if(!this.closable) {
         this.reset();
         return;
      }
      if(this.dialogType == DialogType.DIALOG_ACTION) {
         this.actionStart = System.currentTimeMillis();
         this.actionRunning = true;
         return;
      }
      if(this.dialogType == DialogType.DIALOG_CHOICE) {
         ListenerBuilder builder = new ListenerBuilder();
         builder.setName(strings[18]).putProperty(strings[11], Integer.valueOf(1)).putProperty(strings[23], Integer.valueOf(this.selectedChoice)).putProperty(strings[33], System.currentTimeMillis()).register();
         if(!flag) {
            this.answered = true;
            return;
         }
      }
      if(this.dialogType != DialogType.DIALOG_ACTION) {
         ListenerBuilder builder = new ListenerBuilder();
         builder.setName(strings[27]).putProperty(strings[11], Integer.valueOf(0)).putProperty(strings[30], System.currentTimeMillis()).register();
      }
      this.answered = true;
   }

   public void selectNextChoice() {
      if(this.dialogType == DialogType.DIALOG_CHOICE) {
         this.selectedChoice = this.selectedChoice + 1 >= this.choices.size() ? 0 : this.selectedChoice + 1;
      }
   }

   public static void setFlowFlag(boolean value) {
      flowFlag = value;
   }

   public static boolean getFlowFlag() {
      return flowFlag;
   }

   public static boolean isFlowFlagUnset() {
      if(!getFlowFlag()) {
         return true;
      }
      return false;
   }

   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x61;
      }
      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 97;
            break;
         case 1:
            mask = 14;
            break;
         case 2:
            mask = 44;
            break;
         case 3:
            mask = 10;
            break;
         case 4:
            mask = 96;
            break;
         case 5:
            mask = 77;
            break;
         default:
            mask = 97;
            break;
         }
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

}
