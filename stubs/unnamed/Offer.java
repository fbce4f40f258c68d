// Stand-in for the SMS payment SDK's credits offer, a library copy in unnamed (not served): the values the offer list reads.
package unnamed;

import android.graphics.Bitmap;

/**
 * The title is the offer's name, the price its credits, and the URL its download URL.
 */
public final class Offer {
    private int credits;
    private String name;
    private String description;
    private String downloadUrl;
    private String imageUrl;
    private Bitmap icon;
    private boolean iconLoading;

    /**
     * Nothing reads the id or the price code, so they are not kept.
     */
    public void setId(String id) {
    }

    public void setPriceCode(String priceCode) {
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

    public boolean isIconRequested() {
        return iconLoading;
    }

    public void setIconLoading(boolean iconLoading) {
        this.iconLoading = iconLoading;
    }

    public void refresh() {
    }
}
