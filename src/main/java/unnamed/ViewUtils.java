/*
 * Static view helpers for resolving resource names, opening a URL with ACTION_VIEW and loading
 * images. Paths starting with "http" go to the shared ImageLoader from ImageLoaderHolder; other
 * paths are looked up as resource names and decoded directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

public class ViewUtils {

	public static int getResourceId(Context context, String name,
			int defaultValue) {
		// With a null type and package, getIdentifier expects a fully qualified name such as
		// "pkg:drawable/icon" and returns 0 on no match. defaultValue is used only when the name
		// is null.
		return (name != null) ? context.getResources().getIdentifier(name,
				null, null) : defaultValue;
	}

	public static void openUrl(Context context, String url) {
		
		context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse(url)));
	}
	
	
	public static void loadImage(Context context, ImageView image, String path, boolean keepAlpha) {
		if(path != null && image != null){
			if(path.toLowerCase().startsWith("http")){
				ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(context);
				
				imageLoader.displayImage(path, image);				
			}
			else{
				int resourceId = context.getResources().getIdentifier(path,null,null);
				loadImageResource(context, image, resourceId, keepAlpha);
			}
		}
	}
	
	public static void loadImageResource(Context context, ImageView image, int imageId, boolean keepAlpha) {
		// getIdentifier returns 0 for an unknown name, so such paths leave the ImageView
		// unchanged.
		if (imageId > 0) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			if (keepAlpha) {
				// ARGB_4444 keeps transparency at 16 bits per pixel; RGB_565 drops alpha at the
				// same size.
				opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
			} else {
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
			}
			Bitmap scaled = BitmapFactory.decodeResource(context.getResources(),
					imageId, opts);
			image.setImageBitmap(scaled);
		}
	}
	
	public static void loadImage(Context context, ImageView image, String path) {
		loadImage(context, image, path, false);
	}

	public static void runOnUiThread(Activity activity, String viewId) {
			activity.runOnUiThread(new ActivityRunnable(activity, viewId));
		
	}
}
