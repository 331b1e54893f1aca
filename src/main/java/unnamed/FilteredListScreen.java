package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FilteredListScreen
  extends BaseScreen
{

  private List entries;
  private FilterType filter;
  private List entryWidgetIds = Lists.newArrayList();
  private int page;
  private final ResourceLocation texture;
  private String title;
  private GuiButton doneButton;
  private GuiButton cancelButton;
  private static final String[] STRINGS;
  
  public FilteredListScreen(String s, List entries) 
  {
    this.texture = new ResourceLocation(STRINGS[4]);
    this.title = s;
    this.entries = entries;
    this.page = 0;
    this.filter = FilterType.AVERIUM;
  }
  
  public List getFilteredEntries() 
  {
    String s = FilterType.getToken();
    List l = Lists.newArrayList();
    Iterator iter = this.entries.iterator();
    // a null token makes the first pass skip the hasNext() check
    for (boolean skipCheck = s == null; skipCheck || iter.hasNext(); skipCheck = false) 
    {
      ConfigEntry2 e = (ConfigEntry2)iter.next();
      if (e.getHandler() != this.filter && this.filter != FilterType.ALL)
        continue;
      l.add(e);
    }
    return l;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void initGui() 
  {
    addEntryButtons();
    String s = FilterType.getToken();
    addWidget(this.doneButton = 
    (GuiButton) new GuiButton("", this.width / 2, this.height / 2 + 78, 110, 25, 
    null).setColor(
    	ChatColor.RED.getColor())
    		.setListener(new BackButtonHandler(this)));
    
    addWidget(this.cancelButton = 
	    (GuiButton) new GuiButton("", this.width / 2 - 110, this.height / 2 + 78, 110, 25, 
	    null).setColor(
	    	ChatColor.RED.getColor())
	    		.setListener(new SlotCycleHandler(this)));
    addWidget((GuiButton)new GuiButton(STRINGS[2], this.width / 2 - 110, this.height / 2 - 69, 73, 20, 
    null).setNoLabel(true).setColor(
    ChatColor.RED.getColor())
    	.setListener(new ActionHandler4(this)));
    
    addWidget((GuiButton)new GuiButton(STRINGS[1], this.width / 2 - 110 + 73, this.height / 2 - 69, 
    73, 20, 
    null).setNoLabel(true).setColor(
    ChatColor.RED.getColor())
    	.setListener(new SecondActionHandler(this)));
    
    addWidget((GuiButton)new GuiButton(STRINGS[3], this.width / 2 - 110 + 146, this.height / 2 - 69, 
    74, 20, 
    null).setNoLabel(true).setColor(
    
    ChatColor.RED.getColor())
    	.setListener(new ThirdActionHandler(this)));
    
    super.initGui();
    if (Entity.getState() == 0) 
    {
      FilterType.setToken("");
    }
  }
  @SuppressWarnings("unchecked")
  public void addEntryButtons() 
  {
    String s = FilterType.getToken();
    int x = this.width / 2 - 110;
    int y = this.height / 2 - 90;
    Iterator iter = this.entryWidgetIds.iterator();
    for (boolean skipCheck = s == null; skipCheck || iter.hasNext(); skipCheck = false) {
      removeWidget((String)iter.next());
    }
    List list = getFilteredEntries();
    boolean skipSizeCheck = s == null;
    for (int i = 0; skipSizeCheck || i < list.size(); i++, skipSizeCheck = false) 
    {
      if (i < this.page * 6 || i >= (this.page + 1) * 6) {
    	  continue;
    	  }
    	  int _x = x;
    	  int _y = y + 42 + 21 * (i % 6);
    	  ConfigEntry2 e2 = (ConfigEntry2)list.get(i);
      
      this.entryWidgetIds.add(
    		  addWidget(new DamageFlashWidget(_x + 203, _y + 5, 12, 12, this.texture).setAction(
    		  new ResponseCountSender(this, e2))));
    }
  }
  
  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    String s = FilterType.getToken();
    render();
    
    Color color = new Color(0, 0, 0, 125);
    int x = this.width / 2 - 110;
    int y = this.height / 2 - 90;
    drawRect(x, y - 1, x + 220, y, 
    ChatColor.RED.getColor().getRGB());
    drawRect(x, y, x + 220, y + 20, color.getRGB());
    drawCenteredShadowString(this.fontRenderer, STRINGS[0] + this.title + STRINGS[5], x + 110, y + 7, -1, 1.125D);
    List list = getFilteredEntries();
    if (s == null) {
      int j = Entity.getCounter();
      j++;
      Entity.setCounter(j);
    }
    boolean skipCheck = s == null;
    for (int i = 0; skipCheck || i < list.size(); i++, skipCheck = false) {
      if (i >= this.page * 6 && i < (this.page + 1) * 6) {
        int _x = x;
        int _y = y + 42 + 21 * (i % 6);
        ConfigEntry2 e2 = (ConfigEntry2)list.get(i);
        
        drawRect(_x, _y, _x + 220, _y + 20, color.getRGB());
        drawRect(_x, _y, _x + 20, _y + 20, color.getRGB());
        drawScaledString(this.fontRenderer, e2.getLabel(), _x + 25, _y + 7, -1, 1.0D);
      } 
    } 
    drawWidgets(mouseX, mouseY);
    
    RenderUtil2.drawTexturedRect(this.texture, this.width / 2 + 50, this.height / 2 + 83, 0, 0, 16, 16, 16, 16);
    
			GL11.glPushMatrix();
			int x1 = this.width / 2 + 43 - 95;
			int y1 = this.height / 2 + 88;
			GL11.glTranslated(x1, y1, 0.0);
			GL11.glRotated(180.0, 0.0, 0.0, 0.0);
			GL11.glTranslated(-x1, -y1, 0.0);
			
    RenderUtil2.drawTexturedRect(this.texture, this.width / 2 + 50 - 100, this.height / 2 + 77, 0, 0, 16, 16, 16, 16);
			
			GL11.glPopMatrix();
			
    skipCheck = s == null;
    for (int i = 0; skipCheck || i < list.size(); i++, skipCheck = false) 
    {
      if (i >= this.page * 6 && i < (this.page + 1) * 6) 
      {
    	  	int _x = x;
            int _y = y + 42 + 21 * (i % 6);
            RenderUtil.a(_x + 2, _y + 2, ((ConfigEntry2)list.get(i)).getOwner(), mouseX, mouseY, _x + 15, _y);
      } 
    } 
    super.drawScreen(mouseX, mouseY, partialTicks);
  }
  
  Minecraft getClient() {
    return this.minecraft;
  }
  
  int getPage() {
    return this.page;
  }
  
  void setPage(int page) {
    this.page = page;
  }
  
  void setFilter(FilterType filter) {
    this.filter = filter;
  }

  static int getPage(FilteredListScreen screen) {
    return screen.getPage();
  }

  static void setPage(FilteredListScreen screen, int page) {
    screen.setPage(page);
  }

  static void setFilter(FilteredListScreen screen, FilterType filter) {
    screen.setFilter(filter);
  }
    
    static {
        String[] strings = new String[6];
        int index = 0;
        String data = "";
        int length = data.length();
        char chunkLength = '\u0004';
        int pos = -1;
        while (true) {
            pos++;
            strings[index++] = decryptString(88, toXorChars(data.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        data = "";
        length = data.length();
        chunkLength = ' ';
        pos = -1;
        while (true) {
            pos++;
            strings[index++] = decryptString(65, toXorChars(data.substring(pos, pos + chunkLength)));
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
            charArray[0] ^= 0x7E;
        }
        return charArray;
    }
    
    private static String decryptString(final int i, final char[] charArray) {
        for (int length = charArray.length, j = 0; j < length; ++j) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 112;
                    break;
                case 4:
                    mask = 119;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 126;
                    break;
            }
            charArray[j] ^= (char)(i ^ mask);
        }
        return new String(charArray).intern();
    }
}
