/*
 * Loads rule settings from text resources and parses group and mapping definitions out of a
 * Properties object. loadRules visits a base directory and then one directory per id. For each
 * variant it reads a primary and a backup resource through readResourceLines, which expands
 * include lines recursively via resolveIncludes and preprocessIncludes. findRule turns each line
 * into a setting, and collectRules merges the settings into a map keyed by name. parseGroups and
 * parseGroup build NameMapping objects from prefixed property keys, and parseMapping turns
 * space-separated property values into rule arrays. Every method reads the string table, which the
 * static initializer fills before it compiles the two patterns and builds knownKeys.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, and no method keeps per-call state between calls. The shared state is
 * the string table, the two patterns and the key set, and none of it changes after class
 * initialization.
 */
public class RuleConfigParser {
    /**
     * Each line is tested against this pattern only until the first match, which sets the header
     * injection point in preprocessIncludes.
     */
    public static final Pattern headerPattern;
    /**
     * Group 1 of a match is the include target, resolved relative to the including file or to a
     * fixed root.
     */
    public static final Pattern includePattern;
    /**
     * findRule checks names produced by RegexRuleFinder and ResourceSpec3 against this set;
     * buildKnownKeys fills it once during class initialization.
     */
    public static final Set knownKeys;
    /**
     * Table of 81 strings read by fixed index throughout the class; the static initializer fills
     * it.
     */
    private static final String[] strings;

