/*
 * Loads sky-body configs from numbered property resources for up to ten dimensions, and draws
 * those for the current dimension. reload clears the static tracks table and refills it through
 * loadTracks only when ArrayUtils2 reports it is available. drawTracks and hasTracks both read
 * that table and do nothing unless it is loaded and the settings version is at least 8. names is
 * filled once by the static initializer and supplies path parts and log prefixes.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class SkyBodyCatalog
{
    /**
     * Indexed by dimension id; null means nothing is loaded, and a dimension with no configs holds
     * an empty array.
     */
    public static SkyBodyConfig[][] tracks;
    /**
     * Six strings: [4] base path, [3] text after the dimension, [5] file suffix, [1] config-name
     * suffix, [2] log prefix, [0] missing-texture warning prefix.
     */
    private static final String[] names;
    public static void reset()
    {
        tracks = null;
    }
    
    public static void reload()
    {
        // Clearing first means a failed or unavailable load leaves tracks null rather than keeping
        // the old data.
        reset();
        if( ArrayUtils2.isAvailable() )
        {
            tracks = loadTracks();
        }
    }
    
    public static SkyBodyConfig[][] loadTracks()
    {
        int[] flags = ClassRef.getFlags();
        // Ten dimension slots, each starting as an empty array, so slots that find no configs are
        // empty rather than null.
        SkyBodyConfig[][] all = new SkyBodyConfig[10][0];
        String basePath = names[4];
        int lastIndex = -1;
        for( int dimension = 0; dimension < all.length; ++dimension )
        {
            // The per-dimension prefix is reused both for the resource path and for the name given
            // to each config.
            String prefix = new StringBuilder( String.valueOf( basePath ) ).append( dimension ).append( names[3] ).toString();
            ArrayList<SkyBodyConfig> list = new ArrayList<>();
            int index = 1;
            // Scans indexes 1 to 999; a missing file, or a null stream while flags are present,
            // ends the scan for that dimension.
            while( index < 1000 )
            {
                String path = new StringBuilder( String.valueOf( prefix ) ).append( index ).append( names[5] ).toString();
                // Breaking out of this block skips the entry but still advances to the next index.
                loadEntry:
                {
                    try
                    {
                        InputStream stream = ArrayUtils2.getResourceStream( new ResourceLocation( path ) );
                        if( stream == null && flags != null )
                        {
                            break;
                        }
                        Properties properties = new Properties();
                        properties.load( stream );
                        stream.close();
                        // Logs each resource that was found, before it is validated.
                        ArrayUtils2.log( new StringBuilder( names[2] ).append( path ).toString() );
                        String name = new StringBuilder( String.valueOf( prefix ) ).append( index ).append( names[1] ).toString();
                        SkyBodyConfig config = new SkyBodyConfig( properties, name );
                        // Only configs that pass validation are looked up for a texture and added.
                        if( config.validate( path ) )
                        {
                            ResourceLocation texturePath = new ResourceLocation( config.texturePath );
                            PacketSerializer texture = TextureLoader.getTexture( texturePath );
                            if( texture == null )
                            {
                                ArrayUtils2.warn( new StringBuilder( names[0] ).append( texturePath ).toString() );
                                // With flags present, a missing texture skips just this config.
                                if( flags != null )
                                {
                                    break loadEntry;
                                }
                            }
                            // textureId takes the size reported by the texture.
                            config.textureId = texture.getSize();
                            list.add( config );
                            stream.close();
                        }
                    }
                    catch( FileNotFoundException e )
                    {
                        // A missing file ends this dimension's scan instead of trying higher
                        // indexes.
                        break;
                    }
                    catch( IOException e )
                    {
                        // Other read errors are printed and the scan moves on to the next index.
                        e.printStackTrace();
                    }
                }
                index++;
                // Without flags, only index 1 is tried in each dimension.
                if( flags == null )
                {
                    break;
                }
            }
            if( list.size() > 0 )
            {
                all[dimension] = list.toArray( new SkyBodyConfig[list.size()] );
                // Records the highest dimension that has configs, which sets the length of the
                // result.
                lastIndex = dimension;
            }
        }
        // Null when no dimension produced a config, so tracks stays null.
        if( lastIndex < 0 )
        {
            return null;
        }
        // Trimmed to the highest dimension that was used; for example, configs in dimensions 0 and
        // 2 give a length of 3, and result[1] stays an empty array.
        SkyBodyConfig[][] result = new SkyBodyConfig[lastIndex + 1][0];
        for( int i = 0; i < result.length; ++i )
        {
            result[i] = all[i];
        }
        return result;
    }
    
    public static void drawTracks( World2 world, ObjectCache cache, float partialTicks, float brightness )
    {
        int[] flags = ClassRef.getFlags();
        // Skips all drawing until tracks are loaded and the settings version is at least 8.
        if( tracks != null && ArrayUtils2.getSettings().version >= 8 )
        {
            int dimension = world.provider.dimensionId;
            // Dimensions that are negative or beyond the loaded table draw nothing.
            if( dimension >= 0 && dimension < tracks.length )
            {
                SkyBodyConfig[] configs = tracks[dimension];
                if( configs != null )
                {
                    // time of day within a 24000-tick day
                    int time = ( int ) ( world.getWorldTime() % 24000L );
                    // Draws only the configs whose isNight accepts the current tick, for example
                    // 6000 for a world time of 30000.
                    for( int i = 0; ( flags == null && i == 0 ) || i < configs.length; ++i )
                    {
                        SkyBodyConfig config = configs[i];
                        if( config.isNight( time ) )
                        {
                            config.render( time, partialTicks, brightness );
                        }
                    }
                    // Applied once after all the configs in the dimension have been drawn.
                    BlendState2.applyDefaultBlend( brightness );
                }
            }
        }
    }
    
    /**
     * Uses the same checks as drawTracks, so it is true only when drawTracks has configs to
     * consider.
     */
    public static boolean hasTracks( World2 world )
    {
        if( tracks == null )
        {
            return false;
        }
        if( ArrayUtils2.getSettings().version < 8 )
        {
            return false;
        }
        int dimension = world.provider.dimensionId;
        if( dimension >= 0 && dimension < tracks.length )
        {
            SkyBodyConfig[] configs = tracks[dimension];
            // A dimension that holds only an empty array reports false.
            return configs == null ? false : configs.length > 0;
        }
        return false;
    }
    
    static
    {
        // two packed string tables made of length-prefixed chunks
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first chunk's length is fixed; each later length is read from the char just after
        // the previous chunk.
        char chunkLength = '\u001e';
        int pos = -1;
        while( true )
        {
            pos++;
            // For example, with pos at 0 and a length of 30, chars 0 to 29 are decoded, pos
            // becomes 30, the char at 30 gives the next length, and the next chunk starts at 31.
            decoded[count++] = decodeString( 107, decodeChars( data.substring( pos, pos + chunkLength ) ) );
            if( ( pos += chunkLength ) >= dataLength )
            {
                break;
            }
            chunkLength = data.charAt( pos );
        }
        data = "";
        dataLength = data.length();
        // The second table is decoded with key 38 instead of 107, and it continues filling the
        // same array after the first table's entries.
        chunkLength = '\u0013';
        pos = -1;
        while( true )
        {
            pos++;
            decoded[count++] = decodeString( 38, decodeChars( data.substring( pos, pos + chunkLength ) ) );
            if( ( pos += chunkLength ) >= dataLength )
            {
                break;
            }
            chunkLength = data.charAt( pos );
        }
        names = decoded;
        // Nothing is loaded until reload is called.
        tracks = null;
    }
    
    private static char[] decodeChars(String src)
    {
        char[] charArray = src.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char)(charArray[0] ^ '\u0053');
        }
        return charArray;
    }
    
    private static String decodeString(int key, final char[] src) {
        for (int length = src.length, i = 0; i < length; ++i) {
            final int column = i % 7;
            int mask;
            if (column != 0) {
                if (column != 1) {
                    if (column != 2) {
                        if (column != 3) {
                            if (column != 4) {
                                if (column != 5) {
                                    mask = 'S';
                                }
                                else {
                                    mask = 'f';
                                }
                            }
                            else {
                                mask = '9';
                            }
                        }
                        else {
                            mask = 'L';
                        }
                    }
                    else {
                        mask = 'f';
                    }
                }
                else {
                    mask = '\u001c';
                }
            }
            else {
                mask = 'u';
            }
            // The mask is chosen from seven constants by i modulo 7, combined with key, and XORed
            // into src in place.
            src[i] ^= (char)(key ^ mask);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(src).intern();
    }
}
