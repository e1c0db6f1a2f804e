/*
 * Binder contract with one call, setDataUsage, which sends an optional Bundle and gets back a
 * boolean. Stub.asInterface picks either the in-process Stub or a Proxy. The Proxy writes the
 * token, a presence flag and the Bundle, waits for the reply and reads the boolean.
 * Stub.onTransact reads the same fields in order and writes the result back, and Default returns
 * false.
 */
package com.lorrevan.coreapi.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device's SIM service ("coreapi_sim"): data-usage settings of a SIM, as a DataUsageEntry bundle.
 */
public interface ICoreApiSimService extends IInterface {
    boolean setDataUsage(Bundle params) throws RemoteException;

    abstract class Stub extends Binder implements ICoreApiSimService {
        private static final String DESCRIPTOR = "com.lorrevan.coreapi.service.ICoreApiSimService";

        static final int TRANSACTION_setDataUsage = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICoreApiSimService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICoreApiSimService) {
                return (ICoreApiSimService) iin;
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
                case TRANSACTION_setDataUsage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Flag 0 delivers null to setDataUsage; flag 1 means the Bundle's contents
                    // follow.
                    Bundle _params = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
                    boolean _result = this.setDataUsage(_params);
                    reply.writeNoException();
                    // The result follows the no-exception header as 1 or 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICoreApiSimService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean setDataUsage(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null params cross the boundary; the stub reads the
                    // flag before deciding whether to unparcel a Bundle.
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setDataUsage, _data, _reply, 0);
                    _reply.readException();
                    // This is read only after readException has consumed the header, and any
                    // nonzero int is true.
                    return 0 != _reply.readInt();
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
    class Default implements ICoreApiSimService {
        @Override
        public boolean setDataUsage(Bundle params) throws RemoteException {
            // Returns false without any call, so a caller cannot tell a missing service from one
            // that answered false.
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
