package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Rectangle;
import com.obnomex.candy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen flow, driven through the running game from the launcher activity: taps on the game
 * view as touch events, frames by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest extends RunningGameTest {

    @Test
    public void bootGoesFromLogoThroughSplashToMainMenu() {
        frames(0.5);
        assertEquals("CandyObnomexScreen", screen());
        frames(4);
        assertEquals("CandySplashScreen", screen());
        frames(3);
        assertEquals("CandyMainMenuScreen", screen());
    }

    @Test
    public void menuOpensModeSelectorThenKingdomsThenLevelsAndTheDebugAreaOpensNoLockedKingdom() throws Exception {
        toMainMenu();
        // the shipped build is PROD: a tap in the top-left debug area turns no debug mode on
        tap(100, 780);
        assertFalse(GameSettings.debugEnabled);
        tap(50 + 382 / 2f, 298 + 68 / 2f);
        frames(2);

        tap(((BoundedSprite) field(game().getCurrentScreen(), "storyButton")).getBounds());
        frames(2);
        GameScreen kingdoms = game().getCurrentScreen();
        assertTrue(kingdoms instanceof KingdomSelectionScreen);
        // its asset group was loaded behind the loading overlay, then the buttons were laid out
        assertEquals(10, ((KingdomSelectionScreen) kingdoms).assetGroup.levels.size);

        // kingdom 2 stays locked: its purchase popup instead of its levels
        tap(((KingdomSelectionScreen) kingdoms).assetGroup.levels.get(2).getBounds());
        frames(2);
        Object popup = field(kingdoms, "listener");
        assertTrue(popup instanceof BuyFullVersionPopup);
        assertEquals("CandyKingdomSelectionScreen", screen());
        tap(((BoundedSprite) field(popup, "closeButton")).getBounds());
        frames(1);

        // kingdom 1 is open from the start; it leads to its levels
        tap(((KingdomSelectionScreen) kingdoms).assetGroup.levels.get(1).getBounds());
        frames(2);
        assertEquals("CandyLevelSelectionScreen", screen());
    }

    @Test
    public void lockedHolidayModeShowsTheLockedDialog() throws Exception {
        toModeSelector();
        GameScreen selector = game().getCurrentScreen();
        tap(((BoundedSprite) field(selector, "holidayButton")).getBounds());
        frames(0.5);
        // the gate stays closed: no kingdom screen, a locked dialog instead
        assertEquals("CandySelectorScreen", screen());
        assertTrue(field(selector, "listener") instanceof LockedDialog);
    }

    @Test
    public void settingsToggleSoundAndMusicAndOpenAbout() {
        toMainMenu();
        tap(CandyAssets.getInstance().playButton.getBounds());
        frames(2);
        assertEquals("CandySettingsScreen", screen());

        boolean sound = GameSettings.isSoundEnabled();
        tap(CandyAssets.getInstance().scoreText.getBounds());
        assertEquals(!sound, GameSettings.isSoundEnabled());
        boolean music = GameSettings.isMusicEnabled();
        tap(CandyAssets.getInstance().coinText.getBounds());
        assertEquals(!music, GameSettings.isMusicEnabled());

        tap(CandyAssets.getInstance().goalLabel.getBounds());
        frames(1);
        assertEquals("CandyObnomexAboutScreen", screen());
        // its back button returns to the settings
        tap(CandyAssets.getInstance().backButton.getBounds());
        frames(1);
        assertEquals("CandySettingsScreen", screen());
    }

    @Test
    public void settingsChangeLanguage() throws InterruptedException {
        toMainMenu();
        tap(CandyAssets.getInstance().playButton.getBounds());
        frames(2);
        String before = LocaleManager.getLocale().getLanguage();
        tap(CandyAssets.getInstance().bonusLabel.getBounds());
        // the change runs on the loading screen's own thread
        for (int i = 0; i < 100 && before.equals(LocaleManager.getLocale().getLanguage()); i++) {
            frames(0.05);
            Thread.sleep(20);
        }
        frames(1);
        assertNotEquals(before, LocaleManager.getLocale().getLanguage());
        assertEquals("CandySettingsScreen", screen());
    }

    @Test
    public void resetProgressNeedsAThreeSecondHold() throws Exception {
        toMainMenu();
        game().getPreferences().saveLevelStars(3, 1, 1);
        tap(CandyAssets.getInstance().playButton.getBounds());
        frames(2);
        tap(CandyAssets.getInstance().moveLabel.getBounds());
        frames(1);
        assertEquals("CandyResetProgressConfirmationScreen", screen());

        Rectangle yes = CandyAssets.getInstance().scoreLabel.getBounds();
        // a short press does nothing
        tap(yes);
        assertEquals("CandyResetProgressConfirmationScreen", screen());
        assertEquals(3, game().getPreferences().getLevelStars(1, 1));

        // holding for three seconds resets, shows a toast and goes back
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, yes.x + yes.width / 2, yes.y + yes.height / 2, t);
        frames(0.05);
        frames(3.1);
        Thread.sleep(3100);
        touch(MotionEvent.ACTION_UP, yes.x + yes.width / 2, yes.y + yes.height / 2, t);
        frames(1);
        assertEquals(0, game().getPreferences().getLevelStars(1, 1));
        assertEquals("CandySettingsScreen", screen());
        assertFalse(ShadowToast.shownToastCount() == 0);
    }

    @Test
    public void howToPlayOpensFromTheMenuWithItsPages() throws Exception {
        toMainMenu();
        tap(CandyAssets.getInstance().creditsButton.getBounds());
        frames(2);
        GameScreen howTo = game().getCurrentScreen();
        assertTrue(howTo instanceof HowToPlayScreen);
        // shown only once its tutorial pages are loaded
        assertTrue(field(howTo, "preview") != null);
    }

    @Test
    public void moreGamesOpensItsSliderPanelFromTheMenu() {
        toMainMenu();
        tap(CandyAssets.getInstance().moreGamesButton.getBounds());
        frames(1);
        // the "moreGames" placement has no limiter: its slider panel of games
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertNotNull(panel.findViewById(R.id.i12l_slider_actionButton));
        assertEquals("CandyMainMenuScreen", screen());
    }

    @Test
    public void achievementsListOpensFromTheMenu() {
        toMainMenu();
        tap(CandyAssets.getInstance().optionsButton.getBounds());
        frames(2);
        assertTrue(game().getCurrentScreen() instanceof AchievementsScreen);
    }
}
