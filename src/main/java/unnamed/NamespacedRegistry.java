/*
 * Stores each value under both a name and an integer id. Names go into a bidirectional map so a
 * value's name can be found in reverse, and ids go into an index registry that also supplies the
 * iterator. Every name is qualified on each write and lookup, so a bare name and its
 * default-prefixed form reach the same entry. The generic get and hasEntry overrides route through
 * the name-based lookups.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class NamespacedRegistry extends MapRegistry implements IdIterable {
   private static final String[] STRINGS;
   private static final String FIRST;
   protected final ObjectIndexRegistry registry = new ObjectIndexRegistry();
   /**
    * A reverse view from value to qualified name; as a Guava inverse view, it follows later puts.
    */
   protected final Map inverse;

   public void register(int id, String name, Object value) {
      // The value is recorded twice, once by id and once under its qualified name, so both getId
      // and getName can find it.
      this.registry.register(value, id);
      this.put(qualify(name), value);
   }

   @Override
   protected Map createMap() {
      // The map must be a BiMap, because the constructor casts the entries map to BiMap to get its
      // inverse.
      return HashBiMap.create();
   }

   public Object getByName(String name) {
      return super.get(qualify(name));
   }

   public String getName(Object value) {
      // Returns the name as stored, with the prefix added by qualify, or null for an unregistered
      // value.
      return (String)this.inverse.get(value);
   }

   public boolean hasName(String name) {
      return super.hasEntry(qualify(name));
   }

   public int getId(Object value) {
      return this.registry.indexOf(value);
   }

   public Object getById(int id) {
      return this.registry.getAt(id);
   }

   @Override
   public Iterator iterator() {
      return this.registry.iterator();
   }

   public boolean hasId(int id) {
      return this.registry.hasIndex(id);
   }

   // Names without a ':' get the default prefix
   private static String qualify(String name) {
      // 58 is ':', so "a" gets the default prefix while "x:a" stays as it is; a null name throws
      // NullPointerException.
      return name.indexOf(58) == -1 ? STRINGS[1] + name : name;
   }

   @Override
   public boolean hasEntry(Object key) {
      // The key is cast to String, so a non-String key throws ClassCastException instead of
      // returning false.
      return this.hasName((String)key);
   }

   @Override
   public Object get(Object key) {
      return this.getByName((String)key);
   }

   public NamespacedRegistry() {
      this.inverse = ((BiMap)this.entries).inverse();
   }

   static {
      String[] strings = new String[2];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // Length of the first segment; each later length is the char that follows the previous
      // segment.
      int segmentLength = 11;
      int index = -1;

      // Decodes the string table; segments are followed by the length of the next one
      while (true) {
         ++index;
         char[] chars = blob.substring(index, index + segmentLength).toCharArray();
         if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 25);
         }

         for (int pos = 0; pos < chars.length; ++pos) {
            int salt;
            switch (pos % 7) {
            case 0:
               salt = 84;
               break;
            case 1:
               salt = 24;
               break;
            case 2:
               salt = 47;
               break;
            case 3:
               salt = 112;
               break;
            case 4:
               salt = 78;
               break;
            case 5:
               salt = 63;
               break;
            default:
               salt = 25;
            }

            // Each char is XORed with 60 and with a salt chosen by its position mod 7, so
            // positions 0 and 7 share salt 84.
            chars[pos] = (char)(chars[pos] ^ 60 ^ salt);
         }

         strings[count++] = new String(chars).intern();
         if ((index += segmentLength) >= blobLength) {
            break;
         }

         segmentLength = blob.charAt(index);
      }

      STRINGS = strings;
      FIRST = STRINGS[0];
   }
}
