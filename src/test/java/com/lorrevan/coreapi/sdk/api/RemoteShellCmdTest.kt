/*
 * Runs RemoteShellCmdHelper commands against the shell service that DeviceHost registers, which
 * runs them for real and streams their output back. It also saves a DataUsageProfile through the
 * SIM service and checks the entry stored there.
 */
package com.lorrevan.coreapi.sdk.api

import android.os.Bundle
import com.lorrevan.device.DeviceHost
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteShellCmdTest {
    /**
     * Records the stdout lines and [exitVal, errCode]; errCode carries the service's finish
     * reason.
     */
    private class Cmd(cmd: String) : RemoteShellCmdHelper(cmd) {
        val lines = mutableListOf<String>()
        val done = CountDownLatch(1)
        var result = listOf<Int>()

        override fun onReadInput(line: String) { lines += line }
        override fun onReadError(line: String) {}
        override fun onFinished(exitVal: Int, errCode: Int) {
            result = listOf(exitVal, errCode)
            done.countDown()
        }

        fun run(input: String? = null): Cmd {
            assertTrue(start())
            // The command takes input once its process is up.
            val end = System.currentTimeMillis() + 5000
            // write() returns false until the service holds a process for this request, so it is
            // retried every 20 ms for up to 5 s.
            while (input != null && !write(input)) {
                assertTrue(System.currentTimeMillis() < end)
                Thread.sleep(20)
            }
            assertTrue(done.await(10, TimeUnit.SECONDS))
            return this
        }
    }

    @Test
    fun commandsRunInTheDeviceShellService() {
        DeviceHost.start("SN-1", 1)
        val echo = Cmd("echo hi").run()
        assertEquals(listOf("hi"), echo.lines)
        assertEquals(listOf(0, 0), echo.result)
        // false exits with 1, but the run itself ended normally, so errCode stays 0.
        assertEquals(listOf(1, 0), Cmd("false").run().result)
        // head reads the written line, prints it and exits, which ends the run.
        assertEquals(listOf("hello"), Cmd("head -n 1").run("hello\n").lines)
        try {
            // An empty command is refused by the constructor itself.
            Cmd("")
            throw AssertionError("an empty command was taken")
        } catch (expected: RuntimeException) {
        }
    }

    @Test
    fun dataUsageIsSavedInTheDeviceSimService() {
        val device = DeviceHost.start("SN-1", 1)
        val profile = DataUsageProfile(Bundle().apply { putInt("sub_id", 3); putInt("slot_id", 0) })
        // A cycle day of 40 is out of range and comes back from the entry as 31.
        profile.setDataUsageCycleDay(40)
        profile.setDataLimitBytes(2 * DataUsageProfile.GIB_IN_BYTES)
        assertTrue(profile.save())
        // Entries are stored under the bundle's sub_id, which is 3 here.
        val entry = device.dataUsage.getValue(3)
        assertEquals(31, entry.dataUsageCycleDay)
        assertEquals(2 * DataUsageProfile.GIB_IN_BYTES, entry.dataLimitBytes)
        // Only the limit was set, yet the stored entry has the limit turned on.
        assertTrue(entry.isDataLimitEnable)
    }
}
