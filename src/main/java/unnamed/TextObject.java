/*
 * An Item3 fixed to the TEXT render type that adds a read-only subtitle and weight, neither of
 * which is used by the inherited equals or hashCode.
 */
package unnamed;

import lombok.Getter;

@Getter
public class TextObject extends Item3 {

    private String subtitle;
    private double weight;

    public TextObject(String text, NamedVector style, int index, String subtitle, double weight) {
        super(text, style, index, RenderType.TEXT);
        this.weight = weight;
        this.subtitle = subtitle;
    }

}
