/*
 * Starts a CoreApiDevice, registers each of its services with Robolectric under the same name, and
 * returns the device so tests can read its recorded state.
 */
package com.lorrevan.device

import android.os.IInterface
import org.robolectric.shadows.ShadowServiceManager

/**
 * Starts the stand-in device. Robolectric's ServiceManager ignores addService, so its services
 * are also handed to Robolectric's own registry, where getService finds them under their
 * interface's name (each service is a Stub, which implements its interface).
 */
object DeviceHost {
    fun start(serial: String, romVersion: Int = 1): CoreApiDevice = CoreApiDevice.start(serial, romVersion).also { device ->
        device.services.forEach { (name, service) ->
            @Suppress("UNCHECKED_CAST")
            val type = service.javaClass.superclass.interfaces.single() as Class<IInterface>
            ShadowServiceManager.addBinderService(name, type, service)
        }
    }
}
