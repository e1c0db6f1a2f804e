/*
 * Checks that AppInfo.getDeviceId, when Build's serial is empty, takes the serial served by
 * DeviceHost and stores it under deviceSN. Later calls answer from that stored value and ignore
 * the device's new serial until the stored value is overwritten.
 */
package com.dorvoto.libaray.utils

import com.dorvoto.libaray.auth.AuthPreferences
import com.lorrevan.device.DeviceHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    @Test
    fun theSerialComesFromTheVendorChainAndIsCached() {
        val context = RuntimeEnvironment.getApplication()
        // As on a device that keeps Build's serial from apps, the vendor service gives it.
        ShadowBuild.setSerial("")
        val device = DeviceHost.start("SN-1")
        assertEquals("SN-1", AppInfo.getDeviceId(context))
        assertEquals("SN-1", AuthPreferences.get(context, "deviceSN", ""))

        device.serial = "SN-2"
        assertEquals("SN-1", AppInfo.getDeviceId(context))
        AuthPreferences.save(context, "deviceSN", "")
        // Once the stored value has been overwritten, the next call looks the serial up again and
        // gets SN-2.
        assertEquals("SN-2", AppInfo.getDeviceId(context))
    }
}
