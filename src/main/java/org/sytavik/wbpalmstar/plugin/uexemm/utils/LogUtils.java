/*
 * Thin wrappers over android.util.Log, plus a helper that reports the caller's file and line.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import android.util.Log;

public class LogUtils {
	/**
	 * The tag for every method except w and i, which take their own.
	 */
	private static final String TAG = "uexEMM";

	public static void o(String msg) {
		Log.i(TAG, msg);
	}

	public static void oe(String msg, Exception e) {
		Log.e(TAG, msg, e);
	}

	public static void logDebug(boolean debug, String msg) {
		// Nothing is logged unless the caller passes debug as true.
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** The file and line of the caller, e.g. "EMMTokenUtils.java:128 ". */
	public static String getLineInfo() {
		// Element 0 is getLineInfo itself, so element 1 is its direct caller. Wrapping this call
		// in another helper would report that helper instead.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		return caller.getFileName() + ":" + caller.getLineNumber() + " ";
	}
}
