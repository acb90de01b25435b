// Stand-in for the Crashlytics crash reporting service, which no registry here serves: it only
// notes that reporting was started, and sends nothing anywhere.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    public static void start(Context context) {
        Log.i("Crashlytics", "crash reporting stand-in started for " + context.getPackageName());
    }
}
