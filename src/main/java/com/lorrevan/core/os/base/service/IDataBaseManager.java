/*
 * Caches one service proxy per manager and looks the service up again by name once its binder has
 * died. getService checks and refreshes the cache under the instance lock. When no such binder
 * exists, it reports to IDataGlobal and returns a new Default. The Default is never cached, so the
 * next call looks again.
 */
package com.lorrevan.core.os.base.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.ServiceManager;

import com.lorrevan.core.os.base.IDataGlobal;

/**
 * Reaches one of the device's services by its name in the ServiceManager. While the service is
 * missing, each call reports it through IDataGlobal.handleNoService and gets the Default.
 */
public abstract class IDataBaseManager<T extends IInterface> {
    private final String mPackageName;
    private T mService;

    public IDataBaseManager(String packageName) {
        mPackageName = packageName;
    }

    protected abstract String getServiceName();

    protected abstract T getServiceByBinder(IBinder binder);

    protected abstract T getServiceDefault();

    public T getService() {
        synchronized (this) {
            // A dead binder falls through to a new lookup, so a restarted service is picked up.
            if (mService != null && mService.asBinder().isBinderAlive()) {
                return mService;
            }
            IBinder binder = ServiceManager.getService(getServiceName());
            if (binder != null) {
                mService = getServiceByBinder(binder);
                return mService;
            }
        }
        IDataGlobal.handleNoService(getServiceName(), mPackageName);
        return getServiceDefault();
    }
}
