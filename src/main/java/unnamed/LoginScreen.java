/*
 * Builds and runs a login form with a username field, a password field, a remember toggle, a
 * numeric field and a login button. It also loads and saves remembered credentials in a compressed
 * NBT file in the game directory. Pressing the button or key code 28 calls login(), which checks
 * the input, sends it through ConnectionManager and starts a tick countdown. updateScreen() counts
 * that countdown down on the button label and shows a failure message if no connection has been
 * made once it ends. Every visible text comes from the strings table that the static initializer
 * fills.
 */
package unnamed;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LoginScreen extends BaseScreen {
   private IntTextField usernameField;
   private IntTextField passwordField;
   private IntTextField rememberBox;
   private ResourceLocation backgroundTexture;
   private GuiButton loginButton;
   private ToggleButton2 toggleButton;
   /**
    * When true, login() returns at once and updateScreen() keeps the button on one fixed label. It
    * is changed only through setLocked(); the message constructor leaves it at its default false.
    */
   private boolean locked;
   /**
    * Set by a login request that was sent; updateScreen() clears it after the countdown if the
    * connection still has not been made.
    */
   private boolean loginPending = false;
   private String message;
   /**
    * Countdown in update ticks: login() sets it to 130 and updateScreen() lowers it by one per
    * tick.
    */
   private int loginTimer;
   /**
    * Filled once by the static initializer with 20 entries that are read by index for texture
    * names, labels, messages, NBT keys and file names.
    */
   private static final String[] strings;

   // Unpacks the encoded string table in two passes with different keys.
   static {
      String[] decoded = new String[20];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\b';
      int position = -1;
      outer:
      while(true) {
         int key = 13;
         ++position;
         // Each chunk is decoded with the current key, and the character after it gives the length
         // of the next chunk. When the first packed text runs out, the loop moves to a second text
         // with key 103, and stage 0 stores the finished table.
         String chunk = packed.substring(position, position + chunkLength);
         int stage = -1;
         while(true) {
            String value = decode(key, toKeyChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }
               strings = decoded;
               break outer;
            default:
               decoded[count++] = value;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }
               packed = "";
               packedLength = "".length();
               chunkLength = '\f';
               position = -1;
            }

            key = 103;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }

   public LoginScreen() {
      this.backgroundTexture = new ResourceLocation(strings[4]);
      this.message = "";
      this.loginTimer = 0;
      this.locked = false;
   }

   public LoginScreen(String message) {
      this.message = message;
      this.loginTimer = 0;
      this.backgroundTexture = new ResourceLocation(strings[1]);
   }

   @Override
   public void initGui() {
      // Widgets are placed from the screen centre; the username and password fields are 150 px
      // wide and start 75 px left of the centre.
      this.addWidget(this.toggleButton = new ToggleButton2(strings[14], this.width / 2 - 75, this.height / 2 + 25, 8, 8, false));
      this.addWidget(this.usernameField = new IntTextField(this.width / 2 - 75, this.height / 2 - 25, 150, 20, false, new Color(0, 0, 0, 80)));
      this.usernameField.getTextField().setMaxStringLength(48);
      this.addWidget(this.passwordField = (new IntTextField(this.width / 2 - 75, this.height / 2, 150, 20, false, new Color(0, 0, 0, 80))).withBorder());
      String flowToken = Monster.getDecodedString();
      this.addWidget(this.rememberBox = new IntTextField(this.width / 2 - 35, this.height / 2 + 75, 70, 20, true, new Color(0, 0, 0, 80)));
      this.addWidget(this.loginButton = (GuiButton)new GuiButton(strings[18], this.width / 2 - 75, this.height / 2 + 38, 150, 20, null).setNoLabel(true).setAction(new OwnerHandler(this)));
      // Has to run after the widgets above exist, because loadSettings() writes into the toggle
      // and both text fields.
      this.loadSettings();
      if(flowToken == null) {
         Entity.setCounter(Entity.getCounter() + 1);
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The background texture is stretched over the whole screen, and the overlay and super call
      // run after the widgets so they draw on top.
      RenderUtil2.drawTexturedRect(this.backgroundTexture, 0, 0, 0, 0, this.width, this.height, this.width, this.height);
      this.drawCenteredScaledString(this.fontRenderer, strings[15], this.width / 2, 30, -1, 1.5D);
      this.drawCenteredScaledString(this.fontRenderer, this.message, this.width / 2, 45, -1, 1.0D);
      this.drawCenteredScaledString(this.fontRenderer, strings[9], this.width / 2, this.height / 2 + 65, -1, 0.75D);
      this.renderWidgets();
      this.drawOverlay(mouseX, mouseY);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /**
    * If a connection already exists, opens the settings screen instead. Otherwise it ignores the
    * call while locked or while a countdown runs. It sends the username, the password and the
    * numeric field's value only when both texts are non-empty and contain no space; any other
    * input sets an error message instead.
    */
   public void login() {
      if(ConnectionManager.getInstance().isConnected()) {
         this.game.displayScreen(new GuiSettingsScreen());
         return;
      }

      if(this.locked) {
         return;
      }

      if(this.loginTimer > 0) {
         return;
      }

      if(!this.usernameField.getTextField().getText().contains(" ") && !this.passwordField.getTextField().getText().contains(" ") && !this.usernameField.getTextField().getText().isEmpty() && !this.passwordField.getTextField().getText().isEmpty()) {
         this.loginPending = true;
         // 130 ticks; updateScreen() leaves the label alone for the first five ticks (129 down to
         // 125) and then shows loginTimer / 20, so 124 shows 6.
         this.loginTimer = 130;
         ConnectionManager.getInstance().sendChat(this.usernameField.getTextField().getText(), this.passwordField.getTextField().getText(), this.rememberBox.getIntValue());
         return;
      }

      this.message = strings[12];
   }

   /**
    * A locked screen returns without calling super.updateScreen(). Example: after login() the
    * countdown label appears at 124. At 0, when Monster.getDecodedString() is non-null, the call
    * still returns early. The next tick skips the countdown block and reaches the pending check,
    * which shows a failure message only if no connection exists and no other message is set.
    */
   @Override
   public void updateScreen() {
      String flowToken = Monster.getDecodedString();
      if(this.locked) {
         this.loginButton.setLabel(strings[6]);
         return;
      }

      if(this.loginTimer > 0) {
         --this.loginTimer;
         if(this.loginTimer >= 125) {
            super.updateScreen();
            return;
         }

         this.loginButton.setLabel(strings[17] + this.loginTimer / 20 + strings[8]);
         if(flowToken != null) {
            super.updateScreen();
            return;
         }
      }

      if(this.loginPending && !ConnectionManager.getInstance().isConnected() && this.message.isEmpty()) {
         this.message = strings[2];
         this.loginPending = false;
      }

      this.loginButton.setLabel(strings[11]);
      super.updateScreen();
   }

   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * Does nothing if the file is missing, and any read error is printed before returning. Only a
    * tag that holds the remember key turns the toggle on and fills the username and the decrypted
    * password.
    */
   public void loadSettings() {
      File file = new File(Minecraft.getInstance().gameDir, strings[19]);
      if(!file.exists()) {
         return;
      }

      NBTTagCompound tag;
      try {
         FileInputStream stream = new FileInputStream(file);
         tag = CompressedNbtIo.readCompressed(stream);
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
         return;
      }

      if(tag.hasKey(strings[5])) {
         this.toggleButton.setToggled(true);
         this.usernameField.getTextField().setText(tag.getString(strings[0]));
         this.passwordField.getTextField().setText(AesStrings.decrypt(tag.getString(strings[16])));
      }
   }

   /**
    * The toggle state is always written; the username and the encrypted password are written only
    * while the toggle is on. A FileNotFoundException is printed and any other IOException is
    * ignored.
    */
   public void saveSettings() {
      NBTTagCompound tag = new NBTTagCompound();
      tag.setBoolean(strings[13], this.toggleButton.isToggled());
      if(this.toggleButton.isToggled()) {
         tag.setString(strings[7], this.usernameField.getTextField().getText());
         tag.setString(strings[3], AesStrings.encrypt(this.passwordField.getTextField().getText()));
      }

      File file = new File(Minecraft.getInstance().gameDir, strings[10]);

      try {
         if(!file.exists()) {
            file.createNewFile();
         }

         FileOutputStream stream = new FileOutputStream(file);
         CompressedNbtIo.writeCompressed(tag, stream);
         stream.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         ;
      }

   }

   @Override
   protected void handleKeyTyped(char typedChar, int keyCode) {
      String flowToken = Monster.getDecodedString();
      // Key code 1 returns before super.handleKeyTyped(), so that key never reaches the base
      // screen. Code 15 moves focus between the two fields.
      switch(keyCode) {
      case 1:
         return;
      case 15:
         this.passwordField.getTextField().setFocused(this.usernameField.getTextField().isFocused());
         this.usernameField.getTextField().setFocused(!this.usernameField.getTextField().isFocused());
         break;
      case 28:
         this.login();
         if(flowToken == null) {
            this.passwordField.getTextField().setFocused(this.usernameField.getTextField().isFocused());
            this.usernameField.getTextField().setFocused(!this.usernameField.getTextField().isFocused());
         }
      }

      super.handleKeyTyped(typedChar, keyCode);
   }

   public String getMessage() {
      return this.message;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   /**
    * A one-character input also has its character XORed with 4 before decoding.
    */
   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 4);
      }

      return chars;
   }

   /**
    * Each character is XORed with the key and with a mask chosen by index % 7, so index 9 uses the
    * case-2 mask. The result is interned.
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
            mask = 'X';
            break;
         case 1:
            mask = 20;
            break;
         case 2:
            mask = 'r';
            break;
         case 3:
            mask = '7';
            break;
         case 4:
            mask = 'k';
            break;
         case 5:
            mask = ',';
            break;
         default:
            mask = 4;
         }

         builder.append((char)(current ^ seed ^ mask));
      }

      return builder.toString().intern();
   }
}
