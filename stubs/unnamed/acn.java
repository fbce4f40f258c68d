// Stand-in for the image loader library's memory cache (not served): bitmaps up to a byte limit, least recently used dropped first.
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public class acn extends LruCache<String, Bitmap> {

    public acn(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String uri, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
