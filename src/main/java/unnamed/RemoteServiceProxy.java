/*
 * Client-side binder proxy for StringArrayReceiver that sends a string array to the remote object
 * in a one-way transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements StringArrayReceiver
{
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void writeStrings(String[] strings) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            // The interface token goes first so the receiving side can check the descriptor before
            // reading the array.
            obtain.writeInterfaceToken(StringArrayReceiver.DESCRIPTOR);
            obtain.writeStringArray(strings);
            // One-way call, no reply parcel.
            remote.transact(1, obtain, null, 1);
        }
        finally {
            // Recycled in finally so the parcel is released even when transact throws
            // RemoteException.
            obtain.recycle();
        }
    }
}
