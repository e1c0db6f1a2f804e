/*
 * Checks CoreApiRecovery and RemoteShellCmdHelper twice: first with no device services registered,
 * where calls return fallback answers and the shell helper fails to start, and then after
 * DeviceHost.start registers services for serial SN-1 and ROM version 7. The callbacks add strings
 * to steps, so the tests can assert which callbacks ran and in what order.
 */
package com.lorrevan.coreapi.sdk.api

import com.lorrevan.coreapi.sdk.api.CoreApiRecovery.RecoveryCallback
import com.lorrevan.coreapi.sdk.api.CoreApiRecovery.RecoveryParams
import com.lorrevan.core.os.base.request.client.RequestClient
import com.lorrevan.device.DeviceHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecoveryTest {
    /**
     * Filled by both the recovery callback and the shell helper, and cleared between the two
     * phases.
     */
    private val steps = mutableListOf<String>()

    private val callback = object : RecoveryCallback() {
        override fun onStart() { steps += "start" }
        override fun onSuccess() { steps += "success" }
        override fun onFail(msg: String?) { steps += "fail $msg" }
        override fun onCopy(percent: Int) { steps += "copy $percent" }
        override fun onRequireReboot() { steps += "reboot" }
        override fun onAbUpdate(updateEngineStatus: Int, percent: Double) { steps += "ab" }
    }

    @Test
    fun callsReachTheDeviceServicesOrFallBackWithoutThem() {
        // No device services: the Default's answers.
        assertFalse(CoreApiRecovery.isFeatureEnable())
        assertEquals(0, CoreApiRecovery.getRomVersion())
        assertFalse(CoreApiRecovery.getStatus()!!.hasTask())
        val shell = object : RemoteShellCmdHelper("echo hi") {
            override fun onReadInput(line: String) {}
            override fun onReadError(line: String) {}
            override fun onFinished(exitVal: Int, errCode: Int) { steps += "shell $errCode" }
        }
        // With no shell service, start() returns false and still calls onFinished with
        // ERR_START_FAILED before it returns, since steps is checked at once.
        assertFalse(shell.start())
        assertEquals(listOf("shell ${RequestClient.ERR_START_FAILED}"), steps)
        steps.clear()

        val device = DeviceHost.start("SN-1", 7)
        // This reaches the device's featureEnable flag, which isFeatureEnable then reads back.
        CoreApiRecovery.setFeatureEnable(false)
        assertFalse(CoreApiRecovery.isFeatureEnable())
        // The 7 is the ROM version given to DeviceHost.start.
        assertEquals(7, CoreApiRecovery.getRomVersion())
        assertFalse(CoreApiRecovery.getStatus()!!.hasTask())

        val params = RecoveryParams("/sdcard/update.zip").apply {
            setCallback(callback)
            setAutoReboot(true)
            // The device answers before update() starts waiting: the answer still ends the wait.
            setUpdateApiSync(true, 10_000)
        }
        val start = System.currentTimeMillis()
        CoreApiRecovery.update(params)
        // This is well under the 10 000 ms sync limit, so update() returned once success arrived
        // instead of waiting out the limit.
        assertTrue(System.currentTimeMillis() - start < 5_000)
        // The device sends only start and success, so no copy, reboot or ab callbacks run, even
        // with auto reboot set.
        assertEquals(listOf("start", "success"), steps)
        val status = CoreApiRecovery.getStatus()!!
        assertTrue(status.hasTask() && status.isFinished)
        assertEquals(listOf("/sdcard/update.zip"), status.mPathList)
        // The device stores the flags exactly as it got them, so this checks what update() put in
        // them for these params.
        assertEquals(0x04, status.mFlags)

        try {
            // Params with no path must make update() throw before anything reaches the device.
            CoreApiRecovery.update(RecoveryParams())
            throw AssertionError("params with no file were sent")
        } catch (expected: UnsupportedOperationException) {
        }

        CoreApiRecovery.factoryReset()
        // factoryReset goes to the second recovery service, which only counts calls.
        assertEquals(1, device.factoryResetCount)
    }
}
