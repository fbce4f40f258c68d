// Stand-in for the image loader library's display options builder (not served).
package unnamed;

public class DisplayOptionsBuilder {

    boolean cacheInMemory;
    boolean cacheOnDisc;
    ImageScaleType imageScaleType;

    /**
     * Keeps loaded images in the memory cache.
     */
    public DisplayOptionsBuilder c() {
        cacheInMemory = true;
        return this;
    }

    /**
     * Keeps downloaded images in the disc cache.
     */
    public DisplayOptionsBuilder b() {
        cacheOnDisc = true;
        return this;
    }

    public DisplayOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
        return this;
    }

    public DisplayImageOptions build() {
        return new DisplayImageOptions(this);
    }
}
