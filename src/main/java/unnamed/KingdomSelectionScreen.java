/*
 * Shows the world picker as a row of ten level buttons. process places the buttons side by side
 * and scrolls, and setupLevels gives each button its LevelInfo from the map built by
 * KingdomManager. While shown, the screen listens to the progress manager, so kingdom unlocks and
 * returns via onBack rebuild the buttons. Tapping an available world, or any world in debug mode,
 * pushes a LevelSelectionScreen; a locked one opens a purchase popup unless paused. The options
 * and get-more sprites open the wallet screen, and an animated touch effect is drawn over
 * everything at the last touch.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.Rectangle;

import java.util.Map;

public class KingdomSelectionScreen extends KingdomBaseScreen implements KingdomListener {

    /**
     * Touch effect sprite; touchDown moves it to the touch point and render draws it last, so it
     * sits on top of all other drawing.
     */
    AnimatedSprite stage = new AnimatedSprite();

    @Override
    protected GameAssets createResources() {
        return getResources();
    }

    public KingdomSelectionScreen(final BaseGame game, final GameScreen parentScreen) {
        super(game, parentScreen);
        initProfiler();
    }

    @Override
    public void updateLogic(final float delta) {
        super.updateLogic(delta);
        // Every button in the levels map is ticked, not just ids 1 to 10.
        for (final LevelButton levelButton : ((KingdomSelectionAssets) assetGroup).levels.values()) {
            levelButton.act(delta);
        }
    }

    @Override
    public void onTouchUp(int x, int y, int pointer, int button) {
        // Hit tests use the inherited touchPoint rather than the raw x and y arguments.
        if (RectangleUtils.containsPointXY(((CandyAssets) resources).optionsSprite.getBounds(), touchPoint.x, touchPoint.y)) {
            // Options and get-more behave the same: wallet screen when not paused, otherwise only
            // a stats event.
            if (!GameConfig.paused) {
                game.pushScreen(new WalletScreen(game, this));
            } else {
                game.getAds().getStats().onEvent();
            }
        } else if (RectangleUtils.containsPointXY(((CandyAssets) resources).getMoreSprite.getBounds(), touchPoint.x, touchPoint.y)) {
            if (!GameConfig.paused) {
                game.pushScreen(new WalletScreen(game, this));
            } else {
                game.getAds().getStats().onEvent();
            }
        } else {
            // Any other touch, such as one on the level list, falls through to the superclass.
            super.onTouchUp(x, y, pointer, button);
        }
    }

    @Override
    public void render(ScaledSpriteBatch batch, float deltaTime, float runtime) {
        batch.drawAtlasRegion(((CandyAssets) resources).bombRegion);
        // only draw the kingdom buttons that are on screen
        final Rectangle levelDisplayBounds = new Rectangle(0, 0, GameSettings.baseHeight, GameSettings.baseWidth);
        for (int kingdomId = 1; kingdomId <= 10; kingdomId++) {
            final LevelButton levelButton = ((KingdomSelectionAssets) assetGroup).levels.get(kingdomId);
            // An id with no button is skipped here. setupLevels and process have no such
            // check.
            if (levelButton != null)
                if (RectangleUtils.overlaps(levelDisplayBounds, levelButton.getBounds())) {
                    levelButton.drawButton(batch, resources);
                }
        }

        if (!GameConfig.paused) {
            batch.drawActor(((CandyAssets) resources).getMoreSprite);
            // The caption is drawn at 80% of the coin label's scale. Afterwards the font is put back
            // to its own scale.
            float scale = ((CandyAssets) resources).coinLabel.getScaleX();
            float fontScale = ((CandyAssets) resources).font.getScaleX();
            ((CandyAssets) resources).font.setScale(0.8f * scale);
            ((CandyAssets) resources).font.drawWrapped(batch,
                    ((CandyAssets) resources).strings.getProperty("text.getmore"),
                    ((CandyAssets) resources).getMoreSprite.getX() + 55, ((CandyAssets) resources).getMoreSprite.getY() + 65,
                    180, HAlignment.CENTER);
            ((CandyAssets) resources).font.setScale(fontScale);
        } else {
            ((CandyAssets) resources).musicSprite.setPosition(220f, 80f);
            // While paused, the music sprite and shop-close region are drawn at fixed coordinates
            // in place of the get-more sprite.
            batch.drawActor(((CandyAssets) resources).musicSprite);
            batch.draw(((CandyAssets) resources).shopCloseRegion, 220f, 90f, 60f, 80f);
            ((CandyAssets) resources).font.drawWrapped(batch,
                    ((CandyAssets) resources).strings.getProperty("text.getmore"),
                    250, 150, 200, HAlignment.CENTER);
        }

        // Defaults for the star badge, star count and star icon; small-scale offline layouts lift
        // them by 13, 10 and 12 units and the back button from 75 to 98.
        float starBadgeY = 175;
        float starCountY = 215;
        float starY = 173;

        ((CandyAssets) resources).backButton.setPosition(10, 75f);
        // Same condition that process uses to lift the get-more sprite from 75 to 98, so both
        // controls move together.
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            starBadgeY = 188;
            starCountY = 225;
            starY = 185;
            ((CandyAssets) resources).backButton.setPosition(10, 98);
        }
        batch.drawActor(((CandyAssets) resources).backButton);

        // Centres the badge horizontally: with baseHeight 480 and a 100-unit region at scale 1, x
        // = 240 − 50 = 190.
        batch.draw(((KingdomSelectionAssets) assetGroup).button,
                GameSettings.baseHeight / 2 - ((KingdomSelectionAssets) assetGroup).button.getRegionWidth() * GameSettings.scale / 2,
                starBadgeY,
                ((KingdomSelectionAssets) assetGroup).button.getRegionWidth() * GameSettings.scale,
                ((KingdomSelectionAssets) assetGroup).button.getRegionHeight() * GameSettings.scale);

        // The icon and its count label shift right 41 units per star; with starCount 3 both start
        // at x = 114.
        batch.draw(((KingdomSelectionAssets) assetGroup).icon, starCount * 41 - 9, starY,
                ((KingdomSelectionAssets) assetGroup).icon.getRegionWidth() * GameSettings.scale,
                ((KingdomSelectionAssets) assetGroup).icon.getRegionHeight() * GameSettings.scale);
        ((CandyAssets) resources).font.drawWrapped(batch, String.valueOf(starCount), starCount * 41 - 9, starCountY, 50, HAlignment.CENTER);

        ((CandyAssets) resources).optionsSprite.setPosition(320, 740);
        ((CandyAssets) resources).optionsSprite.draw6(batch);
        // The coin label is drawn at 85% of its scale, right-aligned in a 70-wide box at x 370,
        // and then put back to its own scale.
        float scale = ((CandyAssets) resources).coinLabel.getScaleX();
        ((CandyAssets) resources).coinLabel.setScale(0.85f * scale);
        ((CandyAssets) resources).coinLabel.drawWrapped(batch, String.valueOf(game.getAds().getCurrency()), 370, 787, 70, HAlignment.RIGHT);
        ((CandyAssets) resources).coinLabel.setScale(scale);

        stage.draw(batch, 1.0f);
    }

    @Override
    public final void touchDown(int x, int y, int pointer, int button) {
        super.touchDown(x, y, pointer, button);
        // Touches inside the level list do not trigger the touch effect.
        if (!RectangleUtils.containsPointXY(listBounds, touchPoint.x, touchPoint.y)) {
            stage.setPosition(touchPoint.x, touchPoint.y);
            stage.finish();
        }
    }

    @Override
    protected void openLevel(final LevelInfo level) {
        KingdomManager progressManager = ((CandyGame) game).getProgressManager();
        // The debug flag bypasses the availability check.
        if (GameSettings.debugEnabled || level.isAvailable()) {
            pushWithTransition(createLevelScreen(level.getLevelNumber()), TransitionType.FADE_IN);
        } else {

            // A locked world tapped while paused does nothing.
            if (!GameConfig.paused) {
                setListener(new BuyFullVersionPopup(game, (KingdomSelectionAssets) assetGroup, level.getLevelNumber()));
            }
        }
    }

    /**
     * Spends 50 currency to unlock a kingdom; on success it records a "Use Coins" event and
     * rebuilds the buttons, and otherwise shows a coins dialog.
     */
    private void buyKingdom(int kingdomId) {
        PlatformIntegration adsStats = game.getAds();
        // A false result from spendCurrency leaves the kingdom locked and goes to the dialog
        // branch.
        if (adsStats.spendCurrency(50)) {
            ((CandyGame) game).getProgressManager().unlockKingdom(kingdomId);
            adsStats.trackCustomEvent("Use Coins", "kingdom-" + kingdomId, "");
            setupLevels();
        } else {
            SingleActionDialog screen = new SingleActionDialog(game, new KingdomSelectionActionListener(this));
            screen.setText(((CandyAssets) resources).strings.getProperty("cancelBuy.button"),
                    ((CandyAssets) resources).strings.getProperty("store.coins"));
            // With accept disabled, only cancel remains, which KingdomSelectionActionListener
            // turns into the wallet screen.
            screen.disableAccept();

            setListener(screen);

        }
    }

    @Override
    protected void onScrollStep() {
        final SoundManager settings = SoundManager.getInstance();
        // A slide sound plays on every scroll step.
        settings.playSound(((CandyAssets) resources).slideWorldSound);
    }

    protected CandyAssets getResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected
    GameScreen createStartScreen() {
        return new CandySelectorScreen(game);
    }

    @Override
    protected GameScreen createLevelScreen(int kingdom) {
        // The kingdom id is passed as the world whose levels the new screen lists.
        return new LevelSelectionScreen(game, this, kingdom);
    }

    @Override
    public Class<KingdomSelectionAssets> getDataClass() {
        return KingdomSelectionAssets.class;
    }

    @Override
    public void onShow() {
        // The booster assets are set to the last playable kingdom before the level-screen asset
        // group is loaded.
        int k = ((CandyGame) game).getProgressManager().lastPlayableKingdom();
        ((CandyAssets) resources).boosterAssets.setKingdom(k);
        // KingdomSelectionAssets2 is the data class that LevelSelectionScreen declares and
        // receives in its process.
        loadAsset(KingdomSelectionAssets2.class);
        ((CandyGame) game).getProgressManager().addListener(this);
    }

    /**
     * Pairs with the addListener in onShow, so progress events stop reaching a hidden screen.
     */
    @Override
    public void onHide() {
        ((CandyGame) game).getProgressManager().removeListener(this);
    }

    @Override
    protected void setupLevels() {
        KingdomManager progressManager = ((CandyGame) game).getProgressManager();
        Map<Integer, LevelInfo> kingdomMap = progressManager.buildKingdomMap();
        // Each id gets its LevelInfo from a freshly built map, so calling this again shows the
        // current lock state after unlocks.
        for (int i = 1; i <= 10; i++) {
            LevelButton levelButton = ((KingdomSelectionAssets) assetGroup).levels.get(i);
            levelButton.setLevel(kingdomMap.get(i));
        }
    }

    @Override
    public void process(AssetGroup group) {
        super.process(group);

        int byAdd = 65;
        // Vertically centres button 1 on baseWidth and adds 65; with baseWidth 800 and height 200,
        // worldY = 400 − 100 + 65 = 365, and buttons sit at y 415 after the extra 50.
        float worldY = GameSettings.baseWidth / 2 - ((KingdomSelectionAssets) this.assetGroup).levels.get(1).getHeight() / 2f + byAdd;
        float worldX = 0;

        // Buttons share one row, each starting where the previous one's original width ends.
        for (int i = 1; i <= 10; i++) {
            LevelButton levelButton = ((KingdomSelectionAssets) this.assetGroup).levels.get(i);
            levelButton.setPosition(worldX, 50 + worldY);
            worldX += levelButton.getOriginalWidth();
        }
        // Small-scale offline layouts lift the get-more sprite to match the raised back button in
        // render.
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            ((CandyAssets) resources).getMoreSprite.setPosition(195f, 98f);
        } else {
            ((CandyAssets) resources).getMoreSprite.setPosition(195f, 75f);
        }
        ((CandyAssets) resources).hud.setRegion(((CandyAssets) resources).starBorderRegion);
        ((CandyAssets) resources).hud.setTrail(((CandyAssets) resources).levelSprite);
        // All 20 shared level buttons get the level region.
        for (int i = 1; i <= 20; i++) {
            ((CandyAssets) resources).levelButtons.get(i).setRegion(((CandyAssets) resources).levelRegion);
        }
        ((CandyAssets) resources).levelRegion = ((CandyAssets) resources).levelRegion;
        // The scroll to the focused level starts only after every position above has been set.
        scroll(0f, false);
    }

    @Override
    protected void onExtraTapped() {
        // Payment choices go to KingdomPaymentListener; the labels come from the strings resource.
        TwoActionDialog paymentScreen = new TwoActionDialog(game, new KingdomPaymentListener(this));
        paymentScreen.setOptions(
                ((CandyAssets) resources).strings.getProperty("buy.payment.option1.button"),
                "USD 1.99",
                ((CandyAssets) resources).strings.getProperty("buy.payment.option1.description"),
                ((CandyAssets) resources).strings.getProperty("buy.payment.option2.description"));

        setListener(paymentScreen);
    }

    @Override
    public String getName() {
        return "CandyKingdomSelectionScreen";
    }

    @Override
    public void onBack() {
        // Pending unlocks are applied after the superclass back handling, then the buttons are
        // rebuilt so they show them.
        super.onBack();
        ((CandyGame) game).getProgressManager().unlockPending();
        setupLevels();
    }

    @Override
    public void onKingdomUnlocked(int kingdomId) {
        // Any unlock rebuilds all ten buttons.
        setupLevels();
    }

    @Override
    public void onStarsChanged(int oldTotal, int total) {
    }
}
