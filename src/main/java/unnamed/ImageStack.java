package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImageStack extends AbstractTexture {
	private static final Logger logger;
    public final List<String> sources;
	private static final String label;
	private static final String[] labels;
	
    public ImageStack(String[] sources)
    {
        this.sources = Lists.newArrayList(sources);
    }

    @Override
    public void write(ResourceSource resourceManager) throws IOException
    {
        this.resetTexture();
        BufferedImage bufferedimage = null;

        try
        {
            for (Iterator itor = this.sources.iterator(); itor.hasNext();)
            {
                final Iterator iterator = itor;
                String s = (String)iterator.next();

                if (s != null)
                {
                    ResourceLocation resourcelocation = new ResourceLocation(s);

                    BufferedImage bufferedimage1 = ImageIO.read(resourceManager.getResource(resourcelocation).getInputStream());

                    if (bufferedimage == null)
                    {
                        bufferedimage = new BufferedImage(bufferedimage1.getWidth(), bufferedimage1.getHeight(), 2);
                    }

                    bufferedimage.getGraphics().drawImage(bufferedimage1, 0, 0, null);
                }
            }
        }
        catch (IOException ioexception)
        {
            this.logger.error(labels[1], ioexception);
            return;
        }

        TextureUploader.uploadImage(this.getGlTextureId(), bufferedimage);
    }
    
    static {
        String[] decoded;
        int index;
        String object2;
        int length;
        char c;
        int i;
        String string;
        decoded = new String[2];
        index = 0;
        object2 = "";
        length = object2.length();
        c = '\u000b';
        i = -1;
        while (true) {
            ++i;
            string = object2.substring(i, i + c);
            decoded[index++] = xorDecode(39, toXorChars(string));
            if ((i = i + c) >= length) {
                break;
            }
            c = object2.charAt(i);
        }
        labels = decoded;
        label = ImageStack.labels[0];
        logger = LogManager.getLogger();
    }
    
    private static char[] toXorChars(String str) {
        final char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'K';
        }
        return charArray;
    }

    private static String xorDecode(int key, char[] chararray) {
        final int length2 = chararray.length;
        int n = 0;
        while (length2 > n) {
            char c;
            if (n % 7 == 0) {
                c = (char) (key ^ ('\'' ^ chararray[n]));
            }
            else if (n % 7 == 1) {
                c = (char) (key ^ ('&' ^ chararray[n]));
            }
            else if (n % 7 == 2) {
                c = (char) (key ^ ('m' ^ chararray[n]));
            }
            else if (n % 7 == 3) {
                c = (char) (key ^ ('}' ^ chararray[n]));
            }
            else if (n % 7 == 4) {
                c = (char) (key ^ ('I' ^ chararray[n]));
            }
            else if (n % 7 == 5) {
                c = (char) (key ^ ('y' ^ chararray[n]));
            }
            else {
                c = (char) (key ^ ('K' ^ chararray[n]));
            }
            chararray[n++] = c;
        }
        return new String(chararray).intern();
    }
}
