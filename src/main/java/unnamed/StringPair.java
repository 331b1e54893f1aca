/*
 * Holds two public strings set by the constructor; matches returns false for any arguments,
 * including equal ones.
 */
package unnamed;

public class StringPair
{
    public String first;
    public String second;
    
    public StringPair(final String first, final String second) {
        this.first = null;
        this.second = null;
        this.first = first;
        this.second = second;
    }
    
    public boolean matches(final String s, final String s2) {
        return false;
    }
}
