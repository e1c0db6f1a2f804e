/*
 * Binder interface through which a remote side pushes progress and final results as Bundles. Stub
 * is the receiving end: onTransact checks the interface token, unpacks the Bundle and calls
 * onProcess or onResult. asInterface gives callers either the local Stub itself or a Proxy that
 * writes the same Bundle layout and sends it one-way. A default implementation for the whole
 * process can be installed once as the Proxy's fallback, and Default is an implementation that
 * does nothing.
 */
package com.lorrevan.core.os.base;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultCallback extends IInterface {
    void onProcess(Bundle bundle) throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IResultCallback {
        private static final String DESCRIPTOR = "com.lorrevan.core.os.base.IResultCallback";
        static final int TRANSACTION_onProcess = 1;
        static final int TRANSACTION_onResult = 2;

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface in the same process return
         * this object, so asInterface skips the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder whose local interface is missing or is not an
         * IResultCallback is wrapped in a new Proxy.
         */
        public static IResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IResultCallback)) {
                return new Proxy(obj);
            }
            return (IResultCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle processArg;
            if (code != TRANSACTION_onProcess) {
                Bundle resultArg;
                if (code != TRANSACTION_onResult) {
                    // INTERFACE_TRANSACTION answers descriptor queries.
                    if (code != INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // enforceInterface throws SecurityException if the parcel's token does not match
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // A presence marker comes before the Bundle: 0 means the sender passed null, and
                // any other value means a Bundle follows.
                if (data.readInt() != 0) {
                    resultArg = Bundle.CREATOR.createFromParcel(data);
                } else {
                    resultArg = null;
                }
                onResult(resultArg);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            if (data.readInt() != 0) {
                processArg = Bundle.CREATOR.createFromParcel(data);
            } else {
                processArg = null;
            }
            onProcess(processArg);
            return true;
        }

        private static class Proxy implements IResultCallback {
            public static IResultCallback sDefaultImpl;
            private IBinder mRemote;

            @Override
            public void onProcess(Bundle data) throws RemoteException {
                // The parcel layout must mirror onTransact: interface token, then 1 followed by
                // the Bundle, or 0 for null.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY: there is no reply parcel and the call does not wait. The default
                    // implementation is used only when transact returns false.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onProcess, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onProcess(data);
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_onResult, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(result);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }

        /**
         * Only the first non-null implementation is kept; later calls and null arguments return
         * false without changing it.
         */
        public static boolean setDefaultImpl(IResultCallback impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IResultCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Callbacks that do nothing, with an asBinder that returns null, for places that need an
     * IResultCallback where nothing should happen.
     */
    class Default implements IResultCallback {
        @Override
        public void onProcess(Bundle data) throws RemoteException {
        }

        @Override
        public void onResult(Bundle data) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
