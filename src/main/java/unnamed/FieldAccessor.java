/*
 * Wraps a reflective Field supplied by a FieldProvider, caching it and making it accessible once.
 * Every constructor ends in the FieldProvider constructor, which resolves the field straight away,
 * so the lookup happens at construction. Reads and writes are delegated to Hooks together with
 * this accessor.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldAccessor
{
    public FieldAccessor(ClassRef ref, String fieldKey)
    {
        this(new FieldLookup(ref, fieldKey));
    }

    public FieldAccessor(ClassRef ref, Class type)
    {
        this(ref, type, 0);
    }

    /**
     * i is passed to FieldFinder along with the type; the two-argument constructor passes 0.
     */
    public FieldAccessor(ClassRef ref, Class type, int i)
    {
        this(new FieldFinder(ref, type, i));
    }

    public FieldAccessor(Field field)
    {
        this(new FieldHolder(field));
    }

    public FieldAccessor(FieldProvider provider)
    {
        resolved = false;
        field = null;
        accessor = provider;
        getField();
    }

    public Field getField()
    {
        if (resolved)
        {
            return field;
        }
        // resolved is set before the provider is asked, so a null result is cached as well and the
        // provider is consulted at most once.
        resolved = true;
        field = accessor.getField();
        if (field != null)
        {
            field.setAccessible(true);
        }
        return field;
    }

    public Object get()
    {
        return Hooks.getValue((Object) null, this);
    }

    public void set(Object obj)
    {
        Hooks.setValue(null, this, obj);
    }

    public void set(Object target, Object value)
    {
        Hooks.setValue(target, this, value);
    }

    /**
     * Returns false when the provider found no field. Because getField caches its result, this
     * never retries the lookup.
     */
    public boolean exists()
    {
        return getField() != null;
    }

    public FieldProvider accessor;
    public boolean resolved;
    public Field field;
}
