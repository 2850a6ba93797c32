/*
 * Binder interface through which a remote side delivers lifecycle calls (start, pause, resume,
 * init, flush, stop) and registers a ServiceKillListener. Stub is the receiving end: onTransact
 * checks the interface descriptor, then maps transaction codes 1 to 7 to the matching abstract
 * method and writes an empty success reply. The codes and descriptor string must match those used
 * by the calling side.
 */
package app.track;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceListener extends IInterface {
 void addListener(ServiceKillListener listener) throws RemoteException;
 void onStart() throws RemoteException;
 void onPause() throws RemoteException;
 void onResume() throws RemoteException;
 void onInit() throws RemoteException;
 void onFlush() throws RemoteException;
 void onStop() throws RemoteException;

abstract class Stub extends Binder implements ServiceListener {
public Stub() {
attachInterface(this, "com.dorvero.lib_track.aidl.ServiceListener");
}


@Override
public IBinder asBinder() {
return this;
}

@Override
public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
switch (code) {
case INTERFACE_TRANSACTION:
reply.writeString("com.dorvero.lib_track.aidl.ServiceListener");
return true;
case 1:
// enforceInterface throws if the caller wrote a different descriptor, so a mismatched client fails
// before any method runs.
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
// The incoming binder is wrapped with ServiceKillListener.Stub.asInterface before being passed on.
addListener(ServiceKillListener.Stub.asInterface(data.readStrongBinder()));
reply.writeNoException();
return true;
case 2:
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
onStart();
reply.writeNoException();
return true;
case 3:
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
onPause();
reply.writeNoException();
return true;
case 4:
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
onResume();
reply.writeNoException();
return true;
case 5:
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
onInit();
reply.writeNoException();
return true;
case 6:
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
onFlush();
reply.writeNoException();
return true;
case 7:
data.enforceInterface("com.dorvero.lib_track.aidl.ServiceListener");
onStop();
reply.writeNoException();
return true;
}

return super.onTransact(code, data, reply, flags);
}
}
}
