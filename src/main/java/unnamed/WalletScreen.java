/*
 * Shows the store: a scrollable ItemListGroup between fixed overlays, a back button and the coin
 * balance. The list is built only when process receives the first AchievementAssets data, so
 * render, update and touch handling depend on that having happened. Dragging moves the list
 * directly. On release, a short movement counts as a tap; anything longer either snaps the list
 * back into the 152 to 344 range or flings it with a decelerating scroll.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;

// Store screen listing the purchasable items.
public class WalletScreen extends AbstractScreen implements TypedHandler<AchievementAssets> {

    private static final int MIN_SCROLL_Y = 152;
    private ItemListGroup list;
    private AchievementAssets storeData;
    private Vector2 lastTouch = new Vector2();
    private Vector2 currentTouch = new Vector2();
    private CandyAssets resources2 = CandyAssets.getInstance();
    private Callback onClose;

    @Override
    protected GameAssets createResources() {
       // Returns whatever createResources2 gives, which is null unless a subclass overrides it.
       return createResources2();
    }

    public WalletScreen(BaseGame game, GameScreen previousScreen) {
       this(game, previousScreen, null);
    }

    public WalletScreen(BaseGame game, GameScreen previousScreen, Callback onClose) {
        super(game);
        this.previousScreen = previousScreen;
        this.onClose = onClose;
        resources2.backButton.setPosition(20, 30);
    }

    private void buildList() {
        list = new ItemListGroup(storeData.getContentRegion(),storeData.getContent2Region(),storeData.getContent3Region());
        list.setListener(game.getAds());
        // The list starts at its lowest scroll position.
        list.y = MIN_SCROLL_Y;
        game.getAds().onRestart();
    }

    @Override
    public void render(ScaledSpriteBatch batch, float parentAlpha, float delta) {
        batch.drawAtlasRegion(resources2.buttonBgRegion);

        list.draw(batch, 1);

        batch.draw(storeData.getOverlayDownRegion(), 0, 0, storeData.getOverlayDownRegion().getRegionWidth() * GameSettings.scale, storeData.getOverlayDownRegion().getRegionHeight() * GameSettings.scale);
        batch.drawAtlasRegion(storeData.getOverlayUpRegion());
        if (ActorFactory.isWalletIconShown()) {
            batch.draw(storeData.getWalletIcon1Region(), 315, 673);
            batch.draw(storeData.getWalletIcon2Region(), -5,640);
        }

        resources2.titleFont.drawWrapped(batch, resources2.strings.getProperty("store.title"),
                0, 760, GameSettings.baseHeight, BitmapFont.HAlignment.CENTER);

        // Placed again each frame at (20, 40), replacing the (20, 30) set in the constructor.
        resources2.backButton.setPosition(20, 40);
        resources2.backButton.draw6(batch);

        batch.draw(resources2.shopItemRegion, 300, 55, 46, 46);
        resources2.coinFont.drawWrapped(batch, String.valueOf(game.getAds().getCurrency()), 350 ,100, 90, BitmapFont.HAlignment.RIGHT);
    }

    @Override
    public void onTouchDragged(int x, int y, int pointer) {

        // The list follows the finger by the change in y since the last event; for example, moving
        // from y 300 to 250 raises list.y by 50.
        list.y = list.y - (y - lastTouch.y);
        // A new Vector2 is made rather than updating lastTouch in place, because onTouchDown makes
        // currentTouch the same object; this keeps currentTouch at the press point.
        lastTouch = new Vector2(x, y);
    }

    @Override
    public void onTouchDown(int x, int y, int pointer, int button) {
        currentTouch = lastTouch = new Vector2(x, y);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        list.act(delta);
    }

    @Override
    public void onTouchUp(int x, int y, int pointer, int button) {
        // Total travel of under 4 pixels from the press point counts as a tap.
        if (lastTouch != null && currentTouch != null && Math.abs(lastTouch.y - currentTouch.y) < 4) {
            if (RectangleUtils.containsPointXY(resources2.backButton.getBounds(), touchPoint.x, touchPoint.y)) {
                pushScreen(previousScreen);
                if (onClose != null) {
                    onClose.call();
                }
            } else {
                list.handleTap(x, y, touchPoint);

            }
        } else {
            final int MAX_VELOCITY = 4;
            if (list.y > 344) {
                list.scrollTo(344, 0.2f);
            } else if (list.y < MIN_SCROLL_Y) {
                list.scrollTo(MIN_SCROLL_Y, 0.2f);
            } else {
                float v = (currentTouch.y - lastTouch.y);
                if (v > 0) {
                    // Flings four times the drag distance, clamped to the range, over 0.01 s per
                    // pixel; for example, a 50-pixel drag asks for 200 more and takes 0.5 s.
                    list.scrollTo(Math.min(344, list.y + MAX_VELOCITY * v), Math.abs(v) * 0.01f);
                } else {
                    list.scrollTo(Math.max(MIN_SCROLL_Y, list.y + MAX_VELOCITY * v), Math.abs(v) * 0.01f);
                }
            }
        }
    }

    @Override
    public String getName() {
        return "WalletScreen";
    }

    @Override
    public void updateLogic(float delta) {
    }

    @Override
    public void dispose() {
        // Closing returns to the previous screen and runs onClose, as the back button does.
        game.setScreen(previousScreen);
        if (onClose != null) {
            onClose.call();
        }
    }

    @Override
    protected boolean isAdAvailable() {
        return false;
    }

    @Override
    public void process(AssetGroup data) {
        // Later data deliveries are ignored, so the list is built once.
        if (this.storeData == null) {
            this.storeData = (AchievementAssets) data;
            buildList();
        }
    }

    @Override
    public Class<AchievementAssets> getDataClass() {
        return AchievementAssets.class;
    }

    protected CandyAssets createResources2() {
        return null;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }
}
