package com.dorvoto.packing_system_2021

import android.os.Looper
import android.os.Process
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * What a device gives the app that Robolectric does not give by itself: the app's uid mapped to
 * its package and a primary shared storage. Then MainActivity is started.
 */
object Host {
    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("emulated/0")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
