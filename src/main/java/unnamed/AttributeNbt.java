package unnamed;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AttributeNbt {
   private static final String[] strings;

   // Decodes the string table in two passes with different keys.
   static {
      String[] decoded = new String[25];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u000b';
      int pos = -1;
      outer: while (true) {
         int key = 1;
         pos++;
         String chunk = data.substring(pos, pos + chunkLength);
         int stage = -1;
         while (true) {
            String value = decodeString(key, decodeChars(chunk));
            switch (stage) {
               case 0:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     break;
                  }
                  strings = decoded;
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     continue outer;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\t';
                  pos = -1;
                  break;
            }
            key = 111;
            pos++;
            chunk = data.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   private static final Logger LOGGER = LogManager.getLogger();
   public static final ScalableValue HEALTH = (new DescribedRange(strings[24], 20.0D, 0.0D, 1.7976931348623157E308D)).withDescription(strings[16]).setEnabled(true);
   public static final ScalableValue FOLLOW_RANGE = (new DescribedRange(strings[3], 32.0D, 0.0D, 2048.0D)).withDescription(strings[22]);
   public static final ScalableValue KNOCKBACK_RESISTANCE = (new DescribedRange(strings[8], 0.0D, 0.0D, 1.0D)).withDescription(strings[18]);
   public static final ScalableValue MOVEMENT_SPEED = (new DescribedRange(strings[17], (double)0.7F, 0.0D, 1.7976931348623157E308D)).withDescription(strings[12]).setEnabled(true);
   public static final ScalableValue ATTACK_DAMAGE = new DescribedRange(strings[10], 2.0D, 0.0D, 1.7976931348623157E308D);
   private static final String defaultName = strings[0];

   public static ListTag saveAttributes(RegistryBase attributes) {
     ListTag list = new ListTag();
     for (Object attribute : attributes.getAll()) {
       list.add(saveAttribute((WorldAccess3) attribute));
     }
     return list;
   }
 
   private static NBTTagCompound saveAttribute(WorldAccess3 attribute) {
     NBTTagCompound nbt = new NBTTagCompound();
     ScalableValue base = attribute.getWorld();
     nbt.setString(strings[19], base.getName());
     nbt.setDouble(strings[11], attribute.getHealth());
     Collection modifiers = attribute.getEntities();
     if (modifiers != null && !modifiers.isEmpty()) {
       ListTag modifiersList = new ListTag();
       for (Object entry : modifiers) {
         PluginInfo modifier = (PluginInfo) entry;
         if (modifier.isEnabled()) {
           modifiersList.add(saveModifier(modifier));
         }
       }
       nbt.setTag(strings[20], modifiersList);
     }
 
     return nbt;
   }
 
   private static NBTTagCompound saveModifier(PluginInfo modifier) {
     NBTTagCompound nbt = new NBTTagCompound();
     nbt.setString(strings[19], modifier.getLabel());
     nbt.setDouble(strings[15], modifier.getScore());
     nbt.setInteger(strings[23], modifier.getLevel());
     nbt.setLong(strings[5], modifier.getUuid().getMostSignificantBits());
     nbt.setLong(strings[21], modifier.getUuid().getLeastSignificantBits());
     return nbt;
   }
 
   public static void loadAttributes(RegistryBase attributes, ListTag list) {
     for (int i = 0; i < list.size(); i++) {
       NBTTagCompound nbt = list.getCompound(i);
       WorldAccess3 attribute = attributes.getByName(nbt.getString(strings[6]));
       if (attribute != null) {
         loadAttribute(attribute, nbt);
       } else {
         LOGGER.warn(strings[2] + nbt.getString(strings[19]) + "");
       }
     }
   }
 
   private static void loadAttribute(WorldAccess3 attribute, NBTTagCompound nbt) {
     attribute.setHealth(nbt.getDouble(strings[14]));
     if (nbt.hasKey(strings[9], 9)) {
       ListTag modifiers = nbt.getTagList(strings[9], 10);
       for (int i = 0; i < modifiers.size(); i++) {
         PluginInfo modifier = loadModifier(modifiers.getCompound(i));
         PluginInfo currentModifier = attribute.getPlayer(modifier.getUuid());
         if (currentModifier != null) {
           attribute.removePlayer(currentModifier);
         }
 
         attribute.addPlayer(modifier);
       }
     }
 
   }
 
   public static PluginInfo loadModifier(NBTTagCompound nbt) {
     UUID uuid = new UUID(nbt.getLong(strings[13]), nbt.getLong(strings[7]));
     return new PluginInfo(uuid, nbt.getString(strings[19]), nbt.getDouble(strings[1]), nbt.getInteger(strings[4]));
   }

   private static char[] decodeChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 73);
      }

      return chars;
   }
 
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while (length > index) {
         char current = chars[index];
         int mask;
         switch (index % 7) {
         case 0:
            mask = 12;
            break;
         case 1:
            mask = 9;
            break;
         case 2:
            mask = 122;
            break;
         case 3:
            mask = 81;
            break;
         case 4:
            mask = 115;
            break;
         case 5:
            mask = 98;
            break;
         default:
            mask = 73;
         }

         chars[index] = (char)(current ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
