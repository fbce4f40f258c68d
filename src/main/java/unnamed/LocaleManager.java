/*
 * Chooses and persists the game language: getLocale resolves it once and caches it, and setLocale
 * caches and stores the code under the key getLocale reads.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Locale manager
 */
public class LocaleManager {

    /**
     * Portuguese language
     */
    public static final String LANGUAGE_PT = "pt";

    /**
     * English language
     */
    public static final String LANGUAGE_EN = "en";

    private static Locale currentLocale;
    private static final List<String> supportedLanguages = Arrays.asList("es", "pt", "en", "it", "fr", "de");

    public static Locale getLocale() {
        if (currentLocale == null) {
            // A stored code is used as is, even outside the supported list; only the system
            // default is checked, falling back to English.
            String storedLanguage = GameSettings.preferences.getAll().get("set-locale.language");
            if (storedLanguage != null) {
                currentLocale = new Locale(storedLanguage);
            } else {
                Locale deflt = Locale.getDefault();
                if (!supportedLanguages.contains(deflt.getLanguage())) {
                    deflt = new Locale(LANGUAGE_EN);
                }
                setLocale(deflt);
            }
        }
        return currentLocale;
    }

    public static Locale nextLocale() {
        // Steps through the list: "en" gives "it", "de" wraps to "es", and an unlisted language
        // (index -1) also gives "es". currentLocale must already be set.
        int nextIndex = (supportedLanguages.indexOf(currentLocale.getLanguage()) + 1) % supportedLanguages.size();
        String nextLanguage = supportedLanguages.get(nextIndex);
        setLocale(new Locale(nextLanguage));
        return currentLocale;
    }

    public static void setLocale(Locale newLc) {
        currentLocale = newLc;
        GameSettings.preferences.setValue("set-locale.language", "" + currentLocale.getLanguage());
    }
}
