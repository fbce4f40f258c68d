// Stand-in for the image loader library's configuration builder (not served): keeps no option.
package unnamed;

import android.content.Context;

public class ImageLoaderConfigBuilder {

    public ImageLoaderConfigBuilder(Context context) {
    }

    public ImageLoaderConfigBuilder a(int threadPoolSize) {
        return this;
    }

    public ImageLoaderConfigBuilder b(int threadPriority) {
        return this;
    }

    public ImageLoaderConfigBuilder a() {
        return this;
    }

    public ImageLoaderConfigBuilder a(acn memoryCache) {
        return this;
    }

    public ImageLoaderConfigBuilder b() {
        return this;
    }

    public ImageLoaderConfigBuilder a(acb discCache) {
        return this;
    }

    public ImageLoaderConfigBuilder defaultDisplayImageOptions(DisplayImageOptions options) {
        return this;
    }

    public ImageLoaderConfiguration build() {
        return new ImageLoaderConfiguration();
    }
}
