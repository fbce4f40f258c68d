// Stand-in for the image loader library's configuration builder (not served).
package unnamed;

import android.content.Context;

public class ImageLoaderConfigBuilder {

    final Context context;
    int threadPoolSize;
    int threadPriority;
    acn memoryCache;
    acb discCache;
    DisplayImageOptions defaultDisplayImageOptions;

    public ImageLoaderConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Number of threads that load images.
     */
    public ImageLoaderConfigBuilder a(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    /**
     * Priority of the loading threads.
     */
    public ImageLoaderConfigBuilder b(int threadPriority) {
        this.threadPriority = threadPriority;
        return this;
    }

    /**
     * One size per image in memory: the memory cache is keyed by URI only, so this always holds.
     */
    public ImageLoaderConfigBuilder a() {
        return this;
    }

    public ImageLoaderConfigBuilder a(acn memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    /**
     * An option this stand-in does not keep.
     */
    public ImageLoaderConfigBuilder b() {
        return this;
    }

    public ImageLoaderConfigBuilder a(acb discCache) {
        this.discCache = discCache;
        return this;
    }

    public ImageLoaderConfigBuilder defaultDisplayImageOptions(DisplayImageOptions options) {
        this.defaultDisplayImageOptions = options;
        return this;
    }

    public ImageLoaderConfiguration build() {
        return new ImageLoaderConfiguration(this);
    }
}
