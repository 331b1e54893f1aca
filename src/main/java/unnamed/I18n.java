package unnamed;

/**
 * Short forms of {@link Translations} for the screens: a key with or without arguments, a key with a fallback,
 * and the labels the option lists show.
 */
public class I18n {
    public static String translate(String key, Object... args) {
        return Translations.translate(key, args);
    }

    /** The translation of the key, or the fallback when the language has none. */
    public static String translateOr(String key, String fallback) {
        String text = translate(key);
        return text == null || text.equals(key) ? fallback : text;
    }

    public static String enabledLabel() {
        return translate("options.on");
    }

    public static String disabledLabel() {
        return translate("options.off");
    }

    public static String getLabel() {
        return translate("options.value");
    }

    public static String getSubtitle() {
        return translate("options.default");
    }
}
