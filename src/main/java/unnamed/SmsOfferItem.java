/*
 * Shows the SMS offer in the shop as a Product2 with a fixed button, fixed text and a coin
 * picture. Its key is SMS, its source SMS and its category OTHER, and its quantity and price are
 * both zero.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class SmsOfferItem extends ActionGroup implements Product2 {

    CandyAssets res = CandyAssets.getInstance();

    private SpriteWidget icon;

    private BoundedSprite button;
    private String title;

    public SmsOfferItem(String title, AtlasRegion picture) {
        super();

        this.icon = new SpriteWidget(picture);
        this.setButton(new BoundedSprite(res.shopTitleRegion));
        this.title = title;

        addActor(icon);

        getButton().setPosition(0, 0);
        icon.x = 183f;
        icon.y = 180f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Layout matches FreeOfferItem, with the button at x + 180, y + 20 and the coin picture at
        // x + 80, y + 10, so the two offers line up. Only the text sits at x + 210 instead of 265.
        button.setPosition(x + 180, y + 20);
        button.draw6((ScaledSpriteBatch) batch);

        // The text is a literal, not read from res.strings.
        res.defaultFont.drawWrapped(batch, "SMS for Coins", x + 210, y + 75, GameSettings.baseHeight - 120, HAlignment.LEFT);

        batch.draw(res.shopCloseRegion, x + 80f, y + 10f);
    }

    @Override
    public BoundedSprite getButton() {
        return button;
    }

    @Override
    public void setButton(BoundedSprite button) {
        this.button = button;
    }

    @Override
    public String getKey() {
        return "SMS";
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public PaymentSource getSource() {
        return PaymentSource.SMS;
    }

    @Override
    public int getPriceValue() {
        return 0;
    }

    @Override
    public ItemCategory getCategory() {
        return ItemCategory.OTHER;
    }

}
