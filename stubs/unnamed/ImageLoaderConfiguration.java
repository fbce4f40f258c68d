// Stand-in for the image loader library's configuration (not served).
package unnamed;

import android.content.Context;

public class ImageLoaderConfiguration {

    final Context context;
    final int threadPoolSize;
    final int threadPriority;
    final acn memoryCache;
    final acb discCache;
    final DisplayImageOptions defaultDisplayImageOptions;

    ImageLoaderConfiguration(ImageLoaderConfigBuilder builder) {
        this.context = builder.context;
        this.threadPoolSize = builder.threadPoolSize;
        this.threadPriority = builder.threadPriority;
        this.memoryCache = builder.memoryCache;
        this.discCache = builder.discCache;
        this.defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    }
}
