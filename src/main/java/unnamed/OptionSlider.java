/*
 * A slider that maps the horizontal mouse position to a value from 0 to 1 for one OptionCategory,
 * writes it into the game settings and saves them on each change. A press on the control sets the
 * value and starts dragging; while dragging, renderExtra keeps following the mouse and draws an
 * 8-pixel knob; mouseReleased plays a sound if a drag was active and ends it. The label joins a
 * translated name with the manager's display text for the option. Its strings come from a
 * five-entry table built at class load.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class OptionSlider extends ButtonWidget2 
{       
    public float sliderPosition = 1.0F;
    public boolean dragging = false;
    
    /** Field which determines the slider key */
    private final OptionCategory option;
    private final String label33;    
    
    private Color fillColor = new Color(243, 156, 18, 127);

    private static final String optionKey;
    
    private static final String[] strings;
    
    final VolumeOptionsScreen optionsManager;
    
    public OptionSlider(VolumeOptionsScreen manager, int id, int x, int y, OptionCategory settingKey, boolean large)
    {
        // Large sliders are 310 pixels wide, normal ones 150; the height is always 20.
        super(id, x, y, large ? 310 : 150, 20, "");
        this.optionsManager = manager;
        this.option = settingKey;
        // The translated name is kept in label33 so later label updates only rebuild the value
        // part.
        this.label33 = Translations.translate(strings[3] + settingKey.getName(), new Object[0]);
        this.label = this.label33 + strings[4] + manager.getOptionDisplay(settingKey);
        // The knob starts at the value stored in the manager's settings.
        this.sliderPosition = VolumeOptionsScreen.getSettings(manager).getSliderValue(settingKey);
    }

    @Override
    public int getHoverState(boolean mouseOver)
    {
        // Returns 0 regardless of whether the mouse is over the control.
        return 0;
    }
    
    @Override
    protected void renderExtra(Minecraft mc, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            if (this.dragging)
            {
                // Subtracting x + 4 and dividing by width - 8 centres the 8-pixel knob on the
                // cursor: with x = 0 and width 150, mouseX 75 gives 71 / 142 = 0.5; the result is
                // then clamped to 0..1.
                this.sliderPosition = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);

                if (this.sliderPosition < 0.0F)
                {
                    this.sliderPosition = 0.0F;
                }

                if (this.sliderPosition > 1.0F)
                {
                    this.sliderPosition = 1.0F;
                }
                
                // While dragging, every frame writes and saves the current value, so each
                // intermediate position is stored.
                mc.gameSettings.setOptionValue(option, this.sliderPosition);
                
                mc.gameSettings.saveOptions();
                this.label = this.label33 + strings[1] + optionsManager.getOptionDisplay(this.option);
            }
            
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob's left edge is x + position * (width - 8), so 0 puts it at x and 1 at x +
            // width - 8, keeping the 8-pixel knob inside the slider; fillColor has alpha 127, so
            // the knob is drawn half transparent.
            this.drawRectColor(this.x + (int)(this.sliderPosition * (float)(this.width - 8)), this.y, this.x + (int)(this.sliderPosition * (float)(this.width - 8)) + 8, this.y + this.height, fillColor.getRGB());
        }
    }

    /**
     * Returns true if the mouse has been pressed on this control.
     */
    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
    {
        // Only a press the base class accepts starts a drag; setting the value here makes a click
        // jump the knob straight to the cursor.
        if (super.mousePressed(mc, mouseX, mouseY))
        {
            this.sliderPosition = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);

            if (this.sliderPosition < 0.0F)
            {
                this.sliderPosition = 0.0F;
            }

            if (this.sliderPosition > 1.0F)
            {
                this.sliderPosition = 1.0F;
            }
            
            mc.gameSettings.setOptionValue(option, this.sliderPosition);
            mc.gameSettings.saveOptions();
            this.label = this.label33 + strings[4] + optionsManager.getOptionDisplay(option);
            
            // Setting dragging makes renderExtra follow the mouse until mouseReleased clears it.
            this.dragging = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void applyIcon(ModelLoader loader)
    {
        // dummy method
    }

    /**
     * Fired when the mouse button is released.
     */
    @Override
    public void mouseReleased(int mouseX, int mouseY)
    {
        // getTextOffset gives 8 when the render mode is 0 and 0 otherwise.
        int offset = GuiDrawUtils.getTextOffset();
        
        if (this.dragging)
        {
            if (this.option == OptionCategory.MASTER)
            {
                float nf = 1.0F;
                
                if (offset == 0)
                {
                    VolumeOptionsScreen.getSettings(optionsManager).getSliderValue(option);
                }
            }
            else
            {
                VolumeOptionsScreen.getSettings(optionsManager).getSliderValue(option);
            }
            
            // The sound plays only when a drag was active, while dragging is cleared on every
            // release.
            optionsManager.minecraft.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(strings[0]), 1.0F));
        }

        this.dragging = false;
    }
    
    static
    {
        // Fills a five-entry table from length-prefixed pieces: each piece is read at the current
        // offset, and the char after it gives the next piece's length; when the first block ends,
        // a second block is read with length 0x0E and key 0x3F, and the loop stops after that.
        String[] stringList = new String[5];

        int index = 0;
        
        String stringValues = "";
        
        int count = stringValues.length();
        char len = 0x10;
        int i = 0x73;
        boolean secondBlock = false;
        int off = -1;
        
        // decode the first encoded block, then a second block with its own key
        while (true)
        {
            // compute string pieces
            off ++;
            String substr = stringValues.substring(off, off + len);
            String str = transformChars3(i, toCharArrayPadded3(substr));
            stringList[index++] = str;
            off += len;
            
            if (off < count)
            {
                len = stringValues.charAt(off);
            }
            else if (secondBlock)
            {
                break;
            }
            else
            {
                stringValues = "";
                count = stringValues.length();
                len = 0x0E;
                i = 0x3F;
                secondBlock = true;
                off = -1;
            }
        }
        
        strings = stringList;
        
        // optionKey is entry 2 of the decoded table.
        optionKey = strings[2];
    }
    
    private static char[] toCharArrayPadded3(String raw)
    {
        char[] chars = raw.toCharArray();
        
        if (chars.length < 2)
        {
            // Only arrays shorter than two chars get their first char flipped with 0x65 before the
            // shared transform.
            chars[0] ^= 0x65;
        }
        
        return chars;
    }
    
    private static String transformChars3(int key, char[] chars)
    {
        int offsetIndex = 0;
        
        while (offsetIndex < chars.length)
        {
            int i = offsetIndex++;
            char c = chars[i];
            int k = key;
            int offset = 0;
            
            // The per-position constants repeat every seven chars; for example i = 8 uses case 1,
            // so that char is XORed with key ^ 110.
            switch (i % 7)
            {
            case 0x00:
                offset = 23;
                break;
            case 0x01:
                offset = 110;
                break;
            case 0x02:
                offset = 105;
                break;
            case 0x03:
                offset = 127;
                break;
            case 0x04:
                offset = 64;
                break;
            case 0x05:
                offset = 36;
                break;
            default:
                offset = 101;
                break;
            }

            chars[i] = (char)(c ^ (k ^ offset));
        }
        
        String decoded = new String(chars);
        decoded = decoded.intern();
        return decoded;
    }
}
