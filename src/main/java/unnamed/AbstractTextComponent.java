/*
 * Base for chat-style text components that form a tree: each component holds its own style and an
 * ordered list of child components, and each child's style is linked to its parent's style so
 * formatting can be inherited. appendSibling and appendText grow the list, while setStyle and
 * getStyle keep the parent links in step whenever the style object is replaced or first created.
 * iterator yields the component itself and then whatever flattenSiblings produces from the
 * children. getFormattedText and getLegacyText build their output from that walk, and equality and
 * hash code depend on both the child list and the style.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractTextComponent implements TextComponent {

    /**
     * Children in insertion order. getSiblings returns this list itself, so callers that change
     * the returned list change this component.
     */
    protected List children = Lists.newArrayList();
    /**
     * Despite the name, this holds this component's own style. It stays null until setStyle or the
     * first getStyle call.
     */
    private TextStyle parent;

    @Override
    public TextComponent appendSibling(TextComponent value) {
        // The child's style is parented to this component's style before the child is stored, so a
        // child appended later still inherits. Calling getStyle here may create the style lazily.
        value.getStyle().setParent(this.getStyle());
        children.add(value);
        return this;
    }

    @Override
    public List getSiblings() {
        return children;
    }

    @Override
    public TextComponent appendText(String text) {
        // Plain text is wrapped in a NamedCopyable child, so appended text becomes a sibling
        // component rather than part of this component's own text.
        return appendSibling(new NamedCopyable(text));
    }

    @Override
    public TextComponent setStyle(TextStyle style) {
        // After the style is replaced, each existing child must be re-parented to the new style;
        // otherwise the children would still inherit from the old style object.
        parent = style;
        boolean skipCheck = MathHelper2.getProgramArgs() != null;
        Iterator iterator = children.iterator();

        while (skipCheck || iterator.hasNext()) {
            TextComponent component = (TextComponent) iterator.next();
            component.getStyle().setParent(this.getStyle());
            skipCheck = false;
        }

        return this;
    }

    @Override
    public TextStyle getStyle() {
        if (parent == null) {
            // Lazy creation: the first call makes a default style and links every existing child
            // to it, which matches what setStyle does for an explicit style.
            parent = new TextStyle();
            Iterator iterator = children.iterator();

            while (iterator.hasNext()) {
                TextComponent component = (TextComponent) iterator.next();
                component.getStyle().setParent(parent);
            }
        }
        return parent;
    }

    @Override
    public Iterator iterator() {
        // This component comes first in the walk, so its own unformatted text comes before the
        // text of its children.
        return Iterators.concat(Iterators.forArray(new AbstractTextComponent[]{this}), flattenSiblings(children));
    }

    @Override
    public final String getFormattedText() {
        // Joins getUnformattedText of each component in iterator order, with no formatting codes.
        StringBuilder builder = new StringBuilder();
        boolean skipCheck = MathHelper2.getProgramArgs() != null;
        Iterator iterator = iterator();

        while (skipCheck || iterator.hasNext()) {
            TextComponent component = (TextComponent) iterator.next();
            builder.append(component.getUnformattedText());
            skipCheck = false;
        }

        return builder.toString();
    }

    @Override
    public final String getLegacyText() {
        boolean skipCheck = MathHelper2.getProgramArgs() != null;
        StringBuilder builder = new StringBuilder();
        Iterator iterator = iterator();

        while (skipCheck || iterator.hasNext()) {
            TextComponent component = (TextComponent) iterator.next();
            // Each piece is written as its style's format codes, then its text, then a RESET, so
            // one piece's formatting never carries into the next. For example, two pieces give
            // codes, text, RESET, codes, text, RESET.
            builder.append(component.getStyle().getFormattedText());
            builder.append(component.getUnformattedText());
            builder.append(EnumChatFormatting.RESET);
            skipCheck = false;
        }

        return builder.toString();
    }

    public static Iterator flattenSiblings(Iterable input) {
        // Maps each child through IteratorFunction, joins the resulting iterators into one, then
        // maps every element through CopyTransform.
        return Iterators.transform(Iterators.concat(Iterators.transform(input.iterator(), new IteratorFunction())), new CopyTransform());
    }

    @Override
    public boolean equals(Object value) {
        if (this == value) {
            return true;
        } else if (!(value instanceof AbstractTextComponent)) {
            return false;
        } else {
            AbstractTextComponent component = (AbstractTextComponent) value;
            // Both the children and the style must match. Because getStyle creates a style when
            // none exists, comparing two components can set their style fields.
            return children.equals(component.children) && this.getStyle().equals(component.getStyle());
        }
    }

    @Override
    public int hashCode() {
        // Combines the style and children hashes with the usual 31 multiplier, using the same two
        // parts as equals.
        return 31 * getStyle().hashCode() + children.hashCode();
    }

    @Override
    public String toString() {
        // Prints the style field directly, so a component whose style was never requested shows
        // null here.
        return STRINGS[0] + parent + STRINGS[2] + children + '}';
    }

    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 114;
        }

        return chars;
    }

    private static String decodeString(int seed, char[] input) {
        for (int index = 0; index < input.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 125;
                    break;
                case 4:
                    key = 52;
                    break;
                case 5:
                    key = 116;
                    break;
                default:
                    key = 114;
                    break;
            }
            input[index] = (char) (input[index] ^ (seed ^ key));
        }

        return (new String(input)).intern();
    }

    private static final String[] STRINGS;
    private static final String label;

    static {
        String[] data = new String[3];
        String chars = "";
        int strIndex = 0;
        int limit = "".length();
        int chunkLength = 20;
        int position = -1;

        while (true) {
            ++position;
            String chunk = chars.substring(position, position + chunkLength);
            String str = decodeString(33, toXorChars(chunk));
            data[strIndex++] = str;
            position += chunkLength;
            if (position >= limit) {
                break;
            }

            chunkLength = chars.charAt(position);
        }

        STRINGS = data;
        label = STRINGS[1];
    }
}
