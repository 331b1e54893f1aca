/*
 * Keeps one RenderGroupList per player skin key in a lazily created static map and renders that
 * list for a player. The first lookup of a key stores an empty list and starts a DownloadThread
 * with a Loader for that key and a URL built from it. Later lookups return the same instance at
 * once. lookup and put2 both lock on the class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RenderCache {
    
    public static void render(BipedModel modelBiped, AbstractClientPlayer sp, float partialTick, float scale) {
        RenderGroupList rg = lookup(sp);
        // lookup returns null only for a null skin key, so such players are drawn with nothing.
        if (rg != null) {
            rg.renderGroups(modelBiped, sp, partialTick, scale);
        }

    }

    public static synchronized RenderGroupList lookup(AbstractClientPlayer player) {
        String str = player.getSkinKey();
        
        if(str == null) {
            return null;
        }

        RenderGroupList rg = (RenderGroupList)getCache().get(str);
        
        // The empty list is stored before the thread starts, so a repeat lookup during the
        // download finds it and starts no second thread.
        if(rg == null) {
            rg = new RenderGroupList();
            getCache().put(str, rg);
            Loader dt = new Loader(str);

            // The URL is table entry 1, then the key, then entry 0.
            final String url = strings[1] + str + strings[0];
            new DownloadThread(url, dt).start();
        }

        return rg;
    }

    /**
     * Replaces whatever list is stored under the key, under the same class lock as lookup.
     */
    public static synchronized void put2(String key, RenderGroupList rg) {
        getCache().put(key, rg);
    }

    public static Map cache = null;

    public static Map getCache() {
        if(cache == null) {
            cache = new HashMap();
        }

        return cache;
    }

    private static char[] splitKey(String str){
        char[] c = str.toCharArray();
        if (c.length < 2) c[0] = (char) (c[0] ^ 84);
        return c;
    }
    /**
     * The mask cycles over seven values; for example at i = 4 the mask is 83, and key 28 gives 83
     * ^ 28 = 79.
     */
    private static String decrypt(int key, char[] b){
        for(int i=0, l=b.length; i<l; ++i) {
            final int c;
            switch (i % 7) {
                case 0: c=21;break;
                case 1: c=46;break;
                case 2: c=2;break;
                case 3: c=36;break;
                case 4: c=83;break;
                case 5: c=101;break;
                default: c=84;break;
            }
            b[i] = (char) (b[i]^(key^c));
        }
        return new String(b).intern();
    }
    private static final String[] strings;
    static {
        String[] decoded = new String[2];
        int count = 0;
        String value = "";
        int length = value.length();
        int chunk = 4;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decrypt(28, splitKey(value.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = value.charAt(pos);
        }

        strings = decoded;
        // The map is left null, and getCache creates it on first use.
        cache = null;
    }

    
}
