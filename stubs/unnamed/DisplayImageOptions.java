// Stand-in for the image loader library (not served): how images are cached and scaled.
package unnamed;

public class DisplayImageOptions {

    final boolean cacheInMemory;
    final boolean cacheOnDisc;
    final ImageScaleType imageScaleType;

    DisplayImageOptions(DisplayOptionsBuilder builder) {
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisc = builder.cacheOnDisc;
        this.imageScaleType = builder.imageScaleType;
    }
}
