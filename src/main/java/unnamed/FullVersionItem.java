/*
 * Shows the full-version offer as a shop Product2: a localized heading, a button, the USD price
 * and, when bonusText is non-empty, a smaller line with the earlier price. It reports the GWALLET
 * source, the FULL_APP category, an empty key, zero quantity and priceValue as its price.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class FullVersionItem extends ActionGroup implements Product2 {

    CandyAssets res = CandyAssets.getInstance();

    private SpriteWidget icon;

    private BoundedSprite button;
    private String title;
    private String priceText;
    private int priceValue;
    private String bonusText;
    private boolean hasBonus;

    public FullVersionItem(String title, AtlasRegion picture, int priceValue, String priceText, String bonusText) {
        super();

        this.icon = new SpriteWidget(picture);

        this.setButton(new BoundedSprite(res.shadowRegion));

        this.title = title;
        this.priceText = priceText;
        this.priceValue = priceValue;
        this.bonusText = bonusText;
        // Null and empty both mean no bonus; the four-argument constructor passes an empty string.
        if ("".equals(bonusText) || bonusText == null) {
            this.hasBonus = false;
        } else {
            this.hasBonus = true;
        }

        addActor(icon);

        getButton().setPosition(0, 0);
        icon.x = 183f;
        icon.y = 180f;
    }

    public FullVersionItem(String title, AtlasRegion picture, int priceValue, String priceText) {
        this(title, picture, priceValue, priceText, "");
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Without a bonus, the button sits at y + 30 and the price at y + 86. With one, both move
        // up by 10 (y + 40 and 96) so the bonus line fits at y + 40.
        int priceY = 86;

        // The heading is centred in a 200-unit box left of the button and is drawn whether or not
        // there is a bonus.
        res.defaultFont.drawWrapped(batch, res.strings.getProperty("buy.full.version"), x + 30, y + 100, 200, HAlignment.CENTER);

        button.setPosition(x + 270, y + 30);
        if (hasBonus) {
            button.setPosition(x + 270, y + 40);
            priceY = 96;
        }
        button.draw6((ScaledSpriteBatch) batch);

        res.defaultFont.drawWrapped(batch, "USD " + priceText, x + 296, y + priceY, GameSettings.baseHeight - 120, HAlignment.LEFT);

        if (hasBonus) {
            // Drawn in smallFont at its current scale, 280 units wide, level with the raised
            // button.
            res.smallFont.drawWrapped(batch, res.strings.getProperty("text.before") + ": USD " + bonusText, x + 296, y + 40, 280, HAlignment.LEFT);
        }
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
        return "";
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
        return PaymentSource.GWALLET;
    }

    @Override
    public int getPriceValue() {
        return priceValue;
    }

    @Override
    public ItemCategory getCategory() {
        return ItemCategory.FULL_APP;
    }

}
