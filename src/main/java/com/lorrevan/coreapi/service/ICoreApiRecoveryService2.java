/*
 * Binder contract for a second remote service with three calls that carry no Bundle: a factory
 * reset, and a boolean switch that is read and written as an int. Stub.asInterface returns either
 * the in-process Stub or a Proxy. Proxy methods write the interface token and any int argument,
 * block in transact and read the reply. Stub.onTransact reads the same fields in the same order
 * before calling the implementation, and Default answers false and ignores the other calls.
 */
package com.lorrevan.coreapi.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device's second recovery service ("coreapi_recovery2"): factory reset and its feature switch.
 */
public interface ICoreApiRecoveryService2 extends IInterface {
    void factoryReset() throws RemoteException;

    boolean isFactoryResetFeatureEnable() throws RemoteException;

    void setFactoryResetFeatureEnable(boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements ICoreApiRecoveryService2 {
        /**
         * This descriptor differs from the first recovery service's, so a binder for one interface
         * rejects calls meant for the other, even though both use codes 1 to 3.
         */
        private static final String DESCRIPTOR = "com.lorrevan.coreapi.service.ICoreApiRecoveryService2";

        static final int TRANSACTION_factoryReset = 1;
        static final int TRANSACTION_isFactoryResetFeatureEnable = 2;
        static final int TRANSACTION_setFactoryResetFeatureEnable = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub when the binder was registered in this process and a Proxy
         * otherwise; a null binder gives null.
         */
        public static ICoreApiRecoveryService2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICoreApiRecoveryService2) {
                return (ICoreApiRecoveryService2) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_factoryReset: {
                    data.enforceInterface(DESCRIPTOR);
                    this.factoryReset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isFactoryResetFeatureEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isFactoryResetFeatureEnable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setFactoryResetFeatureEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nonzero means true, matching the 1 or 0 that the proxy's
                    // setFactoryResetFeatureEnable writes.
                    boolean _enable = 0 != data.readInt();
                    this.setFactoryResetFeatureEnable(_enable);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Every method obtains two pooled Parcels and recycles both in finally, even when transact
         * or readException throws.
         */
        private static class Proxy implements ICoreApiRecoveryService2 {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void factoryReset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This is a blocking two-way call: it returns once the service has written its
                    // reply header, and readException then rethrows any exception the service
                    // recorded.
                    mRemote.transact(TRANSACTION_factoryReset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isFactoryResetFeatureEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isFactoryResetFeatureEnable, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true.
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFactoryResetFeatureEnable(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(TRANSACTION_setFactoryResetFeatureEnable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Used when the service is missing: does nothing and answers the type's default.
     */
    class Default implements ICoreApiRecoveryService2 {
        /**
         * Does nothing and throws nothing, so a caller cannot tell a fallback to Default from a
         * reset request that succeeded.
         */
        @Override
        public void factoryReset() throws RemoteException {
        }

        @Override
        public boolean isFactoryResetFeatureEnable() throws RemoteException {
            return false;
        }

        @Override
        public void setFactoryResetFeatureEnable(boolean enable) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
