/*
 * Drives IDataBootPhase directly in three checks. The first check gives one phase to a feature
 * client registered with IDataFeatureFactory, to a boot runnable and to a boot listener, twice
 * over. Each receiver must run once, in that order. The second check makes a subclass whose
 * dispatch starts a thread that moves a runnable while the dispatch is still sleeping, and that
 * thread must finish. The third check reads the NTP settings from the defaults until a DeviceHost
 * is started, then from the device's NTP config, and counts change notifications.
 */
package com.lorrevan.core.os.framework.service

import com.lorrevan.core.os.base.feature.IDataBaseFeature
import com.lorrevan.core.os.framework.feature.IDataFeatureFactory
import com.lorrevan.core.os.framework.feature.clock.NtpFeature
import com.lorrevan.device.DeviceHost
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BootPhaseTest {
    @Test
    fun aPhaseReachesRunnablesFeaturesAndListenersOnce() {
        val seen = CopyOnWriteArrayList<String>()
        IDataFeatureFactory.addFeatureClient(object : IDataBaseFeature("FEATURE_TEST") {
            override fun onBootPhase(phase: Int, params: Any?) { seen += "feature $phase" }
        })
        val bootPhase = IDataBootPhase.getInstance()
        val phase = IDataBootPhase.BOOT_PHASE_SYSTEM_READY_FINISH
        bootPhase.addBootRunnable(phase, object : IDataBootPhase.BootRunnable() {
            override fun run() { seen += "runnable" }
        })
        bootPhase.registerBootListener { p, _ -> seen += "listener $p" }
        // The phase is dispatched twice, and the single entry per receiver shows the second
        // dispatch adds nothing.
        bootPhase.bootPhase(phase, null)
        bootPhase.bootPhase(phase, null)
        val end = System.currentTimeMillis() + 5000
        // The wait ends as soon as the phase is passed, or after five seconds. The extra 200 ms
        // then gives a late or duplicate delivery time to show up before the list is compared.
        while (!bootPhase.isPhasePassed(phase) && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(200)
        assertEquals(listOf("runnable", "feature $phase", "listener $phase"), seen)
        // The phase name maps back to 500, the same value the phase constant was dispatched with.
        assertEquals(500, IDataBootPhase.StringToPhase("SYSTEM_READY_FINISH"))
    }

    @Test
    fun aRunnableMovedDuringAPhaseDispatchDoesNotDeadlock() {
        val moved = CountDownLatch(1)
        val runnable = object : IDataBootPhase.BootRunnable() {
            override fun run() {}
        }
        // The dispatch sleeps 200 ms while another thread calls runAfterSystemReady. The latch
        // must reach zero within five seconds, which shows that call is not blocked indefinitely
        // by the dispatch still running.
        val bootPhase = object : IDataBootPhase() {
            override fun onBootPhase(phase: Int, params: Any?) {
                Thread {
                    runAfterSystemReady(runnable)
                    moved.countDown()
                }.start()
                Thread.sleep(200)
            }
        }
        bootPhase.bootPhase(IDataBootPhase.BOOT_PHASE_START_CORE_SERVICE_FINISH, null)
        assertTrue(moved.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun ntpSettingsComeFromTheDevicesFeatureClientOrTheDefaults() {
        val defaults = arrayListOf("time.default.test")
        // Before any device is started, the getters return the defaults passed in.
        assertEquals(defaults, NtpFeature.getNtpServers(defaults))
        assertEquals(1000, NtpFeature.getNormalPollingIntervalMillis(1000))

        val device = DeviceHost.start("SN-1")
        device.ntp.servers = listOf("ntp1.device.test", "ntp2.device.test")
        device.ntp.interval = 3_600_000
        // With a device started, its server list and interval (3,600,000 ms) replace the defaults.
        assertEquals(device.ntp.servers, NtpFeature.getNtpServers(defaults))
        // Each server name becomes a URI with the ntp scheme and no path or fragment. The argument
        // is null and the device list is still used.
        assertEquals(listOf(URI("ntp", "ntp1.device.test", null, null), URI("ntp", "ntp2.device.test", null, null)),
            NtpFeature.getNtpServersUriList(null))
        assertEquals(3_600_000, NtpFeature.getNormalPollingIntervalMillis(1000))

        var changes = 0
        NtpFeature.addNtpListener { changes++ }
        device.ntp.notifyConfigChanged(listOf(NtpFeature.CONFIG_TAG_NTP_SERVERS))
        // One config-change notice with the NTP servers tag reaches the listener once.
        assertEquals(1, changes)
        // The short polling interval is never above the 100 ms value given.
        assertTrue(NtpFeature.getShortPollingIntervalMillis(100) <= 100)
    }
}
