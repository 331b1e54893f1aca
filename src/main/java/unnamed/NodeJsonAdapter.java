package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public class NodeJsonAdapter implements JsonDeserializer, JsonSerializer {
   public TextComponent parseNode(JsonElement element, Type type, JsonDeserializationContext deserializationContext) {
      try {
         if (element.isJsonPrimitive()) {
            return new NamedCopyable(element.getAsString());
         }
      } catch (JsonParseException e) {
         throw identity(e);
      }

      while(true) {
         try {
            if (element.isJsonObject()) {
               break;
            }

            if (element.isJsonArray()) {
               JsonArray combined = element.getAsJsonArray();
               TextComponent result = null;

               for(Iterator iterator = combined.iterator(); iterator.hasNext(); ) {
                  JsonElement item = (JsonElement)iterator.next();
                  TextComponent part = this.parseNode(item, item.getClass(), deserializationContext);
                  if (result == null) {
                     result = part;
                  } else {
                     result.appendSibling(part);
                  }
               }

               return result;
            }
         } catch (JsonParseException e) {
            throw identity(e);
         }

         try {
            throw new JsonParseException(strings[8] + element.toString() + strings[6]);
         } catch (JsonParseException e) {
            throw identity(e);
         }
      }

      JsonObject jsonObject = element.getAsJsonObject();
      Object component;
      if (jsonObject.has(strings[1])) {
         component = new NamedCopyable(jsonObject.get(strings[1]).getAsString());
      } else {
         try {
            if (!jsonObject.has(strings[9])) {
               throw new JsonParseException(strings[15] + element.toString() + strings[14]);
            }
         } catch (JsonParseException e) {
            throw identity(e);
         }

         String format = jsonObject.get(strings[9]).getAsString();
         if (jsonObject.has(strings[12])) {
            JsonArray args = jsonObject.getAsJsonArray(strings[12]);
            Object[] jArgs = new Object[args.size()];

            for(int i = 0; i < jArgs.length; ++i) {
               jArgs[i] = this.parseNode(args.get(i), type, deserializationContext);
               if (jArgs[i] instanceof NamedCopyable) {
                  NamedCopyable param = (NamedCopyable)jArgs[i];
                  if (param.getStyle().isEmpty() && param.getSiblings().isEmpty()) {
                     jArgs[i] = param.getName();
                  }
               }
            }

            component = new BootstrapCall(format, jArgs);
         } else {
            component = new BootstrapCall(format, new Object[0]);
         }
      }

      if (jsonObject.has(strings[10])) {
         JsonArray args = jsonObject.getAsJsonArray(strings[10]);
         if (args.size() <= 0) {
            throw new JsonParseException(strings[13]);
         } else {
            for(int i = 0; i < args.size(); ++i) {
               ((TextComponent)component).appendSibling(this.parseNode(args.get(i), type, deserializationContext));
            }

            ((TextComponent)component).setStyle((TextStyle)deserializationContext.deserialize(element, TextStyle.class));
            return (TextComponent)component;
         }
      } else {
         ((TextComponent)component).setStyle((TextStyle)deserializationContext.deserialize(element, TextStyle.class));
         return (TextComponent)component;
      }
   }

   private void copyProperties(TextStyle style, JsonObject jsonObject, JsonSerializationContext serializationContext) {
      JsonElement data = serializationContext.serialize(style);
      if (data.isJsonObject()) {
         JsonObject objectData = (JsonObject)data;
         Iterator iterator = objectData.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            jsonObject.add((String)entry.getKey(), (JsonElement)entry.getValue());
         }
      }

   }

   public JsonElement serializeNode(TextComponent component, Type type, JsonSerializationContext serializationContext) {
      JsonObject result;
      try {
         if (component instanceof NamedCopyable && component.getStyle().isEmpty() && component.getSiblings().isEmpty()) {
            return new JsonPrimitive(((NamedCopyable)component).getName());
         }

         result = new JsonObject();
         if (!component.getStyle().isEmpty()) {
            this.copyProperties(component.getStyle(), result, serializationContext);
         }
      } catch (JsonParseException e) {
         throw identity(e);
      }

      if (!component.getSiblings().isEmpty()) {
         JsonArray siblings = new JsonArray();
         Iterator iterator = component.getSiblings().iterator();

         while(iterator.hasNext()) {
            TextComponent child = (TextComponent)iterator.next();
            siblings.add(this.serializeNode(child, child.getClass(), serializationContext));
         }

         result.add(strings[2], siblings);
      }

      BootstrapCall opCall;
      try {
         if (component instanceof NamedCopyable) {
            result.addProperty(strings[11], ((NamedCopyable)component).getName());
            return result;
         }

         if (!(component instanceof BootstrapCall)) {
            throw new IllegalArgumentException(strings[7] + component + strings[5]);
         }

         opCall = (BootstrapCall)component;
      } catch (JsonParseException e) {
         throw identity(e);
      }

      try {
         result.addProperty(strings[3], opCall.getKey());
         if (opCall.getArgs() == null || opCall.getArgs().length <= 0) {
            return result;
         }
      } catch (JsonParseException e) {
         throw identity(e);
      }

      JsonArray midArray = new JsonArray();
      Object[] args = opCall.getArgs();
      int count = args.length;

      for(int i = 0; i < count; ++i) {
         Object arg = args[i];

         try {
            if (arg instanceof TextComponent) {
               midArray.add(this.serializeNode((TextComponent)arg, arg.getClass(), serializationContext));
            } else {
               midArray.add(new JsonPrimitive(String.valueOf(arg)));
            }
         } catch (JsonParseException e) {
            throw identity(e);
         }
      }

      result.add(strings[4], midArray);
      return result;
   }

   public static String toJson(TextComponent component) {
      return gson.toJson(component);
   }

   public static TextComponent fromJson(String json) {
      return (TextComponent)gson.fromJson(json, TextComponent.class);
   }

   public JsonElement serialize(Object src, Type type, JsonSerializationContext serializationContext) {
      return this.serializeNode((TextComponent)src, type, serializationContext);
   }

   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
      return this.parseNode(element, type, deserializationContext);
   }

   private static final String[] strings;
   private static final Gson gson;
   private static final String typeKey;

   private static JsonParseException identity(JsonParseException e) {
      return e;
   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x49;
      }
      return chars;
   }

   private static String decodeChars(int key, char[] chars) {
      int len = chars.length;

      for (int idx = 0; idx < len; idx++) {
         chars[idx] = (char)(chars[idx] ^ key ^ (idx % 7 == 0 ? 97 : (idx % 7 == 1 ? 81 : (idx % 7 == 2 ? 69 : (idx % 7 == 3 ? 1 : (idx % 7 == 4 ? 89 : (idx % 7 == 5 ? 82 : 73)))))));
      }

      return new String(chars).intern();
   }

   // Decodes the packed string table in two segments, then builds the shared Gson instance.
   static {
      String[] decoded = new String[16];
      int strIndex = 0;
      String packed = "";
      int length = packed.length();
      char c = '\u000b';
      int i = -1;

      outer:
      while (true) {
         int key = 107;
         ++i;
         String tmp = packed.substring(i, i + c);
         int phase = -1;

         while (true) {
            String value = decodeChars(key, toXorChars(tmp));
            switch (phase) {
            case 0: {
               decoded[strIndex++] = value;
               if ((i += c) < length) {
                  c = packed.charAt(i);
                  break;
               }
               strings = decoded;
               typeKey = strings[0];
               GsonBuilder builder = new GsonBuilder();
               builder.registerTypeHierarchyAdapter(TextComponent.class, new NodeJsonAdapter());
               builder.registerTypeHierarchyAdapter(TextStyle.class, new NodeDataAdapter());
               builder.registerTypeAdapterFactory(new LowercaseEnumAdapterFactory());
               gson = builder.create();
               break outer;
            }
            default:
               decoded[strIndex++] = value;
               if ((i += c) < length) {
                  c = packed.charAt(i);
                  continue outer;
               }
               packed = "";
               length = "".length();
               c = '\u0011';
               i = -1;
               break;
            }

            key = 46;
            ++i;
            tmp = packed.substring(i, i + c);
            phase = 0;
         }
      }
   }
}
