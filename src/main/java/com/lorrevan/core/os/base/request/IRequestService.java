/*
 * Carries request-service calls across Binder. asInterface gives the Stub itself when it lives in
 * the caller's process, and otherwise a Proxy. The Proxy writes each call into a Parcel and sends
 * it under its transaction code. The service's onTransact reads the same fields in the same order,
 * calls start or update, and writes the answer back. Default stands in when no service is found.
 */
package com.lorrevan.core.os.base.request;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.lorrevan.core.os.base.IResultCallback;

/**
 * A service that runs requests: start returns the request id (negative when refused) and reports progress and the result to the callback; update sends data to a running request.
 */
public interface IRequestService extends IInterface {
    int start(Bundle args, IResultCallback callback) throws RemoteException;

    boolean update(int requestId, Bundle args) throws RemoteException;

    abstract class Stub extends Binder implements IRequestService {
        /**
         * Interface token that every Proxy call writes first and onTransact checks; both sides
         * must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.lorrevan.core.os.base.request.IRequestService";

        /**
         * Transaction codes shared by Proxy and onTransact; changing one side alone would run the
         * wrong method on the other.
         */
        static final int TRANSACTION_start = 1;
        static final int TRANSACTION_update = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it in the same
            // process and asInterface can return it without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRequestService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local Stub; a remote binder is wrapped in a Proxy
            // instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRequestService) {
                return (IRequestService) iin;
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
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int tells whether a Bundle follows: 0 means null, any other value
                    // means a marshalled Bundle, matching what Proxy.start writes.
                    Bundle _args = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The callback arrives as a binder and is wrapped so the service can call back
                    // into the client's process.
                    IResultCallback _callback = IResultCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.start(_args, _callback);
                    // Written before the result so the caller's readException finds no error and
                    // then reads the int.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_update: {
                    data.enforceInterface(DESCRIPTOR);
                    int _requestId = data.readInt();
                    // Same null marker as in start, read after the request id because Proxy.update
                    // writes the id first.
                    Bundle _args = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
                    boolean _result = this.update(_requestId, _args);
                    reply.writeNoException();
                    // Booleans travel as ints: true as 1, false as 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Answers the framework's query for this binder's interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder, which returns false for codes it does not
                    // handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRequestService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int start(Bundle args, IResultCallback callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (args != null) {
                        _data.writeInt(1);
                        args.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 makes this a two-way call: the thread blocks until the service has
                    // written its reply.
                    mRemote.transact(TRANSACTION_start, _data, _reply, 0);
                    // Rethrows an exception the service wrote in place of writeNoException, before
                    // the result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean update(int requestId, Bundle args) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(requestId);
                    if (args != null) {
                        _data.writeInt(1);
                        args.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_update, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int reads as true.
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
    class Default implements IRequestService {
        @Override
        public int start(Bundle args, IResultCallback callback) throws RemoteException {
            // A negative id counts as a refused start to RequestClient, which then reports
            // ERR_START_FAILED through onFail.
            return -1;
        }

        @Override
        public boolean update(int requestId, Bundle args) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            // No binder, but IDataBaseManager only checks isBinderAlive on a stored service, and
            // it never stores a Default.
            return null;
        }
    }
}
