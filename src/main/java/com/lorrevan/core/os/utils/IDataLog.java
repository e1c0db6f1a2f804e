/*
 * Routes the SDK's logging through android.util.Log at debug and error levels, with an optional
 * throwable whose stack trace is logged.
 */
package com.lorrevan.core.os.utils;

import android.util.Log;

/**
 * The SDK's log calls, written to the Android log.
 */
public class IDataLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
