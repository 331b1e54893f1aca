package unnamed;

import java.util.List;

public interface TextComponent extends Iterable
{
    TextComponent setStyle(TextStyle style);

    TextStyle getStyle();

    TextComponent appendText(String text);

    TextComponent appendSibling(TextComponent component);

    String getUnformattedText();

    String getFormattedText();

    String getLegacyText();

    List getSiblings();

    TextComponent copy();
}
