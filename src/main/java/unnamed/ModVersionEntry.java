package unnamed;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModVersionEntry extends ChoiceSetting {
   public static final Pattern PATTERN;
   private static final String[] STRINGS;

   // Decodes the obfuscated string table in two passes.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u0002';
      int offset = -1;

      outer:
      while(true) {
         int seed = 107;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            String value = decryptString(seed, toXorChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = data.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = data.charAt(offset);
                  continue outer;
               }

               data = "";
               length = "".length();
               chunkLength = '3';
               offset = -1;
               break;
            }

            seed = 59;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }

      STRINGS = decoded;
      PATTERN = Pattern.compile(STRINGS[3]);
   }

   public ModVersionEntry(String name, String description, String currentValue, String[] choices, String category) {
      super(name, description, currentValue, choices, currentValue, category);
      this.setPersistent(this.getChoices().length > 1);
   }

   @Override
	public String getDescription() {
      String[] strings = STRINGS;
      return (new StringBuilder(strings[2])).append(this.getName()).append(" ").append(this.getCurrentValue()).append(strings[4]).append(this.getCurrentValue()).toString();
   }

   @Override
	public String getSuffixFor(String value) {
      return STRINGS[0];
   }

   @Override
	public boolean isSpecial(String line) {
      Matcher matcher = PATTERN.matcher(line);
      if(!matcher.matches()) {
         return false;
      } else {
         String name = matcher.group(1);
         return name.matches(this.getName());
      }
   }

   public static ChoiceSetting parse(String line, String category) {
      Matcher matcher = PATTERN.matcher(line);
      if(!matcher.matches()) {
         return null;
      } else {
         String name = matcher.group(1);
         String version = matcher.group(2);
         String description = matcher.group(3);
         String suffix = StringUtils2.extractSuffix(description, "", "");
         if(suffix != null && suffix.length() > 0) {
            description = description.replace(suffix, "").trim();
         }

         String[] versions = splitVersions(version, suffix);
         if(name != null && name.length() > 0) {
            String resolvedCategory = StringUtils2.defaultIfEmpty(category, STRINGS[1]);
            return new ModVersionEntry(name, description, version, versions, resolvedCategory);
         } else {
            return null;
         }
      }
   }

   public static String[] splitVersions(String version, String suffix) {
      String[] single = new String[]{version};
      if(suffix == null) {
         return single;
      } else {
         String list = StringUtils2.defaultIfEmpty(suffix.trim(), "");
         list = StringUtils2.trimSuffix(list, "");
         list = list.trim();
         if(list.length() <= 0) {
            return single;
         } else {
            String[] parts = ArrayUtils2.split(list, " ");
            if(parts.length <= 0) {
               return single;
            } else {
               if(!Arrays.asList(parts).contains(version)) {
                  parts = (String[])ArrayUtils2.insert(parts, version, 0);
               }

               return parts;
            }
         }
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 104);
      }

      return chars;
   }

   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 9;
            break;
         case 1:
            key = 44;
            break;
         case 2:
            key = 23;
            break;
         case 3:
            key = 36;
            break;
         case 4:
            key = 4;
            break;
         case 5:
            key = 126;
            break;
         default:
            key = 104;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
