package unnamed;

import org.lwjgl.opengl.GL11;

public class GuiDrawUtils
{
    /** The zLevel of the current context */
    public float zLevel = 0.0F;
    
    public static final ResourceLocation primaryTexture;
    public static final ResourceLocation secondaryTexture;
    public static final ResourceLocation tertiaryTexture;
    public static final ResourceLocation quaternaryTexture;
    
    private static final String resourcePath;
    
    private static int renderMode = 0;
    
    protected void drawHorizontalLine(int startX, int endX, int y, int color)
    {
        if (endX < startX)
        {
            int i1 = startX;
            startX = endX;
            endX = i1;
        }

        drawRectColor(startX, y, endX + 1, y + 1, color);
    }
    
    protected void drawVerticalLine(int x, int startY, int endY, int color)
    {
        if (endY < startY)
        {
            int i1 = startY;
            startY = endY;
            endY = i1;
        }

        drawRectColor(x, startY + 1, x + 1, endY, color);
    }

    /**
     * Draws a solid color rectangle with the specified coordinates and color. Args: x1, y1, x2, y2, color
     */
    public static void drawRectColor(int left, int top, int right, int bottom, int color)
    {
        if (left < right)
        {
            int i = left;
            left = right;
            right = i;
        }

        if (top < bottom)
        {
            int j = top;
            top = bottom;
            bottom = j;
        }

        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        
        VertexBatch batch = VertexBatch.instance;
        
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GlCompat.blendFunc(770, 771, 1, 0);
        
        GL11.glColor4f(red, green, blue, alpha);
        batch.beginQuads();
        batch.addVertex((double)left, (double)bottom, 0.0D);
        batch.addVertex((double)right, (double)bottom, 0.0D);
        batch.addVertex((double)right, (double)top, 0.0D);
        batch.addVertex((double)left, (double)top, 0.0D);
        batch.flush();
        
        GL11.glEnable(GL11.GL_TEXTURE_2D);     
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    /**
     * Draws a solid color rectangle with the specified coordinates and color. float based
     */
    public static void drawRect(int left, int top, int right, int bottom, int color)
    {
        drawRectColor(left, top, right, bottom, color);
    }

    public static void drawRect(float left, float top, float right, float bottom, int color)
    {
        drawRectColorF(left, top, right, bottom, color);
    }

    public static void drawRectColor(float left, float top, float right, float bottom, int color)
    {
        drawRectColorF(left, top, right, bottom, color);
    }

    public static void drawRectColorF(float left, float top, float right, float bottom, int color)
    {
        if (left < right)
        {
            float i = left;
            left = right;
            right = i;
        }

        if (top < bottom)
        {
            float j = top;
            top = bottom;
            bottom = j;
        }

        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        
        VertexBatch batch = VertexBatch.instance;
        
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GlCompat.blendFunc(770, 771, 1, 0);
        
        GL11.glColor4f(red, green, blue, alpha);
        batch.beginQuads();
        batch.addVertex((double)left, (double)bottom, 0.0D);
        batch.addVertex((double)right, (double)bottom, 0.0D);
        batch.addVertex((double)right, (double)top, 0.0D);
        batch.addVertex((double)left, (double)top, 0.0D);
        batch.flush();
        
        GL11.glEnable(GL11.GL_TEXTURE_2D);     
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    /**
     * Draws a rectangle with a vertical gradient between the specified colors.
     */
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startRed = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startBlue = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
        float endRed = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endBlue = (float)(endColor & 255) / 255.0F;
        
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GlCompat.blendFunc(770, 771, 1, 0);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        
        VertexBatch batch = VertexBatch.instance;
        
        batch.beginQuads();
        batch.setColor(startRed, startGreen, startBlue, startAlpha);
        batch.addVertex((double)right, (double)top, (double)this.zLevel);
        batch.addVertex((double)left, (double)top, (double)this.zLevel);
        batch.setColor(endRed, endGreen, endBlue, endAlpha);
        batch.addVertex((double)left, (double)bottom, (double)this.zLevel);
        batch.addVertex((double)right, (double)bottom, (double)this.zLevel);
        batch.flush();
        
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);     
    }

