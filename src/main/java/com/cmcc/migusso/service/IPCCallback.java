/*
 * Binder interface with one call, callback(Bundle). When the binder lives in this process,
 * asInterface returns the local Stub; otherwise it wraps the binder in Proxy. Proxy writes the
 * interface token and the Bundle into a Parcel and sends them as transaction CALLBACK.
 * Stub.onTransact checks the token, reads the Bundle and calls the implementation.
 */
package com.cmcc.migusso.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answer channel of ISsoService.callback: a Bundle with "resultCode", "commandid" and the fields of
 * the command's result. A Binder interface, so the answer can also cross processes.
 */
public interface IPCCallback extends IInterface {
    void callback(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IPCCallback {
        private static final String DESCRIPTOR = "com.cmcc.migusso.service.IPCCallback";
        /**
         * Proxy and Stub must agree on this code. It is the only transaction Stub handles itself.
         */
        private static final int CALLBACK = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it within
            // the same process, so no Parcels are needed there.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPCCallback ? (IPCCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == CALLBACK) {
                data.enforceInterface(DESCRIPTOR);
                // The Bundle is read with this class's class loader so that Parcelable values
                // inside it can be recreated.
                callback(data.readBundle(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            // Any other code, such as the framework's interface query, goes to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IPCCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void callback(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(result);
                    remote.transact(CALLBACK, data, reply, 0);
                    // readException rethrows an exception that the remote side wrote into the
                    // reply, so remote failures surface here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
