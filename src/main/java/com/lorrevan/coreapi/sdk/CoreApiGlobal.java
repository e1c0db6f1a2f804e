/*
 * Starts the SDK by giving IDataGlobal the application context. It also names the package its
 * services belong to, which CoreApiCommon and CoreApiSim pass to their service managers.
 */
package com.lorrevan.coreapi.sdk;

import android.content.Context;

import com.lorrevan.core.os.base.IDataGlobal;

/**
 * Entry of the CoreApi SDK: init hands the application context to the SDK.
 */
public class CoreApiGlobal {
    /**
     * The device's services are system services, found in the ServiceManager.
     */
    private static final String SERVICE_PACKAGE_NAME = "android";

    public static void init(Context context) {
        IDataGlobal.init(context.getApplicationContext());
    }

    public static String getServicePackageName() {
        return SERVICE_PACKAGE_NAME;
    }
}
