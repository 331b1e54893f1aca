package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reflective hooks into a mod loader that the game can run under, and the reflection helpers that the
 * field and method lookups use. This build ships no mod loader, so each named hook is absent: it reports
 * that it does not exist, and calling it does nothing and gives null (false for the boolean forms), which
 * leaves the game on its own code paths. The helpers below do real reflection.
 */
public class Hooks {
    /** A method or field of the mod loader, or nothing when the loader is absent. */
    public static class Hook {
        private final Method method;
        private final Field field;

        public Hook() {
            this(null, null);
        }

        public Hook(Method method, Field field) {
            this.method = method;
            this.field = field;
        }

        public boolean exists() {
            return this.method != null || this.field != null;
        }

        public boolean isEnabled() {
            return this.exists();
        }

        public boolean isActive() {
            return this.exists();
        }

        public Class getReturnType() {
            return this.method == null ? null : this.method.getReturnType();
        }

        /** The class whose monitor guards what the hook reaches. */
        public Object getLockClass() {
            return this.method != null ? this.method.getDeclaringClass() : this.field != null ? this.field.getDeclaringClass() : null;
        }

        /** Clears the static field the hook reaches. */
        public void reset() {
            if(this.field != null && Modifier.isStatic(this.field.getModifiers())) {
                setField(null, this.field, null);
            }
        }

        Object invoke(Object target, Object[] args) {
            if(this.method == null) {
                return null;
            }
            try {
                return this.method.invoke(target, args);
            } catch(ReflectiveOperationException | IllegalArgumentException e) {
                throw new IllegalStateException("Hook " + this.method + " failed", e);
            }
        }

        Object read(Object target) {
            return this.field == null ? null : getField(target, this.field);
        }
    }

    public static final Hook TARGET_CHANGED = new Hook();
    public static final Hook STATE_MAIN = new Hook();
    public static final Hook STATE_SECONDARY = new Hook();
    public static final Hook STATE_TICK = new Hook();
    public static final Hook SERVER_CREATED = new Hook();
    public static final Hook LOAD_WORLDS = new Hook();
    public static final Hook DIMENSION_IDS = new Hook();
    public static final Hook WORLD_CREATED = new Hook();
    public static final Hook WORLD_LOADED = new Hook();
    public static final Hook PRE_START = new Hook();
    public static final Hook HANDLER = new Hook();
    public static final Hook POST_START = new Hook();
    public static final Hook textureStitchPre = new Hook();
    public static final Hook textureStitchPost = new Hook();
    public static final Hook spriteFactory = new Hook();
    public static final Hook rebuildHookClass = new Hook();
    public static final Hook rebuildHookInstance = new Hook();
    public static final Hook rebuildHookMethod = new Hook();
    public static final Hook rebuildResetHook = new Hook();
    public static final Hook rebuildState = new Hook();
    public static final Hook rendererHook = new Hook();
    public static final Hook preRenderPass = new Hook();
    public static final Hook postRenderPass = new Hook();
    public static final Hook stateHolderClass = new Hook();
    public static final Hook stateHolderField = new Hook();
    public static final Hook stateClearMethod = new Hook();
    public static final Hook staticResetMethod = new Hook();
    public static final Hook blockRendererHook = new Hook();
    public static final Hook tileEntityHookClass = new Hook();
    public static final Hook hasTileEntityHook = new Hook();
    public static final Hook preRenderHook = new Hook();
    public static final Hook postRenderHook = new Hook();
    public static final Hook itemRendererMethod = new Hook();
    public static final Hook equippedType = new Hook();
    public static final Hook renderItemMethod = new Hook();
    public static final Hook hasEffectMethod = new Hook();
    public static final Hook heldItemField = new Hook();
    public static final Hook itemFrameRenderHook = new Hook();
    public static final Hook lockSource = new Hook();
    public static final Hook settings = new Hook();

    public static Object call(Hook hook, Object[] args) {
        return hook.invoke(null, args);
    }

    public static Object call(Object target, Hook hook, Object[] args) {
        return hook.invoke(target, args);
    }

    public static Object callObject(Hook hook, Object[] args) {
        return call(hook, args);
    }

    public static boolean callBoolean(Hook hook, Object[] args) {
        return Boolean.TRUE.equals(call(hook, args));
    }

    public static void callVoid(Hook hook, Object[] args) {
        call(hook, args);
    }

    public static Object invoke(Hook hook, Object[] args) {
        return call(hook, args);
    }

    public static Object invoke(Object target, Hook hook, Object[] args) {
        return call(target, hook, args);
    }

    public static void invokeStatic(Hook hook, Object[] args) {
        call(hook, args);
    }

    public static void invokeVoid(Hook hook, Object[] args) {
        call(hook, args);
    }

    public static boolean invokeBoolean(Object target, Hook hook, Object[] args) {
        return Boolean.TRUE.equals(call(target, hook, args));
    }

    public static void fire(Hook hook, Object[] args) {
        call(hook, args);
    }

    public static void run(Hook hook, Object[] args) {
        call(hook, args);
    }

    public static void runOn(Object target, Hook hook, Object[] args) {
        call(target, hook, args);
    }

    public static boolean test(Object target, Hook hook, Object[] args) {
        return Boolean.TRUE.equals(call(target, hook, args));
    }

    public static Object getState(Hook hook) {
        return hook.read(null);
    }

    public static Object getStatic(Hook hook) {
        return hook.read(null);
    }

    public static Object getFieldValue(Hook hook) {
        return hook.read(null);
    }

    public static Object getFieldValue(Object target, FieldAccessor accessor) {
        return getValue(target, accessor);
    }

    public static Object getValue(Object target, Hook hook) {
        return hook.read(target);
    }

    public static Object getValue(Object target, FieldAccessor accessor) {
        Field field = accessor.getField();
        return field == null ? null : getField(target, field);
    }

    public static void setValue(Object target, FieldAccessor accessor, Object value) {
        Field field = accessor.getField();
        if(field != null) {
            setField(target, field, value);
        }
    }

    /** The first field of owner whose type is type, made accessible, or null. */
    public static Field findField(Class owner, Class type) {
        Field[] fields = findFields(owner, type);
        return fields.length == 0 ? null : fields[0];
    }

    /** The fields of owner whose type is type, made accessible, in declaration order. */
    public static Field[] findFields(Class owner, Class type) {
        List<Field> found = new ArrayList<Field>();
        for(Field field : owner.getDeclaredFields()) {
            if(field.getType() == type) {
                field.setAccessible(true);
                found.add(field);
            }
        }
        return found.toArray(new Field[0]);
    }

    public static FieldAccessor lookupField(Class owner, Class type) {
        return new FieldAccessor(findField(owner, type));
    }

    /** Calls the looked-up method on target; nothing happens when the method is not there. */
    public static Object invokeReflective(Object target, MethodLookup lookup, Object[] args) {
        Method method = lookup.resolve();
        if(method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch(ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalStateException("Could not call " + method, e);
        }
    }

    public static boolean matchesParameterTypes(Class[] expected, Class<?>[] actual) {
        return Arrays.equals(expected, actual);
    }

    private static Object getField(Object target, Field field) {
        try {
            return field.get(target);
        } catch(IllegalAccessException e) {
            throw new IllegalStateException("Could not read " + field, e);
        }
    }

    private static void setField(Object target, Field field, Object value) {
        try {
            field.set(target, value);
        } catch(IllegalAccessException e) {
            throw new IllegalStateException("Could not write " + field, e);
        }
    }
}
