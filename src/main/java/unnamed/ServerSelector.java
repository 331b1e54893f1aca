package unnamed;

import java.util.ArrayList;
import java.util.Properties;

public class ServerSelector
{
    public String host;
    public String path;
    public ResourceLocation[] servers;
    public RuleSet[] rules;
    private static final String[] keys;
    
    public ServerSelector(final String par1, final ResourceLocation[] par2ResourceLocation) {
        this.host = null;
        this.path = null;
        this.servers = null;
        this.rules = null;
        final PropertyReader reader = new PropertyReader(ServerSelector.keys[0x3 ^ 0xA]);
        this.host = reader.parseHost(par1);
        this.path = reader.parsePath(par1);
        this.servers = par2ResourceLocation;
    }
    
    public ServerSelector(final Properties par1Properties, final String par2Str, final ResourceLocation par3ResourceLocation) {
        this.host = null;
        this.path = null;
        this.servers = null;
        this.rules = null;
        final PropertyReader reader = new PropertyReader(ServerSelector.keys[3]);
        this.host = reader.parseHost(par2Str);
        this.path = reader.parsePath(par2Str);
        this.rules = this.buildRules(par1Properties, par3ResourceLocation, reader);
    }
    
    public ResourceLocation select(final ResourceLocation par1ResourceLocation, final Monster par2AgentClient) {
        final int[] flags = Flags.current();
        if (this.rules != null) {
            // without flags the first entry is visited before the bound is checked
            for (int index = 0; (flags == null && index == 0) || index < this.rules.length; ++index) {
                final RuleSet rule = this.rules[index];
                if (rule.accepts(par2AgentClient)) {
                    return rule.select(par1ResourceLocation, par2AgentClient.randomSeed2);
                }
            }
        }
        if (this.servers != null) {
            final int index = par2AgentClient.randomSeed2 % this.servers.length;
            return this.servers[index];
        }
        return par1ResourceLocation;
    }
    
    public RuleSet[] buildRules(final Properties par1Properties, final ResourceLocation par2ResourceLocation, final PropertyReader par3PropertyReader) {
        final ArrayList<RuleSet> ruleList = new ArrayList<>();
        final int[] flags = Flags.current();
        final int length = par1Properties.size();
        // without flags the first entry is visited before the bound is checked
        for (int index = 0; (flags == null && index == 0) || index < length; ++index) {
            final int number = index + 1;
            final String ruleText = par1Properties.getProperty(String.valueOf(ServerSelector.keys[8]) + number);
            if (ruleText != null) {
                final int[] primaryValues = par3PropertyReader.parseIntList(ruleText);
                final int[] secondaryValues = par3PropertyReader.parseIntList(par1Properties.getProperty(String.valueOf(ServerSelector.keys[0]) + number));
                final Biome[] biomes = par3PropertyReader.parseBiomes(par1Properties.getProperty(String.valueOf(ServerSelector.keys[7]) + number));
                ItemList ranges = par3PropertyReader.parseRangeSet(par1Properties.getProperty(String.valueOf(ServerSelector.keys[5]) + number));
                if (ranges == null) {
                    ranges = this.buildFallback(par1Properties, number);
                }
                ruleList.add(new RuleSet(par2ResourceLocation, primaryValues, secondaryValues, biomes, ranges));
            }
        }
        return ruleList.toArray(new RuleSet[ruleList.size()]);
    }
    
    public ItemList buildFallback(final Properties par1Properties, final int par2) {
        final String minText = par1Properties.getProperty(String.valueOf(ServerSelector.keys[10]) + par2);
        final String maxText = par1Properties.getProperty(String.valueOf(ServerSelector.keys[4]) + par2);
        if (minText == null && maxText == null) {
            return null;
        }
        int minValue = 0;
        if (minText != null) {
            minValue = ArrayUtils2.parseInt(minText, -1);
            if (minValue < 0) {
                ArrayUtils2.warn(String.valueOf(ServerSelector.keys[1]) + minText);
                return null;
            }
        }
        int maxValue = 256;
        if (maxText != null) {
            maxValue = ArrayUtils2.parseInt(maxText, -1);
            if (maxValue < 0) {
                ArrayUtils2.warn(String.valueOf(ServerSelector.keys[13]) + maxText);
                return null;
            }
        }
        if (maxValue < 0) {
            ArrayUtils2.warn(String.valueOf(ServerSelector.keys[6]) + minText + ServerSelector.keys[2] + maxText);
            return null;
        }
        final ItemList rangeSet = new ItemList();
        rangeSet.add(new IntRange(minValue, maxValue));
        return rangeSet;
    }
    
    public boolean matches(final String par1Str) {
        final int[] flags = Flags.current();
        if (this.servers == null && this.rules == null) {
            ArrayUtils2.warn(String.valueOf(ServerSelector.keys[11]) + par1Str);
            return false;
        }
        if (this.rules != null) {
            // without flags the first entry is visited before the bound is checked
            for (int index = 0; (flags == null && index == 0) || index < this.rules.length; ++index) {
                if (!this.rules[index].load(par1Str)) {
                    return false;
                }
            }
        }
        if (this.servers != null) {
            for (int index = 0; (flags == null && index == 0) || index < this.servers.length; ++index) {
                final ResourceLocation server = this.servers[index];
                if (!ArrayUtils2.hasResource(server)) {
                    ArrayUtils2.warn(String.valueOf(ServerSelector.keys[0xA ^ 0x6]) + server.getPath());
                    return false;
                }
            }
            return true;
        }
        return true;
    }
    
    // Unpacks the encoded string table
    static {
        final String[] keys2 = new String[14];
        int stringsCount = 0;
        String key = "";
        int keyLength = "".length();
        char chunkLength = '\b';
        int position = -1;
        outer: while (true) {
            int seed = 113;
            position++;
            String chunk = key.substring(position, position + chunkLength);
            int pass = -1;
            while (true) {
                final String value = decodeString(seed, toCharArrayX(chunk));
                switch (pass) {
                    case 0:
                        keys2[stringsCount++] = value;
                        if ((position += chunkLength) < keyLength) {
                            chunkLength = key.charAt(position);
                            break;
                        }
                        keys = keys2;
                        break outer;
                    default:
                        keys2[stringsCount++] = value;
                        if ((position += chunkLength) < keyLength) {
                            chunkLength = key.charAt(position);
                            continue outer;
                        }
                        key = "";
                        keyLength = "".length();
                        chunkLength = '\u0013';
                        position = -1;
                        break;
                }
                seed = 95;
                position++;
                chunk = key.substring(position, position + chunkLength);
                pass = 0;
            }
        }
    }
    
    private static char[] toCharArrayX(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0xa;
        }
        return charArray;
    }
    
    // XORs every character with the key and a mask chosen by its position
    private static String decodeString(final int n, final char[] array) {
        for (int index = 0; index < array.length; index++) {
            final char c = array[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 51;
                    break;
                default:
                    mask = 10;
                    break;
            }
            array[index] = (char)(c ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
