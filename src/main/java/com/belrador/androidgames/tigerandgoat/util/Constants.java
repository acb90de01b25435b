package com.belrador.androidgames.tigerandgoat.util;

import android.util.Log;

/**
 * Logging helpers shared by the screens: mlog for debug messages, elog for errors.
 */
public class Constants {

	public static void mlog(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void elog(String tag, String msg) {
		Log.e(tag, msg);
	}
}
