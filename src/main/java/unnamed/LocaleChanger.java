/*
 * Runnable posted when the language changes: it sets the new locale, reloads the shared strings,
 * re-lays out the settings screen's buttons and then calls flush on the ads service, in that
 * order, with the locale set ahead of the reload.
 */
package unnamed;

import java.util.Locale;

class LocaleChanger implements Runnable {
    final CandySettingsScreen settingsScreen;
    final String language;

    LocaleChanger(CandySettingsScreen settingsScreen, String language) {
        this.settingsScreen = settingsScreen;
        this.language = language;
    }

    @Override
    public void run() {
        LocaleManager.setLocale(new Locale(language));
        ((CandyAssets) settingsScreen.resources).reloadStrings();
        settingsScreen.layoutButtons();
        settingsScreen.game.getAds().flush();
    }
}
