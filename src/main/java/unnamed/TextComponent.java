/*
 * Chain of styled text pieces that can be iterated, extended with text or siblings, copied, and
 * rendered as plain, formatted or legacy strings.
 */
package unnamed;

import java.util.List;

public interface TextComponent extends Iterable
{
    TextComponent setStyle(TextStyle style);

    TextStyle getStyle();

    TextComponent appendText(String text);

    TextComponent appendSibling(TextComponent component);

    String getUnformattedText();

    /**
     * Unless overridden, plain text is the same as the unformatted text.
     */
    default String getPlainText() {
        return this.getUnformattedText();
    }

    String getFormattedText();

    String getLegacyText();

    List getSiblings();

    TextComponent copy();
}
