package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/** The field readers of the model scene loader: absent fields give null or the default, arrays of the wrong size fail. */
public class JsonFields {

    public static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static String getString(JsonObject object, String key, String fallback) {
        String value = getString(object, key);
        return value == null ? fallback : value;
    }

    public static boolean getBoolean(JsonObject object, String key, boolean fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsBoolean();
    }

    public static float getFloat(JsonObject object, String key, float fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsFloat();
    }

    public static int[] getIntArray(JsonElement element, int length) {
        JsonArray array = getArray(element, length);
        if (array == null) {
            return null;
        }
        int[] values = new int[length];
        for (int i = 0; i < length; ++i) {
            values[i] = array.get(i).getAsInt();
        }
        return values;
    }

    public static float[] getFloatArray(JsonElement element, int length, float[] fallback) {
        float[] values = getFloatArrayOrNull(element, length);
        return values == null ? fallback : values;
    }

    public static float[] getFloatArrayOrNull(JsonElement element, int length) {
        JsonArray array = getArray(element, length);
        if (array == null) {
            return null;
        }
        float[] values = new float[length];
        for (int i = 0; i < length; ++i) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    private static JsonArray getArray(JsonElement element, int length) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonArray() || element.getAsJsonArray().size() != length) {
            throw new JsonParseException("Expected an array of " + length + " values: " + element);
        }
        return element.getAsJsonArray();
    }
}
