package unnamed;

public interface MapAccessor
{
    void put(Object key, Object value);

    Object get(Object key);
}
