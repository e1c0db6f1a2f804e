/*
 * Carries the serial-number call across Binder. asInterface gives the Stub itself in the service's
 * own process, and otherwise a Proxy. The Proxy sends TRANSACTION_getSn with only the interface
 * token and reads back a String. On the service side, onTransact checks the token, calls getSn and
 * writes the answer. Default answers null when no service exists.
 */
package com.lorrevan.coreapi.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device's common service ("coreapi_common"): the device serial number.
 */
public interface ICoreApiCommonService extends IInterface {
    String getSn() throws RemoteException;

    abstract class Stub extends Binder implements ICoreApiCommonService {
        /**
         * Written first by Proxy and checked by onTransact; if the two sides disagree,
         * enforceInterface throws a SecurityException.
         */
        private static final String DESCRIPTOR = "com.lorrevan.coreapi.service.ICoreApiCommonService";

        /**
         * The only call code; Proxy and onTransact must use the same number.
         */
        static final int TRANSACTION_getSn = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface can find it in the
            // same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICoreApiCommonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Found only when the binder is this process's own Stub; calls then run directly,
            // without parcels.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICoreApiCommonService) {
                return (ICoreApiCommonService) iin;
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
                case TRANSACTION_getSn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getSn();
                    reply.writeNoException();
                    // writeString accepts null, so a service without a serial sends null, which
                    // DeviceApi turns into "".
                    reply.writeString(_result);
                    return true;
                }
                // Lets the framework ask which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Binder returns false for codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICoreApiCommonService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getSn() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when the call
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service replies, since flag 0 is a two-way call.
                    mRemote.transact(TRANSACTION_getSn, _data, _reply, 0);
                    // Rethrows an exception the service wrote instead of a normal reply, before
                    // the string is read.
                    _reply.readException();
                    return _reply.readString();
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
    class Default implements ICoreApiCommonService {
        @Override
        public String getSn() throws RemoteException {
            // The same null a missing serial gives, so callers treat a missing service and a
            // missing serial alike.
            return null;
        }

        @Override
        public IBinder asBinder() {
            // Null binder, but IDataBaseManager never stores a Default, so its isBinderAlive check
            // never reaches this.
            return null;
        }
    }
}
