/*
 * Draws one coin pack in the shop and describes it as a Product2. Its key is the amount string and
 * its quantity is that string parsed as an int. The constructors decide once whether a bonus line
 * exists. draw then lays out the button, the amount, the optional bonus, the USD price and a coin
 * picture chosen by amount, all relative to the group's x and y.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CoinsOfferItem extends ActionGroup implements Product2 {

    CandyAssets res = CandyAssets.getInstance();

    private SpriteWidget icon;

    private SpriteWidget secondaryIcon;

    private BoundedSprite button;

    private BitmapFont titleFont;
    private BitmapFont valueFont;

    protected String title;
    private String amountText;
    private int quantity;
    private String priceText;
    private int priceValue;
    private String bonusText;
    private boolean hasBonus;

    public CoinsOfferItem(String title, AtlasRegion picture, String amountText, int priceValue, String priceText, String bonusText) {
        super();

        this.icon = new SpriteWidget(picture);

        this.setButton(new BoundedSprite(res.shadowRegion));

        this.title = title;
        this.amountText = amountText;
        // amountText must be a decimal integer; anything else makes Integer.parseInt throw
        // NumberFormatException and the item is not built.
        this.quantity = Integer.parseInt(amountText);
        this.priceText = priceText;
        this.priceValue = priceValue;
        this.bonusText = bonusText;
        // Both null and an empty string mean no bonus; the shorter constructor passes null.
        if (bonusText == null || "".equals(bonusText)) {
            this.hasBonus = false;
        } else {
            this.hasBonus = true;
        }

        addActor(icon);


        getButton().setPosition(0, 0);
        icon.x = 183f;
        icon.y = 180f;
    }

    public CoinsOfferItem(String title, AtlasRegion picture, String amountText, int priceValue, String priceText) {
        this(title, picture, amountText, priceValue, priceText, null);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The button is repositioned from x and y on every draw, so it follows the group when the
        // group moves.
        button.setPosition(x + 270, y + 22);

        button.draw6((ScaledSpriteBatch) batch);

        // Print Bonus text, when defined
        if (hasBonus) {

            // With a bonus, the amount moves up to y + 95 and is centred in 130 units, so the
            // bonus line fits beneath it at y + 55.
            res.defaultFont.drawWrapped(batch, "x " + amountText, x + 110, y + 95, 130, HAlignment.CENTER);

            // Resize text for bonus tip
            float oldSize = res.smallFont.getScaleX();
            // smallFont is the shared CandyAssets font, so its scale is shrunk to 70 percent only
            // for this line (1.0 becomes 0.7) and put back right after. Otherwise every other user
            // of the font would draw smaller.
            res.smallFont.setScale(oldSize * 0.7f);
            res.smallFont.drawWrapped(batch, res.strings.getProperty("text.before") + ": x" + bonusText, x + 110, y + 55, 130, HAlignment.CENTER);
            // Restore old font size
            res.smallFont.setScale(oldSize);
        } else {

            res.defaultFont.drawWrapped(batch, "x " + amountText, x + 110, y + 75, GameSettings.baseHeight - 120, HAlignment.LEFT);

        }

        res.defaultFont.drawWrapped(batch, "USD " + priceText, x + 296, y + 78, GameSettings.baseHeight - 120, HAlignment.LEFT);

        // The coin picture is centred vertically on the icon. Half the region height is taken with
        // integer division before scaling, so a 61-pixel region gives 30 times GameSettings.scale.
        batch.draw(pickCoinRegion(amountText), x + 25f, y + icon.getHeight() / 2f - pickCoinRegion(amountText).getRegionHeight() / 2 * GameSettings.scale);
    }

    /**
     * Maps amount strings to coin pictures: 220, 350 and 650 each get their own region, and any
     * other amount gets shopItemRegion. The 650 test stands apart from the else-if chain but
     * cannot match the same string as either test before it.
     */
    private TextureRegion pickCoinRegion(String amountText) {
        TextureRegion region = res.shopItemRegion;

        if (amountText.equals("220")) {
            region = res.shopPriceRegion;
        } else if (amountText.equals("350")) {
            region = res.shopBuyRegion;
        }

        if (amountText.equals("650")) {
            region = res.shopCloseRegion;
        }

        return region;
    }

    @Override
    public BoundedSprite getButton() {
        return button;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    @Override
    public void setButton(BoundedSprite button) {
        this.button = button;
    }

    @Override
    public String getKey() {
        return amountText;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public PaymentSource getSource() {
        return PaymentSource.GWALLET;
    }

    @Override
    public int getPriceValue() {
        return priceValue;
    }

    @Override
    public ItemCategory getCategory() {
        return ItemCategory.COINS;
    }

}
