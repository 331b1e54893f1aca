package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RuleSetLoader {

    public static Rule[][] rulesById = null;
    public static Map idTable = null;
    
    public static void loadAll(TextureMap atlas) {
       rulesById = null;
       if (ArrayUtils2.isLoadingEnabled()) {
          ResourceProvider[] packs = ArrayUtils2.getProviders();
          for(int i = packs.length - 1; i >= 0; --i) {
             loadPack(atlas, packs[i]);
          }

          loadPack(atlas, ArrayUtils2.getDefaultProvider());
       }
    }
    
    public static void loadPack(TextureMap atlas, ResourceProvider p) {
       String[] entries = listEntries(p, strings[48], strings[15]);
       Map parsed = collectEntries(p);
       if (parsed.size() > 0) {
          Set<String> set = parsed.keySet();
          entries = (String[])ArrayUtils2.concat(entries, (String[])set.toArray(new String[set.size()]));
       }

       Arrays.sort(entries);
       List list = toLists(rulesById);

       for(int i = 0; i < entries.length; ++i) {
          String entry = entries[i];

          ArrayUtils2.log(new StringBuilder(strings[7]).append(entry).toString());

          try {
             Rule r = null;
             if (parsed.containsKey(entry)) {
                r = (Rule)parsed.get(entry);
             }

             if (r == null) {
                InputStream stream = p.openStream(new ResourceLocation(entry));
                if (stream == null) {
                   ArrayUtils2.warn(new StringBuilder(strings[16]).append(entry).toString());
                   continue;
                }

                Properties props = new Properties();
                props.load(stream);
                r = new Rule(props, entry);
             }

             if (r.validate(entry)) {
                r.resolve(atlas);
                registerRule(r, list);
             }
          } catch (FileNotFoundException e) {
             ArrayUtils2.warn(new StringBuilder(strings[36]).append(entry).toString());
          } catch (IOException e) {
             e.printStackTrace();
          }
       }

       rulesById = toArrays(list);
    }

    public static Map collectEntries(ResourceProvider p) {
       Map<String, Rule> out = new HashMap<>();
       out.putAll(findEntries(p, false));
       out.putAll(findEntries(p, true));
       return out;
    }

    public static Map findEntries(ResourceProvider p, boolean b) {
       Map<String, Rule> out = new HashMap();
       String prefix = strings[28];
       if (b) {
          prefix = new StringBuilder(String.valueOf(prefix)).append(strings[23]).toString();
       } else {
          prefix = new StringBuilder(String.valueOf(prefix)).append(strings[38]).toString();
       }

       String suffix = strings[42];
       String[] entries = listEntries(p, prefix, suffix);
       for(int i = 0; i < entries.length; ++i) {
          String full = entries[i];
          if (!full.startsWith(prefix) || !full.endsWith(suffix)) {
             ArrayUtils2.warn(new StringBuilder(strings[35]).append(full).toString());
             continue;
          }

          String idPart = full.substring(prefix.length(), full.length() - suffix.length());
          Properties p1 = buildProperties(idPart, b, full);
          if (p1 != null) {
             String key = new StringBuilder(String.valueOf(full.substring(0, full.length() - suffix.length()))).append(strings[21]).toString();
             out.put(key, new Rule(p1, key));
          }
       }

       return out;
    }

    public static Properties buildProperties(String idPart, boolean isNormal, String range) {
       Properties props;
       int texId;
       if (idPart.equals(strings[34]) && !isNormal) {
          texId = Item2.getIdFromItem(Items.glassBottle);
          props = new Properties();
          props.put(strings[0], strings[9]);
          props.put(strings[2], new StringBuilder().append(texId).toString());
          return props;
       } else {
          texId = Item2.getIdFromItem(Items.potion174);
          int[] ids = (int[])getIdTable().get(idPart);
          if (ids == null) {
             ArrayUtils2.warn(new StringBuilder(strings[14]).append(range).toString());
             return null;
          } else {
             StringBuffer sb = new StringBuffer();

             for(int i = 0; i < ids.length; ++i) {
                int id = ids[i];
                if (isNormal) {
                   id |= 16384;
                }

                if (i > 0) {
                   sb.append(" ");
                }

                sb.append(id);
             }

             int range1 = 16447;
             props = new Properties();
             props.put(strings[39], strings[22]);
             props.put(strings[32], new StringBuilder().append(texId).toString());
             props.put(strings[3], new StringBuilder().append(sb.toString()).toString());
             props.put(strings[17], new StringBuilder().append(range1).toString());
             return props;
          }
    }
 }

    public static Map getIdTable() {
       if (idTable == null) {
          idTable = new LinkedHashMap();
          idTable.put(strings[25], new int[1]);
          idTable.put(strings[30], new int[]{16});
          idTable.put(strings[40], new int[]{32});
          idTable.put(strings[26], new int[]{48});
          idTable.put(strings[1], expandIds(1));
          idTable.put(strings[43], expandIds(2));
          idTable.put(strings[49], expandIds(3));
          idTable.put(strings[27], expandIds(4));
          idTable.put(strings[44], expandIds(5));
          idTable.put(strings[37], expandIds(6));
          idTable.put(strings[6], expandIds(7));
          idTable.put(strings[11], expandIds(23));
          idTable.put(strings[46], expandIds(39));
          idTable.put(strings[29], expandIds(55));
          idTable.put(strings[31], expandIds(8));
          idTable.put(strings[18], expandIds(9));
          idTable.put(strings[12], expandIds(10));
          idTable.put(strings[10], expandIds(11));
          idTable.put(strings[19], expandIds(27));
          idTable.put(strings[20], expandIds(43));
          idTable.put(strings[4], expandIds(59));
          idTable.put(strings[8], expandIds(12));
          idTable.put(strings[45], expandIds(13));
          idTable.put(strings[52], expandIds(14));
          idTable.put(strings[47], expandIds(15));
          idTable.put(strings[41], expandIds(31));
          idTable.put(strings[51], expandIds(47));
          idTable.put(strings[5], expandIds(63));
       }

       return idTable;
    }

    public static int[] expandIds(int baseId) {
       return new int[]{baseId, baseId + 16, baseId + 32, baseId + 48};
    }

    public static int lookupId(String name) {
       String normalizedName = new StringBuilder(strings[13]).append(name).toString();
       Potion[] variants = Potion.BY_ID;
       for(int i = 0; i < variants.length; ++i) {
          Potion variant = variants[i];
          if (variant != null && normalizedName.equals(variant.getName())) {
             return variant.getId();
          }
       }

       return -1;
    }

    public static List toLists(Rule[][] arrays) {
       List<List<Rule>> result = new ArrayList();
       if (arrays != null) {
          for(int i = 0; i < arrays.length; ++i) {
             Rule[] a = arrays[i];
             List<Rule> l = null;
             if (a != null) {
                l = new ArrayList(Arrays.asList(a));
             }

             result.add(l);
          }
       }

       return result;
    }

    public static String[] listEntries(ResourceProvider d, String prefix, String suffix) {
       if (d instanceof DefaultResourcePack) {
          return listLoaderEntries(d);
       } else if (d instanceof ResourcePack) {
          File file = FileUtil.getFile((ResourcePack)d);
          if (file == null) {
             return new String[0];
          } else if (file.isDirectory()) {
             return listFilesRecursive(file, "", prefix, suffix);
          } else {
             return file.isFile() ? listZipFileEntries(file, prefix, suffix) : new String[0];
          }
       } else {
          return new String[0];
       }
    }

    public static String[] listLoaderEntries(ResourceProvider d) {
       return new String[0];
    }

    public static String[] listFilesRecursive(File file, String prefix, String filter1, String filter2) {
       List out = new ArrayList();
       File[] testFile = file.listFiles();
       String packRoot = strings[50];
       int i;
       File f;
       if (testFile == null) {
          return new String[0];
       } else {
          for(i = 0; i < testFile.length; ++i) {
             f = testFile[i];
             if (f.isFile()) {
                String a = new StringBuilder(String.valueOf(prefix)).append(f.getName()).toString();
                if (!a.startsWith(packRoot)) {
                   continue;
                }

                a = a.substring(packRoot.length());
                if (a.startsWith(filter1) && a.endsWith(filter2)) {
                   out.add(a);
                }
                continue;
             }

             if (f.isDirectory()) {
                String[] a = listFilesRecursive(f, new StringBuilder(String.valueOf(prefix)).append(f.getName()).append("").toString(), filter1, filter2);

                for(int j = 0; j < a.length; ++j) {
                   out.add(a[j]);
                }
             }
          }

          return (String[])out.toArray(new String[out.size()]);
       }
    }

    public static String[] listZipFileEntries(File file, String filter1, String filter2) {
       List<String> out = new ArrayList();
       String packRoot = strings[24];

       try {
          ZipFile zip = new ZipFile(file);

          for(Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                String name = entry.getName();
                if (name.startsWith(packRoot)) {
                   String stripped = name.substring(packRoot.length());
                   if (stripped.startsWith(filter1) && stripped.endsWith(filter2)) {
                      out.add(stripped);
                   }
                }
          }

          zip.close();
          return (String[])out.toArray(new String[out.size()]);
       } catch (IOException e) {
          e.printStackTrace();
          return new String[0];
       }
    }

    public static Rule[][] toArrays(List lists) {
       Rule[][] result = new Rule[lists.size()][];

       for(int i = 0; i < result.length; ++i) {
          List r = (List)lists.get(i);
          if (r != null) {
             Rule[] a = (Rule[])r.toArray(new Rule[r.size()]);
             Arrays.sort(a, new PriorityComparator());
             result[i] = a;
          }
       }

       return result;
    }

    public static void registerRule(Rule r, List lists) {
       if (r.ranges != null) {
          for(int i = 0; i < r.ranges.length; ++i) {
             int itemId = r.ranges[i];
             if (itemId <= 0) {
                ArrayUtils2.warn(new StringBuilder(strings[33]).append(itemId).toString());
             } else {
                addToSlot(r, lists, itemId);
             }
          }

       }
    }

    public static void addToSlot(Rule r, List lists, int idx) {
       List l;
       for(l = null; idx >= lists.size(); l = null) {
          lists.add(l);
       }

       l = (List)lists.get(idx);
       if (l == null) {
          l = new ArrayList();
          lists.set(idx, l);
       }

       ((List)l).add(r);
    }

    public static PointAccess resolve(ItemStack stack, PointAccess access) {
       if (rulesById == null) {
          return access;
       } else if (stack == null) {
          return access;
       } else {
          int id = Item2.getIdFromItem(stack.getItem());
          if (id >= 0 && id < rulesById.length) {
             Rule[] rules = rulesById[id];
             if (rules != null) {
                for(int i = 0; i < rules.length; ++i) {
                   PointAccess matched = matchFull(rules[i], stack, access);
                   if (matched != null) {
                      return matched;
                   }
                }

                return access;
             }
          }
       }

       return access;
    }

    public static PointAccess resolveFor(Item2 item, int meta) {
       if (rulesById == null) {
          return null;
       } else {
          int id = Item2.getIdFromItem(item);
          if (id >= 0 && id < rulesById.length && rulesById[id] != null) {
             Rule[] rules = rulesById[id];

             for(int i = 0; i < rules.length; ++i) {
                PointAccess access = matchSimple(rules[i], item, meta);
                if (access != null) {
                   return access;
                }
             }

             return null;
          } else {
             return null;
          }
       }
    }

    public static PointAccess matchSimple(Rule rule, Item2 item, int meta) {
       if (rule.excludes != null) {
          if (rule.offset != 0) {
             meta &= rule.offset;
          }

          if (!rule.excludes.containsMatch(meta)) {
             return null;
          }
       }

       return rule.resolved;
    }

    public static PointAccess matchFull(Rule rule, ItemStack stack, PointAccess access) {
       Item2 item = stack.getItem();
       int maxUsage;
       int dmg;
       if (rule.excludes != null) {
          dmg = stack.getItemDamage();
          if (rule.offset != 0) {
             dmg &= rule.offset;
          }

          maxUsage = item.getMaxDamage();
          if (rule.flagged) {
             // damage as a percentage of the maximum
             dmg = (int)((double)(dmg * 100) / (double)maxUsage);
          }

          if (!rule.excludes.containsMatch(dmg)) {
             return null;
          }
       }

       if (rule.includes != null && !rule.includes.containsMatch(stack.stackSize)) {
          return null;
       } else {
          if (rule.tags != null) {
             int[] keys = getKeys(stack);
             boolean match = false;

             for(dmg = 0; dmg < keys.length; ++dmg) {
                maxUsage = keys[dmg];
                if (rule.tags.containsMatch(maxUsage)) {
                   match = true;
                   break;
                }
             }

             if (!match) {
                return null;
             }
          }

          if (rule.blocks != null) {
             int[] values = getValues(stack);
             boolean match = false;

             for(dmg = 0; dmg < values.length; ++dmg) {
                maxUsage = values[dmg];
                if (rule.blocks.containsMatch(maxUsage)) {
                   match = true;
                   break;
                }
             }

             if (!match) {
                return null;
             }
          }

          if (rule.pairs != null) {
          }

          return rule.resolved;
       }
    }

    public static int[] getKeys(ItemStack stack) {
       Map enchs = EnchantmentHelper.getEnchantments(stack);
       int[] keys = new int[enchs.keySet().size()];
       int idx = 0;

       Integer key;
       for(Iterator it = enchs.keySet().iterator(); it.hasNext(); keys[idx++] = key) {
          key = (Integer)it.next();
       }

       return keys;
    }

    public static int[] getValues(ItemStack stack) {
       Map enchs = EnchantmentHelper.getEnchantments(stack);
       Collection vals = enchs.values();
       int[] values = new int[vals.size()];
       int idx = 0;

       Integer i;
       for(Iterator it = vals.iterator(); it.hasNext(); values[idx++] = i) {
          i = (Integer)it.next();
       }

       return values;
    }

    public static ResourceLocation replaceKeys(ItemStack stack, ResourceLocation destination) {
       return destination;
    }

    private static IOException unwrapIo(IOException it) {
             return it;
    }

    private static final String[] strings;

    // Decodes the string table.
    static {
        String[] decoded = new String[53];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        outer: while (true) {
            int key = 96;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String value = decode(key, toChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        rulesById = null;
                        idTable = null;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\t';
                        pos = -1;
                        break;
                }
                key = 98;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 63;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 109;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[i] = (char) (c ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
