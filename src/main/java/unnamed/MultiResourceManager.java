package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiResourceManager implements ResultListener
{
    private static final Logger LOGGER;
    private static final Joiner joiner;
    private final Map managersByNamespace;
    private final List listeners;
    private final Set namespaces;
    private final GsonAdapterRegistry packType;
    private static final String[] lookupStrings;
    private static final String lookupKey;
    // Decodes the string table
    static {
        final String[] decoded = new String[3];
        int count = 0;
        final String encoded = "";
        final int encodedLength = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        while (true) {
            ++pos;
            final String value = decodeString(40, prepareChars(encoded.substring(pos, pos + chunkLength)));
            decoded[count++] = value;
            if ((pos += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        lookupStrings = decoded;
        lookupKey = MultiResourceManager.lookupStrings[2];
        LOGGER = LogManager.getLogger();
        joiner = Joiner.on(MultiResourceManager.lookupStrings[0]);
    }
    
    public MultiResourceManager(final GsonAdapterRegistry packType) {
        this.managersByNamespace = Maps.newHashMap();
        this.listeners = Lists.newArrayList();
        this.namespaces = Sets.newLinkedHashSet();
        this.packType = packType;
    }
    
    public void addPack(final ResourceProvider resourceProvider) {
        final Provider[] providers = Invoker05.getProviders();
        final Iterator iterator = resourceProvider.getKeys().iterator();
        // With providers present, the first key is read without a hasNext check
        boolean checkNext = providers == null;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            final String namespace = (String)iterator.next();
            this.namespaces.add(namespace);
            ResourcePackStack resourcePackStack = (ResourcePackStack)this.managersByNamespace.get(namespace);
            if (resourcePackStack == null) {
                resourcePackStack = new ResourcePackStack(this.packType);
                this.managersByNamespace.put(namespace, resourcePackStack);
            }
            resourcePackStack.addPack(resourceProvider);
            checkNext = true;
        }
    }
    
    @Override
    public Set getKeys() {
        return this.namespaces;
    }
    
    @Override
    public ResourceLookup getResource(final ResourceLocation resourceLocation) throws IOException {
        final ResourcePackStack manager = (ResourcePackStack)this.managersByNamespace.get(resourceLocation.getNamespace());
        try {
            if (manager != null) {
                return manager.getResource(resourceLocation);
            }
        }
        catch (IOException ex) {
            throw passThrough(ex);
        }
        throw new FileNotFoundException(resourceLocation.toString());
    }
    
    @Override
    public List listResources(final ResourceLocation resourceLocation) throws IOException {
        final ResourcePackStack manager = (ResourcePackStack)this.managersByNamespace.get(resourceLocation.getNamespace());
        try {
            if (manager != null) {
                return manager.listResources(resourceLocation);
            }
        }
        catch (IOException ex) {
            throw passThrough(ex);
        }
        throw new FileNotFoundException(resourceLocation.toString());
    }
    
    private void clearCache() {
        this.managersByNamespace.clear();
        this.namespaces.clear();
    }
    
    @Override
    public void onListUpdate(final List list) {
        this.clearCache();
        final Provider[] providers = Invoker05.getProviders();
        MultiResourceManager.LOGGER.info(String.valueOf(MultiResourceManager.lookupStrings[1]) + MultiResourceManager.joiner.join(Iterables.transform(list, new NameFunction(this))));
        final Iterator iterator = list.iterator();
        // With providers present, the first entry is read without a hasNext check
        boolean checkNext = providers == null;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    this.notifyListeners();
                    return;
                }
                checkNext = false;
                continue;
            }
            this.addPack((ResourceProvider)iterator.next());
            checkNext = true;
        }
    }
    
    @Override
    public void onResult(final Visitor visitor) {
        this.listeners.add(visitor);
        visitor.visit(this);
    }
    
    private void notifyListeners() {
        final Provider[] providers = Invoker05.getProviders();
        final Iterator iterator = this.listeners.iterator();
        // With providers present, the first listener is read without a hasNext check
        boolean checkNext = providers == null;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            ((Visitor)iterator.next()).visit(this);
            checkNext = true;
        }
    }
    
    private static IOException passThrough(final IOException e) {
        return e;
    }

    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x26;
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven chars
    private static String decodeString(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            final int mask;
            switch (n % 7) {
                case 0: {
                    mask = 80;
                    break;
                }
                case 1: {
                    mask = 108;
                    break;
                }
                case 2: {
                    mask = 100;
                    break;
                }
                case 3: {
                    mask = 27;
                    break;
                }
                case 4: {
                    mask = 21;
                    break;
                }
                case 5: {
                    mask = 42;
                    break;
                }
                default: {
                    mask = 38;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
