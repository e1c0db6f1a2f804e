/*
 * Saves SIM data-usage settings through the "coreapi_sim" service. setDataUsage forwards the
 * bundle to the proxy that SimApiImpl, an IDataBaseManager, looks up by name and caches. A remote
 * failure is reported to IDataGlobal and answered with false. When the service cannot be found,
 * the manager hands back ICoreApiSimService.Default for the call.
 */
package com.lorrevan.coreapi.sdk.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorrevan.core.os.base.IDataGlobal;
import com.lorrevan.core.os.base.service.IDataBaseManager;
import com.lorrevan.core.os.base.util.Singleton;
import com.lorrevan.coreapi.sdk.CoreApiGlobal;
import com.lorrevan.coreapi.service.ICoreApiSimService;

/**
 * SIM settings through the "coreapi_sim" service.
 */
public class CoreApiSim {
    /**
     * Must match the name the service registers under in ServiceManager, or every call falls back
     * to the Default.
     */
    public static final String SERVICE_NAME = "coreapi_sim";

    /**
     * Saves the data-usage settings of one SIM (a DataUsageEntry bundle); false when the service
     * refuses them or cannot be reached.
     */
    public static boolean setDataUsage(Bundle params) {
        try {
            // getService is asked on every call, so a restarted service is found again before the
            // bundle is sent.
            return mSimApiImpl.get().getService().setDataUsage(params);
        } catch (RemoteException e) {
            IDataGlobal.handleRunningException(e);
        }
        return false;
    }

    private static Singleton<SimApiImpl> mSimApiImpl = new Singleton<SimApiImpl>() {
        @Override
        protected SimApiImpl create() {
            return new SimApiImpl();
        }
    };

    private static class SimApiImpl extends IDataBaseManager<ICoreApiSimService> {
        public SimApiImpl() {
            // The package name reaches only IDataBaseManager's report when the service is missing.
            super(CoreApiGlobal.getServicePackageName());
        }

        @Override
        protected String getServiceName() {
            return SERVICE_NAME;
        }

        @Override
        protected ICoreApiSimService getServiceByBinder(IBinder binder) {
            // Called only with a non-null binder, so it gives either the local Stub or a Proxy.
            return ICoreApiSimService.Stub.asInterface(binder);
        }

        @Override
        protected ICoreApiSimService getServiceDefault() {
            // A new Default each time the service is missing, since IDataBaseManager does not
            // store it.
            return new ICoreApiSimService.Default();
        }
    }
}
