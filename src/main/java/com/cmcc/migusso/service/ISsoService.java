/*
 * Binder interface for the SSO service with two calls. callback carries a command Bundle and an
 * IPCCallback for the answer; updateAppRespDate carries a String. As with IPCCallback, asInterface
 * returns the local Stub in the same process and a Proxy otherwise. Proxy and Stub.onTransact must
 * write and read the arguments in the same order, under the same descriptor and transaction codes.
 */
package com.cmcc.migusso.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The SSO service that SsoClient binds (SsoService in this app, or the one of the host app): it
 * runs one command Bundle ("commandid", for command 2 the operation in "nextcommandid") and answers
 * through the IPCCallback. A Binder interface, so the host app's service can be reached too.
 */
public interface ISsoService extends IInterface {
    void callback(Bundle command, IPCCallback callback) throws RemoteException;

    void updateAppRespDate(String date) throws RemoteException;

    abstract class Stub extends Binder implements ISsoService {
        private static final String DESCRIPTOR = "com.cmcc.migusso.service.ISsoService";
        private static final int CALLBACK = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Both sides must use the same numbers, so changing them on one side only breaks calls
         * across processes.
         */
        private static final int UPDATE_APP_RESP_DATE = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISsoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISsoService ? (ISsoService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case CALLBACK:
                    data.enforceInterface(DESCRIPTOR);
                    // The Bundle comes first and the callback binder second, matching
                    // Proxy.callback. The binder becomes an IPCCallback again: the local object, a
                    // Proxy for another process, or null when none was sent.
                    callback(data.readBundle(getClass().getClassLoader()), IPCCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case UPDATE_APP_RESP_DATE:
                    data.enforceInterface(DESCRIPTOR);
                    // The date may be null, since Parcel writes and reads null strings.
                    updateAppRespDate(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ISsoService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void callback(Bundle command, IPCCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(command);
                    // A null callback is sent as a null binder, which the receiving Stub turns
                    // back into a null IPCCallback.
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    // Flags 0 make the call synchronous, so the caller blocks until the service's
                    // callback method returns.
                    remote.transact(CALLBACK, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateAppRespDate(String date) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(date);
                    remote.transact(UPDATE_APP_RESP_DATE, data, reply, 0);
                    // Exceptions thrown by the service's updateAppRespDate come back through the
                    // reply and are rethrown here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
