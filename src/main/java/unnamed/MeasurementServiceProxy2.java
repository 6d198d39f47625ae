/*
 * Sends zzno values across a binder: onEvent takes a parcel from obtainInterfaceParcel, writes the
 * value with ParcelUtils.writeParcelable and hands it to transact, which may throw
 * RemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzno;

public final class MeasurementServiceProxy2
        extends BinderProxyBase implements MeasurementEventListener {
    public MeasurementServiceProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // unnamed.MeasurementEventListener
    public final void onEvent(zzno zzno) throws RemoteException {
        Parcel parcel = obtainInterfaceParcel();
        ParcelUtils.writeParcelable(parcel, zzno);
        transact(parcel);
    }
}
