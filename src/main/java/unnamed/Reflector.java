package unnamed;

import java.lang.reflect.Method;

/**
 * The render passes' and entity helpers' second name for {@link Hooks}, with the render pass hook and the
 * field and method calls through a looked-up accessor.
 */
public class Reflector extends Hooks {
    /** The method that an installed renderer add-on runs around each render pass; absent unless one is installed. */
    public static final Hook renderPassHook = new Hook();

    public static Object getField(Object target, FieldAccessor accessor) {
        return getValue(target, accessor);
    }

    public static void setField(Object target, FieldAccessor accessor, Object value) {
        setValue(target, accessor, value);
    }

    public static Object invoke(Object target, MethodLookup lookup, Object[] args) {
        Method method = lookup.resolve();
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            Log.error("Reflector: " + method + ": " + e);
            return null;
        }
    }
}
