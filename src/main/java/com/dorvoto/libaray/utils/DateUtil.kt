/*
 * Turns the current local time into a digits-only string; a new formatter on each call means no
 * SimpleDateFormat is shared between threads.
 */
package com.dorvoto.libaray.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * The current local time as digits only, e.g. "20211005143012", for file names.
     */
    fun getCurrentDatetimeNumber(): String =
        SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
}
