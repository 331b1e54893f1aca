package unnamed;

import java.awt.Color;

public class NumberInputScreen
  extends BaseScreen
{

  private IntTextField textField;
  private String text;
  private int count;
  private AbstractWidget button;
  private static final String[] STRINGS;
  
  public NumberInputScreen(String text, int count) 
  {
    this.text = text;
    this.count = count;
  }
  
  @Override
  public void initGui() 
  {
    addWidget(this.button = new GuiButton(STRINGS[3], 
    this.width / 2 - 100, this.height / 2 + 46, 200, 18, 
    null).setColor(
    
    ChatColor.RED.getColor()).setNoLabel(true).setListener(
    
    new SwUpdateListener(this)));
    
    String s = StatusOverlay.getToken();
    addWidget(this.textField = 
    new IntTextField(this.width / 2 - 95, this.height / 2 + 20, 190, 18, true, new Color(0, 0, 0, 125)));
    this.textField.getTextField().setFocused(true);
    this.textField.getTextField().setEnableBackgroundDrawing(false);
    this.textField.getTextField().setMaxStringLength(10);
    if (Entity.getCounter() != 0) 
    {
      StatusOverlay.setToken("");
    }
  }
  
  @Override
  public void updateScreen() 
  {
    if (this.textField != null) 
    {
      this.textField.update();
    }
    super.updateScreen();
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
	  	String s = StatusOverlay.getToken();
	    render();
	    drawRect(this.width / 2 - 100, this.height / 2 - 50, this.width / 2 + 100, this.height / 2 - 25, -2147483648);
	    drawRect(this.width / 2 - 100, this.height / 2 - 51, this.width / 2 + 100, this.height / 2 - 50, 
	    ChatColor.RED.getColor().getRGB());
	    
	    drawRect(this.width / 2 - 100, this.height / 2 - 24, this.width / 2 + 100, this.height / 2 + 45, -2147483648);
	    drawCenteredShadowString(this.fontRenderer, STRINGS[6], this.width / 2, this.height / 2 - 41, -1, 1.25D);
	    
	    drawCenteredString(this.minecraft.fontRenderer, STRINGS[1] + ((this.text != null) ? this.text : STRINGS[9]), this.width / 2, this.height / 2 - 12, -1, 0.9D);
	    if (this.text != null) 
	    {
	      drawCenteredString(this.minecraft.fontRenderer, STRINGS[4] + this.count + "", this.width / 2, this.height / 2 - 2, -1, 0.9D);
	      drawCenteredString(this.minecraft.fontRenderer, STRINGS[0], this.width / 2, this.height / 2 + 8, -1, 0.9D);
	      if (s == null) 
	      {
	        int j = Entity.getCounter();
	        j++;
	        Entity.setCounter(j);
	        drawCenteredString(this.minecraft.fontRenderer, STRINGS[7], this.width / 2, this.height / 2 - 2, -1, 0.9D);
	      } 
	    } 
	    else
	    {
	      drawCenteredString(this.minecraft.fontRenderer, STRINGS[7], this.width / 2, this.height / 2 - 2, -1, 0.9D);
	    }
	    drawWidgets(mouseX, mouseY);
	    renderExtras();
	    super.drawScreen(mouseX, mouseY, partialTicks);
  }
  
  @Override
  protected void handleKeyTyped(char cha1r, int i) 
  {
    // 28 is the Enter key
    if (i == 28) 
    {
      this.minecraft.closeScreen();
      if (this.textField != null) 
      {
        (new ListenerBuilder())
          .setName(STRINGS[5])
          .putProperty(STRINGS[8], Integer.valueOf(this.textField.getIntValue()))
          .register();
      }
      return;
    } 
    try 
    {
      if (Integer.parseInt(this.textField.getTextField().getText()) > 1000000) 
      {
        this.textField.getTextField().setText(STRINGS[2]);
      }
    } catch (NumberFormatException ignored) {}
    
    super.handleKeyTyped(cha1r, i);
  }
  
  Minecraft getClient() {
    return this.minecraft;
  }
  
  IntTextField getTextField() {
    return this.textField;
  }
    static {
        String[] strings = new String[10];
        int index = 0;
        String data = "";
        int length = data.length();
        char chunkLength = ' ';
        int pos = -1;
        while (true) {
            pos++;
            strings[index++] = decryptString(47, toXorChars(data.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        data = "";
        length = data.length();
        chunkLength = '\u0006';
        pos = -1;
        while (true) {
            pos++;
            strings[index++] = decryptString(56, toXorChars(data.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        STRINGS = strings;
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x40;
        }
        return charArray;
    }
    
    private static String decryptString(final int i, final char[] charArray) {
        for (int length = charArray.length, j = 0; j < length; ++j) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 80;
                    break;
                case 3:
                    mask = 105;
                    break;
                case 4:
                    mask = 9;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 64;
                    break;
            }
            charArray[j] ^= (char)(i ^ mask);
        }
        return new String(charArray).intern();
    }
}
