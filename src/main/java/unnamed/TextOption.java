/*
 * A setting whose category is always ElementType.TEXT.
 */
package unnamed;

public class TextOption extends Setting {

    public TextOption(String name, double weight, boolean visible) {
        super(ElementType.TEXT, name, weight, visible);
    }
}
