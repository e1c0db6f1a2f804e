/*
 * Device stand-in for the Urovo device SDK (not served; the device is not here): it answers with
 * the serial number the system gives in ro.serialno.
 */
package android.device;

import android.os.SystemProperties;

public class DeviceManager {
    public String getDeviceId() {
        return SystemProperties.get("ro.serialno", "");
    }
}
