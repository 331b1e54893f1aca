package unnamed;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/** The string helpers of the resource lists and version lines. */
public class StringUtils2 {

    public static String replace(String text, String search, String replacement) {
        return StringUtils.replace(text, search, replacement);
    }

    public static String defaultIfEmpty(String text, String fallback) {
        return StringUtils.defaultIfEmpty(text, fallback);
    }

    /** The text, or the fallback when it is empty. */
    public static String findValue(String text, String fallback) {
        return defaultIfEmpty(text, fallback);
    }

    public static String trimSuffix(String text, String suffix) {
        return StringUtils.removeEnd(text, suffix);
    }

    public static String removePrefixSuffix(String text, String prefix, String suffix) {
        return StringUtils.removeEnd(StringUtils.removeStart(text, prefix), suffix);
    }

    /** The first part of the text that runs from open to close, both included; null when there is none. */
    public static String findBetween(String text, String open, String close) {
        return between(text, text == null ? -1 : text.indexOf(open), close);
    }

    /** The last part of the text that runs from open to close, both included; null when there is none. */
    public static String extractSuffix(String text, String open, String close) {
        return between(text, text == null ? -1 : text.lastIndexOf(open), close);
    }

    private static String between(String text, int start, String close) {
        if (start < 0) {
            return null;
        }
        int end = text.indexOf(close, start + 1);
        return end < 0 ? null : text.substring(start, end + close.length());
    }

    public static String combine(String[] parts, String separator) {
        return StringUtils.join(parts, separator);
    }

    /** Whether the name matches one of the patterns; with no patterns every name does. */
    public static boolean isIncluded(String name, String[] patterns) {
        return patterns == null || patterns.length == 0 || matchesAny(name, patterns);
    }

    /** Whether the name matches none of the patterns. */
    public static boolean isNotExcluded(String name, String[] patterns) {
        return patterns == null || !matchesAny(name, patterns);
    }

    private static boolean matchesAny(String name, String[] patterns) {
        for (String pattern : patterns) {
            if (FilenameUtils.wildcardMatch(name, pattern)) {
                return true;
            }
        }
        return false;
    }
}
