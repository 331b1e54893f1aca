package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ResourcePackStack implements ResourceSource
{
    protected final List packs;
    private final GsonAdapterRegistry resourceIndex;

    private static final String separator;
    private static final String[] strings;

    public ResourcePackStack(final GsonAdapterRegistry location) {
        this.packs = new ArrayList();
        this.resourceIndex = location;
    }

    public void addPack(final ResourceProvider fileInfo) {
        this.packs.add(fileInfo);
    }

    @Override
    public Set getKeys() {
        return null;
    }

    @Override
    public ResourceLookup getResource(final ResourceLocation location) throws IOException {
        ResourceProvider metadataPack = null;
        final Entity[] providers = Translations.getProviders();
        final ResourceLocation metadataLocation = toMetadataPath(location);
        // packs added last take precedence
        for (int j = this.packs.size() - 1; j >= 0; --j) {
            final ResourceProvider pack = (ResourceProvider) this.packs.get(j);
            if (metadataPack == null && pack.exists(metadataLocation)) {
                metadataPack = pack;
            }
            if (pack.exists(location)) {
                InputStream metadataStream = null;
                if (metadataPack != null) {
                    metadataStream = metadataPack.openStream(metadataLocation);
                }
                try {
                    ResourceLookup resource = new JsonResourcePack(location, pack.openStream(location), metadataStream, this.resourceIndex);
                    if (Entity.getFlags() != 0) {
                        Translations.setProviders(new Entity[1]);
                    }
                    return resource;
                }
                catch (IOException e) {
                    throw unwrapException(e);
                }
            }
        }
        throw new FileNotFoundException(location.toString());
    }

    @Override
    public List listResources(final ResourceLocation location) throws IOException {
        final ArrayList arraylist = Lists.newArrayList();
        final ResourceLocation metadataLocation = toMetadataPath(location);
        final Entity[] providers = Translations.getProviders();
        final Iterator iterator = this.packs.iterator();
        // with providers set, the first element is taken without a hasNext() check
        boolean skipCheck = providers != null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            final ResourceProvider pack = (ResourceProvider) iterator.next();
            if (pack.exists(location)) {
                InputStream metadataStream;
                try {
                    metadataStream = pack.exists(metadataLocation) ? pack.openStream(metadataLocation) : null;
                }
                catch (IOException e) {
                    throw unwrapException(e);
                }
                arraylist.add(new JsonResourcePack(location, pack.openStream(location), metadataStream, this.resourceIndex));
            }
        }
        if (arraylist.isEmpty()) {
            throw new FileNotFoundException(location.toString());
        }
        return arraylist;
    }

    static ResourceLocation toMetadataPath(final ResourceLocation location) {
        return new ResourceLocation(location.getNamespace(), String.valueOf(location.getPath()) + ResourcePackStack.strings[0]);
    }

    private static IOException unwrapException(final IOException e) {
        return e;
    }

    private static char[] toXorChars(final String value) {
        final char[] c = value.toCharArray();
        if (c.length < 2) {
            c[0] ^= '8';
        }
        return c;
    }

    // XORs each char with the key and a position-dependent constant
    private static String xorDecode(final int rand, final char[] c) {
        for (int len = c.length, i = 0; i < len; ++i) {
            c[i] ^= rand;
            switch (i % 7) {
                case 0: {
                    c[i] ^= '6';
                    break;
                }
                case 1: {
                    c[i] ^= 'X';
                    break;
                }
                case 2: {
                    c[i] ^= 'T';
                    break;
                }
                case 3: {
                    c[i] ^= 'c';
                    break;
                }
                case 4: {
                    c[i] ^= '-';
                    break;
                }
                case 5: {
                    c[i] ^= 'K';
                    break;
                }
                default: {
                    c[i] ^= '8';
                    break;
                }
            }
        }
        return new String(c).intern();
    }

    static {
        final String[] clinit_strings = new String[2];
        int clinit_stringCount = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u0007';
        int pos = -1;
        // each chunk after the first is preceded by its length
        while (true) {
            ++pos;
            clinit_strings[clinit_stringCount++] = xorDecode(3, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = clinit_strings;
        separator = ResourcePackStack.strings[1];
    }
}
