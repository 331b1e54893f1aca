/*
 * Serves as a shared base for commands. It parses and range-checks arguments (integers, doubles,
 * booleans, relative coordinates, items, blocks and players), joins arguments or objects into text
 * or chat components, filters tab-completion options by prefix, and passes broadcasts to a
 * pluggable static handler. Every failure throws an exception that carries an entry from a string
 * table built once in the static initializer, plus the offending values. The joining and matching
 * helpers all read one static flag, so changing it changes their behaviour for every caller.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class CommandHelper implements Packet3
{
    /**
     * Holds the 21 entries filled by the static initializer; helpers refer to fixed indexes, so
     * the order of the entries matters.
     */
    private static final String[] messages;
    /**
     * Set to entry 18 of the message table once the initializer finishes.
     */
    private static final String usage;
    /**
     * Global and shared by every command; the initializer zeroes it before the message table is
     * built.
     */
    private static int flag;
    /**
     * Receives every broadcast; while it is null, broadcasts are dropped.
     */
    private static MessageHandler delegate;
    
    /**
     * The default level is 4; canUse passes it to the sender, and subclasses can override it to
     * lower the requirement.
     */
    public int getRequiredPermissionLevel() {
        return 4;
    }
    
    @Override
    public List getAliases() {
        return null;
    }
    
    @Override
    public boolean canUse(final Plugin sender) {
        // The sender alone decides, given this command's level and name.
        return sender.handleCommand(this.getRequiredPermissionLevel(), this.getName());
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        return null;
    }
    
    /**
     * The sender is unused; a NumberFormatException becomes a ConfigException with entry 20 and
     * the raw input.
     */
    public static int parseInt(final Plugin sender, final String input) {
        try {
            return Integer.parseInt(input);
        }
        catch (NumberFormatException e) {
            throw new ConfigException(CommandHelper.messages[20], new Object[] { input });
        }
    }
    
    /**
     * Passing Integer.MAX_VALUE as the upper bound leaves only the minimum as a real check.
     */
    public static int parseIntMin(final Plugin sender, final String input, final int min) {
        return parseIntRange(sender, input, min, Integer.MAX_VALUE);
    }
    
    /**
     * Both bounds are inclusive: "7" with min 1 and max 5 parses, passes the first check, then
     * fails the second with values (7, 5).
     */
    public static int parseIntRange(final Plugin sender, final String input, final int min, final int max) {
        final int i = parseInt(sender, input);
        if (i < min) {
            throw new ConfigException(CommandHelper.messages[16], new Object[] { i, min });
        }
        if (i > max) {
            throw new ConfigException(CommandHelper.messages[10], new Object[] { i, max });
        }
        return i;
    }
    
    /**
     * A string such as "Infinity" parses but fails Doubles.isFinite, so NaN and infinities get the
     * same message as text that does not parse.
     */
    public static double parseDouble(final Plugin sender, final String input) {
        try {
            final double d = Double.parseDouble(input);
            if (!Doubles.isFinite(d)) {
                throw new ConfigException(CommandHelper.messages[20], new Object[] { input });
            }
            return d;
        }
        catch (NumberFormatException e) {
            throw new ConfigException(CommandHelper.messages[20], new Object[] { input });
        }
    }
    
    /**
     * Double.MAX_VALUE as the ceiling means that, in effect, only the minimum is enforced.
     */
    public static double parseDoubleMin(final Plugin sender, final String input, final double min) {
        return parseDoubleRange(sender, input, min, Double.MAX_VALUE);
    }
    
    /**
     * Both bounds are inclusive, with entry 1 reported below the range and entry 19 above it.
     */
    public static double parseDoubleRange(final Plugin sender, final String input, final double min, final double max) {
        final double d = parseDouble(sender, input);
        if (d < min) {
            throw new ConfigException(CommandHelper.messages[1], new Object[] { d, min });
        }
        if (d > max) {
            throw new ConfigException(CommandHelper.messages[19], new Object[] { d, max });
        }
        return d;
    }
    
    /**
     * Matching against table entries 5 and 13 is exact and case-sensitive; any other input throws
     * MessageException with entry 15, and a null input fails on the equals call.
     */
    public static boolean parseBoolean(final Plugin sender, final String input) {
        if (input.equals(CommandHelper.messages[5]) || input.equals("")) {
            return true;
        }
        if (input.equals(CommandHelper.messages[13]) || input.equals("")) {
            return false;
        }
        throw new MessageException(CommandHelper.messages[15], new Object[] { input });
    }
    
    /**
     * The sender itself is returned only when it is an Entity4; any other sender is rejected with
     * entry 8.
     */
    public static Entity4 asPlayer(final Plugin sender) {
        if (sender instanceof Entity4) {
            return (Entity4)sender;
        }
        throw new ValidationException(CommandHelper.messages[8], new Object[0]);
    }
    
    /**
     * A selector match that is an Entity4 wins. Otherwise the input is looked up as a name through
     * the server's player manager, and an unknown name throws ValidationException with no message.
     */
    public static Entity4 getPlayer(final Plugin sender, final String input) {
        final Entity found = SelectorParser.findSingle(sender, input);
        if (found instanceof Entity4) {
            return (Entity4)found;
        }
        final Entity4 e = GameServer.getInstance().getPlayerManager().getPlayerByName(input);
        if (e == null) {
            throw new ValidationException();
        }
        return e;
    }
    
    /**
     * A resolved selector gives the entity's name. Selector-like text that resolves to nothing is
     * an error. Any other input is returned as literal text.
     */
    public static String getPlayerNameOrText(final Plugin sender, final String input) {
        final Entity e = SelectorParser.findSingle(sender, input);
        if (e != null) {
            return e.getName();
        }
        if (SelectorParser.matches(input)) {
            throw new ValidationException();
        }
        return input;
    }
    
    /**
     * Same as the selector variant with selector processing turned off, so every argument is kept
     * as literal text.
     */
    public static TextComponent buildChatComponent(final Plugin sender, final String[] args, final int startIndex) {
        return buildChatComponentWithSelectors(sender, args, startIndex, false);
    }
    
    /**
     * Each argument from startIndex becomes a sibling of one component, with a single space
     * between pieces. When processSelectors is set, a resolved selector replaces the literal text,
     * and selector-like text that resolves to nothing throws.
     */
    public static TextComponent buildChatComponentWithSelectors(final Plugin sender, final String[] args, final int startIndex, final boolean processSelectors) {
        final NamedCopyable textcomponentstring = new NamedCopyable("");
        boolean flag1 = false;
        // with a non-zero flag the first argument is read before the bounds check
        boolean checkBounds = getFlagValue() != 0;
        for (int i = startIndex; !checkBounds || i < args.length; ++i) {
            checkBounds = true;
            // flag1 becomes true after the first piece, so a space goes only between pieces and
            // never at the front.
            if (flag1) {
                textcomponentstring.appendText(" ");
            }
            TextComponent textcomponentstring2 = new NamedCopyable(args[i]);
            flag1 = true;
            if (processSelectors) {
                final TextComponent ichatcomponent = SelectorParser.resolveComponents(sender, args[i]);
                if (ichatcomponent != null) {
                    textcomponentstring2 = ichatcomponent;
                }
                else if (SelectorParser.matches(args[i])) {
                    throw new ValidationException();
                }
            }
            textcomponentstring.appendSibling(textcomponentstring2);
        }
        return textcomponentstring;
    }
    
    /**
     * Joins args from startIndex with single spaces; for example {"a","b","c"} from index 1 gives
     * "b c".
     */
    public static String joinArgs(final Plugin sender, final String[] args, final int startIndex) {
        final StringBuilder stringbuilder = new StringBuilder();
        // with a non-zero flag the first argument is read before the bounds check
        boolean checkBounds = getFlagValue() != 0;
        for (int i = startIndex; !checkBounds || i < args.length; ++i) {
            checkBounds = true;
            if (i > startIndex) {
                stringbuilder.append(" ");
            }
            stringbuilder.append(args[i]);
        }
        return stringbuilder.toString();
    }
    
    /**
     * Limits the result to the range from -30000000 to 30000000.
     */
    public static double parseRelativeDouble(final Plugin sender, final double original, final String input) {
        return parseRelativeDoubleRange(sender, original, input, -30000000, 30000000);
    }
    
    /**
     * When flag is set, the input is relative: it is added to original, which must not be NaN, and
     * its first character is dropped before parsing. An input that is only that one character
     * returns original unchanged. An absolute input for which flag2 is false gets 0.5 added, so
     * "3" gives 3.5.
     */
    public static double parseRelativeDoubleRange(final Plugin sender, final double original, final String input, final int min, final int max) {
        final boolean flag = input.startsWith("");
        if (flag && Double.isNaN(original)) {
            throw new ConfigException(CommandHelper.messages[11], new Object[] { original });
        }
        double d0 = flag ? original : 0.0;
        if (!flag || input.length() > 1) {
            final boolean flag2 = input.contains("");
            final String s = flag ? input.substring(1) : input;
            d0 += parseDouble(sender, s);
            if (!flag2 && !flag) {
                d0 += 0.5;
            }
        }
        // Passing zero for both min and max turns off the range check.
        if (min != 0 || max != 0) {
            if (d0 < min) {
                throw new ConfigException(CommandHelper.messages[7], new Object[] { d0, min });
            }
            if (d0 > max) {
                throw new ConfigException(CommandHelper.messages[12], new Object[] { d0, max });
            }
        }
        return d0;
    }
    
    /**
     * Lookup by registry name comes first, then by numeric id. A numeric hit sends the sender a
     * gray notice (entry 4) naming the item's registry name. Text that is not a number is ignored
     * silently, and no match at all throws with entry 3.
     */
    public static Item2 parseItem(final Plugin sender, final String input) {
        Item2 item = (Item2)Item2.registry.getByName(input);
        if (item == null) {
            try {
                item = Item2.getItemById(Integer.parseInt(input));
                if (item != null) {
                    final BootstrapCall chatcomponenttranslation = new BootstrapCall(CommandHelper.messages[4], new Object[] { Item2.registry.getName(item) });
                    chatcomponenttranslation.getStyle().setColor(EnumChatFormatting.GRAY);
                    sender.setController(chatcomponenttranslation);
                }
            }
            catch (NumberFormatException ex) {}
        }
        if (item == null) {
            throw new ConfigException(CommandHelper.messages[3], new Object[] { input });
        }
        return item;
    }
    
    /**
     * Works like parseItem but tests hasName and hasId first. A numeric hit sends a gray notice
     * (entry 0), and a failure reports entry 17.
     */
    public static Block parseBlock(final Plugin sender, final String input) {
        if (Block.registry.hasName(input)) {
            return (Block)Block.registry.getByName(input);
        }
        try {
            final int i = Integer.parseInt(input);
            if (Block.registry.hasId(i)) {
                final Block block = Block.getBlockById(i);
                final BootstrapCall chatcomponenttranslation = new BootstrapCall(CommandHelper.messages[0], new Object[] { Block.registry.getName(block) });
                chatcomponenttranslation.getStyle().setColor(EnumChatFormatting.GRAY);
                sender.setController(chatcomponenttranslation);
                return block;
            }
        }
        catch (NumberFormatException ex) {}
        throw new ConfigException(CommandHelper.messages[17], new Object[] { input });
    }
    
    /**
     * Uses entry 9 between elements and entry 2 before the last one, and also entry 9 there when
     * the flag is non-zero. With the flag at zero, {a,b,c} gives a, entry 9, b, entry 2, c, and
     * {a,b} gives a, entry 2, b. A null element fails on toString.
     */
    public static String joinObjects(final Object[] input) {
        final int flag = getFlag();
        final StringBuilder stringbuilder = new StringBuilder();
        // with a non-zero flag the first element is read before the bounds check
        boolean checkBounds = flag == 0;
        for (int i = 0; !checkBounds || i < input.length; ++i) {
            checkBounds = true;
            final String s = input[i].toString();
            if (i > 0) {
                if (i == input.length - 1) {
                    stringbuilder.append(CommandHelper.messages[2]);
                    if (flag != 0) {
                        stringbuilder.append(CommandHelper.messages[9]);
                    }
                }
                else {
                    stringbuilder.append(CommandHelper.messages[9]);
                }
            }
            stringbuilder.append(s);
        }
        return stringbuilder.toString();
    }
    
    /**
     * Uses entry 14 between components and entry 6 before the last one. Entry 14 is added before
     * the last one only when flagValue is 0, that is, when the flag is non-zero. With the flag at
     * zero, three components give c0, entry 14, c1, entry 6, c2.
     */
    public static TextComponent joinChatComponents(final TextComponent[] input) {
        final int flagValue = getFlagValue();
        final NamedCopyable textcomponentstring = new NamedCopyable("");
        // with a non-zero flag the first element is read before the bounds check
        boolean checkBounds = flagValue != 0;
        for (int i = 0; !checkBounds || i < input.length; ++i) {
            checkBounds = true;
            if (i > 0) {
                if (i == input.length - 1) {
                    textcomponentstring.appendText(CommandHelper.messages[6]);
                    if (flagValue == 0) {
                        textcomponentstring.appendText(CommandHelper.messages[14]);
                    }
                }
                else if (i > 0) {
                    textcomponentstring.appendText(CommandHelper.messages[14]);
                }
            }
            textcomponentstring.appendSibling(input[i]);
        }
        return textcomponentstring;
    }
    
    /**
     * Copies into a String array, so any element that is not a String throws ArrayStoreException.
     */
    public static String joinCollection(final Collection input) {
        return joinObjects((Object[])input.toArray(new String[input.size()]));
    }
    
    /**
     * Checks whether value begins with prefix, ignoring case; a prefix longer than value gives
     * false.
     */
    public static boolean startsWithIgnoreCase(final String prefix, final String value) {
        return value.regionMatches(true, 0, prefix, 0, prefix.length());
    }
    
    /**
     * The last element of input is the prefix to match, so input must not be empty. Options keep
     * their original order and case.
     */
    public static List getMatchingOptions(final String[] input, final String[] options) {
        final String s = input[input.length - 1];
        final List list = new ArrayList();
        // with a non-zero flag the first option is read before the bounds check
        boolean checkBounds = getFlagValue() != 0;
        for (int i = 0; !checkBounds || i < options.length; ++i) {
            checkBounds = true;
            final String s2 = options[i];
            if (startsWithIgnoreCase(s, s2)) {
                list.add(s2);
            }
        }
        return list;
    }
    
    /**
     * Works like getMatchingOptions, but casts each element of the iterable to String.
     */
    public static List getMatchingOptionsFromIterable(final String[] input, final Iterable options) {
        final String s = input[input.length - 1];
        final List list = new ArrayList();
        final Iterator iterator = options.iterator();
        // with a non-zero flag the first option is read before checking for more
        boolean checkNext = getFlagValue() != 0;
        while (!checkNext || iterator.hasNext()) {
            checkNext = true;
            final String s2 = (String)iterator.next();
            if (startsWithIgnoreCase(s, s2)) {
                list.add(s2);
            }
        }
        return list;
    }
    
    /**
     * By default no argument position is treated as a username.
     */
    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        return false;
    }
    
    /**
     * Always forwards with flag 0.
     */
    public static void broadcastCommandMessage(final Plugin sender, final Packet3 command, final String message, final Object... args) {
        broadcastCommandMessageWithFlag(sender, command, 0, message, args);
    }
    
    public static void broadcastCommandMessageWithFlag(final Plugin sender, final Packet3 command, final int flag, final String message, final Object[] args) {
        if (CommandHelper.delegate != null) {
            CommandHelper.delegate.handle(sender, command, flag, message, args);
        }
    }
    
    public static void setDelegate(final MessageHandler delegate) {
        CommandHelper.delegate = delegate;
    }
    
    /**
     * Uses String.compareTo, so the order is case-sensitive and lexicographic.
     */
    public int compareNames(final Packet3 other) {
        return this.getName().compareTo(other.getName());
    }
    
    @Override
    public int compareTo(final Object other) {
        // Any argument that is not a Packet3 throws ClassCastException.
        return this.compareNames((Packet3)other);
    }
    
    /**
     * The value is global: it changes the joining and matching loops for every command.
     */
    public static void setFlag(final int flag) {
        CommandHelper.flag = flag;
    }
    
    public static int getFlag() {
        return CommandHelper.flag;
    }
    
    // 120 while the flag is zero, otherwise 0
    public static int getFlagValue() {
        return (getFlag() == 0) ? 120 : 0;
    }
    
    /**
     * Returns its argument unchanged.
     */
    private static RuntimeException wrapException(final RuntimeException ex) {
        return ex;
    }
    
    // decodes the message table from two encoded blocks of length-prefixed chunks
    static {
        // Each chunk's length is the character right after the previous chunk; the first block
        // starts with a length of 29 and the second with 30.
        final String[] astring = new String[21];
        int i = 0;
        setFlag(0);
        String s = "";
        int length = "".length();
        char chunkLength = '\u001d';
        int pos = -1;
        outer:
        while (true) {
            int key = 101;
            pos++;
            String chunk = s.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                // First-block chunks use key 101 and the default branch; once that block runs out,
                // the second block is loaded and the loop moves to key 38 and state 0.
                final String decoded = decodeString(key, toCharArrayXor(chunk));
                switch (state) {
                    case 0: {
                        astring[i++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = s.charAt(pos);
                            break;
                        }
                        // The table and usage are published only after the last chunk of the
                        // second block is decoded.
                        messages = astring;
                        usage = CommandHelper.messages[18];
                        break outer;
                    }
                    default: {
                        astring[i++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = s.charAt(pos);
                            continue outer;
                        }
                        s = "";
                        length = "".length();
                        chunkLength = '\u001e';
                        pos = -1;
                        break;
                    }
                }
                key = 38;
                pos++;
                chunk = s.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
    }
    
    /**
     * Only a one-character string gets the extra XOR with 0x35 on its single character; longer
     * strings come back unchanged.
     */
    private static char[] toCharArrayXor(final String value) {
        final char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x35;
        }
        return chars;
    }
    
    /**
     * Each character is XORed with key ^ mask, and the mask cycles through seven values by
     * position mod 7. With key 101 at position 0, the value is 101 ^ 92 = 57. Interning makes
     * equal messages share one instance.
     */
    private static String decodeString(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 92;
                    break;
                }
                case 1: {
                    mask = 35;
                    break;
                }
                case 2: {
                    mask = 121;
                    break;
                }
                case 3: {
                    mask = 5;
                    break;
                }
                case 4: {
                    mask = 31;
                    break;
                }
                case 5: {
                    mask = 111;
                    break;
                }
                default: {
                    mask = 53;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
