package unnamed;

import android.graphics.Bitmap;

/**
 * One app offered for credits, as read by OfferParser and shown by OfferAdapter. The title is the
 * offer's name, the price its credits, and the URL its download URL.
 */
public final class Offer {
    private String id;
    private String priceCode;
    private int credits;
    private String name;
    private String description;
    private String downloadUrl;
    private String imageUrl;
    private Bitmap icon;
    private boolean iconLoading;

    public void setId(String id) {
        this.id = id;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getPrice() {
        return credits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrl() {
        return downloadUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * True while the icon is being loaded, so the adapter does not request it twice.
     */
    public boolean isIconRequested() {
        return iconLoading;
    }

    public void setIconLoading(boolean iconLoading) {
        this.iconLoading = iconLoading;
    }

    /**
     * Called before the offer is shown. Every value is set once by OfferParser and the icon by
     * setIcon, so there is nothing to reload.
     */
    public void refresh() {
    }
}
