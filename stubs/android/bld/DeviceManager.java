/*
 * Device stand-in for the BLD device SDK (not served; the device is not here): it answers with
 * the serial number the system gives in ro.serialno.
 */
package android.bld;

import android.os.SystemProperties;

public class DeviceManager {
    public String getSn() {
        return SystemProperties.get("ro.serialno", "");
    }
}
