/*
 * Runs one full-screen shader pass from a content framebuffer into a screen framebuffer. Callers
 * register named sampler sources through add, set a projection, then call draw, and call finish to
 * release the shader context. draw binds the content buffer and every added source, sets size,
 * projection, scale and display uniforms, draws a quad covering the screen buffer, and then
 * unbinds everything. The four lists are kept parallel: index k holds the name, value, width and
 * height of one source.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.vecmath.Matrix4f;

import org.lwjgl.opengl.GL11;

public class ScreenRenderer
    {
    /**
     * Shader context created from the resource list and shader path; it takes the bindings and
     * uniforms, and is closed by finish.
     */
    private final Reference renderContext;
    public final RenderTarget contentBuffer;
    public final RenderTarget screenBuffer;
    private final List values;
    private final List keys;
    private final List xs;
    private final List ys;
    /**
     * Stays null until setProjection is called; draw passes it to the projection uniform as it is.
     */
    private Matrix4f projection;
    private static final String tag;
    private static final String[] strings;

    public ScreenRenderer( ResourceSource resourcePackList, String shaderResourcePath, RenderTarget contentBuffer, RenderTarget screenBuffer ) throws LayoutException
        {
        values = Lists.newArrayList();
        keys = Lists.newArrayList();
        xs = Lists.newArrayList();
        ys = Lists.newArrayList();
        renderContext = new Reference( resourcePackList, shaderResourcePath );
        this.contentBuffer = contentBuffer;
        this.screenBuffer = screenBuffer;
        }

    public void finish()
        {
        renderContext.close();
        }

    /**
     * Each call appends to all four lists at the same index, which keeps them aligned; add(size,
     * x) appends.
     */
    public void add( String sourceName, Object value, int width, int height )
        {
        keys.add( keys.size(), sourceName );
        values.add( values.size(), value );
        xs.add( xs.size(), Integer.valueOf( width ) );
        ys.add( ys.size(), Integer.valueOf( height ) );
        }

    /**
     * Puts GL into a plain textured state, white colour with no blending, depth or alpha test, fog
     * or lighting, so the shader output is not changed by leftover state.
     */
    private void setupGlState()
        {
        GL11.glColor4f( 1.0F, 1.0F, 1.0F, 1.0F );
        GL11.glDisable( GL11.GL_BLEND );
        GL11.glDisable( GL11.GL_DEPTH_TEST );
        GL11.glDisable( GL11.GL_ALPHA_TEST );
        GL11.glDisable( GL11.GL_FOG );
        GL11.glDisable( GL11.GL_LIGHTING );
        GL11.glDisable( GL11.GL_COLOR_MATERIAL );
        GL11.glEnable( GL11.GL_TEXTURE_2D );
        GL11.glBindTexture( GL11.GL_TEXTURE_2D, 0 );
        }

    public void setProjection( Matrix4f projection )
        {
        this.projection = projection;
        }

    /**
     * performanceFactor is passed to the shader as a scale uniform.
     */
    public void draw( float performanceFactor )
        {
        boolean preview = RenderTarget.getLookupKey() != null;
        setupGlState();
        // The content buffer is unbound as a render target before it is bound as a shader input.
        contentBuffer.unbindFramebuffer();
        float width = screenBuffer.sourceWidth;
        float height = screenBuffer.sourceHeight;
        // The viewport matches the screen buffer's source size, which is also the size of the quad
        // drawn below.
        GL11.glViewport( 0, 0, ( int )width, ( int )height );
        renderContext.bindTarget( strings[1], contentBuffer );
        // Without a lookup key the first entry is used before the bounds check
        boolean unchecked = !preview;

        if( unchecked )
            {
            // With no lookup key, the Entity counter is set to the pass count plus one.
            Entity.setCounter( Entity.getPassCount() + 1 );
            }

        for( int k = 0; unchecked || k < values.size(); ++k )
            {
            unchecked = false;
            renderContext.put
                (
                ( String )keys.get( k ),
                values.get( k )
                );
            // Each source's size uniform name is a fixed prefix followed by its index, so the
            // third source (k = 2) gets that prefix with "2" added.
            renderContext.uniform( strings[3] + k ).setSize
                (
                ( ( Integer )xs.get( k ) ).intValue(),
                ( ( Integer )ys.get( k ) ).intValue()
                );
            }

        // The projection, the content and output sizes, the scale, and the window's display size
        // are all set before apply sends the uniforms.
        renderContext.uniform( strings[6] ).setMatrix( projection );
        renderContext.uniform( strings[2] ).setSize
            (
            contentBuffer.sourceWidth,
            contentBuffer.sourceHeight
            );
        renderContext.uniform( strings[4] ).setSize
            (
            width,
            height
            );
        renderContext.uniform( strings[0] ).setScale
            (
            performanceFactor
            );
        Minecraft minecraft = Minecraft.getInstance();
        renderContext.uniform( strings[7] ).setSize
            (
            minecraft.displayWidth,
            minecraft.displayHeight
            );
        renderContext.apply();
        screenBuffer.clear();
        screenBuffer.applyViewport( false );
        // Depth and alpha writes are masked off, so the quad changes only the RGB of the screen
        // buffer; both masks are restored after the flush.
        GL11.glDepthMask( false );
        GL11.glColorMask( true, true, true, false );
        VertexBatch vertexBatch = VertexBatch.instance;
        vertexBatch.beginQuads();
        vertexBatch.setColorRgb( -1 );
        // The quad spans from 0 to width and 0 to height at depth 500, covering the whole
        // viewport.
        vertexBatch.addVertex( 0.0D, height, 500.0D );
        vertexBatch.addVertex( width, height, 500.0D );
        vertexBatch.addVertex( width, 0.0D, 500.0D );
        vertexBatch.addVertex( 0.0D, 0.0D, 500.0D );
        vertexBatch.flush();
        GL11.glDepthMask( true );
        GL11.glColorMask( true, true, true, true );
        // The shader, the output framebuffer and the content input are released in that order, and
        // then any RenderTarget sources.
        renderContext.unbind();
        screenBuffer.unbindFramebuffer();
        contentBuffer.unbind();
        Iterator iterator = values.iterator();
        unchecked = !preview;

        while( unchecked || iterator.hasNext() )
            {
            unchecked = false;
            Object object = iterator.next();

            // Only values that are RenderTargets need unbinding; other source values are skipped.
            if( object instanceof RenderTarget )
                {
                ( ( RenderTarget )object ).unbind();
                }
            }
        }

    public Reference getRenderContext()
        {
        return renderContext;
        }
    
    static {
    	// Fills the eight-entry strings table from two fixed texts, each cut into chunks sized by
    	// the character before them and decoded with its own seed; entry 5 is kept as tag.
    	int n = 0;
    	String augmentString = "";
    	int length = augmentString.length();
    	int pos =-1;
    	char c =4;
    	
    	final String[] strnig = new String[8];
    	do {
    		pos +=1;
    		String substring = augmentString.substring(pos,pos+c);
    		String decodeString = decodeString(85,prepareKey(substring));
        	strnig[n++]=decodeString;
        	pos += c;
        	if ((pos) >= length)
    			break;
        	c = augmentString.charAt(pos);
    	} while (true);

    	augmentString = "";
    	length = augmentString.length();
    	pos = -1;
    	c = 7;
    	do {
    		pos +=1;
    		String substring = augmentString.substring(pos,pos+c);
    		String decodeString = decodeString(77,prepareKey(substring));
        	strnig[n++]=decodeString;
        	pos += c;
        	if ((pos) >= length)
    			break;
        	c = augmentString.charAt(pos);
    	} while (true);
    	strings = strnig;
    	
        tag = strings[5];
    }
    
    /**
     * A one-character chunk gets an extra XOR with 6 before decoding.
     */
    private static char[] prepareKey( String augmentString )
    {
    	char[] charArray = augmentString.toCharArray();
    	if (charArray.length < 2)
    		charArray[0] = (char) (charArray[0] ^ 6);
    	return charArray;
    }
    
    /**
     * XORs each character with something ^ k, where k cycles through seven constants by position
     * modulo 7, and returns the interned string.
     */
    private static String decodeString(int something,char[] charArray) {
    	int maxX = charArray.length;
    	int x;
    	for (int v = 0; v < maxX; ++v)
    	{
            switch (v%7)
            {
            	case 0:
            	x = 1;
            	break;
            	case 1:
            	x = 'X';
            	break;
            	case 2:
            	x ='\'';
            	break;
            	case 3:
            	x ='\177';
            	break;
            	case 4:
            	x = '@';
            	break;
            	case 5:
            	x ='{';
            	break;
            	default:
            	x = '\006';
            }
    		charArray[v] = (char) (charArray[v] ^ (something ^ x));
    	}
    	
    	return new String(charArray).intern();
    }
    }
