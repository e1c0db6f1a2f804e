/*
 * Device stand-in for the Honeywell device SDK's service manager (not served; the device is not
 * here): it is ready at once and answers with the serial number the system gives in ro.serialno.
 */
package com.honeywell.mservice;

import android.content.Context;
import android.os.SystemProperties;

public class HoneywellMServiceManager {
    public interface InitCallback {
        void onInit();
    }

    public HoneywellMServiceManager(Context context, InitCallback callback) {
        callback.onInit();
    }

    public String getSerialNum() {
        return SystemProperties.get("ro.serialno", "");
    }
}
