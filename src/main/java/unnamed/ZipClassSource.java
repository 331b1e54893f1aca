package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipClassSource extends ResourcePack implements Closeable
{
    public static final Splitter slashSplitter;
    private ZipFile zipFile;
    private static final String secondString;
    private static final String[] decodedStrings;
    
    static {
        final String[] strings = new String[2];
        int index = 0;
        final String packed = "";
        final int length = "".length();
        char chunkLength = '\u0007';
        int position = -1;
        // the packed text holds length-prefixed chunks, each decoded on its own
        while (true) {
            position++;
            final String decoded = decodeString(1, decodeChars(packed.substring(position, position + chunkLength)));
            strings[index++] = decoded;
            if ((position += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(position);
        }
        decodedStrings = strings;
        secondString = ZipClassSource.decodedStrings[1];
        slashSplitter = Splitter.on('/').omitEmptyStrings().limit(3);
    }
    
    public ZipClassSource(final File file) {
        super(file);
    }
    
    private ZipFile openZipFile() throws IOException {
        try {
            if (this.zipFile == null) {
                this.zipFile = new ZipFile(this.file);
            }
        }
        catch (IOException ex) {
            throw ioError(ex);
        }
        return this.zipFile;
    }
    
    @Override
    protected InputStream openStream(final String s) throws IOException {
        final ZipFile openZipFile = this.openZipFile();
        final ZipEntry entry = openZipFile.getEntry(s);
        try {
            if (entry == null) {
                throw new FileLoadException(this.file, s);
            }
        }
        catch (IOException ex) {
            throw ioError(ex);
        }
        return openZipFile.getInputStream(entry);
    }
    
    @Override
    public boolean hasPath(final String s) {
        try {
            try {
                return this.openZipFile().getEntry(s) != null;
            }
            catch (IOException ex) {
                throw ioError(ex);
            }
        }
        catch (IOException ex2) {
            return false;
        }
    }
    
    @Override
    public Set getKeys() {
        final Entity[] providers = Translations.getProviders();
        final ZipFile openZipFile;
        try {
            openZipFile = this.openZipFile();
        }
        catch (IOException ex) {
            return Collections.emptySet();
        }
        final Enumeration entries = openZipFile.entries();
        final HashSet hashSet = Sets.newHashSet();
        // without providers the first entry is only read after a hasMoreElements check
        boolean checkNext = providers == null;
        while (true) {
            if (checkNext) {
                if (!entries.hasMoreElements()) {
                    return hashSet;
                }
                checkNext = false;
                continue;
            }
            final String name = ((ZipEntry)entries.nextElement()).getName();
            checkNext = true;
            if (name.startsWith(ZipClassSource.decodedStrings[0])) {
                final ArrayList parts = Lists.newArrayList(ZipClassSource.slashSplitter.split(name));
                if (parts.size() > 1) {
                    final String key = (String)parts.get(1);
                    if (!key.equals(key.toLowerCase())) {
                        this.logMissing(key);
                        if (providers == null) {
                            continue;
                        }
                    }
                    hashSet.add(key);
                }
            }
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        this.close();
        super.finalize();
    }
    
    @Override
    public void close() throws IOException {
        try {
            if (this.zipFile != null) {
                this.zipFile.close();
                this.zipFile = null;
            }
        }
        catch (IOException ex) {
            throw ioError(ex);
        }
    }
    
    private static IOException ioError(final IOException ex) {
        return ex;
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '\u0065';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 116;
                    break;
                }
                case 1: {
                    key = 7;
                    break;
                }
                case 2: {
                    key = 109;
                    break;
                }
                case 3: {
                    key = 76;
                    break;
                }
                case 4: {
                    key = 12;
                    break;
                }
                case 5: {
                    key = 96;
                    break;
                }
                default: {
                    key = 101;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
