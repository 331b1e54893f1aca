/*
 * Holds the most recently constructed manager. It registers five renderers both with GsonRegistry,
 * under names from a decoded string table, and in its own name index, and it keeps several maps of
 * configuration data. The constructor creates every map and the tracker before calling initialize,
 * which builds a single-thread executor. loadFrom merges the concurrent map into the overrides,
 * adds incoming config values, then queues an ImageDownloadTask for each ImageAsset value. A
 * separate map of named entries is rebuilt by load and read by contains and get.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourceManager {
   /**
    * Set by each constructor call, so getInstance returns the last manager built, or null before
    * any is built.
    */
   private static ResourceManager instance;
   private Map overrideMap;
   private Map nameIndex;
   private Map concurrentMap;
   private Map configOverrides;
   private Map configMap;
   private ItemStackRenderer tracker;
   private ExecutorService executor;
   /**
    * Assigned 2727 only once the string table has been fully built; it stays public and writable
    * afterwards.
    */
   public static int revision;
   private static final String[] stringTable;

    /**
     * Keyed by each entry's getName and replaced as a whole by load.
     */
    private Map entries;

    private static String sessionId;

    static {
        // Replaces the initial null, so getSessionId returns a string until null is passed to
        // setSessionId.
        if (getSessionId() == null) {
            setSessionId("");
        }
    }

   // decodes the string table in two passes
   static {
      String[] table = new String[8];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      // Length of the first chunk; each later length is the char that follows the previous chunk,
      // which pos++ then steps over before the next substring.
      char chunkLength = '\f';
      int pos = -1;
      outer:
      while(true) {
         int key = 35;
         pos++;
         String chunk = encoded.substring(pos, pos + chunkLength);
         int stage = -1;
         while(true) {
            String decoded = decodeString(key, toCharsForDecode(chunk));
            switch(stage) {
            case 0:
               table[count++] = decoded;
               if((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  break;
               }
               stringTable = table;
               revision = 2727;
               break outer;
            default:
               table[count++] = decoded;
               if((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  continue outer;
               }
               encoded = "";
               length = encoded.length();
               // The second pass restarts on its own text with its own first chunk length, and
               // from here on each chunk is decoded with key 70 instead of 35.
               chunkLength = '\r';
               pos = -1;
               break;
            }
            key = 70;
            pos++;
            chunk = encoded.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   public ResourceManager() {
      // Assigned before the maps exist, so getInstance already returns this object while the
      // remaining fields are still null.
      instance = this;
        entries = Maps.newHashMap();
      this.concurrentMap = Maps.newConcurrentMap();
      this.overrideMap = Maps.newHashMap();
      this.nameIndex = Maps.newHashMap();
      this.configOverrides = Maps.newHashMap();
      this.configMap = Maps.newHashMap();
      this.tracker = new ItemStackRenderer();
      // Must run after the maps are created, since register writes into nameIndex.
      this.initialize();
   }

   /**
    * A second call builds a new executor in place of the first and registers new renderer
    * instances, which replace same-named entries in nameIndex.
    */
   public void initialize() {
      ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
      String[] strings = stringTable;
      // The single daemon worker at priority 1 runs queued image tasks one at a time in submission
      // order, and it never keeps the JVM alive.
      this.executor = Executors.newSingleThreadExecutor(builder.setNameFormat(strings[2]).setDaemon(true).setPriority(1).build());
      StatsPanel statsPanel = new StatsPanel(strings[4]);
      ScheduleOverlay scheduleOverlay = new ScheduleOverlay();
      EntryListPanel entryListPanel = new EntryListPanel();
      StatsScreen statsScreen = new StatsScreen();
      Entity[] cache = BaseRenderer.getCache();
      ItemListPanel2 itemListPanel = new ItemListPanel2();

      GsonRegistry.getInstance().registerCommand(strings[1], statsPanel);
      GsonRegistry.getInstance().registerCommand(stringTable[7], scheduleOverlay);
      GsonRegistry.getInstance().registerCommand(stringTable[0], entryListPanel);
      GsonRegistry.getInstance().registerCommand(stringTable[6], statsScreen);
      GsonRegistry.getInstance().registerCommand(stringTable[3], itemListPanel);
      this.register(statsPanel);
      this.register(scheduleOverlay);
      this.register(entryListPanel);
      this.register(statsScreen);
      this.register(itemListPanel);
      // Only in mode 0 is the shared BaseRenderer cache replaced by a new two-element array.
      if(Entity.getMode() == 0) {
         BaseRenderer.setCache(new Entity[2]);
      }

   }

   /**
    * The lookup lowercases its argument but register stores getName unchanged, so only renderers
    * whose names are already lower case can be found; a null name throws NullPointerException.
    */
   public BaseRenderer findByName(String name) {
      return (BaseRenderer)this.nameIndex.get(name.toLowerCase());
   }

   private void register(BaseRenderer renderer) {
      this.nameIndex.put(renderer.getName(), renderer);
   }

   /**
    * The concurrent map is copied into the overrides first. Because the tasks then run over the
    * whole configMap, each call also resubmits tasks for assets added by earlier calls.
    */
   public void loadFrom(Map map) {
      this.configOverrides.putAll(this.concurrentMap);
      this.configMap.putAll(map);
      this.submitSaveTasks();
   }

   public void flushTracker() {
      this.tracker.render();
   }

   /**
    * The directory is created with a single-level mkdir whose result is ignored. Every configMap
    * value must be an Item3, or a ClassCastException stops the loop; values that are not
    * ImageAsset are skipped.
    */
   public void submitSaveTasks() {
      Entity[] cache = BaseRenderer.getCache();
      File file = new File(stringTable[5]);

      if(!file.exists()) {
         file.mkdir();
      }

      Iterator iterator = this.configMap.values().iterator();
      // without a cache the first value is read before hasNext is checked
      boolean checkNext = cache != null;

      while(true) {
         if(checkNext && !iterator.hasNext()) {
            break;
         }
         checkNext = true;

         Item3 item = (Item3)iterator.next();
         if(item instanceof ImageAsset) {
            ImageAsset bookInfoAsset2 = (ImageAsset)item;
            this.executor.submit(new ImageDownloadTask(this, file, bookInfoAsset2));
         }
      }

   }

   public void addOverrides(Map map) {
      this.configOverrides.putAll(map);
   }

   public static ResourceManager getInstance() {
      return instance;
   }

    /**
     * Clearing first drops names missing from the new list; for duplicate names the last entry
     * wins, and a non-NamedEntry2 element throws after the clear, leaving the map partly filled.
     */
    public void load(List entries) {
        this.entries.clear();

        for (Object item : entries) {
            NamedEntry2 e = (NamedEntry2) item;
            this.entries.put(e.getName(), e);
        }
    }

    public boolean contains(String identifier) {
        return entries.containsKey(identifier);
    }

    public NamedEntry2 get(String identifier) {
        return (NamedEntry2) entries.get(identifier);
    }

    public static void setSessionId(String sessionId) {
        ResourceManager.sessionId = sessionId;
    }

    public static String getSessionId() {
        return sessionId;
    }

   /**
    * Returns overrideMap, while getOverrideMap returns configOverrides, a different map; all
    * getters hand out the live maps.
    */
   public Map getPrimaryMap() {
      return this.overrideMap;
   }

   public Map getNameIndex() {
      return this.nameIndex;
   }

   public Map getConcurrentMap() {
      return this.concurrentMap;
   }

   public Map getOverrideMap() {
      return this.configOverrides;
   }

   public Map getConfigMap() {
      return this.configMap;
   }

   public ItemStackRenderer getTracker() {
      return this.tracker;
   }

   public ExecutorService getExecutor() {
      return this.executor;
   }

   /**
    * A single-char string gets an extra XOR with 40 before decoding, longer strings pass through
    * unchanged, and an empty string throws ArrayIndexOutOfBoundsException.
    */
   private static char[] toCharsForDecode(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 40);
      }

      return chars;
   }

   /**
    * Each char is XORed in place with the key and a mask chosen by its position mod 7: at position
    * 8, 8 % 7 = 1 gives mask 16, so with key 35 the char is XORed with 51. The result is interned.
    */
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      char[] chrs = chars;
      int i = 0;

      while(length > i) {
         char c = chrs[i];
         byte mask = 40;
         switch(i % 7) {
         case 0:
            mask = 57;
            break;
         case 1:
            mask = 16;
            break;
         case 2:
            mask = 15;
            break;
         case 3:
            mask = 115;
            break;
         case 4:
            mask = 111;
            break;
         case 5:
            mask = 84;
            break;
         case 6:
            mask = 40;
         }

         chrs[i] = (char)(c ^ key ^ mask);
         ++i;
      }

      return (new String(chrs)).intern();
   }
}
