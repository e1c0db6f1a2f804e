/*
 * Gives apps the device serial number through the CoreApi SDK. getInstance keeps one process-wide
 * instance, init hands its application context to CoreApiGlobal, and getDeviceSN asks
 * CoreApiCommon for the serial.
 */
package com.lorrevan.api;

import android.content.Context;

import com.lorrevan.coreapi.sdk.CoreApiGlobal;
import com.lorrevan.coreapi.sdk.api.CoreApiCommon;

/**
 * Device information for apps, over the CoreApi SDK.
 */
public class DeviceApi {
    private static DeviceApi mInstance;

    private final Context mContext;

    private DeviceApi(Context context) {
        // Keeps the application context rather than the caller's, since the instance lives as long
        // as the process.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two first callers cannot make two instances; later calls ignore their
     * context and return the first instance.
     */
    public static synchronized DeviceApi getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DeviceApi(context);
        }
        return mInstance;
    }

    public void init() {
        CoreApiGlobal.init(mContext);
    }

    /**
     * The device serial number, or "" when the device does not give one.
     */
    public String getDeviceSN() {
        String sn = CoreApiCommon.getSn();
        return sn == null ? "" : sn;
    }
}
