package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceSpec3 extends ModVersionEntry {
    public ResourceSpec3(final String resourceName, final String owner, final String versionNumber, final String versions, final String[] versionList, final String attribute) {
        super(resourceName, versionNumber, versions, versionList, attribute);
        this.owner = owner;
    }
    
    @Override
    public String getDescription() {
        return new StringBuilder(ResourceSpec3.TABLE[3]).append(this.owner).append(" ").append(this.getName()).append(ResourceSpec3.TABLE[1]).append(this.getCurrentValue()).append(ResourceSpec3.TABLE[4]).append(this.getCurrentValue()).toString();
    }
    
    @Override
    public boolean isSpecial(final String s) {
        final Matcher matcher = ResourceSpec3.SPEC_PATTERN.matcher(s);
        return matcher.matches() && matcher.group(2).matches(this.getName());
    }
    
    public static ChoiceSetting parseSpec(final String input, final String name) {
        final Matcher matcher = ResourceSpec3.SPEC_PATTERN.matcher(input);
        if (!matcher.matches()) {
            return null;
        }
        final String owner = matcher.group(1);
        final String resourceName = matcher.group(2);
        final String versions = matcher.group(3);
        String versionNumber = matcher.group(4);
        final String token = StringUtils2.findBetween(versionNumber, "", "");
        if (token != null && token.length() > 0) {
            versionNumber = versionNumber.replace(token, "");
            versionNumber = versionNumber.trim();
        }
        final String[] splitVersions = splitVersions(versions, token);
        if (resourceName != null && resourceName.length() > 0) {
            return new ResourceSpec3(resourceName, owner, versionNumber, versions, splitVersions, StringUtils2.findValue(name, ResourceSpec3.TABLE[2]));
        }
        return null;
    }
    
    // Decodes the string table and compiles the pattern from its first entry
    static {
        String[] table = new String[5];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char c = 'O';
        int limit = -1;
        outer:
        while (true) {
            int key = 21;
            limit++;
            String substring = encoded.substring(limit, limit + c);
            int n3 = -1;
            while (true) {
                int n4 = n3;
                final String decoded = decodeString(key, toXorChars(substring));
                switch (n3) {
                    case 0:
                        table[index++] = decoded;
                        if ((limit += c) < length) {
                            c = encoded.charAt(limit);
                            break;
                        }
                        TABLE = table;
                        SPEC_PATTERN = Pattern.compile(ResourceSpec3.TABLE[0]);
                        break outer;
                    default:
                        table[index++] = decoded;
                        if ((limit += c) < length) {
                            c = encoded.charAt(limit);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        c = '\u0006';
                        limit = -1;
                        break;
                }
                key = 13;
                limit++;
                substring = encoded.substring(limit, limit + c);
                n3 = 0;
            }
        }
    }
    
    public String owner = null;
    public static final Pattern SPEC_PATTERN;
    private static final String[] TABLE;
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '-';
        }
        return charArray;
    }
    
    private static String decodeString(final int key, final char[] array) {
        int length = array.length;
        char[] array2 = array;
        int n2 = key;
        int n3 = 0;
        while (length > n3) {
            array2[n3] ^= (char)(n2 ^ switch (n3 % 7) {
                case 0: {
                    yield 83;
                }
                case 1: {
                    yield 106;
                }
                case 2: {
                    yield 31;
                }
                case 3: {
                    yield 100;
                }
                case 4: {
                    yield 19;
                }
                case 5: {
                    yield 26;
                }
                default: {
                    yield 45;
                }
            });
            ++n3;
            final char[] array3 = array;
            length = array3.length;
            array2 = array3;
            n2 = key;
        }
        return new String(array).intern();
    }
}
