package unnamed;

import java.lang.reflect.Field;

/**
 * Gives access to an underlying {@link java.lang.reflect.Field}.
 */
public interface FieldProvider {

    /**
     * @return The underlying Field of this Object
     */
    Field getField();
}
