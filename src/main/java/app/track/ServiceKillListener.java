/*
 * Binder interface with a single call, onServiceKill, carried as transaction code 1. Stub is the
 * receiving side: onTransact checks the interface token, then runs the local onServiceKill.
 * asInterface hands a caller either the same-process object or a Proxy that packs the call into a
 * Parcel and sends it through the IBinder. Both sides must use the same descriptor string and
 * code.
 */
package app.track;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceKillListener extends IInterface {
    abstract class Stub extends Binder implements ServiceKillListener {
        public Stub() {
            attachInterface(this, "com.dorvero.lib_track.aidl.OnServiceKillListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only method; any other code falls back to Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.dorvero.lib_track.aidl.OnServiceKillListener");
                    return true;
                case 1:
                    // Throws SecurityException if the caller's token differs, before any work is
                    // done.
                    data.enforceInterface("com.dorvero.lib_track.aidl.OnServiceKillListener");
                    onServiceKill();
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static ServiceKillListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A matching local interface means the binder lives in this process, so calls skip
            // marshalling.
            IInterface iin = obj.queryLocalInterface("com.dorvero.lib_track.aidl.OnServiceKillListener");
            if (iin != null && iin instanceof ServiceKillListener) {
                return (ServiceKillListener) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements ServiceKillListener {
            public static ServiceKillListener defaultImpl;

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onServiceKill() {
                Parcel $data = Parcel.obtain();
                Parcel $reply = Parcel.obtain();
                try {
                    $data.writeInterfaceToken("com.dorvero.lib_track.aidl.OnServiceKillListener");
                    boolean _status = this.remote.transact(1, $data, $reply, 0);
                    // transact returns false when the receiver did not handle the code; the static
                    // defaultImpl, if set, then takes the call locally.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onServiceKill();
                        return;
                    }
                    // Rethrows an exception the receiving side wrote into the reply; after
                    // writeNoException there is nothing to throw.
                    $reply.readException();
                } catch (RemoteException e) {
                    // The interface method declares no checked exception, so the binder failure is passed on unchanged.
                    throw rethrow(e);
                } finally {
                    $reply.recycle();
                    $data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The unchecked cast to T lets a checked exception escape a method that declares none;
             * the RuntimeException return type lets callers write throw.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public static ServiceKillListener getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    void onServiceKill();
}
