/*
 * Plays a raw-resource video in a full-screen translucent dialog. Four listeners attached to the
 * VideoView act on playback: the prepared listener sets the volume from the muted flag, while
 * completion, touch and click each report an empty result to the callback and cancel the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import com.obnomex.candy.R;

public class IntroVideoRunnable implements Runnable {
    private int videoResId = R.raw.intro;
    private Context context;
    /**
     * Package-visible, so the listener classes can read this field and muted.
     */
    ResultCallback listener;
    boolean muted;

    public IntroVideoRunnable(Context context, int videoResId, ResultCallback callback, boolean muted) {
        this.context = context;
        this.videoResId = videoResId;
        this.listener = callback;
        this.muted = muted;
    }

    @Override
    public void run() {
        final Dialog introDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        introDialog.setContentView(R.layout.videoview);
        VideoView introView = (VideoView) introDialog.findViewById(R.id.surface_view);
        // The android.resource URI addresses the raw resource by the app's package name and the
        // resource id.
        introView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + videoResId));

        introView.setOnPreparedListener(new VideoPreparedListener(this));
        introView.setOnCompletionListener(new VideoCompletionListener(this, introDialog));
        introView.setOnTouchListener(new VideoTouchListener(this, introDialog));
        introView.setOnClickListener(new VideoClickListener(this, introDialog));

        // Playback starts before the dialog is shown.
        introView.start();
        introView.requestFocus();
        introDialog.show();
    }
}
