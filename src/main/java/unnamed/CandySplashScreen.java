/*
 * Splash screen that paints a centred, scale-adjusted background under the base logo and, on
 * leaving, logs startup analytics before opening the main menu.
 */
package unnamed;

public class CandySplashScreen extends SplashScreen {

    public CandySplashScreen(final BaseGame game) {
        super(game);
        ((CandyAssets) resources).progressBar.setPosition(0, 0);
    }

    @Override
    protected void drawLogo() {
        batch2.begin();
        // The background is centred: x is half of baseHeight minus half its scaled width, y half
        // of baseWidth minus half its scaled height, both sizes multiplied by GameSettings.scale.
        // It gets its own begin/end before super.drawLogo so the logo lands on top.
        batch2.draw(((CandyAssets) resources).backgroundRegion, (GameSettings.baseHeight / 2) - (((CandyAssets) resources).backgroundRegion.getRegionWidth() * GameSettings.scale) / 2, (GameSettings.baseWidth / 2) - (((CandyAssets) resources).backgroundRegion.getRegionHeight() * GameSettings.scale) / 2, ((CandyAssets) resources).backgroundRegion.getRegionWidth() * GameSettings.scale, ((CandyAssets) resources).backgroundRegion.getRegionHeight() * GameSettings.scale);
        batch2.end();
        super.drawLogo();
        batch2.begin();
        batch2.end();
    }

    @Override
    protected CandyAssets createResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected GameScreen createStartScreen() {
        // Startup events are sent at the moment the start screen is created.
        logStartup();
        return new MainMenuScreen(game);
    }

    protected void logStartup() {
        // Two events are always sent: AppPaid or AppFree from isOnline, then FacebookOn or
        // FacebookOff from the login state.
        if (game.getAds().isOnline()) {
            game.getAds().trackCustomEvent("AppPaid", "Init", null);
        }
        else {
            game.getAds().trackCustomEvent("AppFree", "Init", null);
        }

        if (game.getAds().getGameServices().isLoggedIn()) {
            game.getAds().trackCustomEvent("FacebookOn", "Init", null);
        }
        else {
            game.getAds().trackCustomEvent("FacebookOff", "Init", null);
        }
    }

    @Override
    public String getName() {
        return "CandySplashScreen";
    }
}
