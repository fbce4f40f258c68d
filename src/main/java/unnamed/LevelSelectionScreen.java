/*
 * Shows the 20 level buttons of one world. The constructor sets the booster and tutorial kingdom,
 * swaps button art for extra worlds and lays the buttons out in wrapping rows. The background and
 * decoration come from the KingdomSelectionAssets2 group delivered to process, which render reads.
 * Tapping a level pushes a CandyGameScreen; the first level of a world shows an intro once, as a
 * video for world 1 (onResult then opens the level) or a FirstLevelIntroScreen elsewhere. While
 * shown, the screen listens for star changes and refreshes the levels.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class LevelSelectionScreen extends LevelSelectionScreen2 implements KingdomListener, ResultCallback, TypedHandler<KingdomSelectionAssets2> {

    private static final String SCREEN_NAME = "CandyLevelSelectionScreen";
    /**
     * Set only in process; render reads it, so the group must be delivered before the first
     * render.
     */
    private KingdomSelectionAssets2 levelData;

    @Override
    protected GameAssets createResources() {
        return getResources();
    }

    AnimatedSprite stage = new AnimatedSprite();

    public LevelSelectionScreen(final BaseGame game, final GameScreen parentScreen, int kingdom) {
        super(game, parentScreen, kingdom);

        ((CandyAssets) resources).boosterAssets.setKingdom(kingdom);
        ((CandyAssets) resources).tutorialAssets.setKingdom(kingdom);

        initProfiler();
        setupLevels(kingdom);
        layoutLevels();
    }

    private void setupLevels(int kingdom) {
        // Only extra worlds replace the art: bonus worlds use SpecialAssets, secret worlds use
        // ChristmasAssets, and an extra world that is neither keeps the current levelAssets.
        if (new LevelInfo(kingdom).isExtra()) {

            if (new LevelInfo(kingdom).isBonus()) {
                ((CandyAssets) resources).levelAssets = ((CandyAssets) resources).assetGroupManager.get(SpecialAssets.class);
            } else if (new LevelInfo(kingdom).isSecret()) {
                ((CandyAssets) resources).levelAssets = ((CandyAssets) resources).assetGroupManager.get(ChristmasAssets.class);
            }


            ((CandyAssets) resources).hud.setRegion(((CandyAssets) resources).levelAssets.cannonRegion);
            ((CandyAssets) resources).hud.setTrail(((CandyAssets) resources).levelAssets.cannonShootAnim);
            for (int i = 1; i <= 20; i++) {
                ((CandyAssets) resources).levelButtons.get(i).setRegion(((CandyAssets) resources).levelAssets.levelButtonRegion);
            }
            ((CandyAssets) resources).regionCache.put(21, ((CandyAssets) resources).levelAssets.honeycombRegion);
            ((CandyAssets) resources).regionCache.put(26, ((CandyAssets) resources).levelAssets.gumRegion);
        }
        layoutLevels();
    }

    @Override
    protected void layoutLevels() {
        // The width of button 1 is used for every wrap test.
        final float levelWidth = ((CandyAssets) resources).levelButtons.get(1).getWidth();
        float dX = 8;
        float dY = 90;
        for (int i = 1; i <= 20; i++) {
            final BaseLevelButton dot = ((CandyAssets) resources).levelButtons.get(i);
            // y is measured down from the top: baseWidth minus the button height minus the row
            // offset dY.
            dot.setPosition(15 + dX, GameSettings.baseWidth - dot.getHeight() - dY);
            // Advances by the button width plus a 16-unit gap. With 80-wide buttons and baseHeight
            // 480, dX runs 8, 104, 200, 296, 392, and at 392 the test 15 + 392 + 80 > 480 wraps,
            // giving four buttons per row.
            dX = dot.getWidth() + dX + 2 * 8;
            // wrap to the next row when the next button would not fit
            if (15 + dX + levelWidth > GameSettings.baseHeight) {
                // Rows are 105 units apart.
                dY += 105;
                dX = 8;
            }
        }
    }

    @Override
    public void updateLogic(float deltaTime) {
        super.updateLogic(deltaTime);
    }

    @Override
    public void render(ScaledSpriteBatch batch, float deltaTime, float runtime) {
        // The background is stretched over the whole screen.
        batch.draw(levelData.getLevelSelectionBackground(), 0, 0, GameSettings.baseHeight, GameSettings.baseWidth);
        ((CandyAssets) resources).titleLabel.drawWrapped(batch,
                ((CandyAssets) resources).strings.getProperty("world.name." + worldId),
                50,
                800 - 10,
                GameSettings.baseHeight,
                HAlignment.LEFT);

        TextureAtlas.AtlasRegion candies = levelData.getCandiesRegion();
        // The decoration is drawn only for regular worlds, right-aligned 2 units from the edge at
        // y 46.
        if (!new LevelInfo(worldId).isExtra()) {

            batch.draw(candies, GameSettings.baseHeight - candies.getRegionWidth() * GameSettings.scale - 2, 46f,
                    candies.getRegionWidth() * GameSettings.scale, candies.getRegionHeight() * GameSettings.scale);
        }
        for (int i = 1; i <= 20; i++) {
            ((CandyAssets) resources).levelButtons.get(i).drawButton(batch, resources);
        }
        float y = 75f;
        // Small-scale offline layouts lift the back button from 75 to 100.
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            y = 100;
        }
        ((CandyAssets) resources).backButton.setPosition(10, y);
        batch.drawActor(((CandyAssets) resources).backButton);

        ((CandyAssets) resources).optionsSprite.setPosition(320, 740);
        ((CandyAssets) resources).optionsSprite.draw6(batch);
        // The coin label is drawn at 85% of its scale and put back afterwards.
        float scale = ((CandyAssets) resources).coinLabel.getScaleX();
        ((CandyAssets) resources).coinLabel.setScale(0.85f * scale);
        ((CandyAssets) resources).coinLabel.drawWrapped(batch, String.valueOf(game.getAds().getCurrency()), 370, 787, 70, HAlignment.RIGHT);
        ((CandyAssets) resources).coinLabel.setScale(scale);
        stage.draw(batch, 1.0f);

    }

    @Override
    public final void touchDown(int x, int y, int pointer, int button) {
        // Unlike the kingdom screen, the touch effect follows every touch here.
        super.touchDown(x, y, pointer, button);
        stage.setPosition(touchPoint.x, touchPoint.y);
        stage.finish();
    }

    @Override
    public void onTouchUp(int x, int y, int pointer, int button) {
        // Level buttons and options respond only when state is not 1. The back button is
        // checked in every world.
        if (1 != state) {
            for (int i = 1; i <= 20; i++) {
                final BaseLevelButton button1 = ((CandyAssets) resources).levelButtons.get(i);
                // Hidden buttons are not tappable unless debug mode is on.
                if (button1.isHidden() && !GameSettings.debugEnabled)
                    continue;
                if (RectangleUtils.containsPointXY(((CandyAssets) resources).levelButtons.get(i).getBounds(), touchPoint.x, touchPoint.y)) {

                    // The intro path applies only to level 1 of a world whose intro is not yet
                    // marked seen.
                    if (i == 1 && !game.getPreferences().isLevelIntroSeen(worldId, i)) {
                        if (worldId == 1) {
                            // World 1 plays a video with this screen as callback and stops the
                            // menu music; onResult then opens level 1.
                            game.getAds().playVideo(this);
                            sounds.stopMusic(((CandyAssets) resources).menuMusic);

                        } else {
                            GameScreen previousScreen = createGameScreen(worldId, i);
                            pushWithTransition(new FirstLevelIntroScreen(game, worldId, previousScreen), getDefaultTransition());
                        }
                        // Marked seen in both branches right away, so later taps on level 1 open
                        // the game directly.
                        game.getPreferences().setLevelIntroSeen(worldId, i);
                        return;
                    }
                    pushWithTransition(createGameScreen(worldId, i), getDefaultTransition());
                    return;
                }
            }
            if (RectangleUtils.containsPointXY(((CandyAssets) resources).optionsSprite.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!GameConfig.paused) {
                    game.pushScreen(new WalletScreen(game, this));
                } else {
                    game.getAds().getStats().onEvent();
                }
            }
        }
        // The back button is checked whatever the state, pushing the kingdom screen that
        // KingdomManager creates for this world.
        if (RectangleUtils.containsPointXY(((CandyAssets) resources).backButton.getBounds(), touchPoint.x, touchPoint.y)) {
            game.pushScreen(KingdomManager.createKingdomScreen(worldId, game, this));
        }
    }

    @Override
    public void dispose() {
        game.pushScreen(KingdomManager.createKingdomScreen(worldId, game, this));
    }

    protected CandyAssets getResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected
    GameScreen createGameScreen(int world, int level) {
        return new CandyGameScreen(game, level, world);
    }

    @Override
    protected GameScreen createCreditsScreen() {
        return new KingdomSelectionScreen(game, this);
    }

    @Override
    public void process(AssetGroup assets) {
        // Only stores the delivered group; render depends on it.
        levelData = (KingdomSelectionAssets2) assets;
    }

    @Override
    public Class<KingdomSelectionAssets2> getDataClass() {
        return KingdomSelectionAssets2.class;
    }

    @Override
    public void onResult(String s) {
        // Video callback: the result string is ignored and level 1 of the current world opens.
        GameScreen gameScreen = createGameScreen(worldId, 1);
        pushWithTransition(gameScreen, getDefaultTransition());
    }

    @Override
    public String getName() {
        return SCREEN_NAME;
    }

    @Override
    public void onKingdomUnlocked(int kingdomId) {
        // Nothing to do
    }

    @Override
    public void onStarsChanged(int oldTotal, int total) {
        // A change in the star total refreshes the level buttons.
        refreshLevels();
    }

    @Override
    public void onShow() {
        // Registers for progress events after the superclass show handling; onHide removes it
        // again.
        super.onShow();
        ((CandyGame) game).getProgressManager().addListener(this);
    }

    @Override
    public void onHide() {
        super.onHide();
        ((CandyGame) game).getProgressManager().removeListener(this);
    }

    @Override
    public void onError(String s) {

    }
}
