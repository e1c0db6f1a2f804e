/*
 * Sends debug, warning and error messages to Logcat. Only the debug level has a form that uses the
 * fixed default tag.
 */
package com.dorvoto.libaray.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log; the one-argument form logs under TAG.
 */
object Logger {
    private const val TAG = "Logger"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    /**
     * Lets Logcat output be filtered by a tag the caller chooses.
     */
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
