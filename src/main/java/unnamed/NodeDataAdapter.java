package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Reads and writes a {@link TextStyle} as the JSON object beside a text component's own fields. */
public class NodeDataAdapter implements JsonDeserializer<TextStyle>, JsonSerializer<TextStyle> {

    @Override
    public TextStyle deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        TextStyle style = new TextStyle();
        if (object.has("bold")) {
            style.setBold(object.get("bold").getAsBoolean());
        }
        if (object.has("italic")) {
            style.setItalic(object.get("italic").getAsBoolean());
        }
        if (object.has("underlined")) {
            style.setUnderlined(object.get("underlined").getAsBoolean());
        }
        if (object.has("strikethrough")) {
            style.setStrikethrough(object.get("strikethrough").getAsBoolean());
        }
        if (object.has("obfuscated")) {
            style.setObfuscated(object.get("obfuscated").getAsBoolean());
        }
        if (object.has("color")) {
            style.setColor(EnumChatFormatting.fromName(object.get("color").getAsString()));
        }
        if (object.has("clickEvent") && object.get("clickEvent").isJsonObject()) {
            JsonObject event = object.getAsJsonObject("clickEvent");
            Category action = context.deserialize(event.get("action"), Category.class);
            if (action != null && event.has("value")) {
                style.setClickEvent(new KeyedName(action, event.get("value").getAsString()));
            }
        }
        if (object.has("hoverEvent") && object.get("hoverEvent").isJsonObject()) {
            JsonObject event = object.getAsJsonObject("hoverEvent");
            HoverAction action = context.deserialize(event.get("action"), HoverAction.class);
            TextComponent value = context.deserialize(event.get("value"), TextComponent.class);
            if (action != null && value != null) {
                style.setHoverEvent(new TypedKey(action, value));
            }
        }
        return style;
    }

    @Override
    public JsonElement serialize(TextStyle style, Type type, JsonSerializationContext context) {
        if (style.isEmpty()) {
            return null;
        }
        JsonObject object = new JsonObject();
        if (style.isBold()) {
            object.addProperty("bold", true);
        }
        if (style.isItalic()) {
            object.addProperty("italic", true);
        }
        if (style.isUnderlined()) {
            object.addProperty("underlined", true);
        }
        if (style.isStrikethrough()) {
            object.addProperty("strikethrough", true);
        }
        if (style.isObfuscated()) {
            object.addProperty("obfuscated", true);
        }
        if (style.getColor() != null) {
            object.addProperty("color", style.getColor().getFriendlyName());
        }
        if (style.getClickEvent() != null) {
            JsonObject event = new JsonObject();
            event.add("action", context.serialize(style.getClickEvent().getKind()));
            event.addProperty("value", style.getClickEvent().getName());
            object.add("clickEvent", event);
        }
        if (style.getHoverEvent() != null) {
            JsonObject event = new JsonObject();
            event.add("action", context.serialize(style.getHoverEvent().getAction()));
            event.add("value", context.serialize(style.getHoverEvent().getValue()));
            object.add("hoverEvent", event);
        }
        return object;
    }
}
