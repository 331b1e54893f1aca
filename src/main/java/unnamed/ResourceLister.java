/*
 * Collects resource names from resource packs, strips a fixed root prefix from each and filters
 * them by include and exclude patterns through StringUtils2. listResourcesFrom picks the source by
 * pack type: the default pack only confirms names it is given through exists, a directory pack is
 * walked recursively, and a regular file is read as a zip. listResources merges the results of
 * every configured pack.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceLister {
   private static final String[] STRINGS;

   // Decodes the class's obfuscated string table.
   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u0011';
      int index = -1;
      while (true) {
         index++;
         decoded[count++] = decrypt(81, toXorChars(data.substring(index, index + chunkLength)));
         if ((index += chunkLength) >= length) {
            break;
         }
         chunkLength = data.charAt(index);
      }
      STRINGS = decoded;
   }

   public static String[] listAllResources(String namespace, String lastPathPart) {
      return listResources(new String[]{}, new String[]{});
   }

   public static String[] listResources(String[] includePatterns, String[] excludePatterns) {
      // A LinkedHashSet drops names found in several packs and keeps them in first-seen order.
      LinkedHashSet resources = new LinkedHashSet<>();
      ResourcePack[] packs = Config.getResourcePacks();

      for (int index = 0; index < packs.length; ++index) {
         ResourcePack pack = packs[index];
         // explicitNames is null here, so a DefaultResourcePack among the packs adds nothing.
         String[] names = listResourcesFrom(pack, includePatterns, excludePatterns, null);
         resources.addAll(Arrays.asList(names));
      }

      String[] result = (String[])resources.toArray(new String[resources.size()]);
      return result;
   }

   public static String[] listResourcesIn(ResourceProvider resourcePack, String namespace, String lastPathPart, String[] names) {
      return listResourcesFrom(resourcePack, new String[]{}, new String[]{}, names);
   }

   public static String[] listResourcesIn(ResourcePack resourcePack, String[] includePatterns, String[] excludePatterns) {
      return listResourcesFrom(resourcePack, includePatterns, excludePatterns, null);
   }

   /**
    * The DefaultResourcePack test comes first, so that pack takes the explicit-name path. A
    * provider that is not a ResourcePack gives an empty array, as does a pack with no backing file
    * or one whose file is neither a directory nor a regular file.
    */
   public static String[] listResourcesFrom(ResourceProvider resourcePack, String[] includePatterns, String[] excludePatterns, String[] explicitNames) {
      if (resourcePack instanceof DefaultResourcePack) {
         return filterResources(resourcePack, explicitNames);
      } else if (!(resourcePack instanceof ResourcePack)) {
         return new String[0];
      } else {
         File file = FileUtil.getFile((ResourcePack)resourcePack);
         if (file == null) {
            return new String[0];
         } else if (file.isDirectory()) {
            return listDirectory(file, "", includePatterns, excludePatterns);
         } else {
            return file.isFile() ? listZipEntries(file, includePatterns, excludePatterns) : new String[0];
         }
      }
   }

   /**
    * Keeps, in input order, only the names the pack reports as existing; null names gives an empty
    * result.
    */
   public static String[] filterResources(ResourceProvider resourcePack, String[] names) {
      if (names == null) {
         return new String[0];
      } else {
         ArrayList found = new ArrayList<>();

         for (int index = 0; index < names.length; ++index) {
            String name = names[index];
            if (resourcePack.exists(new ResourceLocation(name))) {
               found.add(name);
            }
         }

         String[] result = (String[])found.toArray(new String[found.size()]);
         return result;
      }
   }

   /**
    * prefix is the path built so far from the pack root. A file counts only if that path starts
    * with STRINGS[0], and the part after it is the name tested against the patterns.
    */
   public static String[] listDirectory(File directory, String prefix, String[] includePatterns, String[] excludePatterns) {
      ArrayList names = new ArrayList<>();
      String root = STRINGS[0];
      File[] files = directory.listFiles();
      // listFiles returns null when the path is not a directory or cannot be read, which yields no
      // names.
      if (files == null) {
         return new String[0];
      } else {
         for (int index = 0; index < files.length; ++index) {
            File file = files[index];
            if (file.isFile()) {
               String path = prefix + file.getName();
               if (path.startsWith(root)) {
                  String name = path.substring(root.length());
                  if (StringUtils2.isIncluded(name, includePatterns) && StringUtils2.isNotExcluded(name, excludePatterns)) {
                     names.add(name);
                  }
               }
            }

            if (file.isDirectory()) {
               // Nested results were already stripped and filtered by the recursive call, so they
               // are added unchanged.
               String[] nested = listDirectory(file, prefix + file.getName() + "", includePatterns, excludePatterns);

               for (int nestedIndex = 0; nestedIndex < nested.length; ++nestedIndex) {
                  String name = nested[nestedIndex];
                  names.add(name);
               }
            }
         }

         String[] result = (String[])names.toArray(new String[names.size()]);
         return result;
      }
   }

   /**
    * Scans every entry of the archive in its entry order; entries under the STRINGS[1] root lose
    * that prefix and are kept if included and not excluded.
    */
   public static String[] listZipEntries(File zipFile, String[] includePatterns, String[] excludePatterns) {
      ArrayList names = new ArrayList<>();
      String root = STRINGS[1];

      try {
         ZipFile zip = new ZipFile(zipFile);
         Enumeration entries = zip.entries();

         while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            String entryName = entry.getName();
            if (entryName.startsWith(root)) {
               String name = entryName.substring(root.length());
               if (!StringUtils2.isIncluded(name, includePatterns) || !StringUtils2.isNotExcluded(name, excludePatterns)) {
                  continue;
               }

               names.add(name);
            }
         }

         zip.close();
         String[] result = (String[])names.toArray(new String[names.size()]);
         return result;
      } catch (IOException exception) {
         exception.printStackTrace();
         return new String[0];
      }
   }

   /**
    * A one-char string gets an extra XOR with 0x51 before decrypt runs.
    */
   private static char[] toXorChars(String string) {
      char[] chars = string.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x51;
      }

      return chars;
   }

   /**
    * XORs each char with key ^ a mask chosen by index mod 7 and interns the resulting string.
    */
   private static String decrypt(int key, char[] chars) {
      int length = chars.length;

      for (int index = 0; index < length; ++index) {
         int mask;
         switch (index % 7) {
         case 0:
            mask = 42;
            break;
         case 1:
            mask = 5;
            break;
         case 2:
            mask = 42;
            break;
         case 3:
            mask = 85;
            break;
         case 4:
            mask = 43;
            break;
         case 5:
            mask = 4;
            break;
         default:
            mask = 81;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
