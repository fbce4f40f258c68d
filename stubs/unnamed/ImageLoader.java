// Stand-in for the image loader library (not served): hands each http(s) image on to ImageLoader2, which loads it in the background and sets it into its view on the main thread.
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * The configuration is not used.
     */
    public void init(ImageLoaderConfiguration configuration) {
    }

    /**
     * A failed load leaves the view as it is.
     */
    public void displayImage(String uri, final ImageView view) {
        new ImageLoader2(view.getContext()).load(new ImageCallback() {
            @Override
            public void onBitmapLoaded(int tag, Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        }, 0, uri);
    }
}
