/*
 * Manages texture objects keyed by ResourceLocation. states maps each location to its loaded
 * PacketSerializer, ticketsById maps a TextureMap's type number back to its location, listeners
 * holds the registered Bindable entries that tick forwards to, and counters numbers generated
 * names for each prefix. All register overloads end in the PacketSerializer version, which loads
 * from the host ResourceSource; the TextureMap and Bindable overloads do their extra bookkeeping
 * only when that load succeeds. bindTexture loads and registers on first use, release deletes a
 * texture and drops its mapping, and visit reloads every stored entry from host.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObjectCache implements Tickable, Visitor
{
    private static final Logger logger;
    private final Map states;
    private final Map ticketsById;
    private final List listeners;
    private final Map counters;
    private ResourceSource host;
    private static final String stringKey;
    private static Entity[] defaults;
    private static final String[] strings;
    
    public ObjectCache(final ResourceSource host) {
        super();
        this.states = Maps.newHashMap();
        this.ticketsById = Maps.newHashMap();
        this.listeners = Lists.newArrayList();
        this.counters = Maps.newHashMap();
        this.host = host;
    }
    
    /**
     * On a cache miss a new TextureLoader is created and registered before binding, so later calls
     * find it in states.
     */
    public void bindTexture(final ResourceLocation resourceLocation2) {
        PacketSerializer packetSerializer = (PacketSerializer) this.states.get(resourceLocation2);
        if (packetSerializer == null) {
            packetSerializer = new TextureLoader(resourceLocation2);
            this.register(resourceLocation2, packetSerializer);
        }
        TextureUploader.bindTexture(packetSerializer.getSize());
    }
    
    public ResourceLocation getById(final int n) {
        return (ResourceLocation) this.ticketsById.get(n);
    }
    
    /**
     * Only successful loads are indexed by type, so getById returns null for a TextureMap whose
     * load failed.
     */
    public boolean register(final ResourceLocation resourceLocation2, final TextureMap context) {
        final boolean b = this.register(resourceLocation2, (Bindable)context);
        if (b) {
            this.ticketsById.put(context.type, resourceLocation2);
        }
        return b;
    }
    
    /**
     * A Bindable whose load failed is still stored in states but is not added to listeners, so
     * tick never reaches it.
     */
    public boolean register(final ResourceLocation resourceLocation2, final Bindable bindable) {
        final boolean b = this.register(resourceLocation2, (PacketSerializer)bindable);
        if (b) {
            this.listeners.add(bindable);
        }
        return b;
    }
    
    /**
     * Returns true when writing to host succeeds. An IOException is logged, the location is mapped
     * to the shared TextureUploader.texture instead, and false is returned. Any other Throwable is
     * wrapped in a CrashReport whose section holds the location and a ClassNameCallable2 built
     * from this cache and the serializer, then rethrown as ReportedException without changing
     * states.
     */
    public boolean register(final ResourceLocation resourceLocation2, PacketSerializer load) {
        boolean init = true;
        try {
            load.write(this.host);
        }
        catch (IOException ex) {
            ObjectCache.logger.warn(ObjectCache.strings[4] + resourceLocation2, (Throwable)ex);
            load = TextureUploader.texture;
            this.states.put(resourceLocation2, load);
            init = false;
        }
        catch (Throwable t) {
            final CrashReport wrap = CrashReport.wrap(t, ObjectCache.strings[3]);
            final CrashReportSection addSection = wrap.addSection(ObjectCache.strings[6]);
            addSection.addDetail(ObjectCache.strings[0], resourceLocation2);
            addSection.addCallable(ObjectCache.strings[5], new ClassNameCallable2(this, load));
            throw new ReportedException(wrap);
        }
        this.states.put(resourceLocation2, load);
        return init;
    }
    
    public PacketSerializer getTexture(final ResourceLocation resourceLocation2) {
        return (PacketSerializer) this.states.get(resourceLocation2);
    }
    
    /**
     * Counters start at 1 for each prefix and go up by one per call, so two calls with the same
     * prefix produce numbers 1 and then 2, formatted with string table entry 2. The new location
     * is returned whatever register reports.
     */
    public ResourceLocation createTicket(final String s, final DynamicTexture dynamicTexture) {
        Integer value = (Integer) this.counters.get(s);
        if (value == null) {
            value = 1;
        }
        else {
            value = value + 1;
        }
        this.counters.put(s, value);
        final ResourceLocation resourceLocation2 = new ResourceLocation(String.format(ObjectCache.strings[2], s, value));
        this.register(resourceLocation2, dynamicTexture);
        return resourceLocation2;
    }
    
    @Override
    public void tick() {
        // Each listener is cast to Tickable, so every Bindable added by register must also
        // implement Tickable or tick throws ClassCastException.
        final Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((Tickable) iterator.next()).tick();
        }
    }
    
    /**
     * Does nothing for an unknown location; otherwise the mapping is removed and the texture
     * handle from getSize is deleted.
     */
    public void release(final ResourceLocation resourceLocation2) {
        final PacketSerializer entry = (PacketSerializer) this.states.remove(resourceLocation2);
        if (entry != null) {
            TextureUploader.deleteTexture(entry.getSize());
        }
    }
    
    @Override
    public void visit(final ResourceSource source) {
        // Reloads every entry through the PacketSerializer overload, so ticketsById and listeners
        // are left unchanged; loading uses host, not the source argument.
        for (final Object object : this.states.entrySet()) {
            final Map.Entry entry = (Map.Entry) object;
            this.register((ResourceLocation)entry.getKey(), (PacketSerializer)entry.getValue());
        }
    }
    
    /**
     * Ignores the image and always returns 0.
     */
    public int measure(final BufferedImage bufferedImage) {
        return 0;
    }
    
    public static void setDefaults(final Entity[] defaults) {
        ObjectCache.defaults = defaults;
    }
    
    public static Entity[] getDefaults() {
        return ObjectCache.defaults;
    }
    
    static {
        final String[] array = new String[7];
        int n = 0;
        String s = "";
        int length = "".length();
        char c = 17;
        // defaults is set back to null before the string tables are built.
        setDefaults(null);
        int i = -1;
        // first string table, each chunk prefixed by its length
        while (true) {
            ++i;
            array[n++] = decode(23, toChars(s.substring(i, i + c)));
            if ((i += c) >= length) {
                break;
            }
            c = s.charAt(i);
        }
        // second string table, decoded with another seed
        s = "";
        length = "".length();
        c = 20;
        i = -1;
        while (true) {
            ++i;
            // The second table keeps filling the same array from where the first loop stopped,
            // using a different seed; together the two loops fill seven entries.
            array[n++] = decode(1, toChars(s.substring(i, i + c)));
            if ((i += c) >= length) {
                break;
            }
            c = s.charAt(i);
        }
        strings = array;
        stringKey = ObjectCache.strings[1];
        // logger is assigned last, so it is still null while the loops above run.
        logger = LogManager.getLogger();
    }
    
    private static String decode(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 26; break;
                case 1: key = 117; break;
                case 2: key = 76; break;
                case 3: key = 58; break;
                case 4: key = 32; break;
                case 5: key = 11; break;
                default: key = 111; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x6F;
        }
        return charArray;
    }
}
