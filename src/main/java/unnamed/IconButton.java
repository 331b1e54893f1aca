/*
 * Draws an icon button: when enabled it fills its bounds with a solid colour, stretches its icon
 * over them, and shows a small hover marker above the top edge while hovered. The hover marker's
 * texture location comes from a static string that the charsOf and decrypt helpers build at class
 * load, before any instance exists. drawSprite separately emits one textured quad from a
 * sub-rectangle of a texture.
 */
package unnamed;

public class IconButton extends AbstractWidget {
    private ResourceLocation icon;
    private final ResourceLocation hoverIcon = new ResourceLocation(key);
    private static final String key = decrypt(45, charsOf(""));

    public IconButton(int paramInt1, int paramInt2, int paramInt3, int paramInt4, ResourceLocation paramResourceLocation2) {
        super("", paramInt1, paramInt2, paramInt3, paramInt4);
        this.icon = paramResourceLocation2;
    }

    @Override
    public void render() {
        // A disabled button skips everything, including the base render.
        if (!this.enabled) {
            return;
        }
        super.render();
        WidgetScreen screen = mc.currentScreen;
        // The fill is drawn before the icon so the icon ends up on top of it.
        WidgetScreen.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, Integer.MIN_VALUE);
        if (isHovered()) {
            // The 6x6 marker is centred horizontally and sits 10 pixels above the top; with x 100
            // and width 20 it spans 107 to 113.
            RenderUtil2.drawTexturedRect(this.hoverIcon, this.x + this.width / 2 - 3, this.y - 10, 0, 0, 6, 6, 6, 6);
        }
        RenderUtil2.drawTexturedRect(this.icon, this.x, this.y, 0, 0, this.width, this.height, this.width, this.height);
    }

    public void drawSprite(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8) {
        Entity[] arrayOfItems = GuiButton.getItems();
        // The divisors turn texel offsets into 0..1 texture coordinates; with u 16, width 16 and
        // texture width 64, u runs from 0.25 to 0.5.
        float f1 = 1.0F / paramInt7;
        float f2 = 1.0F / paramInt8;
        VertexBatch localTessellator = VertexBatch.instance;
        localTessellator.beginQuads();
        localTessellator.addVertexUV(paramInt1 + 0, paramInt2 + paramInt6, mc.currentScreen.zLevel, (paramInt3 + 0) * f1, (paramInt4 + paramInt6) * f2);
        localTessellator.addVertexUV(paramInt1 + paramInt5, paramInt2 + paramInt6, mc.currentScreen.zLevel, (paramInt3 + paramInt5) * f1, (paramInt4 + paramInt6) * f2);
        localTessellator.addVertexUV(paramInt1 + paramInt5, paramInt2 + 0, mc.currentScreen.zLevel, (paramInt3 + paramInt5) * f1, (paramInt4 + 0) * f2);
        localTessellator.addVertexUV(paramInt1 + 0, paramInt2 + 0, mc.currentScreen.zLevel, (paramInt3 + 0) * f1, (paramInt4 + 0) * f2);
        localTessellator.flush();
        if (arrayOfItems != null) {
            int i = Entity.getCount();
            i++;
            Entity.setCount(i);
        }
    }


    /**
     * A one-character input gets an extra XOR with 0x22 before decrypt runs.
     */
    private static char[] charsOf(String paramString) {
        char[] carray = paramString.toCharArray();
        if (carray.length < 2) {
            carray[0] = ((char) (carray[0] ^ 0x22));
        }
        return carray;
    }

    private static String decrypt(int paramInt, char[] paramArrayOfChar) {
        for (int i = 0; paramArrayOfChar.length > i; i++) {
            // Each char is XORed with paramInt combined with a key that cycles every seven
            // positions, changing the array in place.
            paramArrayOfChar[i] = ((char) (paramArrayOfChar[i] ^ (paramInt ^ ((i % 7) == 0 ? '\013' : (i % 7) == 1 ? '\027' : (i % 7) == 2 ? '@' : (i % 7) == 3 ? '\022' : (i % 7) == 4 ? '\004' : (i % 7) == 5 ? '"' : '"'))));
        }
        String str = new String(paramArrayOfChar).intern();
        return str;
    }
}
