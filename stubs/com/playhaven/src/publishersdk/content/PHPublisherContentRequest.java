// Stand-in for the PlayHaven SDK (not served): no content is ever received; send() reports one failure.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.playhaven.src.common.PHAPIRequest;

import org.json.JSONObject;

/**
 * A content request for one placement. There is no content server, so send() reports one failure
 * through the failure delegate, on the main thread, and calls no content delegate.
 */
public class PHPublisherContentRequest extends PHAPIRequest {

    /**
     * How the content was dismissed.
     */
    public enum PHDismissType {
        ContentUnitTriggered, CloseButtonTriggered
    }

    public interface ContentDelegate {

        void requestSucceeded(PHAPIRequest request, JSONObject responseData);

        void requestFailed(PHAPIRequest request, Exception e);

        void willGetContent(PHPublisherContentRequest request);

        void willDisplayContent(PHPublisherContentRequest request, PHContent content);

        void didDisplayContent(PHPublisherContentRequest request, PHContent content);

        void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
    }

    public interface FailureDelegate {

        void didFail(PHPublisherContentRequest request, String error);

        void contentDidFail(PHPublisherContentRequest request, Exception e);
    }

    private final String placement;
    private FailureDelegate failureDelegate;

    public PHPublisherContentRequest(Activity activity, String placement) {
        this.placement = placement;
    }

    public void setOnContentListener(ContentDelegate contentDelegate) {
    }

    public void setOnFailureListener(FailureDelegate failureDelegate) {
        this.failureDelegate = failureDelegate;
    }

    public void setOverlayImmediately(boolean overlayImmediately) {
    }

    public void send() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (failureDelegate != null) {
                    failureDelegate.didFail(PHPublisherContentRequest.this, "no content for placement " + placement);
                }
            }
        });
    }
}
