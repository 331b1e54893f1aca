package unnamed;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class DescriptorImage extends AbstractTexture
{
	public String path;
	public static final GsonAdapterRegistry registry;
	private static final String[] labels;
	
	// decodes the string table in two passes with different keys
	static
	{
        String[] decoded = new String[5];
        int index = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0018';
        int pos = -1;
        outer: while (true)
        {
            int key = 88;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true)
            {
                String label = xorDecode(key, toXorChars(chunk));
                switch (stage)
                {
                case 0:
                    decoded[index++] = label;
                    if ((pos += chunkLength) < length)
                    {
                        chunkLength = data.charAt(pos);
                        break;
                    }
                    labels = decoded;
                    registry = buildRegistry();
                    break outer;
                default:
                    decoded[index++] = label;
                    if ((pos += chunkLength) < length)
                    {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "";
                    length = "".length();
                    chunkLength = '\u0007';
                    pos = -1;
                    break;
                }
                key = 95;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
	}
	
    public DescriptorImage(String path)
    {
    	this.path = path;
    }

    @Override
    public void write(ResourceSource manager) throws IOException
    {
        this.resetTexture();
        InputStream is = Config2.openStream(this.path);

        try
        {
            if (is == null)
            {
                throw new FileNotFoundException(labels[4] + this.path);
            }
        }
        catch (IOException e)
        {
            throw passThrough(e);
        }

        try
        {
            BufferedImage bimg = Bootstrap2.readImage(is);
            OptionsSnapshot md = this.loadDescriptor();
            TextureUploader.uploadImage(this.getGlTextureId(), bimg, md.getEnabled(), md.getHidden());
        }
        finally
        {
            IOUtils.closeQuietly(is);
        }
    }

    public OptionsSnapshot loadDescriptor() throws IOException
    {
        String metadatapath = this.path + labels[1];
        String fileName = labels[3];
        InputStream is = Config2.openStream(metadatapath);

        if (is != null)
        {
			GsonAdapterRegistry metadataSerializers_ = DescriptorImage.registry;
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(is));
            OptionsSnapshot animationmetadatasection = null;

            try
            {
            	Object rsFile = metadataSerializers_.deserializeNamed(fileName, (new JsonParser()).parse(bufferedreader).getAsJsonObject());
		        animationmetadatasection = (OptionsSnapshot) rsFile; 
		        
                if (animationmetadatasection == null)
                {
                    return new OptionsSnapshot(false, false, new ArrayList());
                }
            }
            catch (RuntimeException runtimeexception)
            {
                Logger2.logWarn(labels[0] + metadatapath);
                Logger2.logWarn(runtimeexception.getClass().getName() + labels[2] + runtimeexception.getMessage());
                return new OptionsSnapshot(false, false, new ArrayList());
            }
            finally
            {
                IOUtils.closeQuietly(bufferedreader);
                IOUtils.closeQuietly(is);
            }

            return animationmetadatasection;
        }
        else
        {
            OptionsSnapshot animationmetadatasection = new OptionsSnapshot(false, false, new ArrayList());
            return animationmetadatasection;
        }
    }
    
    public static GsonAdapterRegistry buildRegistry()
    {
        GsonAdapterRegistry ms = new GsonAdapterRegistry();

        ms.registerAdapter(new ParseRangeAdapter(), OptionsSnapshot.class);
        ms.registerAdapter(new ScaleTableDeserializer(), ColorLookup.class);
        ms.registerAdapter(new RangeSetAdapter(), SlotGroup2.class);
        ms.registerAdapter(new AvTypeAdapter(), TargetBinding.class);
        ms.registerAdapter(new ConfigSetDeserializer(), CollectionHolder.class);

        return ms;
    }
    
    private static char[] toXorChars(String str) {
        final char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '[';
        }
        return charArray;
    }
    
    private static String xorDecode(int key, char[] chararray) {
        final int length2 = chararray.length;
        int n = 0;
        while (length2 > n) {
            char c;
            if (n % 7 == 0) {
                c = (char) ('a' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 1) {
                c = (char) ('k' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 2) {
                c = (char) ('v' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 3) {
                c = (char) ('\u001d' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 4) {
                c = (char) ('T' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 5) {
                c = (char) ('e' ^ key ^ chararray[n]);
            }
            else {
                c = (char) ('[' ^ key ^ chararray[n]);
            }
            chararray[n++] = c;
        }
        return new String(chararray).intern();
    }
    
    // returns the exception unchanged
    private static IOException passThrough(IOException exception) {
        return exception;
    }
}
