package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexVariant extends ChoiceSetting
{
    public static final Pattern primaryPattern;
    public static final Pattern secondaryPattern;
    private static final String[] messages ;

    public RegexVariant(String name, String description, String value, String hash)
    {
        super(name, description, value, new String[] { messages[4], messages[9] }, value, hash);
    }

    @Override
    public String getDescription() {
        if (parseFlag(getCurrentValue()))
            return messages[6] + getName() + messages[8];
        else
            return messages[7] + getName() + messages[10];
    }

    @Override
    public String formatName(String value) {
        return (parseFlag(value)) ? I18n.enabledLabel() : I18n.disabledLabel();
    }

    @Override
    public String getSuffixFor(String value) {
        return (parseFlag(value)) ? messages[0] : messages[11];
    }

    public static ChoiceSetting parse(String str , String hash)
    {
        Matcher matcher = primaryPattern.matcher(str);
        if (!matcher.matches())
            return null;

        String value = matcher.group(1);
        String entry = matcher.group(2);
        String description = matcher.group(3);

        if (entry != null && entry.length() > 0)
        {

            boolean flag = !ArrayUtils2.isEqual((Object) value, (Object) messages[3]);
            String suffix = StringUtils2.defaultIfEmpty(hash, messages[5]);

            return new RegexVariant(entry, description, String.valueOf(flag), suffix);
        }

        return null;
    }

    @Override
    public boolean isSpecial(String str )
    {
        Matcher matcher = primaryPattern.matcher(str);
        if (!matcher.matches())
            return false;

        return matcher.group(2).matches(getName());
    }

    @Override
    public boolean isHidden()
    {
        return true;
    }

    @Override
    public boolean isDisabled(String str )
    {
        Matcher matcher = secondaryPattern.matcher(str);

        if (!matcher.matches())
            return false;

        String entry = matcher.group(2);
        return entry.equals(getName());
    }

    public static boolean parseFlag(String flag) {
        return Boolean.valueOf(flag).booleanValue();
    }

    // Unpacks the encoded constant strings from two packed sources in chunks
    static {
        String[] parts = new String[12];
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0002';
        int pos = -1;
        int seed = 114;
        boolean secondPart = false;
        while (true) {
            pos++;
            parts[index++] = decode(seed, unmaskChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0015';
            pos = -1;
            seed = 14;
        }
        messages = parts;
        primaryPattern = Pattern.compile(messages[1]);
        secondaryPattern = Pattern.compile(messages[2]);
    }

    private static char[] unmaskChars(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            data[0] ^= 8;
        }
        return data;
    }

    private static String decode(int seed, char[] data) {
        for (int i = 0; i < data.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 109;
                    break;
                case 4:
                    key = 15;
                    break;
                case 5:
                    key = 59;
                    break;
                default:
                    key = 8;
                    break;
            }
            data[i] = (char) (data[i] ^ (seed ^ key));
        }
        return new String(data).intern();
    }
}
