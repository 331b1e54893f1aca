package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileManager implements Visitor {
    private static final Logger LOGGER;
    private final GsonAdapterRegistry context;
    private String selectedName;
    protected static final TranslationLoader registry;
    private Map profilesByName;
    private static final String defaultName;
    private static final String[] strings;

    // decodes the string table
    static {
        final String[] table = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '2';
        int pos = -1;
        int key = 125;
        boolean secondPart = false;
        while (true) {
            pos++;
            final String segment = packed.substring(pos, pos + segmentLength);
            table[count++] = decode(key, toChars(segment));
            if ((pos += segmentLength) < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0005';
            pos = -1;
            key = 99;
            secondPart = true;
        }
        strings = table;
        defaultName = strings[5];
        LOGGER = LogManager.getLogger();
        registry = new TranslationLoader();
    }

    public ProfileManager(final GsonAdapterRegistry context, final String selectedName) {
        this.profilesByName = Maps.newHashMap();
        this.context = context;
        this.selectedName = selectedName;
        Translations.setTranslator(ProfileManager.registry);
    }

    public void loadProfiles(final List list) {
        final Object[] providers = Translations.getProviders();
        this.profilesByName.clear();
        final Iterator iterator = list.iterator();
        // with providers present each loop runs its first pass before checking hasNext
        boolean skipCheck = providers != null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            final ResourceProvider resourceProvider = (ResourceProvider) iterator.next();
            try {
                final CollectionHolder collectionHolder = (CollectionHolder) resourceProvider.loadTexture(this.context, strings[2]);
                if (collectionHolder != null) {
                    final Iterator entries = collectionHolder.getCollection().iterator();
                    boolean skipEntryCheck = providers != null;
                    while (skipEntryCheck || entries.hasNext()) {
                        skipEntryCheck = false;
                        final NamedEntry3 namedEntry = (NamedEntry3) entries.next();
                        if (!this.profilesByName.containsKey(namedEntry.getKey())) {
                            this.profilesByName.put(namedEntry.getKey(), namedEntry);
                        }
                    }
                }
            }
            catch (RuntimeException ex) {
                ProfileManager.LOGGER.warn(strings[0] + resourceProvider.getName3(), (Throwable)ex);
            }
            catch (IOException ex2) {
                ProfileManager.LOGGER.warn(strings[3] + resourceProvider.getName3(), ex2);
            }
        }
    }

    @Override
    public void visit(final ResourceSource source) {
        final ArrayList<String> list = Lists.newArrayList(strings[1]);
        if (!strings[1].equals(this.selectedName)) {
            list.add(this.selectedName);
        }
        ProfileManager.registry.loadResources(source, (List<String>)list);
        LanguageMap.setMappings(ProfileManager.registry.translations);
    }

    public boolean isRegistryReady() {
        return ProfileManager.registry.getUnicodeDetected();
    }

    public boolean hasSelectedProfile() {
        return this.getSelectedProfile() != null && this.getSelectedProfile().isEnabled();
    }

    /** The code of the chosen language. */
    public String getCurrentLanguageCode() {
        return this.selectedName;
    }

    public void selectProfile(final NamedEntry3 namedEntry3) {
        this.selectedName = namedEntry3.getKey();
    }

    public NamedEntry3 getSelectedProfile() {
        if (this.profilesByName.containsKey(this.selectedName)) {
            return (NamedEntry3) this.profilesByName.get(this.selectedName);
        }
        return (NamedEntry3) this.profilesByName.get(strings[4]);
    }

    public SortedSet getSortedProfiles() {
        return Sets.newTreeSet((Iterable) this.profilesByName.values());
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xc;
        }
        return chars;
    }

    private static String decode(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 70;
                    break;
                case 1:
                    mask = 2;
                    break;
                case 2:
                    mask = 73;
                    break;
                case 3:
                    mask = 124;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 12;
                    break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