    /**
     * Returns an empty array when source is null. Otherwise it collects rules from the base
     * directory first and then from one directory per id in list, with every rule merged by name
     * into one map. The result is sorted by NameComparator, so the order of the directories
     * decides which duplicate survives, not where it appears in the output.
     */
    public static ChoiceSetting[] loadRules(ResourceSource2 source, String[] names, List list) {
        String[] defaults = ChoiceSetting.getSharedChoices();
        if (source == null) {
            return new ChoiceSetting[0];
        }
        HashMap map = new HashMap();
        RuleConfigParser.collectRuleVariants(source, RuleConfigParser.strings[44], names, map);
        Iterator iterator = list.iterator();
        // With shared choices present, the first element is taken before the bounds check.
        boolean skipCheck = defaults != null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            // Elements of list must be Integer; unboxing a null element throws
            // NullPointerException.
            int id = (Integer) iterator.next();
            // The directory name is a fixed prefix followed by the decimal id; for id 3, the
            // prefix followed by "3".
            String element = RuleConfigParser.strings[22] + id;
            RuleConfigParser.collectRuleVariants(source, element, names, map);
        }
        Collection values = map.values();
        ChoiceSetting[] entries = (ChoiceSetting[]) values.toArray(new ChoiceSetting[values.size()]);
        Arrays.sort(entries, new NameComparator());
        return entries;
    }

    /**
     * Reads two resources for each non-empty variant: the primary path first, then the backup. The
     * order matters because collectRules merges later entries into earlier ones with the same
     * name.
     */
    public static void collectRuleVariants(ResourceSource2 source, String dir, String[] variants, Map map) {
        String[] defaults = ChoiceSetting.getSharedChoices();
        boolean skipCheck = defaults != null;
        for (int idx = 0; skipCheck || idx < variants.length; idx++) {
            skipCheck = false;
            String variant = variants[idx];
            if (!variant.equals("")) {
                String base = dir + "" + variant + RuleConfigParser.strings[12];
                String backup = dir + "" + variant + RuleConfigParser.strings[51];
                RuleConfigParser.collectRules(source, base, map);
                RuleConfigParser.collectRules(source, backup, map);
            }
        }
    }

    /**
     * Reads every line of one resource and adds or merges each parsed setting into map. A new name
     * is stored as is. For a repeated name, a differing default is logged and disables the earlier
     * entry, a missing value is filled from the new one, and extras accumulate on the earlier
     * entry.
     */
    public static void collectRules(ResourceSource2 source, String path, Map map) {
        String[] defaults = ChoiceSetting.getSharedChoices();
        String[] lines = RuleConfigParser.readResourceLines(source, path);
        boolean skipCheck = defaults != null;
        for (int i = 0; skipCheck || i < lines.length; i++) {
            skipCheck = false;
            // findRule returns null for lines that no parser accepts, and the condition below
            // skips those lines.
            ChoiceSetting entry = RuleConfigParser.findRule(lines[i], path);
            // Names under the platform base path are dropped. A hidden setting is kept only if
            // some line in the same resource disables it, as checked by matchesAny.
            if (entry != null && !entry.getName().startsWith(PlatformInfo.getBasePath())
                    && (!entry.isHidden() || RuleConfigParser.matchesAny(entry, lines))) {
                String key = entry.getName();
                ChoiceSetting prior = (ChoiceSetting) map.get(key);
                if (prior != null) {
                    if (!ArrayUtils2.isEqual((Object) prior.getDefaultValue(), (Object) entry.getDefaultValue())) {
                        ArrayUtils2.log(RuleConfigParser.strings[68] + entry.getName());
                        ArrayUtils2.log(RuleConfigParser.strings[2] + ArrayUtils2.arrayToString(prior.getExtras()) + RuleConfigParser.strings[62] + prior.getDefaultValue());
                        ArrayUtils2.log(RuleConfigParser.strings[8] + ArrayUtils2.arrayToString(entry.getExtras()) + RuleConfigParser.strings[62] + entry.getDefaultValue());
                        // The earlier entry is disabled but stays in the map, so it still appears
                        // in the result of loadRules.
                        prior.setEnabled(false);
                    }
                    // Only a null or empty value is replaced. For example, a prior value "" and a
                    // new value "x" leave the prior with "x", while a prior "y" is kept.
                    if (prior.getValue() == null || prior.getValue().length() <= 0) {
                        prior.setValue(entry.getValue());
                    }
                    // Extras from every duplicate pile up on the first entry seen for the name.
                    prior.addExtras(entry.getExtras());
                    // With shared choices present, the newer entry replaces the merged prior in
                    // the map after the prior was updated.
                    if (defaults != null) {
                        map.put(key, entry);
                    }
                } else {
                    map.put(key, entry);
                }
            }
        }
    }

    /**
     * Returns true as soon as setting.isDisabled accepts any line; with no shared choices, an
     * empty array yields false.
     */
    public static boolean matchesAny(ChoiceSetting setting, String[] ruleLines) {
        String[] defaults = ChoiceSetting.getSharedChoices();
        boolean skipCheck = defaults != null;
        for (int i = 0; skipCheck || i < ruleLines.length; i++) {
            skipCheck = false;
            if (setting.isDisabled(ruleLines[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expands includes starting at base offset 0 with a fresh include stack, then splits the text
     * into lines. String.getBytes() here uses the platform default charset. A missing resource and
     * any IOException (logged with class name and message) both give an empty array, so callers
     * never see null.
     */
    public static String[] readResourceLines(ResourceSource2 source, String path) {
        try {
            String text = RuleConfigParser.resolveIncludes(path, source, 0, new ArrayList(), 0);
            if (text == null) {
                return new String[0];
            }
            return ArrayUtils2.readLines(new ByteArrayInputStream(text.getBytes()));
        }
        catch (IOException exc) {
            ArrayUtils2.logError("" + exc.getClass().getName() + RuleConfigParser.strings[24] + exc.getMessage());
            return new String[0];
        }
    }

    /**
     * Tries four parsers in a fixed order. A result from RegexVariant or ModVersionEntry is
     * returned without further checks. A result from RegexRuleFinder or ResourceSpec3 is returned
     * only if its name is in knownKeys, and any other line yields null.
     */
    public static ChoiceSetting findRule(String line, String path) {
        ChoiceSetting parsed = RegexVariant.parse(line, path);
        if (parsed == null) {
            parsed = ModVersionEntry.parse(line, path);
        }
        if (parsed != null) {
            return parsed;
        }
        if (parsed == null) {
            parsed = RegexRuleFinder.parse2(line, path);
        }
        if (parsed == null) {
            parsed = ResourceSpec3.parseSpec(line, path);
        }
        return parsed != null && knownKeys.contains(parsed.getName()) ? parsed : null;
    }

    /**
     * Adds 34 entries from the string table; the set ends up smaller if any of them repeat. It
     * must run after the table is assigned, which the static initializer ensures.
     */
    public static Set buildKnownKeys() {
        HashSet<String> keys = new HashSet<String>();
        keys.add(RuleConfigParser.strings[14]);
        keys.add(RuleConfigParser.strings[18]);
        keys.add(RuleConfigParser.strings[42]);
        keys.add(RuleConfigParser.strings[31]);
        keys.add(RuleConfigParser.strings[45]);
        keys.add(RuleConfigParser.strings[57]);
        keys.add(RuleConfigParser.strings[74]);
        keys.add(RuleConfigParser.strings[71]);
        keys.add(RuleConfigParser.strings[30]);
        keys.add(RuleConfigParser.strings[65]);
        keys.add(RuleConfigParser.strings[69]);
        keys.add(RuleConfigParser.strings[7]);
        keys.add(RuleConfigParser.strings[25]);
        keys.add(RuleConfigParser.strings[28]);
        keys.add(RuleConfigParser.strings[1]);
        keys.add(RuleConfigParser.strings[23]);
        keys.add(RuleConfigParser.strings[72]);
        keys.add(RuleConfigParser.strings[56]);
        keys.add(RuleConfigParser.strings[43]);
        keys.add(RuleConfigParser.strings[53]);
        keys.add(RuleConfigParser.strings[61]);
        keys.add(RuleConfigParser.strings[19]);
        keys.add(RuleConfigParser.strings[64]);
        keys.add(RuleConfigParser.strings[66]);
        keys.add(RuleConfigParser.strings[63]);
        keys.add(RuleConfigParser.strings[32]);
        keys.add(RuleConfigParser.strings[76]);
        keys.add(RuleConfigParser.strings[49]);
        keys.add(RuleConfigParser.strings[46]);
        keys.add(RuleConfigParser.strings[55]);
        keys.add(RuleConfigParser.strings[10]);
        keys.add(RuleConfigParser.strings[4]);
        keys.add(RuleConfigParser.strings[20]);
        keys.add(RuleConfigParser.strings[73]);
        return keys;
    }

    /**
     * Each property key that starts with the prefix names a group, and the group name is the rest
     * of the key. Each top-level key gets a fresh visited set, so a group reachable from two
     * top-level keys is parsed once for each. Properties key order is hash order, so the order of
     * the results is not defined. Returns null rather than an empty array when no group parses.
     */
    public static NameMapping[] parseGroups(Properties props, ChoiceSetting[] settings) {
        String prefix = RuleConfigParser.strings[3];
        String[] defaults = ChoiceSetting.getSharedChoices();
        ArrayList<NameMapping> results = new ArrayList<NameMapping>();
        Iterator it = props.keySet().iterator();
        boolean skipCheck = defaults != null;
        while (skipCheck || it.hasNext()) {
            skipCheck = false;
            String key = (String)it.next();
            if (key.startsWith(prefix)) {
                String ns = key.substring(prefix.length());
                props.getProperty(key);
                // parseGroup looks up the group's value under its own prefix joined to ns, not
                // under key itself.
                NameMapping group = RuleConfigParser.parseGroup(ns, props, new HashSet(), settings);
                if (group != null) {
                    results.add(group);
                }
            }
        }
        if (results.size() <= 0) {
            return null;
        }
        return results.toArray(new NameMapping[results.size()]);
    }

    /**
     * Builds one NameMapping from the space-separated value under the prefixed group name. An
     * entry carrying the group prefix pulls in a sub-group recursively. Any other entry is split
     * on a separator: one part names a flag setting or a GL name, and two parts form a name=value
     * pair. visited is never cleared, so a second arrival at any group returns null. For example,
     * if A includes B and C and both include D, D is merged through B and then logged and skipped
     * through C.
     */
    public static NameMapping parseGroup(String groupName, Properties props, Set visited, ChoiceSetting[] settings) {
        String prefix = RuleConfigParser.strings[6];
        String[] defaults = ChoiceSetting.getSharedChoices();
        String name = prefix + groupName;
        if (visited.contains(groupName)) {
            ArrayUtils2.log(RuleConfigParser.strings[9] + groupName);
            return null;
        }
        visited.add(groupName);
        NameMapping result = new NameMapping(groupName);
        String[] entries = ArrayUtils2.split(props.getProperty(name), " ");
        boolean skipCheck = defaults != null;
        for (int i = 0; skipCheck || i < entries.length; i++) {
            skipCheck = false;
            String entry = entries[i];
            if (entry.startsWith(prefix)) {
                NameMapping sub = RuleConfigParser.parseGroup(entry.substring(prefix.length()), props, visited, settings);
                if (sub == null) {
                    continue;
                }
                // Copies both the sub-group's key/value pairs and its added item collection into
                // this group.
                result.putAll(sub);
                result.addAll(sub.copy());
                if (defaults == null) {
                    continue;
                }
            }
            String[] nameValue = ArrayUtils2.split(entry, RuleConfigParser.strings[37]);
            if (nameValue.length == 1) {
                String token = nameValue[0];
                // If the marker test passes, isInverted becomes false and the first character of
                // the token is dropped before further checks.
                boolean isInverted = true;
                if (token.startsWith("")) {
                    isInverted = false;
                    token = token.substring(1);
                }
                String glPrefix = RuleConfigParser.strings[52];
                // The GL name is whatever follows the first glPrefix.length() characters of the
                // token.
                if (!isInverted && token.startsWith(RuleConfigParser.strings[59])) {
                    String glibName = token.substring(glPrefix.length());
                    // An invalid GL name is logged together with the name of the group being
                    // built.
                    if (!GLCapabilities.isValidName(glibName)) {
                        ArrayUtils2.log(RuleConfigParser.strings[40] + glibName + RuleConfigParser.strings[17] + result.getName());
                        if (defaults == null) {
                            continue;
                        }
                    }
                    // A valid GL name goes into the group's item collection, not into its
                    // key/value pairs.
                    result.add(glibName);
                    if (defaults == null) {
                        continue;
                    }
                }
                ChoiceSetting ref = ElementMatcher.findByName(token, settings);
                // A single-token reference must resolve to a RegexVariant; anything else,
                // including null, is logged.
                if (!(ref instanceof RegexVariant)) {
                    ArrayUtils2.log(RuleConfigParser.strings[77] + token);
                    if (defaults == null) {
                        continue;
                    }
                }
                // The flag is stored as the string form of isInverted, for example "true" when the
                // marker branch did not run. The referenced setting is then marked persistent.
                result.put(token, String.valueOf(isInverted));
                ref.setPersistent(true);
                if (defaults == null) {
                    continue;
                }
            }
            // Entries with zero or more than two parts are logged and, when there are no shared
            // choices, skipped.
            if (nameValue.length != 2) {
                ArrayUtils2.log(RuleConfigParser.strings[50] + entry);
                if (defaults == null) {
                    continue;
                }
            }
            String ruleName = nameValue[0];
            String value = nameValue[1];
            ChoiceSetting selected = ElementMatcher.findByName(ruleName, settings);
            if (selected == null) {
                ArrayUtils2.log(RuleConfigParser.strings[48] + entry);
                if (defaults == null) {
                    continue;
                }
            }
            // A value that is not among the setting's choices is logged. Without shared choices it
            // is dropped; otherwise it is still recorded and the setting is marked persistent.
            if (!selected.hasChoice(value)) {
                ArrayUtils2.log(RuleConfigParser.strings[79] + entry);
                if (defaults != null) {
                    selected.setPersistent(true);
                    result.put(ruleName, value);
                }
            } else {
                selected.setPersistent(true);
                result.put(ruleName, value);
            }
        }
        return result;
    }

    /**
     * Parses a single fixed root key. Nested keys that it references add their own arrays to the
     * same map, so the result can hold several keys. Returns null when the root key is absent.
     */
    public static Map parseMappings(Properties props, NameMapping[] groups, ChoiceSetting[] settings) {
        HashMap<String, ChoiceSetting[]> result = new HashMap<String, ChoiceSetting[]>();
        RuleConfigParser.parseMapping(RuleConfigParser.strings[13], props, result, groups, settings);
        if (result.isEmpty()) {
            return null;
        }
        return result;
    }

    /**
     * Returns false only when key has no property, which lets a caller that follows a nested
     * reference log the failure. Otherwise every token becomes one slot in the array stored under
     * key in out. The key is stored and true returned even if every token failed.
     */
    public static boolean parseMapping(String key, Properties props, Map out, NameMapping[] groups, ChoiceSetting[] settings) {
        String[] defaults = ChoiceSetting.getSharedChoices();
        String value = props.getProperty(key);
        if (value == null) {
            return false;
        }
        ArrayList list = new ArrayList();
        HashSet<String> seen = new HashSet<String>();
        String[] tokens = ArrayUtils2.split(value, " ");
        boolean skipCheck = defaults != null;
        for (int idx = 0; skipCheck || idx < tokens.length; idx++) {
            skipCheck = false;
            String token = tokens[idx];
            // The placeholder token adds a null slot and, without shared choices, skips the
            // duplicate check, so it may appear any number of times.
            if (token.equals(RuleConfigParser.strings[21])) {
                list.add(null);
                if (defaults == null) {
                    continue;
                }
            }
            // seen is local to this key, so the same token may still appear under a different
            // mapping key.
            if (seen.contains(token)) {
                ArrayUtils2.log(RuleConfigParser.strings[26] + token + RuleConfigParser.strings[54] + key);
                if (defaults == null) {
                    continue;
                }
            }
            seen.add(token);
            if (token.equals(RuleConfigParser.strings[15])) {
                if (groups == null) {
                    ArrayUtils2.log(RuleConfigParser.strings[35] + token + RuleConfigParser.strings[78] + key);
                    if (defaults == null) {
                        continue;
                    }
                }
                // GroupsRule receives the whole groups array and all settings, not one group.
                list.add(new GroupsRule(groups, settings));
                if (defaults == null) {
                    continue;
                }
            }
            if (token.equals("")) {
                list.add(new DefaultNamedType(RuleConfigParser.strings[67]));
                if (defaults == null) {
                    continue;
                }
            }
            if (token.startsWith("") && token.endsWith("")) {
                String nestedKey = StringUtils2.removePrefixSuffix(token, "", "");
                // The inner name must match a table pattern before the nested key is parsed.
                if (!nestedKey.matches(RuleConfigParser.strings[80])) {
                    ArrayUtils2.log(RuleConfigParser.strings[70] + token + RuleConfigParser.strings[78] + key);
                    if (defaults == null) {
                        continue;
                    }
                }
                // The recursive call stores the nested key's array under the prefixed key in out
                // before this key's own array is stored.
                if (!RuleConfigParser.parseMapping(RuleConfigParser.strings[5] + nestedKey, props, out, groups, settings)) {
                    ArrayUtils2.log(RuleConfigParser.strings[58] + token + RuleConfigParser.strings[78] + key);
                    if (defaults == null) {
                        continue;
                    }
                }
                // GroupNameRule keeps the bare nested name without the prefix used to look it up.
                GroupNameRule entry = new GroupNameRule(nestedKey);
                list.add(entry);
                if (defaults == null) {
                    continue;
                }
            }
            ChoiceSetting match = ElementMatcher.findByName(token, settings);
            // An unknown setting name is logged and leaves a null slot, so the positions of later
            // tokens stay the same.
            if (match == null) {
                ArrayUtils2.log(RuleConfigParser.strings[48] + token + RuleConfigParser.strings[78] + key);
                list.add(null);
                if (defaults != null) {
                    match.setPersistent(true);
                    list.add(match);
                }
            } else {
                match.setPersistent(true);
                list.add(match);
            }
        }
        out.put(key, (ChoiceSetting[]) list.toArray(new ChoiceSetting[list.size()]));
        return true;
    }

    /**
     * Copies every line of reader into a buffer and rewrites three kinds of lines. The first
     * header line gets an environment block and a line marker appended. Each include line becomes
     * an opening marker, the expanded content and a marker that resumes the outer numbering. After
     * the header, lines mentioning the platform base path add matching full paths to pathSpecs. At
     * end of input those specs are inserted at the injection point, one per line, and the buffer
     * is returned as a new reader.
     */
    public static BufferedReader preprocessIncludes(BufferedReader reader, String filePath, ResourceSource2 source, int baseOffset, List stack, int depth) throws IOException {
        String[] defaults = ChoiceSetting.getSharedChoices();
        String baseDir = "";
        int slashIdx = filePath.lastIndexOf("");
        // When the index is negative, baseDir stays empty and relative includes are joined to an
        // empty directory.
        if (slashIdx >= 0) {
            baseDir = filePath.substring(0, slashIdx);
        }
        CharArrayWriter out = new CharArrayWriter();
        // A value of -1 means no header has been seen yet; path specs are gathered only after the
        // header.
        int injectionPoint = -1;
        LinkedHashSet<String> pathSpecs = new LinkedHashSet<String>();
        int lineNum = 1;
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                char[] output = out.toCharArray();
                // The insertion happens once, at the end. Everything after the header was only
                // appended, so the character offset recorded earlier is still correct.
                if (injectionPoint >= 0 && pathSpecs.size() > 0) {
                    StringBuilder prefix = new StringBuilder();
                    Iterator iterator = pathSpecs.iterator();
                    boolean skipCheck = defaults != null;
                    while (skipCheck || iterator.hasNext()) {
                        skipCheck = false;
                        String spec = (String)iterator.next();
                        prefix.append(RuleConfigParser.strings[75]);
                        prefix.append(spec);
                        prefix.append("\n");
                    }
                    String plrPrefix = prefix.toString();
                    StringBuilder merged = new StringBuilder(new String(output));
                    merged.insert(injectionPoint, plrPrefix);
                    output = merged.toString().toCharArray();
                }
                CharArrayReader charReader = new CharArrayReader(output);
                return new BufferedReader(charReader);
            }
            // Only the first matching line is treated as the header, because injectionPoint is set
            // below.
            if (injectionPoint < 0 && headerPattern.matcher(line).matches()) {
                String header = RuleConfigParser.strings[36] + ArrayUtils2.getOsInfo() + "\n" + RuleConfigParser.strings[0] + RuleConfigParser.strings[38] + " " + ArrayUtils2.getJavaInfo() + "\n" + RuleConfigParser.strings[0] + PlatformInfo.getEnvironmentName() + "\n" + RuleConfigParser.strings[0] + PlatformInfo.getArchName() + "\n" + RuleConfigParser.strings[0] + PlatformInfo.getOsName() + "\n";
                String withHeader = line + "\n" + header;
                String lineMarker = RuleConfigParser.strings[27] + (lineNum + 1) + " " + baseOffset;
                line = withHeader + lineMarker;
                // The offset points just after the environment block and before the marker. For
                // example, 120 buffered chars plus a 200-char withHeader give 320.
                injectionPoint = out.size() + withHeader.length();
            }
            Matcher includeMatcher = includePattern.matcher(line);
            if (includeMatcher.matches()) {
                String target = includeMatcher.group(1);
                // Targets that pass this test get a fixed root prefix from the table; all others
                // are joined to the including file's baseDir.
                if (target.startsWith("")) {
                    target = RuleConfigParser.strings[39] + target;
                } else {
                    target = baseDir + "" + target;
                }
                String includeKey = target;
                // stack holds every included path in first-seen order across the whole expansion
                // and is never popped. The offset is its 1-based position, so a repeated include
                // reuses its first number and 0 stays reserved for the top-level file. Cycles are
                // stopped by the depth limit, not by the stack.
                if (!stack.contains(includeKey)) {
                    stack.add(includeKey);
                }
                int includeOffset = stack.indexOf(includeKey) + 1;
                String res = RuleConfigParser.resolveIncludes(includeKey, source, includeOffset, stack, depth);
                // A missing include throws, naming the including file. readResourceLines then logs
                // the exception and returns no lines for the whole resource.
                if (res == null) {
                    throw new IOException(RuleConfigParser.strings[41] + filePath);
                }
                // One trailing newline is trimmed because the rebuilt line gets its own newline
                // when written.
                if (res.endsWith("\n")) {
                    res = res.substring(0, res.length() - 1);
                }
                line = RuleConfigParser.strings[34] + includeOffset + "\n" + res + "\n" + RuleConfigParser.strings[11] + (lineNum + 1) + " " + baseOffset;
            }
            // Because include expansion runs first, text pulled in by an include is also scanned
            // for base-path entries.
            if (injectionPoint >= 0 && line.contains(PlatformInfo.getBasePath())) {
                String[] entries = RuleConfigParser.filterContained(line, PlatformInfo.getFullPaths());
                boolean skipCheck = defaults != null;
                for (int i = 0; skipCheck || i < entries.length; i++) {
                    skipCheck = false;
                    pathSpecs.add(entries[i]);
                }
            }
            out.write(line);
            out.write("\n");
            ++lineNum;
        }
    }

    /**
     * Returns the values that occur as substrings of line, in their order in values, with
     * duplicates in values kept. For example, line "a/b/c" with values ["a/b", "x", "b/c"] gives
     * ["a/b", "b/c"].
     */
    public static String[] filterContained(String line, String[] values) {
        String[] defaults = ChoiceSetting.getSharedChoices();
        ArrayList<String> matched = new ArrayList<String>();
        boolean skipCheck = defaults != null;
        for (int i = 0; skipCheck || i < values.length; i++) {
            skipCheck = false;
            String val = values[i];
            if (line.contains(val)) {
                matched.add(val);
            }
        }
        return matched.toArray(new String[matched.size()]);
    }

    /**
     * Returns the fully expanded text of path, or null when the source has no such resource. A
     * call with depth 10 throws before opening anything. A top-level call with depth 0 therefore
     * allows the file itself plus nine nested include levels. Each line is rewritten with "\n", so
     * "\r\n" endings become "\n" and the text always ends with a newline.
     */
    public static String resolveIncludes(String path, ResourceSource2 source, int baseOffset, List stack, int depth) throws IOException {
        if (depth >= 10) {
            throw new IOException(RuleConfigParser.strings[16] + depth + RuleConfigParser.strings[33] + path);
        }
        ++depth;
        InputStream stream = source.openStream(path);
        if (stream == null) {
            return null;
        }
        // The charset name comes from the table; a name the platform does not support raises
        // UnsupportedEncodingException, which is an IOException.
        InputStreamReader isReader = new InputStreamReader(stream, RuleConfigParser.strings[60]);
        BufferedReader raw = new BufferedReader(isReader);
        BufferedReader bufReader = RuleConfigParser.preprocessIncludes(raw, path, source, baseOffset, stack, depth);
        CharArrayWriter out = new CharArrayWriter();
        String line = bufReader.readLine();
        while (line != null) {
            out.write(line);
            out.write("\n");
            line = bufReader.readLine();
        }
        return out.toString();
    }

    /**
     * Returns its argument unchanged.
     */
    private static IOException passThrough(IOException e) {
        return e;
    }

    /**
     * A one-character string has its only char XOR-ed with 33; longer strings are returned as
     * plain char arrays.
     */
    private static char[] toCharBuffer(String text) {
        char[] buffer = text.toCharArray();
        if (buffer.length < 2) {
            int n = 0;
            buffer[n] = (char)(buffer[n] ^ 33);
        }
        return buffer;
    }

    /**
     * XORs each char in place with k combined with one of seven constants chosen by position mod
     * 7: 4, 82, 60, 115, 123, 113, 33 for remainders 0 to 6. For k = 100 at position 1 the mask is
     * 100 ^ 82 = 54. The result is interned, so equal outputs share one instance.
     */
    private static String mixChars(int k, char[] chars) {
        int idx = 0;
        while (chars.length > idx) {
            int n = idx;
            chars[n] = (char)(chars[n] ^ (k ^ (char)(idx % 7 != 0 ? (idx % 7 != 1 ? (idx % 7 != 2 ? (idx % 7 != 3 ? (idx % 7 != 4 ? (idx % 7 != 5 ? 33 : 113) : 123) : 115) : 60) : 82) : 4)));
            ++idx;
        }
        return new String(chars).intern();
    }

    // Decodes the string table chunk by chunk.
    static {
        // Holds 81 slots, one for each index from 0 to 80 that the class reads.
        String[] decoded = new String[81];
        int count = 0;
        String source = "";
        int length = "".length();
        // The first chunk uses this fixed length; each later length is read from the source char
        // that follows the previous chunk.
        char chunkLength = '\b';
        int pos = -1;
        outer: while (true) {
            int key = 100;
            ++pos;
            String chunk = source.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String value = RuleConfigParser.mixChars(key, RuleConfigParser.toCharBuffer(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = source.charAt(pos);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = source.charAt(pos);
                            continue outer;
                        }
                        source = "";
                        length = "".length();
                        // The second segment starts with a fixed first-chunk length of 25 and is
                        // read the same way.
                        chunkLength = '\u0019';
                        pos = -1;
                        break;
                    }
                }
                // Chunks of the second segment are mixed with key 102, while those of the first
                // segment use key 100.
                key = 102;
                ++pos;
                chunk = source.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        // The table must be assigned before the patterns compile and before buildKnownKeys runs,
        // because all three index into it.
        strings = decoded;
        headerPattern = Pattern.compile(RuleConfigParser.strings[47]);
        includePattern = Pattern.compile(RuleConfigParser.strings[29]);
        knownKeys = RuleConfigParser.buildKnownKeys();
    }
}
