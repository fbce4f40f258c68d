// Stand-in for the image loader library (not served): loads an http(s), file or assets:// image on a worker thread into its view.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static ImageLoader instance;

    private ImageLoaderConfiguration configuration;
    private ExecutorService executor;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Only the first configuration is used.
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (this.configuration != null) {
            return;
        }
        this.configuration = configuration;
        final int priority = configuration.threadPriority;
        executor = Executors.newFixedThreadPool(configuration.threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, TAG);
                thread.setPriority(priority);
                return thread;
            }
        });
    }

    /**
     * Sets a memory-cached image at once; otherwise loads it on a worker thread and sets it on the
     * view's thread. A failed load is logged and leaves the view as it is.
     */
    public void displayImage(final String uri, final ImageView view) {
        final DisplayImageOptions options = configuration.defaultDisplayImageOptions;
        Bitmap cached = options.cacheInMemory ? configuration.memoryCache.get(uri) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final int width = view.getWidth();
        final int height = view.getHeight();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = load(uri, options, width, height);
                    if (bitmap == null) {
                        Log.w(TAG, "Cannot decode image " + uri);
                        return;
                    }
                    if (options.cacheInMemory) {
                        configuration.memoryCache.put(uri, bitmap);
                    }
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.w(TAG, "Cannot load image " + uri, e);
                }
            }
        });
    }

    /**
     * An http(s) image is first downloaded into the disc cache, and the file is removed again when
     * the options do not keep it.
     */
    private Bitmap load(String uri, DisplayImageOptions options, int width, int height) throws IOException {
        String source = uri;
        File file = null;
        if (uri.toLowerCase().startsWith("http")) {
            file = configuration.discCache.get(uri);
            if (!file.exists()) {
                download(uri, file);
            }
            source = file.getPath();
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (options.imageScaleType == ImageScaleType.POWER_OF_2 && width > 0 && height > 0) {
            decode.inJustDecodeBounds = true;
            decode(source, decode);
            decode.inJustDecodeBounds = false;
            decode.inSampleSize = 1;
            while (decode.outWidth / (decode.inSampleSize * 2) >= width
                    && decode.outHeight / (decode.inSampleSize * 2) >= height) {
                decode.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = decode(source, decode);
        if (file != null && !options.cacheOnDisc) {
            file.delete();
        }
        return bitmap;
    }

    private Bitmap decode(String source, BitmapFactory.Options decode) throws IOException {
        InputStream in = open(source);
        try {
            return BitmapFactory.decodeStream(in, null, decode);
        } finally {
            in.close();
        }
    }

    /**
     * "assets://name" reads an asset, "file://path" or a bare path reads a file.
     */
    private InputStream open(String source) throws IOException {
        if (source.startsWith("assets://")) {
            return configuration.context.getAssets().open(source.substring("assets://".length()));
        }
        if (source.startsWith("file://")) {
            source = source.substring("file://".length());
        }
        return new FileInputStream(source);
    }

    /**
     * Written to a temporary file first, so a broken download never looks like a cached image.
     */
    private static void download(String uri, File file) throws IOException {
        File part = new File(file.getPath() + ".part");
        InputStream in = new URL(uri).openStream();
        try {
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("Cannot store image " + uri);
        }
    }
}
