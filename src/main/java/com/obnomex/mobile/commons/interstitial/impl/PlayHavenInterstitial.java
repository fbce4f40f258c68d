/*
 * Shows PlayHaven publisher content as a panel. loadConfig checks and stores the token, secret and
 * placement, and writes the token and secret into PHConfig's static fields, which every instance
 * shares. doCreateView attaches content and failure delegates, sends the request and returns no
 * view, leaving display to the SDK. The delegates turn SDK events into start, action and cancel
 * calls on the panel callback. After cleanup the callback is null and each delegate skips it.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest.ContentDelegate;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest.FailureDelegate;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest.PHDismissType;

import org.json.JSONObject;

import java.util.Properties;

public class PlayHavenInterstitial extends BaseInterstitial {

    /**
     * key for the token
     */
    public static final String TOKEN_KEY = "ph.token.key";
    /**
     * key for the secret
     */
    public static final String SECRET_KEY = "ph.secret.key";
    /**
     * key/value for the placement
     */
    public static final String PLACEMENT_KEY = "pm";
    protected String placementId = null;

    @Override
    public void loadConfig(Properties aProps) {
        // A missing key defaults to an empty string, so the checks below treat absent and blank
        // values alike. Values are trimmed only for the check and are stored as given.
        String newToken = aProps.getProperty(TOKEN_KEY, "");
        String newSecret = aProps.getProperty(SECRET_KEY, "");
        String newPlacementId = aProps.getProperty(PLACEMENT_KEY, "");

        // The checks run for token, then secret, then placement, and the first failure throws
        // before any field or PHConfig value is written. A rejected config therefore leaves the
        // earlier settings in place.
        if ("".equals(newToken.trim())) {
            throw new IllegalArgumentException("Playhaven's token should not be empty or null. Make sure you are configuring the key "
                    + TOKEN_KEY);
        }

        if ("".equals(newSecret.trim())) {
            throw new IllegalArgumentException("Playhaven's secret should not be empty or null. Make sure you are configuring the key "
                    + SECRET_KEY);
        }

        if ("".equals(newPlacementId.trim())) {
            throw new IllegalArgumentException("Playhaven's placement should not be empty or null. Make sure you are configuring the key "
                    + PLACEMENT_KEY + " in the json i12l config");
        }

        this.placementId = newPlacementId;
        // These are static SDK settings, so loading another PlayHaven panel with different
        // credentials replaces them for all instances.
        PHConfig.token = newToken;
        PHConfig.secret = newSecret;
    }

    @Override
    public void cleanup() {
        // allow him to dispose
        callback = null;
    }

    @Override
    protected View doCreateView(LayoutInflater aInflater, Activity aCanvas, ViewGroup aContainer) {
        PHPublisherContentRequest request = new PHPublisherContentRequest(aCanvas, placementId);
        // Of the content events, only a failure, the display and the dismissal reach the callback;
        // the others only log.
        request.setOnContentListener(new ContentDelegate() {

            public void requestSucceeded(PHAPIRequest aRequest, JSONObject aContent) {
                Log.d("i12l", id + ": request succeeded");
            }

            public void requestFailed(PHAPIRequest aRequest, Exception aMessage) {
                Log.d("i12l", id + ": request failed. " + aMessage);
                if (callback != null) {
                    callback.onCancel(id + "-fail");
                }
            }

            public void willGetContent(PHPublisherContentRequest aRequest) {
                // will get ad if not null
                Log.d("i12l", id + ": will get content. ");

            }

            public void willDisplayContent(PHPublisherContentRequest aRequest, PHContent aContent) {
                Log.d("i12l", id + ": displaying content");
                if (callback != null) {
                    callback.onStart(id);
                }
            }

            public void didDisplayContent(PHPublisherContentRequest aRequest, PHContent aContent) {
                Log.d("i12l", id + ": content displayed");
            }

            // A dismissal triggered by the content unit counts as the panel's action, with an
            // empty action id. Every other dismissal type, such as a plain close, cancels.
            public void didDismissContent(PHPublisherContentRequest aRequest, PHDismissType aDismissType) {
                if (callback == null) {
                    Log.d("i12l", id + ": content dismissed after cleanup");
                } else if (aDismissType == PHDismissType.ContentUnitTriggered) {
                    Log.d("i12l", id + ": content clicked");
                    callback.onAction(id, "");
                } else {
                    // closed or other
                    Log.d("i12l", id + ": content closed");
                    callback.onCancel(id);
                }
            }
        });

        Log.d("i12l", id + ": sending request");
        request.setOverlayImmediately(true);
        // Both failure paths cancel with the bare id, unlike requestFailed above, which appends
        // -fail.
        request.setOnFailureListener(new FailureDelegate() {

            public void didFail(PHPublisherContentRequest request, String aMessage) {
                Log.d("i12l", id + ": failed -- " + aMessage);
                if (callback != null) {
                    callback.onCancel(id);
                }
            }

            public void contentDidFail(PHPublisherContentRequest request, Exception aE) {
                Log.d("i12l", id + ": content failed -- " + aE);
                if (callback != null) {
                    callback.onCancel(id);
                }
            }
        });
        // The request is sent only after both delegates are attached, so its events are routed to
        // them.
        request.send();

        return null;
    }
}
