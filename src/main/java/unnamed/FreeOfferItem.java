/*
 * Shows a free-coins offer as a shop Product2 with a fixed button, a label built from baseName and
 * a coin picture. It reports zero quantity and price, the FREE_GETJAR source and the OTHER
 * category.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class FreeOfferItem extends ActionGroup implements Product2 {

    CandyAssets res = CandyAssets.getInstance();

    private SpriteWidget icon;

    private SpriteWidget secondaryIcon;

    private BoundedSprite button;

    protected String title;
    private String baseName;

    /** FREE */
    private String freeLabel;

    private BitmapFont titleFont;
    private BitmapFont valueFont;

    public FreeOfferItem(String title, AtlasRegion picture, String baseName, int coins) {
        super();
        this.title = title;
        this.icon = new SpriteWidget(picture);
        this.setButton(new BoundedSprite(res.shopTitleRegion));
        this.baseName = baseName;
        // The label is baseName plus " FREE", while getKey returns baseName plus "Free" with no
        // space. The two strings are built separately, so changing one does not change the other.
        this.freeLabel = baseName + " FREE";

        addActor(icon);

        getButton().setPosition(0, 0);
        icon.x = 183f;
        icon.y = 180f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The button position is recomputed from x and y on every draw, so moving the group moves
        // the button too.
        button.setPosition(x + 180f, y + 20f);
        button.draw6((ScaledSpriteBatch) batch);

        res.defaultFont.drawWrapped(batch, freeLabel, x + 265f, y + 75f, GameSettings.baseHeight - 120, HAlignment.LEFT);

        // Draws shopCloseRegion, the same picture CoinsOfferItem shows for the 650 pack.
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
        return baseName + "Free";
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
        return PaymentSource.FREE_GETJAR;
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
