package unnamed;

import java.util.ArrayList;
import java.util.Properties;

public class ResourceSpec2 {
    public String baseName = null;
    public String dirPath = null;

    public int[] indexList = null;
    public String[] imageNames = null;

    /** Layout kind, one of the KIND_ constants. */
    public int layoutType = 0;

    public String[] entries = null;
    /** SHAPE_ROW when selected by index list, SHAPE_COLUMN when selected by image names. */
    public int shape = 0;

    /** Combined flags from {@link #parseFlag}. Defaults to {@link #FLAG_ALL}. */
    public int flags = FLAG_ALL;
    public int[] lengths = null;

    /** Biomes listed in the properties; null when not given. */
    public Biome[] formats = null;

    /** -1 when not given. */
    public int firstIndex = 0;

    /** Defaults to 1024. */
    public int maxSize = 1024;

    /** Rejected by {@link #validate} when positive. */
    public int extraCount = 0;

    public boolean enabled = false;

    /** Grid columns; -1 when not given. */
    public int columns = 0;
    /** Grid rows; -1 when not given. */
    public int rows = 0;

    /** Per-entry delays, used by layout kind 4. */
    public int[] delays = null;

    /** Parsed by {@link #parseEncoding}. */
    public int encoding = 1;
    /** Running sums of {@link #delays}. */
    public int[] cumulativeDelays = null;
    /** Sum of all delays, at least 1. */
    public int frameCount = 1;

    /** Filled by {@link #resolveReferences}. */
    public PointAccess[] imageRefs = null;
    /** Filled by {@link #resolveReferences}. */
    public PointAccess[] entryRefs = null;

    /** Layout kinds for {@link #layoutType}. */
    public static final int KIND_UNKNOWN = 0;
    public static final int KIND_SINGLE = 1;
    public static final int KIND_PAIR = 2;
    public static final int KIND_TRIPLE = 3;
    public static final int KIND_QUAD = 4;
    public static final int KIND_FIVE = 5;
    public static final int KIND_SIX = 6;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_EIGHT = 8;
    public static final int KIND_NINE = 9;

    /** Shape constants for {@link #shape}. */
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_ROW = 1;
    public static final int SHAPE_COLUMN = 2;
    public static final int SHAPE_GRID = 3;
    /** Parse error sentinel. */
    public static final int ERROR_VALUE = 128;

    public static final int FLAG_A = 1;
    public static final int FLAG_B = 2;
    public static final int FLAG_C = 4;
    public static final int FLAG_D = 8;
    public static final int FLAG_E = 16;
    public static final int FLAG_F = 32;
    /** Flags C to F (0x3C). */
    public static final int FLAG_MASK_60 = FLAG_C | FLAG_D | FLAG_E | FLAG_F;
    /** All flags (0x3F, default). */
    public static final int FLAG_ALL = FLAG_A | FLAG_B | FLAG_C | FLAG_D | FLAG_E | FLAG_F;
    /** Sentinel equal to {@link #ERROR_VALUE}. */
    public static final int ERROR_VALUE_ALT = 128;

    public static final int ENC_SINGLE = 1;
    public static final int ENC_DOUBLE = 2;
    public static final int ENC_SIX = 6;

    /** Error bit shared with {@link #ERROR_VALUE}. */
    public static final int ERROR_BIT = 128;

