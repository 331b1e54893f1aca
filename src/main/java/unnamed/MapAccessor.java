/*
 * Key-value contract whose default putObject simply forwards to put.
 */
package unnamed;

public interface MapAccessor
{
    void put(Object key, Object value);

    Object get(Object key);

    default void putObject(Object key, Object value)
    {
        put(key, value);
    }
}
