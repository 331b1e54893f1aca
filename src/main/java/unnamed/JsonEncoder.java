package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/** Turns the values of the plain JSON maps and lists into JSON text. */
public class JsonEncoder {

    public static void writeValue(Object value, Writer writer) throws IOException {
        if (value instanceof WriterConsumer) {
            ((WriterConsumer) value).accept(writer);
        } else if (value instanceof Map) {
            JsonObject2.writeJson((Map) value, writer);
        } else if (value instanceof List) {
            JsonArrayList.writeJsonArray((List) value, writer);
        } else {
            writer.write(toJsonString(value));
        }
    }

    public static void writeJson(Object value, Writer writer) throws IOException {
        writeValue(value, writer);
    }

    public static String toJsonString(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return '"' + escapeString((String) value) + '"';
        }
        if (value instanceof Double && (((Double) value).isInfinite() || ((Double) value).isNaN())
                || value instanceof Float && (((Float) value).isInfinite() || ((Float) value).isNaN())) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Labeled) {
            return ((Labeled) value).getLabel();
        }
        if (value instanceof Map) {
            return JsonObject2.toJsonString((Map) value);
        }
        if (value instanceof List) {
            return JsonArrayList.listToJson((List) value);
        }
        return '"' + escapeString(value.toString()) + '"';
    }

    public static String toJsonValue(Object value) {
        return toJsonString(value);
    }

    public static String toJson(Object value) {
        return toJsonString(value);
    }

    public static String escapeString(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        escapeInto(text, buffer);
        return buffer.toString();
    }

    /** Appends the text with quotes, backslashes and control characters escaped. */
    public static void escapeInto(String text, StringBuffer buffer) {
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            switch (c) {
                case '"': buffer.append("\\\""); break;
                case '\\': buffer.append("\\\\"); break;
                case '\b': buffer.append("\\b"); break;
                case '\f': buffer.append("\\f"); break;
                case '\n': buffer.append("\\n"); break;
                case '\r': buffer.append("\\r"); break;
                case '\t': buffer.append("\\t"); break;
                case '/': buffer.append("\\/"); break;
                default:
                    if (c <= '\u001f' || c >= '\u007f' && c <= '\u009f' || c >= '\u2000' && c <= '\u20ff') {
                        buffer.append(String.format("\\u%04X", (int) c));
                    } else {
                        buffer.append(c);
                    }
            }
        }
    }
}
