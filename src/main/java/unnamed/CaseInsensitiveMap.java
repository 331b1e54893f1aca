/*
 * Map that stores every key lowercased in an insertion-ordered LinkedHashMap, so lookups match
 * keys regardless of case. Reads, removal and key checks lowercase the argument's toString before
 * delegating, and all writes go through putIgnoreCase. The key, value and entry views come
 * straight from the backing map and show the lowercased keys.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CaseInsensitiveMap implements Map
   {
   private final Map delegate = new LinkedHashMap();
   
   @Override
   public int size()
      {
      return this.delegate.size();
      }

   @Override
   public boolean isEmpty()
      {
      return this.delegate.isEmpty();
      }

   @Override
   public boolean containsKey(Object key)
      {
      // A null key throws NullPointerException from toString. Any other object is matched by its
      // lowercased text, so 'Name' and 'NAME' find the same entry.
      return this.delegate.containsKey(key.toString().toLowerCase());
      }

   @Override
   public boolean containsValue(Object value)
      {
      return this.delegate.containsValue(value);
      }

   @Override
   public Object get(Object key)
      {
      return this.delegate.get(key.toString().toLowerCase());
      }

   /**
    * Lowercases with the default locale. A later put of 'ABC' replaces the value stored under
    * 'abc' and returns the old one.
    */
   public Object putIgnoreCase(String key, Object value)
      {
      return this.delegate.put(key.toLowerCase(), value);
      }

   @Override
   public Object remove(Object key)
      {
      return this.delegate.remove(key.toString().toLowerCase());
      }

   @Override
   public void putAll(Map map)
      {
      boolean startPass = DebugFlags.isActive();
        
      // without startPass the first entry is read before hasNext is checked
      for (Iterator iterator = map.entrySet().iterator(); !startPass || iterator.hasNext(); startPass = true)
         {
         Map.Entry entry = (Map.Entry)iterator.next();
         this.putIgnoreCase((String)entry.getKey(), entry.getValue());
         }
      }

   @Override
   public void clear()
      {
      this.delegate.clear();
      }

   @Override
   public Set keySet()
      {
      return this.delegate.keySet();
      }

   @Override
   public Collection values()
      {
      return this.delegate.values();
      }

   @Override
   public Set entrySet()
      {
      return this.delegate.entrySet();
      }

   @Override
   public Object put(Object key, Object value)
      {
      // Keys that are not Strings fail the cast with ClassCastException.
      return this.putIgnoreCase((String)key, value);
      }
      
   private static final String label;

   static
      {
      label = decode(6, unmask(""));
      final String info = CaseInsensitiveMap.label;
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x34;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 86; break;
            case 1: key = 47; break;
            case 2: key = 68; break;
            case 3: key = 77; break;
            case 4: key = 12; break;
            case 5: key = 113; break;
            default: key = 52; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
