/*
 * Reads the device serial from the "coreapi_common" service. mCommonApiImpl supplies a
 * CommonApiImpl, an IDataBaseManager that finds the service by name and caches its proxy. getSn
 * calls that proxy, and a remote failure is reported to IDataGlobal and answered with null. When
 * the service is missing, the manager returns ICoreApiCommonService.Default, whose getSn also
 * answers null.
 */
package com.lorrevan.coreapi.sdk.api;

import android.os.IBinder;
import android.os.RemoteException;

import com.lorrevan.core.os.base.IDataGlobal;
import com.lorrevan.core.os.base.service.IDataBaseManager;
import com.lorrevan.core.os.base.util.Singleton;
import com.lorrevan.coreapi.sdk.CoreApiGlobal;
import com.lorrevan.coreapi.service.ICoreApiCommonService;

/**
 * Device information from the "coreapi_common" service.
 */
public class CoreApiCommon {
    /**
     * The name the manager looks up in ServiceManager; it must match the name the service
     * registers under.
     */
    public static final String SERVICE_NAME = "coreapi_common";

    /**
     * The device serial number; null when the service cannot be reached.
     */
    public static String getSn() {
        try {
            // Each call goes through getService, so a service that died since the last call is
            // looked up again first.
            return mCommonApiImpl.get().getService().getSn();
        } catch (RemoteException e) {
            IDataGlobal.handleRunningException(e);
        }
        return null;
    }

    private static Singleton<CommonApiImpl> mCommonApiImpl = new Singleton<CommonApiImpl>() {
        @Override
        protected CommonApiImpl create() {
            return new CommonApiImpl();
        }
    };

    private static class CommonApiImpl extends IDataBaseManager<ICoreApiCommonService> {
        public CommonApiImpl() {
            // The package name reaches only IDataBaseManager's report when the service is missing.
            super(CoreApiGlobal.getServicePackageName());
        }

        @Override
        protected String getServiceName() {
            return SERVICE_NAME;
        }

        @Override
        protected ICoreApiCommonService getServiceByBinder(IBinder binder) {
            // asInterface would return null for a null binder, but IDataBaseManager calls this
            // only with a non-null one.
            return ICoreApiCommonService.Stub.asInterface(binder);
        }

        @Override
        protected ICoreApiCommonService getServiceDefault() {
            // A new Default each time the service is missing, since IDataBaseManager does not
            // store it.
            return new ICoreApiCommonService.Default();
        }
    }
}
