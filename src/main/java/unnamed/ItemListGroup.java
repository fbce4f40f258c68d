/*
 * Builds the store list as seven stacked offer rows and turns taps on their buy buttons into
 * platform calls. The constructor hands the atlas regions to ActorFactory before the factory
 * creates the rows. A tap tests each row's button against the touch point shifted into the group's
 * space, and the row's source decides whether to leave, record a purchase or add currency.
 * scrollTo moves the whole group vertically with a decelerating ease.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.badlogic.gdx.utils.IntMap;

public class ItemListGroup extends ActionGroup implements OnActionCompleted {
    private PlatformIntegration listener;
    private IntMap<ActionGroup> items = new IntMap<ActionGroup>();
    float topY = 500;

    // Stacks the store items one below the other, starting at topY.
    public ItemListGroup(TextureAtlas.AtlasRegion frame, TextureAtlas.AtlasRegion buttonRegionDown, TextureAtlas.AtlasRegion buyBtn) {
        ActorFactory.setRegions(frame, buttonRegionDown, buyBtn);

        FullVersionItem fullVersionItem = (FullVersionItem) ActorFactory.createFullVersionItem();
        // Row n sits at topY minus n frame heights plus 9n, so adjacent rows overlap by 9 units;
        // for example, with a 100-unit frame at scale 1, rows 1 and 2 sit at 409 and 318.
        fullVersionItem.y = topY - frame.getRegionHeight() * 1 * GameSettings.scale + 9;
        items.put(1, fullVersionItem);
        addActor(fullVersionItem);

        FreeOfferItem freeOfferItem = (FreeOfferItem) ActorFactory.createFreeOfferItem();
        freeOfferItem.y = topY - frame.getRegionHeight() * 2 * GameSettings.scale + 18;
        items.put(2, freeOfferItem);
        addActor(freeOfferItem);

        SmsOfferItem smsOfferItem = (SmsOfferItem) ActorFactory.createSmsOfferItem();
        smsOfferItem.y = topY - frame.getRegionHeight() * 3 * GameSettings.scale + 27;
        items.put(3, smsOfferItem);
        addActor(smsOfferItem);

        CoinsOfferItem coinsOfferItem1 = (CoinsOfferItem) ActorFactory.createCoinsOfferItem(1);
        coinsOfferItem1.y = topY - frame.getRegionHeight() * 4 * GameSettings.scale + 36;
        items.put(4, coinsOfferItem1);
        addActor(coinsOfferItem1);

        CoinsOfferItem coinsOfferItem2 = (CoinsOfferItem) ActorFactory.createCoinsOfferItem(2);
        coinsOfferItem2.y = topY - frame.getRegionHeight() * 5 * GameSettings.scale + 45;
        items.put(5, coinsOfferItem2);
        addActor(coinsOfferItem2);

        CoinsOfferItem coinsOfferItem3 = (CoinsOfferItem) ActorFactory.createCoinsOfferItem(3);
        coinsOfferItem3.y = topY - frame.getRegionHeight() * 6 * GameSettings.scale + 54;
        items.put(6, coinsOfferItem3);
        addActor(coinsOfferItem3);

        CoinsOfferItem coinsOfferItem4 = (CoinsOfferItem) ActorFactory.createCoinsOfferItem(4);
        coinsOfferItem4.y = topY - frame.getRegionHeight() * 7 * GameSettings.scale + 63;
        items.put(7, coinsOfferItem4);
        addActor(coinsOfferItem4);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void scrollTo(float destY, float duration) {
        // Keeps the current x, so only y changes.
        MoveTo move = MoveTo.$(x, destY, duration);
        move.setCompletionListener(this);
        // A factor of 2 makes the scroll slow down more sharply toward its end.
        move.setInterpolator(DecelerateInterpolator.$(2));
        action(move);
    }


    @Override
    public void completed(Action source) {

    }

    public void handleTap(int x, int y, Vector3 touch) {
        Product2 item;
        // The listener from setListener must be set before taps reach here, since each hit calls
        // it.
        for (ActionGroup act : items.values()) {
            item = (Product2) act;
            // Only y is converted into the group's space, by subtracting the group's offset; every
            // row is tested, so a touch inside more than one button fires each of them.
            if (RectangleUtils.containsPointXY(item.getButton().getBounds(), touch.x, (touch.y - this.y))) {
                switch (item.getSource()) {
                    case FREE_GETJAR:
                        listener.onDestroy();
                        break;
                    case GWALLET:
                        // With fakePurchases set, nothing is charged and the offer's price value
                        // is added directly as currency.
                        if (!GameSettings.fakePurchases) {
                            listener.trackValue(item.getTitle(), item.getPriceValue());
                        } else {
                            listener.addCurrency(item.getPriceValue());
                        }
                        break;
                    case SMS:
                        if (!GameSettings.fakePurchases) {
                            listener.getStats().onEvent();
                        } else {
                            // The fake SMS path grants a fixed 100.
                            listener.addCurrency(100);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setListener(PlatformIntegration listener) {
        this.listener = listener;
    }
}