    /**
     * Draw a string with the text centered on the X axis
     * @param instance The GlyphTextRenderer instance to draw the text with
     * @param text The text to draw
     * @param centerX The screen X coordinate of the text's center point
     * @param y The screen Y coordinate of the top of the text
     * @param color The color to render the text
     */
    public void drawCenteredString(GlyphTextRenderer instance, String text, int centerX, int y, int color)
    {
        instance.drawString(text, centerX - instance.getStringWidth(text) / 2, y, color);
    }

    /**
     * Draw a string on-screen
     * @param instance The GlyphTextRenderer instance to draw the text with
     * @param text The text to draw
     * @param x The screen X coordinate of the text's left edge
     * @param y The screen Y coordinate of the top of the text
     * @param color The color to render the text
     */
    public void drawString(GlyphTextRenderer instance, String text, int x, int y, int color)
    {
        instance.drawString(text, x, y, color);
    }

    public void drawStringWithShadow(GlyphTextRenderer instance, String text, int x, int y, int color)
    {
        instance.drawStringWithShadow(text, x, y, color);
    }

    /**
     * Draw a string at the specified scale on-screen
     * @param instance The GlyphTextRenderer instance to draw the text with
     * @param text The text to draw
     * @param x The screen X coordinate of the text's left edge
     * @param y The screen Y coordinate of the text's top edge
     * @param color The color to render the text
     * @param scale the scale multiplier to which to render it at. Text should not look smaller or larger than it would at a scale of 1, only
     *              the resolution should change.
     */
    public void drawScaledString(GlyphTextRenderer instance, String text, int x, int y, int color, double scale)
    {
        GL11.glPushMatrix();
        
        GL11.glScaled(scale, scale, scale);
        
        instance.drawString(text, (int)(x / scale), (int)(y / scale), color);
        
        GL11.glPopMatrix();
    }

    /**
     * Draw a string at the specified scale on-screen
     * @param instance The GlyphTextRenderer instance to draw the text shadowed with
     * @param text The text to draw
     * @param x The screen X coordinate of the text's left edge
     * @param y The screen Y coordinate of the text's top edge
     * @param color The color to render the text
     * @param scale the scale multiplier to which to render it at. Text should not look smaller or larger than it would at a scale of 1, only
     *              the resolution should change.
     */
    public void drawScaledShadowString(GlyphTextRenderer instance, String text, int x, int y, int color, double scale)
    {
        GL11.glPushMatrix();
        
        GL11.glScaled(scale, scale, scale);
        
        instance.drawStringIfEnabled(text, (int)(x / scale), (int)(y / scale), color);
        
        GL11.glPopMatrix();
    }
    
    /**
     * Draw a string at the specified scale on-screen with the text centered on the x position
     * @param instance The GlyphTextRenderer instance to draw the text with
     * @param text The text to draw
     * @param x The screen X coordinate of the text's center point
     * @param y The screen Y coordinate of the text's top edge
     * @param color The color to render the text
     * @param scale the scale multiplier to which to render it at. Text should not look smaller or larger than it would at a scale of 1, only
     *              the resolution should change.
     */
    public void drawScaledCenteredString(GlyphTextRenderer instance, String text, int x, int y, int color, double scale)
    {
        this.drawCenteredScaledString(instance, text, x, y, color, scale);
    }

    public void drawCenteredString(GlyphTextRenderer instance, String text, int x, int y, int color, double scale)
    {
        this.drawCenteredScaledString(instance, text, x, y, color, scale);
    }

    public void drawCenteredScaledString(GlyphTextRenderer instance, String text, int x, int y, int color, double scale)
    {
        GL11.glPushMatrix();
        
        GL11.glScaled(scale, scale, scale);
        
        instance.drawString(text, (int)(x / scale) - instance.getStringWidth(text) / 2, (int)(y / scale), color);
        
        GL11.glPopMatrix();
    }

