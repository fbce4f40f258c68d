package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.obnomex.candy.CandyApplication;
import com.obnomex.candy.R;

import java.util.Locale;

/**
 * The store catalogue: builds the store's offer rows and finds the product a billed product id
 * stands for. A row's title is the product id that the billing service buys.
 */
public class ActorFactory {

    private static final boolean XMAS_EDITION = false;
    private static final boolean WALLET_ICON_SHOWN = false;

    private static final String FULL_VERSION_XMAS_SKU = "full_version_xmas";
    private static final int FULL_VERSION_PRICE = 299;
    private static final int FULL_VERSION_XMAS_PRICE = 199;

    private static final String FREE_OFFER_TITLE = "free_coins";
    private static final String SMS_OFFER_TITLE = "sms_coins";

    private static final int[] COIN_SKUS = {R.string.buy_coins_100, R.string.buy_coins_220, R.string.buy_coins_350, R.string.buy_coins_650};
    private static final String[] COIN_AMOUNTS = {"100", "220", "350", "650"};
    private static final int[] COIN_PRICES = {99, 199, 299, 499};

    private static AtlasRegion frame;
    private static AtlasRegion buttonRegionDown;
    private static AtlasRegion buyBtn;

    public static void setRegions(AtlasRegion frame, AtlasRegion buttonRegionDown, AtlasRegion buyBtn) {
        ActorFactory.frame = frame;
        ActorFactory.buttonRegionDown = buttonRegionDown;
        ActorFactory.buyBtn = buyBtn;
    }

    public static ActionGroup createFullVersionItem() {
        return new FullVersionItem(getFullVersionSku(), buyBtn, getFullVersionPrice(), priceText(getFullVersionPrice()));
    }

    public static ActionGroup createFreeOfferItem() {
        return new FreeOfferItem(FREE_OFFER_TITLE, buttonRegionDown, "Coins", 0);
    }

    public static ActionGroup createSmsOfferItem() {
        return new SmsOfferItem(SMS_OFFER_TITLE, buttonRegionDown);
    }

    /**
     * idx 1 to 4: the coin packs from the smallest up.
     */
    public static ActionGroup createCoinsOfferItem(int idx) {
        return new CoinsOfferItem(getString(COIN_SKUS[idx - 1]), frame, COIN_AMOUNTS[idx - 1], COIN_PRICES[idx - 1],
                priceText(COIN_PRICES[idx - 1]));
    }

    /**
     * The product a billed product id stands for, or null for an id the store does not sell.
     */
    public static Product2 findProduct(String sku) {
        if (sku == null) {
            return null;
        }
        if (sku.equals(getFullVersionSku())) {
            return new CatalogueEntry(sku, ItemCategory.FULL_APP, 0);
        }
        for (int i = 0; i < COIN_SKUS.length; i++) {
            if (sku.equals(getString(COIN_SKUS[i]))) {
                return new CatalogueEntry(sku, ItemCategory.COINS, Integer.parseInt(COIN_AMOUNTS[i]));
            }
        }
        return null;
    }

    public static boolean isWalletIconShown() {
        return WALLET_ICON_SHOWN;
    }

    public static boolean isXmasEdition() {
        return XMAS_EDITION;
    }

    private static String getFullVersionSku() {
        return XMAS_EDITION ? FULL_VERSION_XMAS_SKU : getString(R.string.no_banners_app_id);
    }

    private static int getFullVersionPrice() {
        return XMAS_EDITION ? FULL_VERSION_XMAS_PRICE : FULL_VERSION_PRICE;
    }

    private static String getString(int id) {
        return CandyApplication.instance.getString(id);
    }

    private static String priceText(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    /**
     * A product of the catalogue without its store row.
     */
    private static class CatalogueEntry implements Product2 {
        private final String sku;
        private final ItemCategory category;
        private final int quantity;
        private BoundedSprite button;

        CatalogueEntry(String sku, ItemCategory category, int quantity) {
            this.sku = sku;
            this.category = category;
            this.quantity = quantity;
        }

        public BoundedSprite getButton() {
            return button;
        }

        public void setButton(BoundedSprite button) {
            this.button = button;
        }

        public String getKey() {
            return sku;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getTitle() {
            return sku;
        }

        public PaymentSource getSource() {
            return PaymentSource.GWALLET;
        }

        public int getPriceValue() {
            return 0;
        }

        public ItemCategory getCategory() {
            return category;
        }
    }
}
