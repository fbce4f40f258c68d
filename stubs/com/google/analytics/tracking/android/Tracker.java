// Stand-in for Google Analytics v2 (not served): views and events are dropped.
package com.google.analytics.tracking.android;

public class Tracker {

    public void trackView(String viewName) {
    }

    public void trackEvent(String category, String action, String label, Long value) {
    }
}
