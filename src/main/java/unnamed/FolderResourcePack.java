/*
 * Serves resource-pack files from a directory on disk. Resource paths resolve relative to the pack
 * folder: openStream reads a file there and hasPath accepts only regular files. getKeys lists the
 * names of the immediate subfolders of one decoded subdirectory. A folder name with upper-case
 * letters is logged through logMissing, and it is still added to the result when translation
 * providers exist. The decoded strings are set in the static initializer.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

/**
 * Resource pack backed by a folder.
 */
public class FolderResourcePack extends ResourcePack
    {
    private static final String marker;
    private static final String[] strings;
    
    public FolderResourcePack( File file)
        {
        super( file );
        }

    /**
     * Opens the path under the pack folder and wraps it in a buffer; a missing file raises the
     * FileNotFoundException from FileInputStream.
     */
    @Override
    protected InputStream openStream( String string ) throws IOException
        {
        return new BufferedInputStream( new FileInputStream( new File( file, string ) ) );
        }

    /**
     * Only a regular file counts, so a directory at that path returns false.
     */
    @Override
    protected boolean hasPath( String string )
        {
        return new File( file, string ).isFile();
        }

    /**
     * Gives an empty set when the subdirectory is absent or is not a directory.
     */
    @Override
    public Set getKeys()
        {
        Entity[] providers = Translations.getProviders();
        HashSet result = Sets.newHashSet();
        File file = new File( this.file, FolderResourcePack.strings[0] );

        if( file.isDirectory() )
            {
            File[] dirs = file.listFiles( (java.io.FileFilter)DirectoryFileFilter.DIRECTORY );
            int len = dirs.length;
            // With providers present the first entry is used before the bounds check
            boolean unchecked = providers != null;
            int index=0;

            while( unchecked || index < len )
                {
                unchecked = false;
                // A directory's URI ends with a slash, so its relative path looks like "abc/"; the
                // substrings below drop that last character, which leaves "abc".
                String dirName = relativePath( file, dirs[index] );

                // A name that differs from its lower-case form, such as "Abc/", is reported
                // through logMissing.
                if( !dirName.equals( dirName.toLowerCase() ) )
                    {
                    logMissing( dirName );

                    if( providers != null )
                    	result.add(dirName.substring(0,dirName.length()-1));
                    }
                else
                    {
                    result.add( dirName.substring( 0, dirName.length() - 1 ) );
                    }
				index++;
                }
            }

        return result;
        }
    
    /**
     * Fills the two-entry strings table from decoded chunks of a fixed text; the second entry is
     * also kept as marker.
     */
    static 
    {
    	String[] strnig = new String[2];
        int n = 0;
        int length;
        String substring;
        String decodeString;
        char c;
        int n2;
    	c = 7;
        n2 = -1;
        length = "".length();
    	do
    	{
        substring=("".substring(++n2, n2 + c));
    	decodeString = decodeString(65, prepareKey(substring));
    	strnig[n++] = decodeString;
    	n2 += c;
    	if (n2 >= length)
    		break;
		c=("").charAt(n2);
    	} while (true);
        strings = strnig;
        marker =strings[1];
    }
    
    /**
     * A one-character chunk gets an extra XOR with 'n' before decoding.
     */
    private static char[] prepareKey( String augmentString )
    {
    	char[] charArray = augmentString.toCharArray();
    	if (charArray.length < 2)
    		charArray[0] = (char) (charArray[0] ^ 'n');
    	return charArray;
    }
    
    /**
     * XORs each character with something ^ k, where k depends on the position modulo 7, and
     * interns the result.
     */
    private static String decodeString(final int something, final char[] value) {
    	int maxX = value.length;
    	int x;
    	for (int v = 0; v < maxX; ++v)
    	{
            switch (v%7)
            {
            	case 0:
            	x ='6';
            	break;
            	case 1:
            	x ='S';
            	break;
            	case 2:
            	x =';';
            	break;
            	case 3:
            	x ='P';
            	break;
            	case 4:
            	x ='+';
            	break;
            	case 5:
            	x ='C';
            	break;
            	default:
            	x = 'n';
            }
    		value[v] = (char) (value[v] ^ (something ^ x));
    	}
    	
    	return new String(value).intern();
    }
    }
