/*
 * Presents three mode buttons, story, holiday and halloween, that drop in from above, plus back
 * and options controls, and routes taps to the matching screen. layoutButtons starts all three at
 * y 1000 and starts a bounce to their rows, updateLogic hands each button the frame time, and
 * render draws each label relative to its button's current y so the text moves with it. Holiday
 * and halloween open kingdoms 13 and 11 only when kingdom 1 is unlocked or unlockAll is set;
 * otherwise a LockedDialog becomes the listener. Every push made through pushScreen uses a
 * fade-in.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;

public class CandySelectorScreen extends AbstractScreen {
    /**
     * Java runs these initializers after super(game) returns and before layoutButtons, so the
     * buttons exist when layoutButtons positions them.
     */
    private BoundedSprite storyButton = new BoundedSprite(((CandyAssets) resources).gemTextureRegion);
    private BoundedSprite holidayButton = new BoundedSprite(((CandyAssets) resources).glowTextureRegion);
    private BoundedSprite halloweenButton = new BoundedSprite(((CandyAssets) resources).shineTextureRegion);


    public CandySelectorScreen(final BaseGame game) {
        super(game);
        layoutButtons();
    }

    private void layoutButtons() {
        // x centres storyButton across baseHeight, the screen width here; the other two reuse it,
        // so all three share one left edge.
        final float x = (GameSettings.baseHeight - storyButton.getWidth()) / 2;
        // Starting at y 1000, above the rows, lets each moveToBounce drop its button into place
        // over 0.5, stacked 150 apart at 550, 400 and 250.
        storyButton.setPosition(x, 1000);
        holidayButton.setPosition(x, 1000);
        halloweenButton.setPosition(x, 1000);
        storyButton.moveToBounce(x, 550, 0.5f);
        holidayButton.moveToBounce(x, 400, 0.5f);
        halloweenButton.moveToBounce(x, 250, 0.5f);
        ((CandyAssets) resources).backButton.setPosition(10, 75);
        initProfiler();
    }

    @Override
    protected void updateLogic(final float dT) {
        // act is given dT every frame for all three buttons, so the bounce started in
        // layoutButtons can progress.
        storyButton.act(dT);
        holidayButton.act(dT);
        halloweenButton.act(dT);
    }

    @Override
    public void dispose() {
        // Disposing this screen pushes a new main menu through game.pushScreen, without the fade
        // this class's pushScreen adds.
        game.pushScreen(createStartScreen());
    }

    @Override
    public void render(final ScaledSpriteBatch spriteBatch, final float timestep, final float livetime) {
        spriteBatch.drawAtlasRegion(((CandyAssets) resources).bombRegion);
        // Drawn bottom row first and story last, over the background.
        halloweenButton.draw6(spriteBatch);
        holidayButton.draw6(spriteBatch);
        storyButton.draw6(spriteBatch);

        ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("play.story.mode"), 0, storyButton.y + 90, GameSettings.baseHeight, HAlignment.CENTER);
        ((CandyAssets) resources).bodyFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.missing"), 0, storyButton.y + 52, GameSettings.baseHeight, HAlignment.CENTER);

        // While kingdom 1 is locked, holiday and halloween each get a title at +90 and a second
        // line built from selectMode.title plus " 2" at +52; once unlocked only the title is
        // drawn, lowered to +80.
        if (!game.getPreferences().isKingdomUnlocked(1)) {
            ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.holidays"), 0, holidayButton.y + 90, GameSettings.baseHeight, HAlignment.CENTER);
            ((CandyAssets) resources).bodyFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("selectMode.title") + " 2", 0, holidayButton.y + 52, GameSettings.baseHeight, HAlignment.CENTER);
        }
        else {
            ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.holidays"), 0, holidayButton.y + 80, GameSettings.baseHeight, HAlignment.CENTER);
        }

        if (!game.getPreferences().isKingdomUnlocked(1)) {
            ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.halloween"), 0, halloweenButton.y + 90, GameSettings.baseHeight, HAlignment.CENTER);
            ((CandyAssets) resources).bodyFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("selectMode.title") + " 2", 0, halloweenButton.y + 52, GameSettings.baseHeight, HAlignment.CENTER);
        }
        else {
            ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.halloween"), 0, halloweenButton.y + 80, GameSettings.baseHeight, HAlignment.CENTER);
        }

        spriteBatch.drawGroup(((CandyAssets) resources).backButton);
        ((CandyAssets) resources).optionsSprite.setPosition(320, 740);
        ((CandyAssets) resources).optionsSprite.draw6(spriteBatch);

        // coinsFont is scaled to 85% for the balance and restored at once, since the same font
        // draws other text.
        final float coinsFontScaleX = ((CandyAssets) resources).coinsFont.getScaleX();
        ((CandyAssets) resources).coinsFont.setScale(0.85f * coinsFontScaleX);
        ((CandyAssets) resources).coinsFont.drawWrapped(spriteBatch, String.valueOf(game.getAds().getCurrency()), 370, 787, 70, HAlignment.RIGHT);
        ((CandyAssets) resources).coinsFont.setScale(coinsFontScaleX);

    }

    @Override
    protected void onTouchUp(final int x, final int y, final int pointer, final int button) {

        // The branches are else-ifs, so one tap triggers at most one action; the story button
        // opens createCreditsScreen, which returns a KingdomSelectionScreen.
        if (RectangleUtils.containsPointXY(storyButton.getBounds(), touchPoint.x, touchPoint.y)) {
            pushScreen(createCreditsScreen());
        }
        else if (RectangleUtils.containsPointXY(holidayButton.getBounds(), touchPoint.x, touchPoint.y)) {
            if (GameSettings.unlockAll || game.getPreferences().isKingdomUnlocked(1)) {
                // Kingdom 13 for holiday, 11 for halloween below; both are gated on kingdom 1, not
                // on the kingdom opened.
                pushScreen(KingdomManager.createKingdomScreen(13, game, this));
            }
            else {
                // When locked, no screen is pushed and a LockedDialog is put in listener instead.
                listener = new LockedDialog(game, this);
            }
        }
        else if (RectangleUtils.containsPointXY(halloweenButton.getBounds(), touchPoint.x, touchPoint.y)) {
            if (GameSettings.unlockAll || game.getPreferences().isKingdomUnlocked(1)) {
                pushScreen(KingdomManager.createKingdomScreen(11, game, this));
            }
            else {
                listener = new LockedDialog(game, this);
            }
        }
        else if (RectangleUtils.containsPointXY(((CandyAssets) resources).backButton.getBounds(), touchPoint.x, touchPoint.y)) {
            pushScreen(createStartScreen());
        }
        else if (RectangleUtils.containsPointXY(((CandyAssets) resources).optionsSprite.getBounds(), touchPoint.x, touchPoint.y)) {
            // The wallet goes through game.pushScreen, so it opens without the fade; when paused
            // only a stats event is reported.
            if (!GameConfig.paused) {
                game.pushScreen(new WalletScreen(game, this));
            }
            else {
                game.getAds().getStats().onEvent();
            }

        }
    }

    @Override
    public String getName() {
        return "CandySelectorScreen";
    }

    @Override
    protected CandyAssets createResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected GameScreen createCreditsScreen() {
        return new KingdomSelectionScreen(game, this);
    }

    @Override
    protected GameScreen createStartScreen() {
        return new MainMenuScreen(game);
    }

    /**
     * Kingdom, credits and main menu screens pushed from here all get a fade-in transition.
     */
    @Override
    protected void pushScreen(final GameScreen screen) {
        pushWithTransition(screen, TransitionType.FADE_IN);
    }
}
