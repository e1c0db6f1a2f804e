/*
 * Shows long toasts from a Context, either from text or from a string resource id. The two
 * showToastIn functions give Java callers the same calls as plain static functions.
 */
package com.dorvoto.packing_system_2021.utils

import android.content.Context
import android.widget.Toast

fun Context.showToast(msg:String){
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

/**
 * msg is a string resource id, not a number to display.
 */
fun Context.showToast(msg:Int){
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, msg: String) = context.showToast(msg)

@JvmName("showToastIn")
fun showToast(context: Context, msg: Int) = context.showToast(msg)
