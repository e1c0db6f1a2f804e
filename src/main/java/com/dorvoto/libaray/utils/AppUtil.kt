/*
 * Plays the bundled alarm sound once and does not wait for it to finish.
 */
package com.dorvoto.libaray.utils

import android.content.Context
import android.media.MediaPlayer
import com.dorvoto.libaray.R

object AppUtil {
    /**
     * Plays raw/alarm once and releases the player when it ends.
     */
    fun playAlarm(context: Context) {
        // create returns null when the sound can't be prepared, and ?.apply then skips playback
        // without an error.
        MediaPlayer.create(context, R.raw.alarm)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
