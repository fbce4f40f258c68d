/*
 * Holds four settings key strings as static constants, and keeps the LocalizationKeys reference
 * passed to its constructor in a package-visible final field.
 */
package unnamed;

public class SettingsKeys
{
    public static final String languageKey = "settings.language";
    public static final String resetProgressKey = "settings.resetProgress";
    public static final String resetFinishedKey = "settings.resetProgress.finished";
    public static final String aboutKey ="settings.about";
    
    final LocalizationKeys textKeys;
    
    public SettingsKeys(LocalizationKeys textKeys) {
        this.textKeys = textKeys;
    }
}
