package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class DrawUtils
    {
    private static final Minecraft minecraft;
    private static final String[] strings;

    /**
     * Draws a list of strings as a box at x, y; backSlash adds the small slanted tab to the left
     * of the box, and the box itself starts 5 pixels right of x.
     */
    public static void drawListBox( int x, int y, List list, boolean backSlash )
        {
        int[] keyTable = WidgetScreen.getKeyTable();
        int max = 0;
        int[] table = keyTable;

        if( backSlash )
            {
            drawColoredRect( x, y + 5, x + 5, y + 15, Integer.MIN_VALUE );
            }

        // Height gives 10 pixels per row plus 11 of padding, so three entries make a box 41 pixels
        // tall.
        int height = list.size() * 10 + 11;
        x += 5;
        // Without a key table the first entry is used before the bounds check
        boolean unchecked = table == null;
        int index = 0;

        while( unchecked || index < list.size() )
            {
            unchecked = false;
            int i = minecraft.fontRenderer.getStringWidth( ( String )list.get( index ) );

            // max stores the width plus 15 of padding, and it is replaced only when a later width
            // is greater than that padded value: widths 20 then 30 leave max at 35.
            if( i > max )
                {
                max = i + 15;
                }

            ++index;
            }

        // The background spans the padded widest width; Integer.MIN_VALUE is 0x80000000, which is
        // black at alpha 128, so about half transparent.
        GuiDrawUtils.drawRectColor( x, y, x + max, y + height, Integer.MIN_VALUE );
        unchecked = table == null;
        index = 0;

        while( unchecked || index < list.size() )
            {
            unchecked = false;
            // Row n is drawn at y + 7 + n * 10, indented 5 pixels inside the box, in white (-1).
            minecraft.fontRenderer.drawString( strings[0] + ( String )list.get( index ), x + 5, y + 7 + index * 10, -1 );
            ++index;
            }

        // While the Entity counter is zero, a fresh four-slot key table is installed, so later
        // calls see a non-null table.
        if( Entity.getCounter() == 0 )
            {
            WidgetScreen.setKeyTable( new int[4] );
            }
        }

    /**
     * Draws an array of strings the same way as drawListBox, but always with the tab, and using
     * the second prefix string.
     */
    public static void drawStringArrayBox( int x, int y, String[] data )
        {
        int[] keyTable = WidgetScreen.getKeyTable();
        int max = 0;
        int[] table = keyTable;
        drawColoredRect( x, y + 5, x + 5, y + 15, Integer.MIN_VALUE );
        int height = data.length * 10 + 11;
        x += 5;
        // Without a key table the first entry is used before the bounds check
        boolean unchecked = table == null;
        int index = 0;

        // A missing key table raises the Entity counter by one, which drawListBox checks before it
        // installs a table.
        if( unchecked )
            {
            Entity.setCounter( Entity.getCounter() + 1 );
            }

        while( unchecked || index < data.length )
            {
            unchecked = false;
            int i = minecraft.fontRenderer.getStringWidth( data[index] );

            if( i > max )
                {
                max = i + 15;
                }

            ++index;
            }

        GuiDrawUtils.drawRectColor( x, y, x + max, y + height, Integer.MIN_VALUE );
        unchecked = table == null;
        index = 0;

        while( unchecked || index < data.length )
            {
            unchecked = false;
            minecraft.fontRenderer.drawString( strings[1] + data[index], x + 5, y + 7 + index * 10, -1 );
            ++index;
            }
        }

    /**
     * Renders an entity as a GUI preview, turned toward a look offset; a null entity draws
     * nothing.
     */
    public static void drawEntity( int x, int y, int scale, float lookX, float lookY, CreatureEntity entity )
        {
        if( entity != null )
            {
            GL11.glEnable( GL11.GL_COLOR_MATERIAL );
            GL11.glPushMatrix();
            GL11.glTranslatef( x, y, 50.0F );
            // Negating x mirrors the model, and the 180 degree turn about z flips it upright in
            // screen coordinates.
            GL11.glScalef( -scale, scale, scale );
            GL11.glRotatef( 180.0F, 0.0F, 0.0F, 1.0F );
            // The entity's live rotation fields are saved here, so they can be put back after it
            // is posed for this one render.
            float yaw = entity.rotationYaw;
            float yawOffset = entity.renderYawOffset;
            float pitch = entity.rotationPitch;
            float prevYawHead = entity.prevRotationYawHead;
            float yawHead = entity.rotationYawHead;
            // GlState2.begin runs while the model is turned 135 degrees about y; the rotation is
            // undone right after, so that orientation applies only to what begin sets up.
            GL11.glRotatef( 135.0F, 0.0F, 1.0F, 0.0F );
            GlState2.begin();
            GL11.glRotatef( -135.0F, 0.0F, 1.0F, 0.0F );
            // Look offsets are eased through atan: lookY = 40 gives atan(1), about 0.785 radians,
            // times 20, so a tilt of about 15.7 degrees.
            GL11.glRotatef( -( float )Math.atan( lookY / 40.0F ) * 20.0F, 1.0F, 0.0F, 0.0F );
            entity.rotationYaw = ( float )Math.atan( lookX / 40.0F ) * 20.0F;
            // The body yaw turns twice as far as the head yaw, and both head yaw fields copy it so
            // that no interpolation runs between frames.
            entity.renderYawOffset = ( float )Math.atan( lookX / 40.0F ) * 40.0F;
            entity.rotationPitch = -( float )Math.atan( lookY / 40.0F ) * 20.0F;
            entity.rotationYawHead = entity.renderYawOffset;
            entity.prevRotationYawHead = entity.renderYawOffset;
            GL11.glTranslatef( 0.0F, entity.yOffset, 0.0F );
            // Setting the viewer yaw to 180 makes the renderer face the entity toward the screen.
            RenderManager.instance.playerViewY = 180.0F;
            RenderManager.instance.renderEntity( entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F );
            // Restoring the saved fields leaves the entity's world state as it was before the
            // preview.
            entity.rotationYaw = yaw;
            entity.renderYawOffset = yawOffset;
            entity.rotationPitch = pitch;
            entity.prevRotationYawHead = prevYawHead;
            entity.rotationYawHead = yawHead;
            GL11.glPopMatrix();
            GlState2.end();
            // Turns off normal rescaling and 2D texturing on the second texture unit, then makes
            // unit 0 active again for later drawing.
            GL11.glDisable( GL12.GL_RESCALE_NORMAL );
            GlCompat.activeTexture( GlCompat.texture1Unit );
            GL11.glDisable( GL11.GL_TEXTURE_2D );
            GlCompat.activeTexture( GlCompat.texture0Unit );
            }
        }

    /**
     * Draws a filled quad in ARGB colour c; the corners are first swapped so x1 >= x2 and y1 >=
     * y2, which makes the shape the same whatever order the corners are given in.
     */
    private static void drawColoredRect( int x1, int y1, int x2, int y2, int c )
        {
        if( x1 < x2 )
            {
            int swap = x1;
            x1 = x2;
            x2 = swap;
            }

        if( y1 < y2 )
            {
            int swap = y1;
            y1 = y2;
            y2 = swap;
            }

        // Unpacks the packed colour: for Integer.MIN_VALUE, alpha is 128/255, about 0.5, and red,
        // green and blue are 0.
        float alpha = ( c >> 24 & 255 ) / 255.0F;
        float red = ( c >> 16 & 255 ) / 255.0F;
        float green = ( c >> 8 & 255 ) / 255.0F;
        float blue = ( c & 255 ) / 255.0F;
        VertexBatch vertexBatch = VertexBatch.instance;
        GL11.glEnable( GL11.GL_BLEND );
        GL11.glDisable( GL11.GL_TEXTURE_2D );
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, and 1 and 0 are
        // GL_ONE and GL_ZERO for alpha, so the quad blends by its alpha.
        GlCompat.blendFunc( 770, 771, 1, 0 );
        GL11.glColor4f( red, green, blue, alpha );
        vertexBatch.beginQuads();
        // The second and third vertices are offset by 5 pixels, which slants two edges to give a
        // tab shape rather than a rectangle.
        vertexBatch.addVertex( x1, y2, 0.0D );
        vertexBatch.addVertex( x2 + 5.0D, y2, 0.0D );
        vertexBatch.addVertex( x2, y1 - 5.0D, 0.0D );
        vertexBatch.addVertex( x1, y1, 0.0D );
        vertexBatch.flush();
        GL11.glEnable( GL11.GL_TEXTURE_2D );
        GL11.glDisable( GL11.GL_BLEND );
        }

    /**
     * Builds the strings table by cutting chunks from a fixed text, each sized by the character
     * that comes before it, and passing each chunk through prepareKey and decodeString; then it
     * caches the Minecraft instance.
     */
    static
        {
        final String[] augmentString2=new String[2];
        int n=0;
        String s="";
        int length =s.length();
        int pos,c;
        String decodeString;
        
        for(pos=-1,c=2;;)
            {
            pos+=1;
            final String substring = s.substring(pos, pos+c);
            decodeString = decodeString(72, prepareKey(substring));
            augmentString2[n++]=decodeString;
            pos+=c;
            if(pos>=length)
                break;
            c=s.charAt(pos);
            }
        strings=augmentString2;
        minecraft = Minecraft.getInstance();
        }
    
    /**
     * A one-character chunk gets an extra XOR with 77 before the positional decoding; longer
     * chunks are passed through as they are.
     */
    private static char[] prepareKey( String augmentString )
    {
    	char[] charArray = augmentString.toCharArray();
    	if (charArray.length < 2)
    		charArray[0] = (char) (charArray[0] ^ 77);
    	return charArray;
    }
    
    /**
     * XORs each character with something ^ k, where k cycles through seven constants by position
     * modulo 7; the result is interned.
     */
    private static String decodeString(int something,char[] charArray) {
    	int maxX = charArray.length;
    	int x;
    	for (int v = 0; v < maxX; ++v)
    	{
            switch (v%7)
            {
            	case 0:
            	x = '<';
            	break;
            	case 1:
            	x = 'n';
            	break;
            	case 2:
            	x = 'y';
            	break;
            	case 3:
            	x = 'f';
            	break;
            	case 4:
            	x = '#';
            	break;
            	case 5:
            	x = '/';
            	break;
            	default:
            	x ='M';
            }
    		charArray[v] = (char) (charArray[v] ^ (something ^ x));
    	}
    	
    	return new String(charArray).intern();
    }
    }
