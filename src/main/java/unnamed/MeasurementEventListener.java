/*
 * Binder interface with one callback that receives a measurement event object and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzno;

public interface MeasurementEventListener extends IInterface {
    void onEvent(zzno zzno) throws RemoteException;
}
