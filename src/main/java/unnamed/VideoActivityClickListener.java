/*
 * Closes the VideoViewActivity on any click on the view this listener is attached to, ending the
 * video screen.
 */
package unnamed;

import android.view.View;

import com.obnomex.candy.integration.VideoViewActivity;

public class VideoActivityClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    public VideoActivityClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
