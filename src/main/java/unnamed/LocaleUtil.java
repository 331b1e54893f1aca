package unnamed;

import java.util.Locale;

/** The locale of the running program; the packet loops take their checked paths while it is set. */
public class LocaleUtil {
    private static String locale = Locale.getDefault().toString();

    public static String getLocale() {
        return locale;
    }
}
