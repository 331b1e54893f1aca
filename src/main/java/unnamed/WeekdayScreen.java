/*
 * Shows a row of weekday buttons and, above it, the entries from the constructor list whose
 * category is the selected weekday. The selected weekday starts as today's, taken from
 * Date.getDay() through Weekday.fromIndex. initGui() adds one button per Weekday value, with a
 * CallbackBinding for that day. rebuildButtons() swaps the entry widgets for the current filter on
 * every updateScreen(), so a changed selectedDay shows up on the next tick. drawScreen() measures
 * the same filtered list to place the header.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WeekdayScreen extends BaseScreen {
   private Date today;
   private List entries;
   /**
    * Widget ids returned by addWidget for the current entry rows, kept so rebuildButtons() can
    * remove them before it adds new ones.
    */
   private List entryButtons;
   private Weekday selectedDay;
   /**
    * Decoded once when the class loads and put in front of the selected day's name in the header.
    */
   private static final String labelPrefix = decode(18, toKeyChars(""));

   public WeekdayScreen(List entries) {
      this.entries = entries;
      this.entryButtons = Lists.newArrayList();
      this.today = new Date();
      this.selectedDay = Weekday.fromIndex(this.today.getDay());
   }

   @Override
   public void initGui() {
      String[] flowToken = ResourceSpec.getDecodedStrings();
      int index = 0;
      // A null token runs the body once before the first bound check.
      boolean checkBound = flowToken != null;

      while(true) {
         if(checkBound) {
            if(index >= Weekday.values().length) {
               this.rebuildButtons();
               super.initGui();
               return;
            }

            checkBound = false;
            continue;
         }

         Weekday day = Weekday.values()[index];
         String name = day.toString();
         // Buttons are 52 px apart starting at width/2 - 182, so seven of them fill exactly the
         // 364 px panel. The label keeps the first character and lowercases the rest, so a name
         // like ABC becomes Abc.
         this.addWidget((new GuiButton(String.valueOf(name.charAt(0)) + name.substring(1, name.length()).toLowerCase(), this.width / 2 - 182 + index * 52, this.height / 2 + 49, 52, 19, new Color(93, 93, 93, 50))).setSelected(true).setNoLabel(true).setAction(new CallbackBinding(this, day)));
         ++index;
         checkBound = true;
      }
   }

   /**
    * Runs on every tick from updateScreen(), so the rows always match selectedDay without any
    * separate refresh call.
    */
   public void rebuildButtons() {
      String[] flowToken = ResourceSpec.getDecodedStrings();
      Iterator iterator = this.entryButtons.iterator();
      boolean checkNext = flowToken != null;

      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               break;
            }

            checkNext = false;
            continue;
         }

         this.removeWidget((String)iterator.next());
         checkNext = true;
      }

      this.entryButtons.clear();
      List filtered = this.getFilteredEntries();
      int row = 0;
      boolean checkBound = flowToken != null;

      while(true) {
         if(checkBound) {
            if(row >= filtered.size()) {
               return;
            }

            checkBound = false;
            continue;
         }

         ResourceSpec entry = (ResourceSpec)filtered.get(row);
         // Rows stack upward 26 px apart: row 0 is at height/2 + 23 and row 1 at height/2 - 3.
         this.entryButtons.add(this.addWidget(new CapturedSpeech(entry, this.width / 2 - 182, this.height / 2 + 23 - row * 26)));
         ++row;
         checkBound = true;
      }
   }

   /**
    * Builds a new list on each call by comparing each entry's category with selectedDay by
    * identity.
    */
   public List getFilteredEntries() {
      String[] flowToken = ResourceSpec.getDecodedStrings();
      List filtered = Lists.newArrayList();
      Iterator iterator = this.entries.iterator();
      boolean checkNext = flowToken != null;

      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               return filtered;
            }

            checkNext = false;
            continue;
         }

         ResourceSpec entry = (ResourceSpec)iterator.next();
         if(entry.getCategory() == this.selectedDay) {
            filtered.add(entry);
         }

         checkNext = true;
      }
   }

   /**
    * Static accessor that changes the selection; the rows follow on the next updateScreen().
    */
   static void setSelectedDay(WeekdayScreen screen, Weekday day) {
      screen.selectedDay = day;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      String[] flowToken = ResourceSpec.getDecodedStrings();
      String dayName = this.selectedDay.toString();
      // The header rises by 26 px for each entry after the first, which keeps it above the top
      // row. With three entries top is height/2 - 52, and with none it is height/2 + 26.
      int top = this.height / 2 - (this.getFilteredEntries().size() - 1) * 26;
      this.drawRectColor(this.width / 2 - 182, top - 11, this.width / 2 + 182, top - 10, ChatColor.RED.getColor().getRGB());
      this.drawRectColor(this.width / 2 - 182, top - 10, this.width / 2 + 182, top + 22, Integer.MIN_VALUE);
      this.drawCenteredScaledString(this.fontRenderer, labelPrefix + dayName.charAt(0) + dayName.substring(1, dayName.length()).toLowerCase(), this.width / 2, top, -1, 1.5D);
      super.drawOverlay(mouseX, mouseY);
      super.drawScreen(mouseX, mouseY, partialTicks);
      if(flowToken == null) {
         Entity.setCounter(Entity.getCounter() + 1);
      }

   }

   @Override
   public void updateScreen() {
      this.rebuildButtons();
      super.updateScreen();
   }

   /**
    * XORs each character with the key and with a mask that repeats every 7 positions, then interns
    * the result.
    */
   private static String decode(int key, char[] chars) {
      StringBuilder builder = new StringBuilder();
      int length = chars.length;
      char[] source = chars;

      int index = 0;
      for(int seed = key; length > index; ++index) {
         char current = source[index];
         char mask;
         switch(index % 7) {
         case 0:
            mask = 94;
            break;
         case 1:
            mask = 50;
            break;
         case 2:
            mask = 38;
            break;
         case 3:
            mask = 'y';
            break;
         case 4:
            mask = '&';
            break;
         case 5:
            mask = '.';
            break;
         default:
            mask = 4;
         }

         builder.append((char)(current ^ seed ^ mask));
      }

      return builder.toString().intern();
   }

   /**
    * A one-character input also has its character XORed with 4.
    */
   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 4);
      }

      return chars;
   }
}
