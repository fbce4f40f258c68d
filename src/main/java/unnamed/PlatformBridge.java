/*
 * Android side of the platform callbacks. Dialogs and toasts are posted through a Handler, and
 * openStore starts a view intent on the calling thread. Both video methods run IntroVideoRunnable
 * on the UI thread with the raw intro or outro clip and the current music setting, so the context
 * must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.obnomex.candy.R;

public class PlatformBridge implements PlatformCallbacks {


    /**
     * new Handler() binds to the Looper of the constructing thread, so the bridge must be built on
     * a thread that has one.
     */
    Handler handler = new Handler();

    Context context;

    public PlatformBridge(Context context) {
        this.context = context;
    }

    @Override
    public void shareContent(String title, String message, String okLabel) {
        handler.post(new ShowDialogTask(this, title, message, okLabel));
    }

    @Override
    public void openUrl(String url) {
        handler.post(new ShowToastTask(this, url));
    }

    @Override
    public void openStore(String url) {
        Uri localUri = Uri.parse(url);
        Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
        context.startActivity(localIntent);
    }

    @Override
    public void playVideo(ResultCallback callback) {
        ((Activity) context).runOnUiThread(new IntroVideoRunnable(context, R.raw.intro, callback, GameSettings.isMusicEnabled()));
    }

    @Override
    public void showRewardedVideo(ResultCallback callback) {
        ((Activity) context).runOnUiThread(new IntroVideoRunnable(context, R.raw.outro, callback, GameSettings.isMusicEnabled()));
    }

}
