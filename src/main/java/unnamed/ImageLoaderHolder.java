/*
 * Lazily sets up one shared ImageLoader. The first call to init or getImageLoader runs the private
 * constructor, which fills the static fields and initializes the loader with a cache directory and
 * a 3 MB size. Later calls reuse the stored loader.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class ImageLoaderHolder {

    private static ImageLoader imageLoader;
    private static DisplayImageOptions config;

    /**
     * 1024 * 1024 * 3 = 3,145,728 bytes.
     */
    private static final int CACHE_SIZE = 1024 * 1024 * 3; //3MB

	private ImageLoaderHolder(Context context) {
        File cacheDir = StorageUtils.a(context);

        imageLoader = ImageLoader.getInstance();

        config = new DisplayOptionsBuilder()
                .c()
                .b()
                .imageScaleType(ImageScaleType.POWER_OF_2)
                .build();


        ImageLoaderConfiguration configuration = new ImageLoaderConfigBuilder(context)
                .a(5)
                .b(4)

                .a()
                .a(new acn(CACHE_SIZE))
                .b()
                .a(new acb(cacheDir))
                .defaultDisplayImageOptions(config)
                .build();

        imageLoader.init(configuration);
	}

    public static void init(Context ctx){
        if(imageLoader == null){
            // The constructor's side effect on the static imageLoader makes this check false
            // afterward; the created object itself is discarded.
            new ImageLoaderHolder(ctx);
        }
    }
	
	public static ImageLoader getImageLoader(Context ctx) {
		if(imageLoader == null){
            init(ctx);
		}
		return imageLoader;
	}
}
