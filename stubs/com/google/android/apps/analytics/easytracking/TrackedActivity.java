// Stand-in for the analytics service's TrackedActivity, which no registry here serves: a plain
// Activity, with no tracking of its own.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;

public class TrackedActivity extends Activity {
}
