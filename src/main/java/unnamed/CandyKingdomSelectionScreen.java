/*
 * Shows a horizontal strip of kingdom buttons, keyed 11 to 14 in the asset group's levels map, and
 * lets the player open, buy or scroll to one. process receives the SpecialKingdomSelectionAssets
 * group, picks the focused kingdom, lays the buttons out and centres the strip through scroll;
 * render and touch handling then rely on that assetGroup and layout. openLevel either opens a
 * LevelSelectionScreen or, for a locked end kingdom, shows a 100-coin dialog whose listener calls
 * back into purchaseKingdom. The screen listens to the progress manager while shown, and each
 * unlock or back navigation rebuilds the buttons through setupLevels.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.Rectangle;

import java.text.MessageFormat;
import java.util.Map;

public class CandyKingdomSelectionScreen extends KingdomBaseScreen implements KingdomListener {
    AnimatedSprite ripple = new AnimatedSprite();

    /**
     * firstLevel and lastLevel bound the kingdoms that render draws and that process accepts as a
     * saved selection; the constructor also resets the shared GameConfig.combo to 1.
     */
    public CandyKingdomSelectionScreen(final BaseGame game, final GameScreen parent, final int firstLevel, final int lastLevel) {
        super(game, parent);
        this.firstLevel = firstLevel;
        this.lastLevel = lastLevel;
        initProfiler();
        GameConfig.combo = 1;
    }

    @Override
    public void updateLogic(float dT) {
        super.updateLogic(dT);

        // Every button animates, including those outside firstLevel..lastLevel.
        for (LevelButton button : ((SpecialKingdomSelectionAssets) assetGroup).levels.values()) {
            button.act(dT);
        }
    }

    @Override
    public void render(final ScaledSpriteBatch batch, final float timestep, final float livetime) {
        batch.drawAtlasRegion(((SpecialKingdomSelectionAssets) assetGroup).backgroundRegion);
        // The visible area is baseHeight wide and baseWidth high, the same width that process
        // gives listBounds; a button is drawn only if its bounds overlap it, so buttons scrolled
        // off screen are skipped.
        final Rectangle visibleArea = new Rectangle(0, 0, GameSettings.baseHeight, GameSettings.baseWidth);

        // Keys in firstLevel..lastLevel that have no button are passed over by the null check
        // below.
        for (int i = firstLevel; i <= lastLevel; i++) {
            final LevelButton btn = ((SpecialKingdomSelectionAssets) assetGroup).levels.get(i);

            if (btn != null && RectangleUtils.overlaps(visibleArea, btn.getBounds())) {
                btn.drawButton(batch, resources);
            }
        }

        // GameConfig.paused picks one of two footers: unpaused shows the get-more button with its
        // caption, paused shows the music sprite, the shop close image and the caption at a fixed
        // spot.
        if (!GameConfig.paused) {
            batch.drawGroup(((CandyAssets) resources).getMoreButton);
            final float scaleX = ((CandyAssets) resources).coinsFont.getScaleX();
            // The caption is drawn with bodyFont scaled to 0.8 of coinsFont's current scale, then
            // bodyFont gets its own scale back so later text is not shrunk; e.g. a coinsFont scale
            // of 1.25 gives a caption scale of 1.0.
            final float bodyScaleX = ((CandyAssets) resources).bodyFont.getScaleX();
            ((CandyAssets) resources).bodyFont.setScale(0.8f * scaleX);
            ((CandyAssets) resources).bodyFont.drawWrapped(batch, ((CandyAssets) resources).strings.getProperty("text.getmore"), 55 + ((CandyAssets) resources).getMoreButton.getX(), 65 + ((CandyAssets) resources).getMoreButton.getY(), 180, HAlignment.CENTER);
            ((CandyAssets) resources).bodyFont.setScale(bodyScaleX);
        }
        else {
            ((CandyAssets) resources).musicSprite.setPosition(220, 80);
            batch.drawGroup(((CandyAssets) resources).musicSprite);
            batch.draw(((CandyAssets) resources).shopCloseRegion, 220, 90, 60, 80);
            ((CandyAssets) resources).bodyFont.drawWrapped(batch, ((CandyAssets) resources).strings.getProperty("text.getmore"), 250, 150, 200, HAlignment.CENTER);
        }

        ((CandyAssets) resources).backButton.setPosition(10, 75);
        batch.drawGroup(((CandyAssets) resources).backButton);

        ((CandyAssets) resources).optionsSprite.setPosition(320, 740);
        ((CandyAssets) resources).optionsSprite.draw6(batch);
        // The coin balance is drawn right-aligned in a 70-wide box at 85% of coinsFont's scale,
        // restored right after because the font comes from the CandyAssets instance that other
        // screens draw with too.
        final float coinsFontScaleX = ((CandyAssets) resources).coinsFont.getScaleX();
        ((CandyAssets) resources).coinsFont.setScale(0.85f * coinsFontScaleX);
        ((CandyAssets) resources).coinsFont.drawWrapped(batch, String.valueOf(game.getAds().getCurrency()), 370, 787, 70, HAlignment.RIGHT);
        ((CandyAssets) resources).coinsFont.setScale(coinsFontScaleX);
        // Drawn last so the touch ripple appears over every other element.
        ripple.draw(batch, 1f);
    }

    @Override
    public final void onTouchDown(final int x, final int y, final int pointer, final int button) {
        super.onTouchDown(x, y, pointer, button);

        // Touches inside listBounds, the button strip, do not start a ripple.
        if (!RectangleUtils.containsPointXY(listBounds, touchPoint.x, touchPoint.y)) {
            ripple.setPosition(touchPoint.x, touchPoint.y);
            ripple.finish();
        }
    }

    @Override
    public void onTouchUp(final int x, final int y, final int pointer, final int button) {
        // Options and get-more behave alike: unpaused they open a WalletScreen over this one,
        // paused they only report a stats event; super.onTouchUp runs only when neither was hit.
        if (RectangleUtils.containsPointXY(((CandyAssets) resources).optionsSprite.getBounds(), touchPoint.x, touchPoint.y)) {
            if (!GameConfig.paused) {
                game.pushScreen(new WalletScreen(game, this));
            }
            else {
                game.getAds().getStats().onEvent();
            }
        }
        else if (RectangleUtils.containsPointXY(((CandyAssets) resources).getMoreButton.getBounds(), touchPoint.x, touchPoint.y)) {
            if (!GameConfig.paused) {
                game.pushScreen(new WalletScreen(game, this));
            }
            else {
                game.getAds().getStats().onEvent();
            }
        }
        else {
            super.onTouchUp(x, y, pointer, button);
        }
    }

    /**
     * Unlocked kingdoms, or every kingdom when unlockAll is set, open their level screen with a
     * fade; a locked kingdom opens a purchase dialog only when it is an end kingdom, and any other
     * locked kingdom ignores the tap.
     */
    @Override
    protected void openLevel(LevelInfo info) {
        // selectedKingdom is recorded so that process scrolls back to this kingdom later.
        if (GameSettings.unlockAll || info.isAvailable()) {
            pushWithTransition(createLevelScreen(info.getLevelNumber()), TransitionType.FADE_IN);
            GameSettings.selectedKingdom = info.getLevelNumber();
        }
        else {
            if (KingdomManager.isEndKingdom(info.getLevelNumber())) {
                // KingdomPurchaseListener calls purchaseKingdom from onCancel, not from onAccept.
                final SingleActionDialog dialog = new SingleActionDialog(game, new KingdomPurchaseListener(this, info));
                dialog.setScreen(this);
                dialog.enableAccept();
                // The displayed price of 100 must match the spendCurrency(100) check in
                // purchaseKingdom.
                dialog.setText(((CandyAssets) resources).strings.getProperty("buy.level"), MessageFormat.format(((CandyAssets) resources).strings.getProperty("unlock.text"), 100));
                setListener(dialog);
            }
        }
    }

    /**
     * spendCurrency(100) decides both outcomes: on success the kingdom is unlocked, the spend is
     * sent through two tracking calls and setupLevels rebuilds the buttons so the unlock shows; on
     * failure a shortage dialog appears instead.
     */
    void purchaseKingdom(int level) {
        if (game.getAds().spendCurrency(100)) {
            ((CandyGame) game).getProgressManager().unlockKingdom(level);
            game.getAds().trackEvent("Use Coins", "kingdom-" + level, "");
            game.getAds().trackCustomEvent("Use Coins", "kingdom-" + level, "");
            setupLevels();
        }
        else {
            final SingleActionDialog shortageDialog = new SingleActionDialog(game, new CoinShortageListener(CandyKingdomSelectionScreen.this));
            shortageDialog.setText(((CandyAssets) resources).strings.getProperty("cancelBuy.button"), ((CandyAssets) resources).strings.getProperty("store.coins"));
            // Accept is disabled; CoinShortageListener acts only on cancel, opening the wallet
            // when not paused.
            shortageDialog.disableAccept();
            setListener(shortageDialog);
        }
    }

    @Override
    protected void onScrollStep() {
        // Called from scroll for each button it animates.
        SoundManager.getInstance().playSound(((CandyAssets) resources).slideWorldSound);
    }

    @Override
    protected CandyAssets createResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected GameScreen createLevelScreen(int levelNumber) {
        return new LevelSelectionScreen(game, this, levelNumber);
    }

    @Override
    protected GameScreen createStartScreen() {
        return new CandySelectorScreen(game);
    }

    @Override
    public Class<SpecialKingdomSelectionAssets> getDataClass() {
        return SpecialKingdomSelectionAssets.class;
    }

    @Override
    public void onShow() {
        // The booster assets are told the last playable kingdom before the assets load, and the
        // screen subscribes to progress changes so onKingdomUnlocked can refresh it; onHide
        // removes the same listener, keeping add and remove paired per show.
        final int previous = ((CandyGame) game).getProgressManager().lastPlayableKingdom();
        ((CandyAssets) resources).boosterAssets.setKingdom(previous);
        loadAsset(KingdomSelectionAssets2.class);
        ((CandyGame) game).getProgressManager().addListener(this);
    }

    @Override
    public void onHide() {
        ((CandyGame) game).getProgressManager().removeListener(this);
    }

    @Override
    protected void setupLevels() {
        final Map<Integer, LevelInfo> kingdomMap = ((CandyGame) game).getProgressManager().buildKingdomMap();

        // The range 11 to 14 is fixed, independent of first and last. levels must hold every
        // one of these keys, or a NullPointerException is thrown.
        for (int i = 11; i <= 14; i++) {
            LevelButton button = ((SpecialKingdomSelectionAssets) assetGroup).levels.get(i);
            button.setLevel(kingdomMap.get(i));

            // Only bonus kingdoms are made visible here; other buttons keep whatever visibility
            // they already had.
            if (KingdomManager.isBonusKingdom(i)) {
                button.show();
            }
        }
    }

    @Override
    public void process(AssetGroup group) {

        // A kingdom outside this screen's range falls back to firstLevel.
        if (GameSettings.selectedKingdom < firstLevel || GameSettings.selectedKingdom > lastLevel) {
            GameSettings.selectedKingdom = firstLevel;
        }

        // e.g. with firstLevel 11, lastLevel 14 and a saved kingdom of 3, both selectedKingdom and
        // focusedLevel become 11.
        focusedLevel = GameSettings.selectedKingdom;
        // assetGroup must be set before any render or touch call, since those cast and dereference
        // it.
        assetGroup = (SpecialKingdomSelectionAssets) group;
        // y places the strip vertically: half of baseWidth, the screen height here, minus half a
        // button height, plus 65; e.g. baseWidth 800 and a 200-high button give 400 - 100 + 65 =
        // 365. The firstLevel button's height stands for all buttons.
        final float y = (GameSettings.baseWidth / 2) - ((SpecialKingdomSelectionAssets) assetGroup).levels.get(firstLevel).getHeight() / 2 + 65;
        listBounds = new Rectangle(0, y, GameSettings.baseHeight, ((SpecialKingdomSelectionAssets) assetGroup).levels.get(firstLevel).getHeight());
        float offsetX = 0;

        // Buttons are laid edge to edge by original width starting at 0. scroll then
        // shifts them all.
        for (int i = 11; i <= 14; i++) {
            final LevelButton btn = ((SpecialKingdomSelectionAssets) assetGroup).levels.get(i);
            // Each button sits 10 above the strip's bottom edge.
            btn.setPosition(offsetX, y + 10);
            offsetX += btn.getOriginalWidth();
        }

        // The get-more button sits 23 higher, at 98 instead of 75, only on small-scale screens
        // while the ads service reports offline.
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            ((CandyAssets) resources).getMoreButton.setPosition(195, 98);
        }
        else {
            ((CandyAssets) resources).getMoreButton.setPosition(195, 75);
        }

        // setupLevels binds level info before scroll(0, false) shifts the freshly laid-out buttons
        // so the focused kingdom is centred at once, with no animation.
        setupLevels();
        scroll(0, false);
    }

    /**
     * Identity mapping: a kingdom number is also its levels key.
     */
    private int toIndex(int index) {
        return index;
    }

    /**
     * Identity like toIndex; scroll uses it to turn focusedLevel into a levels key.
     */
    private int toPosition(int index) {
        return index;
    }

    @Override
    protected void scroll(float duration, boolean animate) {
        // If the key has no button, the strip centres on firstLevel instead.
        LevelButton selectedButton = ((SpecialKingdomSelectionAssets) assetGroup).levels.get(toPosition(focusedLevel));

        if (selectedButton == null) {
            selectedButton = ((SpecialKingdomSelectionAssets) assetGroup).levels.get(firstLevel);
        }

        // objX is the shift that puts the selected button's centre at baseHeight / 2; it is
        // computed once before the loop, so moving the selected button inside the loop does not
        // alter the shift for the rest. E.g. centre 240, width 200 and x 400 give 240 - 100 - 400
        // = -260, moving that button to x 140.
        final float objX = (GameSettings.baseHeight / 2) - selectedButton.getOriginalWidth() / 2 - selectedButton.x;

        // Every button moves by the same amount, so the edge-to-edge spacing is kept; animated
        // moves go through animateTo with 5 and the scroll sound, immediate moves keep y.
        for (LevelButton btn : ((SpecialKingdomSelectionAssets) assetGroup).levels.values()) {
            if (animate) {
                btn.animateTo(btn.x + objX, 5);
                onScrollStep();
            }
            else {
                btn.setPosition(btn.x + objX, btn.y);
            }
        }
    }

    @Override
    public String getName() {
        return "CandyKingdomSelectionScreen";
    }

    @Override
    public void onBack() {
        // After the base back handling, pending unlocks are applied and the buttons rebuilt so
        // they show the new state.
        super.onBack();
        ((CandyGame) game).getProgressManager().unlockPending();
        setupLevels();
    }

    /**
     * Star changes need no refresh here; only unlocks rebuild the buttons.
     */
    @Override
    public void onStarsChanged(final int levelNumber, final int stars) {
    }

    @Override
    public void onKingdomUnlocked(int levelNumber) {
        setupLevels();
    }
}
