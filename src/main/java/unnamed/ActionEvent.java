package unnamed;

import java.util.HashMap;
import java.util.Map;

/** An action sent to its handlers with its named values. */
public class ActionEvent {
    private final Map<String, Object> values;

    public ActionEvent(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    public Object get2(String key) {
        return this.values.get(key);
    }

    public String getString(String key) {
        Object value = this.values.get(key);
        return value == null ? null : value.toString();
    }

    public double getDouble(String key) {
        Object value = this.values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    public ItemStack getStack(String key) {
        return (ItemStack) this.values.get(key);
    }
}
