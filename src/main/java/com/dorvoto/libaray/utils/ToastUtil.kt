/*
 * Holds one context, given to it by init, and shows short toasts with it; until init runs, show
 * does nothing.
 */
package com.dorvoto.libaray.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/**
 * Shows toasts without a caller's context; the application hands its context over once, in init.
 */
@SuppressLint("StaticFieldLeak")
object ToastUtil {
    private var context: Context? = null

    fun init(context: Context) {
        // Only the application context is stored, so this static field keeps no activity alive.
        this.context = context.applicationContext
    }

    fun show(msg: String) {
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }
}
