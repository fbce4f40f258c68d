/*
 * Receives a decoded bitmap together with the caller's integer tag once an image download
 * succeeds.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageCallback
{
    /**
     * Invoked when an image retrieved by ImageLoader2 has been loaded.
     *
     * @param tag
     *        The tag associated with the loaded image.
     * @param bitmap
     *        The bitmap that was loaded.
     */
    void onBitmapLoaded(int tag, Bitmap bitmap);
}