    private static final String[] stringTable;
    static {
        String[] table = new String[100];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;

        outer:
        while (true) {
            int key = 65;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;

            while (true) {
                String decoded = decodeString(key, prepareKey(chunk));

                switch (stage) {
                    case 0:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }

                        stringTable = table;
                        break outer;
                    default:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }

                        data = "";
                        dataLength = "".length();
                        chunkLength = '.';
                        pos = -1;
                        break;
                }

                key = 8;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    /**
     * Parses a resource spec from its properties.
     *
     * @param props    the spec's properties.
     * @param baseName resource path of the properties file.
     */
    public ResourceSpec2(Properties props, String baseName) {
        this.baseName = fileBaseName(baseName);
        this.dirPath = parentPath(baseName);
        indexList = parseIndexList(props.getProperty(stringTable[8]));
        imageNames = parseImageNames(props.getProperty(stringTable[36]));
        layoutType = parseLayoutType(props.getProperty(stringTable[89]));
        entries = parseEntries(props.getProperty(stringTable[39]));
        shape = parseShape(props.getProperty(stringTable[63]));
        flags = parseFlags(props.getProperty(stringTable[12]));
        lengths = parseIntList(props.getProperty(stringTable[48]));
        formats = parseFormats(props.getProperty(stringTable[19]));
        firstIndex = parseIntOrDefault(props.getProperty(stringTable[70]), -1);
        maxSize = parseIntOrDefault(props.getProperty(stringTable[45]), 1024);
        extraCount = parseCount(props.getProperty(stringTable[32]));
        enabled = parseBoolean(props.getProperty(stringTable[85]));
        columns = parseCount(props.getProperty(stringTable[99]));
        rows = parseCount(props.getProperty(stringTable[44]));
        delays = parseIntList(props.getProperty(stringTable[66]));
        encoding = parseEncoding(props.getProperty(stringTable[81]));
    }

    /**
     * Parses a space-separated list of image names, resolved against the directory.
     */
    public String[] parseImageNames(String raw) {
        boolean probed = ClassRef.probe() != null;

        if (raw == null) {
            return null;
        }

        String[] parts = ArrayUtils2.split(raw, " ");
        // Unless probed, the first pass runs before the bound is checked.
        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < parts.length; idx++) {
            skipCheck = false;
            String part = parts[idx];
            if (part.endsWith(stringTable[34])) {
                part = part.substring(0, part.length() - 4);
            }

            parts[idx] = Bootstrap2.resolvePath(part, dirPath);
        }

        return parts;
    }

    /**
     * Returns the filename without directory and extension.
     */
    public static String fileBaseName(String path) {
        String name = path;
        int slash = path.lastIndexOf(47);
        if (slash >= 0) {
            name = path.substring(slash + 1);
        }

        int dot = name.lastIndexOf(46);
        if (dot >= 0) {
            name = name.substring(0, dot);
        }

        return name;
    }

    /**
     * Returns the directory portion of the path without a trailing slash.
     */
    public static String parentPath(String path) {
        int slash = path.lastIndexOf(47);
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /**
     * Parses a space-separated list of biome names.
     */
    public static Biome[] parseFormats(String raw) {
        boolean probed = ClassRef.probe() != null;

        if (raw == null) {
            return null;
        }

        String[] parts = ArrayUtils2.split(raw, " ");
        ArrayList list = new ArrayList();
        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < parts.length; idx++) {
            skipCheck = false;
            String part = parts[idx];
            Biome biome = findFormat(part);
            if (biome == null) {
                ArrayUtils2.warn(stringTable[91] + part);
                if (!probed) {
                    list.add(biome);
                }
            } else {
                list.add(biome);
            }
        }

        return (Biome[]) list.toArray(new Biome[list.size()]);
    }

    /**
     * Finds a biome by name, ignoring case and spaces.
     */
    public static Biome findFormat(String name) {
        boolean probed = ClassRef.probe() != null;
        String wanted = name.toLowerCase();
        Biome[] biomes = Biome.getBiomes();

        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < biomes.length; idx++) {
            skipCheck = false;
            Biome biome = biomes[idx];
            if (biome != null && biome.name.replace(" ", "").toLowerCase().equals(wanted)) {
                return biome;
            }
        }

