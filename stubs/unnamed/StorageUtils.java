// Stand-in for the image loader library (not served): the cache directory the configuration names.
package unnamed;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The application's cache directory.
     */
    public static File a(Context context) {
        return context.getCacheDir();
    }
}