    /**
     * Draw a shadowed string at the specified scale on-screen with the text centered on the x position
     * @param instance The GlyphTextRenderer instance to draw the text shadowed with
     * @param text The text to draw
     * @param x The screen X coordinate of the text's center point
     * @param y The screen Y coordinate of the text's top edge
     * @param color The color to render the text
     * @param scale the scale multiplier to which to render it at. Text should not look smaller or larger than it would at a scale of 1, only
     *              the resolution should change.
     */
    public void drawCenteredScaledShadowString(GlyphTextRenderer instance, String text, int x, int y, int color, double scale)
    {
        GL11.glPushMatrix();
        
        GL11.glScaled(scale, scale, scale);
        
        instance.drawStringIfEnabled(text, (int)(x / scale) - instance.getStringWidth(text) / 2, (int)(y / scale), color);
        
        GL11.glPopMatrix();
    }

    /**
     * Draws a texture rectangle using the texture currently bound to the TextureManager
     */
    public void drawTexturedRect(int x, int y, int texU, int texV, int width, int height)
    {
        float scaleU = 1.0F / 256.0F;
        float scaleV = 1.0F / 256.0F;
        VertexBatch batch = VertexBatch.instance;
        batch.beginQuads();
        batch.addVertexUV((x + 0), (y + height), (double)this.zLevel, ((texU + 0) * scaleU), ((texV + height) * scaleV));
        batch.addVertexUV((x + width), (y + height), (double)this.zLevel, ((texU + width) * scaleU), ((texV + height) * scaleV));
        batch.addVertexUV((x + width), (y + 0), (double)this.zLevel, ((texU + width) * scaleU), ((texV + 0) * scaleV));
        batch.addVertexUV((x + 0), (y + 0), (double)this.zLevel, ((texU + 0) * scaleU), ((texV + 0) * scaleV));
        batch.flush();
    }
    
    /**
     * Draws a textured rectangle at the already bound texture's position mapped using the specified texture coordinate functor
     */
    public void drawIconRect(int x, int y, PointAccess icon, int width, int height)
    {
        VertexBatch batch = VertexBatch.instance;
        batch.beginQuads();
        batch.addVertexUV((x + 0), (y + height), (double)this.zLevel, icon.getMinU(), icon.getMaxX());
        batch.addVertexUV((x + width), (y + height), (double)this.zLevel, icon.getMaxU(), icon.getMaxX());
        batch.addVertexUV((x + width), (y + 0), (double)this.zLevel, icon.getMaxU(), icon.getMinX());
        batch.addVertexUV((x + 0), (y + 0), (double)this.zLevel, icon.getMinU(), icon.getMinX());
        batch.flush();
    }

    /**
     * Draws a textured rectangle from a portion of the currently bound texture
     * @param x The screen X coordinate to draw the image
     * @param y The screen Y coordinate to draw the image
     * @param texU The U coordinate of where to sample the texture from
     * @param texV The V coordinate of where to sample the texture from
     * @param width The width of the rectangle
     * @param height The height of the rectangle
     * @param textureWidth the real width of the texture for scaling
     * @param textureHeight the real height of the texture for scaling
     */
    public static void drawScaledTexture(int x, int y, float texU, float texV, int width, int height, float textureWidth, float textureHeight)
    {
        float scaleU = 1F / textureWidth;
        float scaleV = 1F / textureHeight;
        
        VertexBatch batch = VertexBatch.instance;
        batch.beginQuads();
        batch.addVertexUV((x), (y + height), 0, (texU * scaleU), ((texV + height) * scaleV));
        batch.addVertexUV((x + width), (y + height), 0, ((texU + width) * scaleU), ((texV + height) * scaleV));
        batch.addVertexUV((x + width), (y), 0, ((texU + width) * scaleU), ((texV) * scaleV));
        batch.addVertexUV((x), (y), 0, ((texU) * scaleU), ((texV) * scaleV));
        batch.flush();
    }