        return null;
    }

    /**
     * Parses entry names; numeric ranges expand to each number in them.
     */
    public String[] parseEntries(String raw) {
        boolean probed = ClassRef.probe() != null;

        if (raw == null) {
            return null;
        }

        ArrayList list = new ArrayList();
        String[] parts = ArrayUtils2.split(raw, stringTable[4]);

        boolean skipCheck = !probed;
        partLoop:
        for (int idx = 0; skipCheck || idx < parts.length; idx++) {
            skipCheck = false;
            String part = parts[idx];
            if (part.contains("")) {
                String[] bounds = ArrayUtils2.split(part, "");
                if (bounds.length == 2) {
                    int low = ArrayUtils2.parseInt(bounds[0], -1);
                    int high = ArrayUtils2.parseInt(bounds[1], -1);
                    if (low >= 0 && high >= 0) {
                        if (low <= high) {
                            int value = low;
                            do {
                                if (value > high && probed) {
                                    continue partLoop;
                                }
                                list.add(String.valueOf(value));
                                value++;
                            } while (probed);
                        }

                        ArrayUtils2.warn(stringTable[95] + part + stringTable[31] + raw);
                        if (!probed) {
                            list.add(part);
                        }
                    } else {
                        list.add(part);
                    }
                } else {
                    list.add(part);
                }
            } else {
                list.add(part);
            }
        }

        String[] result = (String[]) list.toArray(new String[list.size()]);
        skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < result.length; idx++) {
            skipCheck = false;
            String entry = result[idx];
            entry = Bootstrap2.resolvePath(entry, dirPath);
            if (!entry.startsWith(dirPath) && !entry.startsWith(stringTable[11]) && !entry.startsWith(stringTable[82])) {
                entry = dirPath + "" + entry;
            }

            if (entry.endsWith(stringTable[34])) {
                entry = entry.substring(0, entry.length() - 4);
            }

            if (entry.startsWith(stringTable[20])) {
                entry = entry.substring(stringTable[20].length());
            }

            if (entry.startsWith("")) {
                entry = entry.substring(1);
            }

            result[idx] = entry;
        }

        return result;
    }

    /**
     * Parses a non-negative count; -1 when missing or invalid.
     */
    public static int parseCount(String raw) {
        if (raw == null) {
            return -1;
        } else {
            int value = ArrayUtils2.parseInt(raw, -1);
            if (value < 0) {
                ArrayUtils2.warn(stringTable[87] + raw);
            }

            return value;
        }
    }

    /**
     * Parses a non-negative int with fallback.
     */
    public static int parseIntOrDefault(String raw, int defaultVal) {
        if (raw == null) {
            return defaultVal;
        } else {
            int value = ArrayUtils2.parseInt(raw, -1);
            if (value < 0) {
                ArrayUtils2.warn(stringTable[87] + raw);
                value = defaultVal;
            }

            return value;
        }
    }

    /**
     * Parses a boolean flag.
     */
    public static boolean parseBoolean(String raw) {
        return raw == null ? false : raw.toLowerCase().equals(stringTable[16]);
    }

    /**
     * Parses the encoding keyword.
     */
    public static int parseEncoding(String raw) {
        if (raw == null) {
            return ENC_SINGLE;
        } else if (raw.equals(stringTable[57])) {
            return ENC_DOUBLE;
        } else if (raw.equals(stringTable[60])) {
            return ENC_SIX;
        } else {
            ArrayUtils2.warn(stringTable[73] + raw);
            return ENC_SINGLE;
        }
    }

    /**
     * Parses flag tokens into a combined flags value.
     */
    public static int parseFlags(String raw) {
        boolean probed = ClassRef.probe() != null;

        if (raw == null) {
            return FLAG_ALL;
        }

        String[] tokens = ArrayUtils2.split(raw, stringTable[4]);
        int combined = 0;
        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < tokens.length; idx++) {
            skipCheck = false;
            combined |= parseFlag(tokens[idx]);
        }

        return combined;
    }

    /**
     * Maps a token to its flag constant.
     */
    public static int parseFlag(String token) {
        String lower = token.toLowerCase();
        if (lower.equals(stringTable[77])) {
            return FLAG_A;
        } else if (lower.equals(stringTable[3])) {
            return FLAG_B;
        } else if (lower.equals(stringTable[21])) {
            return FLAG_C;
        } else if (lower.equals(stringTable[78])) {
            return FLAG_D;
        } else if (lower.equals(stringTable[33])) {
            return FLAG_F;
        } else if (lower.equals(stringTable[6])) {
            return FLAG_E;
        } else if (lower.equals(stringTable[75])) {
            return FLAG_MASK_60;
        } else if (lower.equals(stringTable[18])) {
            return FLAG_ALL;
        } else {
            ArrayUtils2.warn(stringTable[10] + lower);
            return ERROR_VALUE;
        }
    }

    /**
     * Parses the layout shape keyword.
     */
    public static int parseShape(String raw) {
        if (raw == null) {
            return SHAPE_NONE;
        } else if (raw.equals(stringTable[24])) {
            return SHAPE_ROW;
        } else if (raw.equals(stringTable[17])) {
            return SHAPE_COLUMN;
        } else if (raw.equals(stringTable[50])) {
            return SHAPE_GRID;
        } else {
            ArrayUtils2.warn(stringTable[69] + raw);
            return ERROR_VALUE;
        }
    }

    /**
     * Parses a list of integers and ranges.
     */
    public static int[] parseIntList(String raw) {
        boolean probed = ClassRef.probe() != null;

        if (raw == null) {
            return null;
        }

        ArrayList list = new ArrayList();
        String[] parts = ArrayUtils2.split(raw, stringTable[65]);

        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < parts.length; idx++) {
            skipCheck = false;
            String part = parts[idx];
            if (part.contains("")) {
                String[] bounds = ArrayUtils2.split(part, "");
                if (bounds.length != 2) {
                    ArrayUtils2.warn(stringTable[86] + part + stringTable[90] + raw);
                    if (probed) {
                        continue;
                    }
                }

                int low = ArrayUtils2.parseInt(bounds[0], -1);
                int high = ArrayUtils2.parseInt(bounds[1], -1);
                if (low >= 0 && high >= 0 && low <= high) {
                    boolean skipRangeCheck = !probed;
                    for (int value = low; skipRangeCheck || value <= high; value++) {
                        skipRangeCheck = false;
                        list.add(Integer.valueOf(value));
                    }
                    if (probed) {
                        continue;
                    }
                }

                ArrayUtils2.warn(stringTable[95] + part + stringTable[31] + raw);
                if (probed) {
                    continue;
                }
            }

            int number = ArrayUtils2.parseInt(part, -1);
            if (number < 0) {
                ArrayUtils2.warn(stringTable[26] + part + stringTable[31] + raw);
                if (!probed) {
                    list.add(Integer.valueOf(number));
                }
            } else {
                list.add(Integer.valueOf(number));
            }
        }

        int[] result = new int[list.size()];
        skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < result.length; idx++) {
            skipCheck = false;
            result[idx] = (Integer) list.get(idx);
        }

        return result;
    }

    /**
     * Parses an index list with range support.
     *
     * @return int[] of indices, null if raw was null.
     */
    public static int[] parseIndexList(String raw) {
        boolean probed = ClassRef.probe() != null;

        if (raw == null) {
            return null;
        }

        ArrayList list = new ArrayList();
        String[] parts = ArrayUtils2.split(raw, stringTable[4]);

        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < parts.length; idx++) {
            skipCheck = false;
            String part = parts[idx];
            if (part.contains("")) {
                String[] bounds = ArrayUtils2.split(part, "");
                if (bounds.length != 2) {
                    ArrayUtils2.warn(stringTable[95] + part + stringTable[31] + raw);
                    if (probed) {
                        continue;
                    }
                }

                int low = resolveIndex(bounds[0]);
                int high = resolveIndex(bounds[1]);
                if (low >= 0 && high >= 0 && low <= high) {
                    boolean skipRangeCheck = !probed;
                    for (int value = low; skipRangeCheck || value <= high; value++) {
                        skipRangeCheck = false;
                        list.add(Integer.valueOf(value));
                    }
                    if (probed) {
                        continue;
                    }
                }

                ArrayUtils2.warn(stringTable[95] + part + stringTable[31] + raw);
                if (probed) {
                    continue;
                }
            }

            int index = resolveIndex(part);
            if (index < 0) {
                ArrayUtils2.warn(stringTable[72] + part + stringTable[31] + raw);
                if (!probed) {
                    list.add(Integer.valueOf(index));
                }
            } else {
                list.add(Integer.valueOf(index));
            }
        }

        int[] result = new int[list.size()];
        skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < result.length; idx++) {
            skipCheck = false;
            result[idx] = (Integer) list.get(idx);
        }

        return result;
    }

    /**
     * Resolves a number or block name to an id.
     */
    public static int resolveIndex(String value) {
        int number = ArrayUtils2.parseInt(value, -1);
        if (number >= 0) {
            return number;
        } else {
            Block block = Block.find(value);
            return block != null ? Block.idOf(block) : -1;
        }
    }

    /**
     * Maps the type string to its int constant. Defaults to KIND_SINGLE.
     */
    public static int parseLayoutType(String raw) {
        if (raw == null) {
            return KIND_SINGLE;
        } else if (!raw.equals(stringTable[28]) && !raw.equals(stringTable[38])) {
            if (raw.equals(stringTable[14]) || raw.equals(stringTable[1])) {
                return KIND_PAIR;
            } else if (raw.equals(stringTable[40])) {
                return KIND_SIX;
            } else if (raw.equals(stringTable[23])) {
                return KIND_TRIPLE;
            } else if (raw.equals(stringTable[29])) {
                return KIND_QUAD;
            } else if (raw.equals(stringTable[30])) {
                return KIND_FIVE;
            } else if (raw.equals(stringTable[56])) {
                return KIND_SEVEN;
            } else if (!raw.equals(stringTable[27]) && !raw.equals(stringTable[41])) {
                if (!raw.equals(stringTable[47]) && !raw.equals(stringTable[62])) {
                    ArrayUtils2.warn(stringTable[71] + raw);
                    return KIND_UNKNOWN;
                } else {
                    return KIND_NINE;
                }
            } else {
                return KIND_EIGHT;
            }
        } else {
            return KIND_SINGLE;
        }
    }

    /**
     * Validates the spec, filling in derived defaults.
     */
    public boolean validate(String cfgPath) {
        if (baseName != null && baseName.length() > 0) {
            if (dirPath == null) {
                ArrayUtils2.warn(stringTable[61] + cfgPath);
                return false;
            } else {
                if (indexList == null) {
                    indexList = parseNumericSuffix();
                }

                if (imageNames == null && indexList == null) {
                    imageNames = deriveImageNames();
                }

                if (indexList == null && imageNames == null) {
                    ArrayUtils2.warn(stringTable[92] + cfgPath);
                    return false;
                } else if (layoutType == KIND_UNKNOWN) {
                    ArrayUtils2.warn(stringTable[0] + cfgPath);
                    return false;
                } else if (entries != null && entries.length > 0) {
                    if (shape == SHAPE_NONE) {
                        shape = detectShape();
                    }

                    if (shape == ERROR_VALUE) {
                        ArrayUtils2.warn(stringTable[68] + cfgPath);
                        return false;
                    } else if (extraCount > 0) {
                        ArrayUtils2.warn(stringTable[74] + extraCount);
                        return false;
                    } else if ((flags & ERROR_BIT) != 0) {
                        ArrayUtils2.warn(stringTable[55] + cfgPath);
                        return false;
                    } else if ((encoding & ERROR_BIT) != 0) {
                        ArrayUtils2.warn(stringTable[46] + cfgPath);
                        return false;
                    } else {
                        switch (layoutType) {
                            case KIND_PAIR:
                                return validateKind2(cfgPath);
                            case KIND_FIVE:
                                return validateGrid(cfgPath);
                            case KIND_SIX:
                                return validateKind6(cfgPath);
                            case KIND_SINGLE:
                                return validateKind1(cfgPath);
                            case KIND_TRIPLE:
                                return validateKind3(cfgPath);
                            case KIND_QUAD:
                                return validateDelays(cfgPath);
                            case KIND_SEVEN:
                                return validateSingle(cfgPath);
                            case KIND_EIGHT:
                                return validateKind8(cfgPath);
                            case KIND_NINE:
                                return validateKind9(cfgPath);
                            default:
                                ArrayUtils2.warn(stringTable[43] + cfgPath);
                                return false;
                        }
                    }
                } else {
                    ArrayUtils2.warn(stringTable[53] + cfgPath);
                    return false;
                }
            }
        } else {
            ArrayUtils2.warn(stringTable[64] + cfgPath);
            return false;
        }
    }

    /**
     * Detects the shape from which selection field is populated.
     */
    public int detectShape() {
        return indexList != null ? SHAPE_ROW : (imageNames != null ? SHAPE_COLUMN : ERROR_VALUE);
    }

    /**
     * Extracts the number that follows the name prefix.
     */
    public int[] parseNumericSuffix() {
        boolean probed = ClassRef.probe() != null;
        if (!baseName.startsWith(stringTable[42])) {
            return null;
        }

        int start = stringTable[24].length();
        int end = start;
        boolean skipCheck = !probed;
        for (; skipCheck || end < baseName.length(); end++) {
            skipCheck = false;
            char ch = baseName.charAt(end);
            if (ch < '0' || (ch > '9' && probed)) {
                break;
            }
        }

        if (end == start) {
            return null;
        }

        int number = ArrayUtils2.parseInt(baseName.substring(start, end), -1);
        return number < 0 ? null : new int[]{number};
    }

    /**
     * Uses the base name as image name when the atlas knows it.
     */
    public String[] deriveImageNames() {
        return lookupResource(baseName) == null ? null : new String[]{baseName};
    }

    /**
     * Looks up the texture atlas entry for the given name.
     */
    public static PointAccess lookupResource(String key) {
        return TextureMap.blockInstance.getSpriteOrNull(key);
    }

    public boolean validateKind1(String cfgPath) {
        if (entries == null) {
            entries = parseEntries(stringTable[51]);
        }

        if (entries.length < 47) {
            ArrayUtils2.warn(stringTable[84] + cfgPath);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateKind2(String cfgPath) {
        if (entries == null) {
            entries = parseEntries(stringTable[76]);
        }

        if (entries.length != 4) {
            ArrayUtils2.warn(stringTable[2] + cfgPath);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateKind6(String cfgPath) {
        if (entries == null) {
            ArrayUtils2.warn(stringTable[13] + cfgPath);
            return false;
        } else if (entries.length != 4) {
            ArrayUtils2.warn(stringTable[93] + cfgPath);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateKind8(String cfgPath) {
        if (entries == null) {
            ArrayUtils2.warn(stringTable[67] + cfgPath);
            return false;
        } else if (entries.length != 7) {
            ArrayUtils2.warn(stringTable[59] + cfgPath);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateKind9(String cfgPath) {
        if (entries == null) {
            ArrayUtils2.warn(stringTable[35] + cfgPath);
            return false;
        } else if (entries.length != 7) {
            ArrayUtils2.warn(stringTable[5] + cfgPath);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateDelays(String cfgPath) {
        boolean probed = ClassRef.probe() != null;
        if (entries != null && entries.length > 0) {
            if (delays != null) {
                if (delays.length > entries.length) {
                    ArrayUtils2.warn(stringTable[96] + cfgPath);
                    int[] trimmed = new int[entries.length];
                    System.arraycopy(delays, 0, trimmed, 0, trimmed.length);
                    delays = trimmed;
                }

                if (delays.length < entries.length) {
                    ArrayUtils2.warn(stringTable[9] + cfgPath);
                    int[] padded = new int[entries.length];
                    System.arraycopy(delays, 0, padded, 0, delays.length);
                    int average = averageOf(delays);
                    boolean skipCheck = !probed;
                    for (int idx = delays.length; skipCheck || idx < padded.length; idx++) {
                        skipCheck = false;
                        padded[idx] = average;
                    }

                    delays = padded;
                }

                cumulativeDelays = new int[delays.length];
                int total = 0;
                boolean skipCheck = !probed;
                for (int idx = 0; skipCheck || idx < delays.length; idx++) {
                    skipCheck = false;
                    total += delays[idx];
                    cumulativeDelays[idx] = total;
                }

                frameCount = total;
                if (frameCount <= 0) {
                    ArrayUtils2.warn(stringTable[15] + total);
                    frameCount = 1;
                }
                return true;
            }

            return true;
        } else {
            ArrayUtils2.warn(stringTable[83] + cfgPath);
            return false;
        }
    }

    /**
     * Returns the average of an int array.
     */
    public int averageOf(int[] values) {
        boolean probed = ClassRef.probe() != null;
        if (values.length <= 0) {
            return 0;
        }

        int sum = 0;
        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < values.length; idx++) {
            skipCheck = false;
            sum += values[idx];
        }

        return sum / values.length;
    }

    public boolean validateGrid(String cfgPath) {
        if (entries == null) {
            ArrayUtils2.warn(stringTable[83] + cfgPath);
            return false;
        } else if (columns > 0 && columns <= 16) {
            if (rows > 0 && rows <= 16) {
                if ((columns * rows) != entries.length) {
                    ArrayUtils2.warn(stringTable[54] + cfgPath);
                    return false;
                } else {
                    return true;
                }
            } else {
                ArrayUtils2.warn(stringTable[25] + cfgPath);
                return false;
            }
        } else {
            ArrayUtils2.warn(stringTable[37] + cfgPath);
            return false;
        }
    }

    public boolean validateSingle(String cfgPath) {
        if (entries == null) {
            ArrayUtils2.warn(stringTable[80] + cfgPath);
            return false;
        } else if (entries.length != 1) {
            ArrayUtils2.warn(stringTable[98]);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateKind3(String cfgPath) {
        if (entries == null) {
            entries = parseEntries(stringTable[94]);
        }

        if (entries.length != 1) {
            ArrayUtils2.warn(stringTable[7] + cfgPath);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resolves name strings to atlas entries. Populates {@link #imageRefs} and {@link #entryRefs}.
     */
    public void resolveReferences(TextureMap map) {
        if (imageNames != null) {
            imageRefs = resolveRefArray(imageNames, map);
        }

        if (entries != null) {
            entryRefs = resolveRefArray(entries, map);
        }
    }

    /**
     * Warns about missing resources and looks each name up in the atlas.
     */
    public static PointAccess[] resolveRefArray(String[] raw, TextureMap map) {
        boolean probed = ClassRef.probe() != null;
        if (raw == null) {
            return null;
        }

        ArrayList list = new ArrayList();
        boolean skipCheck = !probed;
        for (int idx = 0; skipCheck || idx < raw.length; idx++) {
            skipCheck = false;
            String name = raw[idx];
            String location = name;
            if (!name.contains("")) {
                location = stringTable[49] + name;
            }

            String resourcePath = location + stringTable[79];
            if (!ArrayUtils2.hasResource(new ResourceLocation(resourcePath))) {
                ArrayUtils2.warn(stringTable[88] + resourcePath);
            }

            list.add(map.resolve(name));
        }

        return (PointAccess[]) list.toArray(new PointAccess[list.size()]);
    }

    @Override
    public String toString() {
        return stringTable[58] + baseName + stringTable[97] + dirPath + stringTable[22] + ArrayUtils2.arrayToString(indexList) + stringTable[52] + ArrayUtils2.arrayToString(imageNames);
    }

    private static char[] prepareKey(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 14);
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (index < length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 63;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 45;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 14;
            }

            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }

        return (new String(chars)).intern();
    }
}
