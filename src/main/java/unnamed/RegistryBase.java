package unnamed;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class RegistryBase {

    protected final Map entriesByType = new HashMap();
    protected final Map entriesByName = new CaseInsensitiveMap();

    private static final String label = decodeString(59, xorChars(""));

    static {
        String temp = label;
    }

    public WorldAccess3 getByType(ScalableValue type) {
        return (WorldAccess3) this.entriesByType.get(type);
    }

    public WorldAccess3 getByName(String name) {
        return (WorldAccess3) this.entriesByName.get(name);
    }

    public abstract WorldAccess3 resolve(ScalableValue type);

    // The names that the entity classes call these by.
    public WorldAccess3 registerAttribute(ScalableValue type) {
        return this.resolve(type);
    }

    public WorldAccess3 register(ScalableValue type) {
        return this.resolve(type);
    }

    public WorldAccess3 getAttributeInstance(ScalableValue type) {
        return this.getByType(type);
    }

    public Collection getAll() {
        return this.entriesByName.values();
    }

    public void init(AttributeInstanceImpl instance) {
    }

    public void applyEntries(Multimap multimap) {
        String[] sharedStrings = PluginInfo.getSharedStrings();
        Iterator iterator = multimap.entries().iterator();

        // Without shared strings the first entry is taken before any hasNext check.
        if (sharedStrings != null && !iterator.hasNext()) {
            return;
        }

        do {
            Map.Entry entry = (Map.Entry) iterator.next();
            WorldAccess3 target = this.getByName((String) entry.getKey());
            if (target != null) {
                target.removePlayer((PluginInfo) entry.getValue());
            }
        } while (iterator.hasNext());
    }

    public void applyAllEntries(Multimap multimap) {
        String[] sharedStrings = PluginInfo.getSharedStrings();
        Iterator iterator = multimap.entries().iterator();

        // Without shared strings the first entry is taken before any hasNext check.
        if (sharedStrings != null && !iterator.hasNext()) {
            return;
        }

        do {
            Map.Entry entry = (Map.Entry) iterator.next();
            WorldAccess3 target = this.getByName((String) entry.getKey());
            if (target != null) {
                target.removePlayer((PluginInfo) entry.getValue());
                target.addPlayer((PluginInfo) entry.getValue());
            }
        } while (iterator.hasNext());
    }

    private static char[] xorChars(String s) {
        final char[] chars = s.toCharArray();

        if(chars.length < 2) {
            chars[0] ^= 'u';
            return chars;
        }
        return chars;
    }

    private static String decodeString(int key, char[] s) {
        int length = s.length;

        for(int index = 0; index < length; index++) {

            char k = 0;

            switch(index % 7) {
                case 0: {
                    k = ')';
                } break;
                case 1: {
                    k = '\b';
                } break;
                case 2: {
                    k = '\u0015';
                } break;
                case 3: {
                    k = '*';
                } break;
                case 4: {
                    k = 'N';
                } break;
                case 5: {
                    k = '\u000e';
                } break;
                default: {
                    k = 'u';
                } break;
            }

            s[index] = (char) (s[index] ^ (key ^ k));
        }

        return new String(s).intern();
    }
}