    /**
     * Draws a textured rectangle from a portion of the currently bound texture
     * @param x The screen X coordinate to draw the image
     * @param y The screen Y coordinate to draw the image
     * @param texU The U coordinate of where to sample the texture from
     * @param texV The V coordinate of where to sample the texture from
     * @param texWidth The width (U axis) of the region on the texture
     * @param texHeight The height (V axis) of the region on the texture
     * @param width The width of the rectangle
     * @param height The height of the rectangle
     * @param textureWidth the real width of the texture for scaling
     * @param textureHeight the real height of the texture for scaling
     */
    public static void drawScaledTextureRegion(int x, int y, float texU, float texV, int texWidth, int texHeight, int width, int height, float textureWidth, float textureHeight)
    {
        float scaleU = 1F / textureWidth;
        float scaleV = 1F / textureHeight;

        VertexBatch batch = VertexBatch.instance;
        batch.beginQuads();
        batch.addVertexUV((x), (y + height), 0, (texU * scaleU), ((texV + texHeight) * scaleV));
        batch.addVertexUV((x + width), (y + height), 0, ((texU + texWidth) * scaleU), ((texV + texHeight) * scaleV));
        batch.addVertexUV((x + width), (y), 0, ((texU + texWidth) * scaleU), ((texV) * scaleV));
        batch.addVertexUV((x), (y), 0, ((texU) * scaleU), ((texV) * scaleV));
        batch.flush();
    }
    
    static
    {
        String[] strings = new String[5];
        int stringIndex = 0;
        
        setRenderMode(0);
        
        // resource locations
        String stringsEnc = "";
        int len = stringsEnc.length();
        
        // perform string deobfuscation: first encoded block, then a second block with its own key
        char obChar = 0x0B;
        int obfuscationKey = 0x66;
        boolean secondBlock = false;
        int leftOff = -1;
        while (true)
        {
            // compute string pieces
            leftOff++;
            
            String str = stringsEnc.substring(leftOff, leftOff + obChar);
            String obResult = transformChars(obfuscationKey, toCharArrayPadded(str));
            
            strings[stringIndex++] = obResult;
            leftOff += obChar;
            
            if (leftOff < len)
            {
                obChar = stringsEnc.charAt(leftOff);
                continue;
            }
            
            if (secondBlock)
            {
                break;
            }
            
            stringsEnc = "";
            len = stringsEnc.length();
            obChar = '*';
            obfuscationKey = 0x65;
            secondBlock = true;
            leftOff = -1;
        }
        
        int index = 0;
        
        resourcePath = strings[index++];
        primaryTexture = new ResourceLocation(strings[index++]);
        secondaryTexture = new ResourceLocation(strings[index++]);
        tertiaryTexture = new ResourceLocation(strings[index++]);
        quaternaryTexture = new ResourceLocation(strings[index++]);
    }
    
    public static void setRenderMode(int mode)
    {
        renderMode = mode;
    }
    
    public static int getRenderMode()
    {
        return renderMode;
    }
    
    public static int getTextOffset()
    {
        return getRenderMode() == 0 ? 8 : 0;
    }
    
    // -------------------------------------------------------------------------
    // string deobfuscator internals
    // -------------------------------------------------------------------------

    private static char[] toCharArrayPadded(String raw)
    {
        char[] chars = raw.toCharArray();
        
        if (chars.length < 2)
        {
            chars[0] ^= 0x0B;
        }
        
        return chars;
    }
    
    /**
     * Runs input chars through a simple mutation algorithm.
     */
    private static String transformChars(int key, char[] chars)
    {
        int offsetIndex = 0;
        
        while (offsetIndex < chars.length)
        {
            int i = offsetIndex++;
            char c = chars[i];
            int k = key;
            int offset = 0;
            
            switch (i % 7)
            {
            case 0x00:
                offset = 118;
                break;
            case 0x01:
                offset = 64;
                break;
            case 0x02:
                offset = 117;
                break;
            case 0x03:
                offset = 114;
                break;
            case 0x04:
                offset = 55;
                break;
            case 0x05:
                offset = 103;
                break;
            default:
                offset = 11;
                break;
            }

            chars[i] = (char)(c ^ (k ^ offset));
        }
        
        String decoded = new String(chars);
        decoded = decoded.intern();
        return decoded;
    }
    
}
