/*
 * Binder interface with three calls, login, getQt and getQid, that can be used across processes.
 * Stub is the service side: it tags itself with the descriptor, and onTransact checks the caller's
 * interface token, dispatches each transaction code to the matching method and writes the result
 * into the reply. Proxy is the client side: each method writes the token into a parcel, makes a
 * blocking transact with the same code and reads the reply back. asInterface picks between the
 * two.
 */
package com.qihoo.gameunion.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAssistantService extends IInterface {
    void login() throws RemoteException;

    String getQt() throws RemoteException;

    String getQid() throws RemoteException;

    abstract class Stub extends Binder implements IAssistantService {
        private static final String DESCRIPTOR = "com.qihoo.gameunion.service.IAssistantService";
        /**
         * Stub and Proxy share these codes; changing them on one side alone sends calls to the
         * wrong method.
         */
        static final int TRANSACTION_login = 1;
        static final int TRANSACTION_getQt = 2;
        static final int TRANSACTION_getQid = 3;

        public Stub() {
            // Registering with the descriptor lets queryLocalInterface find this object when the
            // binder is used inside its own process.
            this.attachInterface(this, "com.qihoo.gameunion.service.IAssistantService");
        }

        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process, and otherwise a Proxy that forwards calls through the binder.
         */
        public static IAssistantService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.qihoo.gameunion.service.IAssistantService");
            return (iInterface != null) && ((iInterface instanceof IAssistantService)) ? (IAssistantService) iInterface : new IAssistantService.Stub.Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getQt: {
                    // enforceInterface throws if the parcel's token does not match the descriptor,
                    // so each Proxy method must write the token first.
                    data.enforceInterface("com.qihoo.gameunion.service.IAssistantService");
                    String _result = this.getQt();
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getQid: {
                    data.enforceInterface("com.qihoo.gameunion.service.IAssistantService");
                    String _result = this.getQid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_login: {
                    data.enforceInterface("com.qihoo.gameunion.service.IAssistantService");
                    this.login();
                    reply.writeNoException();
                    return true;
                }
                // For this code, only the descriptor string is written and the call is reported as
                // handled.
                case 1598968902:
                    reply.writeString("com.qihoo.gameunion.service.IAssistantService");
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAssistantService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of the interface; returns the same descriptor that Stub uses.
             */
            public String getInterfaceDescriptor() {
                return "com.qihoo.gameunion.service.IAssistantService";
            }

            @Override
            public void login() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.qihoo.gameunion.service.IAssistantService");
                    // Flag 0 makes the call wait for the reply; readException rethrows any
                    // exception the service recorded.
                    this.mRemote.transact(TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels come from a shared pool and are returned in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getQt() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.qihoo.gameunion.service.IAssistantService");
                    this.mRemote.transact(TRANSACTION_getQt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String getQid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.qihoo.gameunion.service.IAssistantService");
                    this.mRemote.transact(TRANSACTION_getQid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
