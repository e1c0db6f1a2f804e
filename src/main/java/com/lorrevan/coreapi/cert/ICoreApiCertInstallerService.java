/*
 * Declares a binder interface with one call, installCert, which carries a Bundle across processes.
 * A service subclasses Stub and implements installCert. Stub.onTransact unpacks incoming
 * transactions into that call. asInterface hands callers either the local object, when the binder
 * lives in the same process, or a Proxy that writes the Bundle into a Parcel and sends it through
 * transact. One default implementation can be registered per process; the proxy falls back to it
 * when transact reports the call was not handled.
 */
package com.lorrevan.coreapi.cert;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICoreApiCertInstallerService extends IInterface {

    void installCert(Bundle data_bundle) throws RemoteException;


    abstract class Stub extends Binder implements ICoreApiCertInstallerService {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface, so both
         * sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.lorrevan.coreapi.cert.ICoreApiCertInstallerService";

        /**
         * Code shared by Proxy.installCert and onTransact to identify the call.
         */
        static final int TRANSACTION_installCert = 1;

        public Stub() {
            // Registers this object so queryLocalInterface in the same process returns it instead
            // of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICoreApiCertInstallerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // Same-process callers get the stub itself and call it directly, with no
                // parceling.
                return iin != null && iin instanceof ICoreApiCertInstallerService ? (ICoreApiCertInstallerService) iin : new ICoreApiCertInstallerService.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_installCert:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A leading int of 0 means a null Bundle, and any other value means a Bundle
                    // follows, matching how the proxy writes it.
                    if (0 != data.readInt()) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    this.installCert(_arg0);
                    reply.writeNoException();
                    return true;
                // Answered with the descriptor so a caller can check what this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept; later calls, or a null argument, return
         * false.
         */
        public static boolean setDefaultImpl(ICoreApiCertInstallerService impl) {
            if (ICoreApiCertInstallerService.Stub.Proxy.sDefaultImpl == null && impl != null) {
                ICoreApiCertInstallerService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ICoreApiCertInstallerService getDefaultImpl() {
            return ICoreApiCertInstallerService.Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ICoreApiCertInstallerService {
            /**
             * Static, so one fallback serves every proxy in the process.
             */
            public static ICoreApiCertInstallerService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void installCert(Bundle data_bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data_bundle != null) {
                        _data.writeInt(1);
                        data_bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A false result means the remote side did not handle the code; then the
                    // registered default, if any, is called with the same Bundle.
                    boolean _status = this.mRemote.transact(TRANSACTION_installCert, _data, _reply, 0);
                    if (_status || ICoreApiCertInstallerService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ICoreApiCertInstallerService.Stub.getDefaultImpl().installCert(data_bundle);
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null.
     */
    class Default implements ICoreApiCertInstallerService {
        public void installCert(Bundle data_bundle) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
