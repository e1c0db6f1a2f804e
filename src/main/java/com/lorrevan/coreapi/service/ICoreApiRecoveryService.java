/*
 * Binder contract for a remote recovery service. Stub.asInterface turns an IBinder into either the
 * in-process implementation or a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends them with a fixed transaction code and reads the reply. On the
 * serving side, Stub.onTransact checks the token, reads the same arguments in the same order,
 * calls the matching abstract method and writes the result back. Booleans travel as ints, and each
 * Bundle is preceded by an int flag so that null can cross the boundary; Default gives neutral
 * answers without any remote call.
 */
package com.lorrevan.coreapi.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device's recovery service ("coreapi_recovery"): feature switch, ROM information, update status, system update.
 */
public interface ICoreApiRecoveryService extends IInterface {
    /**
     * Like every method here, this may throw RemoteException when the call crosses processes, for
     * example when the serving process has died; Default never throws.
     */
    boolean isFeatureEnable() throws RemoteException;

    void setFeatureEnable(boolean enable) throws RemoteException;

    String getRomUid() throws RemoteException;

    int getRomVersion() throws RemoteException;

    String getRomVersionCode() throws RemoteException;

    boolean isAbDevice() throws RemoteException;

    /**
     * Can return null. The value crosses the boundary behind a presence flag, and Default also
     * returns null.
     */
    Bundle getStatus() throws RemoteException;

    void update(Bundle params) throws RemoteException;

    void addCallback(Bundle params) throws RemoteException;

    abstract class Stub extends Binder implements ICoreApiRecoveryService {
        /**
         * Every proxy call writes this string as its interface token, and enforceInterface checks
         * it on every incoming transaction, so both sides must use exactly this string.
         * queryLocalInterface also looks it up, and INTERFACE_TRANSACTION returns it.
         */
        private static final String DESCRIPTOR = "com.lorrevan.coreapi.service.ICoreApiRecoveryService";

        /**
         * These codes are the wire identity of each method: the proxy and onTransact must agree on
         * them, so renumbering one breaks clients that were built against the old values.
         */
        static final int TRANSACTION_isFeatureEnable = 1;
        static final int TRANSACTION_setFeatureEnable = 2;
        static final int TRANSACTION_getRomUid = 3;
        static final int TRANSACTION_getRomVersion = 4;
        static final int TRANSACTION_getRomVersionCode = 5;
        static final int TRANSACTION_isAbDevice = 6;
        static final int TRANSACTION_getStatus = 7;
        static final int TRANSACTION_update = 8;
        static final int TRANSACTION_addCallback = 9;

        /**
         * Registers this object under DESCRIPTOR, so asInterface, given this same binder in this
         * process, finds it and skips the Parcel round trip.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder registered by a Stub in this process is
         * returned as itself, and any other binder is wrapped in a Proxy. A binder for a different
         * interface still gets a Proxy, and its first call fails when the remote enforceInterface
         * rejects the token.
         */
        public static ICoreApiRecoveryService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICoreApiRecoveryService) {
                return (ICoreApiRecoveryService) iin;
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
                case TRANSACTION_isFeatureEnable: {
                    // Throws if the caller wrote another interface token, so a call with the same
                    // code but meant for another interface never reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isFeatureEnable();
                    // The no-exception header must precede the result, because the proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setFeatureEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int means true, which matches the 1 or 0 the proxy writes.
                    boolean _enable = 0 != data.readInt();
                    this.setFeatureEnable(_enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRomUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getRomUid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getRomVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getRomVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getRomVersionCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getRomVersionCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isAbDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAbDevice();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _result = this.getStatus();
                    reply.writeNoException();
                    // The leading 1 or 0 says whether a Bundle follows, so a null status reaches
                    // the proxy as null; the proxy's getStatus reads the same flag.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_update: {
                    data.enforceInterface(DESCRIPTOR);
                    // With flag 0 no Bundle is read, and update receives null.
                    Bundle _params = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.update(_params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _params = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.addCallback(_params);
                    reply.writeNoException();
                    return true;
                }
                // Answers the standard descriptor query before any token check, so a caller can
                // learn which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process. Each method obtains two pooled Parcels,
         * writes the token and its arguments, blocks in transact, rethrows any exception the
         * service reported and then reads the result. The finally block recycles both Parcels even
         * when transact or readException throws.
         */
        private static class Proxy implements ICoreApiRecoveryService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isFeatureEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the thread waits for the reply, and a dead
                    // remote surfaces as a RemoteException.
                    mRemote.transact(TRANSACTION_isFeatureEnable, _data, _reply, 0);
                    // Consumes the reply header and rethrows an exception the service recorded
                    // there; it must run before the result is read, because the result follows the
                    // header.
                    _reply.readException();
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFeatureEnable(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(TRANSACTION_setFeatureEnable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRomUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRomUid, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getRomVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRomVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRomVersionCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRomVersionCode, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAbDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isAbDevice, _data, _reply, 0);
                    _reply.readException();
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the stub's presence flag: 0 yields null, and 1 means a Bundle
                    // follows.
                    return 0 != _reply.readInt() ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void update(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null params is sent as a single 0, so the stub hands null to update;
                    // otherwise a 1 is written first and the Bundle's contents follow.
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_update, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addCallback(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_addCallback, _data, _reply, 0);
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
    class Default implements ICoreApiRecoveryService {
        @Override
        public boolean isFeatureEnable() throws RemoteException {
            // Returns false without any call, so a fallback to Default reads the same as a service
            // that answered false.
            return false;
        }

        @Override
        public void setFeatureEnable(boolean enable) throws RemoteException {
        }

        @Override
        public String getRomUid() throws RemoteException {
            return null;
        }

        @Override
        public int getRomVersion() throws RemoteException {
            return 0;
        }

        @Override
        public String getRomVersionCode() throws RemoteException {
            return null;
        }

        @Override
        public boolean isAbDevice() throws RemoteException {
            return false;
        }

        @Override
        public Bundle getStatus() throws RemoteException {
            return null;
        }

        @Override
        public void update(Bundle params) throws RemoteException {
        }

        @Override
        public void addCallback(Bundle params) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // There is no remote object behind Default, so code that passes this binder on or
            // links a death recipient to it gets null.
            return null;
        }
    }
}
