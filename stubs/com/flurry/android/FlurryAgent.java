// Stand-in for the Flurry SDK (not served): no session or event is sent, and no ad is ever shown.
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void enableTestAds(boolean enable) {
    }

    public static void initializeAds(Context context) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogEvents(boolean logEvents) {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void onPageView() {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }

    public static void setUserCookies(Map<String, String> cookies) {
    }

    /**
     * No ad is ever available: answers false and adds nothing to the container.
     */
    public static boolean getAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size, long timeoutMs) {
        return false;
    }
}
