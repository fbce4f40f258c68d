/*
 * Closes the VideoViewActivity on the first touch event on its view, logging "click" when logging
 * is enabled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.obnomex.candy.integration.VideoViewActivity;

public class VideoActivityTouchListener implements View.OnTouchListener {
    final VideoViewActivity activity;

    public VideoActivityTouchListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (GameSettings.logEnabled) Gdx.app.log("VideoView", "click");
        activity.finish();
        // Returning true consumes the touch, so no later touch handling on that view sees it.
        return true;
    }
}
