/*
 * Passes the one name as both of ChoiceSetting's first two arguments, with a one-slot String
 * array.
 */
package unnamed;

public class DefaultNamedType
extends ChoiceSetting {
    public DefaultNamedType(String name) {
        super(name, name, null, new String[1], null, null);
    }
}
