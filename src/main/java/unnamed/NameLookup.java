/*
 * Single-method lookup turning an int toggle value into a name.
 */
package unnamed;

public interface NameLookup {

    public String getName(int toggleValue);
}
