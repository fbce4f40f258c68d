/*
 * Profile callback for the settings screen: a received profile stores the name in statusText and
 * sets loginPending and facebookEnabled, so the next render shows the name; errors are ignored.
 */
package unnamed;

class FacebookLoginListener implements ProfileCallback {
    final CandySettingsScreen settingsScreen;

    FacebookLoginListener(CandySettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onProfile(String name, String id) {
        settingsScreen.statusText = name;
        settingsScreen.loginPending = true;
        settingsScreen.facebookEnabled = true;
    }

    @Override
    public void onError(Exception error, Object callback) {

    }
}
