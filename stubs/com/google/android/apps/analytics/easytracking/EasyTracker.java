// Stand-in for the analytics service's EasyTracker, which no registry here serves: events go to
// the log and nowhere else.
package com.google.android.apps.analytics.easytracking;

import android.util.Log;

public class EasyTracker {
    private static final EasyTracker TRACKER = new EasyTracker();

    public static EasyTracker getTracker() {
        return TRACKER;
    }

    public void trackEvent(String category, String action, String label, int value) {
        Log.i("EasyTracker", category + " / " + action + " / " + label + " / " + value);
    }
}
