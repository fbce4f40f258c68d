/*
 * Downloads an image in the background through NetworkClient and passes the decoded bitmap to a
 * callback on the main thread. load stores the callback and tag, clears any earlier bitmap and
 * starts the fetch. onResponse decodes the stream on the fetch thread. onError, posted to the main
 * looper, delivers the bitmap when decoding worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.URI;

/**
 * Loads a bitmap from a URL using an asynchronous loader that
 * will use the underlying HttpClient
 */ public final class ImageLoader2 extends NetworkClient
{
    /**
     * These fields are shared by load, onResponse and onError. A second load before the first
     * callback overwrites them, so the earlier request's callback sees the later values.
     */
    private int tag;
    private ImageCallback listener;
    private Bitmap bitmap;

    public ImageLoader2(final Context context)
    {
        super(context);
    }

    /**
     * Fetches a bitmap from a URL.
     *
     * @param onBitmapLoadedHandler
     *        The callback notified when the image has been loaded.
     * @param tag
     *        The tag passed back to the callback.
     * @param url
     *        The URL to load the image from.
     */
    public final void load(final ImageCallback onBitmapLoadedHandler, final int tag, final String url)
    {
        this.listener = onBitmapLoadedHandler;
        // Cleared so that a failed decode cannot deliver a bitmap left over from a previous load.
        this.bitmap = null;
        this.tag = tag;
        executeAsync(new RequestSpec(URI.create(url)));
    }

    /**
     * Decodes the bitmap from the response content.
     */
    @Override
    protected final void onResponse(final HttpResponseData responseData) throws IOException
    {
        if (responseData.error == null) {
            // decodeStream yields null for data it cannot decode, and onError then skips the
            // callback.
            bitmap = BitmapFactory.decodeStream(responseData.content);
            if (bitmap != null) {
                final String sizeMessage = "Width:" + bitmap.getWidth() + " Height: " + bitmap.getHeight();
            }
        }
        responseData.content.close();
    }

    /**
     * Call the callback on the UI thread
     */
    @Override
    protected final void onError(final HttpResponseData responseData)
    {
        try {
            if (listener != null) {
                // The callback fires only for a decoded bitmap from a request that did not fail.
                // Every other outcome is dropped without notifying the listener.
                if (bitmap != null && responseData.error == null) {
                    listener.onBitmapLoaded(tag, bitmap);
                }
                else {
                    final ImageCallback callback = listener;
                    final int failedTag = tag;
                }
            }
        }
        catch (Exception e) {
            // Exceptions thrown by the listener are logged here instead of propagating into the
            // main looper.
            FortumoLog.reportError(e);
        }
    }
}
