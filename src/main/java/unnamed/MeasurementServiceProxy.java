/*
 * Client-side binder proxy for a measurement service interface: each method packs its arguments
 * into a parcel in a fixed order and sends it with its own transaction code. Calls without a
 * result go through transact. Calls with a result go through transactAndRead, read the reply, then
 * recycle it. The argument order and code of each call must match what the remote side reads, or
 * the call is misread.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zznm;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzt;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService {
    
    @Override
    public final void fetchSettingsWithCallback(zzt app, zznm request, MeasurementEventListener l) {
        // The listener is written as a binder, so the remote side gets a handle it can call back
        // through.
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        ParcelUtils.writeParcelable(parcel, request);
        ParcelUtils.writeBinder(parcel, l);
        transact(parcel, 29);
    }
    
    @Override
    public final zzam getAppState(zzt app) {
        Parcel parcel1;
        Parcel parcel2 = newParcel();
        ParcelUtils.writeParcelable(parcel2, app);
        // transactAndRead returns the reply parcel, which is recycled only after the result has
        // been read from it.
        parcel1 = transactAndRead(parcel2, 21);
        zzam result = (zzam) ParcelUtils.readParcelable(parcel1, zzam.CREATOR);
        parcel1.recycle();
        return result;
    }
    
    @Override
    public final void resetData(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 27);
    }
    
    @Override
    public final void setUserProperty(zzok property, zzt app) {
        Parcel parcel = newParcel();
        // The property is written before the app here, while most calls put the app first; the
        // order is part of the wire format for each code.
        ParcelUtils.writeParcelable(parcel, property);
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 2);
    }
    
    @Override
    public final void disconnectApp(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        // Calls that take only the app differ solely in their transaction code, so a wrong code
        // invokes a different remote operation.
        transact(parcel, 18);
    }
    
    @Override
    public final void startUploads(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 33);
    }
    
    @Override
    public final void clearSessionData(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 4);
    }
    
    @Override
    public final void onAppInstall(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 25);
    }
    
    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) {
        Parcel parcel1;
        Parcel parcel2 = newParcel();
        parcel2.writeString(null);
        parcel2.writeString(str2);
        parcel2.writeString(str3);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel2.writeInt(z ? 1 : 0);
        parcel1 = transactAndRead(parcel2, 15);
        // The list is built from the reply before recycle, so it stays usable after the parcel
        // goes back to the pool.
        ArrayList arrayList = parcel1.createTypedArrayList(zzok.CREATOR);
        parcel1.recycle();
        return arrayList;
    }

    @Override
    public final void logEvent(zzba event, zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, event);
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 1);
    }

    @Override
    public final List queryUserProperties(String str, String str2, boolean z, zzt app) {
        Parcel parcel1;
        Parcel parcel2 = newParcel();
        parcel2.writeString(str);
        parcel2.writeString(str2);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        parcel2.writeInt(z ? 1 : 0);
        // The app goes last here, after the two strings and the flag.
        ParcelUtils.writeParcelable(parcel2, app);
        parcel1 = transactAndRead(parcel2, 14);
        ArrayList arrayList = parcel1.createTypedArrayList(zzok.CREATOR);
        parcel1.recycle();
        return arrayList;
    }

    @Override
    public final void beginAppSession(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 6);
    }

    @Override
    public final void endAppSession(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 26);
    }

    @Override
    public final String getAppInstanceId(zzt app) {
        Parcel parcel1;
        Parcel parcel2 = newParcel();
        ParcelUtils.writeParcelable(parcel2, app);
        parcel1 = transactAndRead(parcel2, 11);
        // The reply holds a single string, which comes back null if the service wrote a null
        // string.
        String readString = parcel1.readString();
        parcel1.recycle();
        return readString;
    }

    @Override
    public final void setConsent(zzt app, List list) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        // writeTypedList writes the element count followed by each element's contents, matching a
        // typed-list read on the remote side.
        parcel.writeTypedList(list);
        transact(parcel, 32);
    }

    @Override
    public final void logEventsAtTime(long time, String str, String str2, String str3) {
        Parcel parcel = newParcel();
        parcel.writeLong(time);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        transact(parcel, 10);
    }

    @Override
    public final List getConditionalPropertiesForApp(String str, String str2, zzt app) {
        Parcel parcel1;
        Parcel parcel2 = newParcel();
        parcel2.writeString(str);
        parcel2.writeString(str2);
        ParcelUtils.writeParcelable(parcel2, app);
        parcel1 = transactAndRead(parcel2, 16);
        // Conditional properties come back as zzah entries, built through zzah.CREATOR.
        ArrayList arrayList = parcel1.createTypedArrayList(zzah.CREATOR);
        parcel1.recycle();
        return arrayList;
    }

    @Override
    public final void setAppConsent(zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 20);
    }

    @Override
    public final List getConditionalProperties(String str, String str2, String str3) {
        Parcel parcel1;
        Parcel parcel2 = newParcel();
        parcel2.writeString(null);
        parcel2.writeString(str2);
        parcel2.writeString(str3);
        parcel1 = transactAndRead(parcel2, 17);
        ArrayList arrayList = parcel1.createTypedArrayList(zzah.CREATOR);
        parcel1.recycle();
        return arrayList;
    }

    @Override
    public final void setConditionalProperty(zzah property, zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, property);
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 12);
    }

    @Override
    public final void setDefaultEventParams(zzt app, zzaf params) {
        // Here the app precedes params, the reverse of setUserProperty's order.
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, app);
        ParcelUtils.writeParcelable(parcel, params);
        transact(parcel, 30);
    }

    @Override
    public final byte[] bundleEventForUpload(zzba event,
                                             String str) {
        Parcel parcel1;
        byte[] bArr;
        Parcel parcel2 = newParcel();
        ParcelUtils.writeParcelable(parcel2, event);
        parcel2.writeString(str);
        parcel1 = transactAndRead(parcel2, 9);
        // createByteArray reads a length and then the bytes, and returns null when the remote side
        // wrote a null array.
        bArr = parcel1.createByteArray();
        parcel1.recycle();
        return bArr;
    }

    @Override
    public final void setTrackingParams(Bundle bundle, zzt app) {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        ParcelUtils.writeParcelable(parcel, app);
        transact(parcel, 19);
    }

    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface and must equal the one the service
        // implements.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 5);
    }
}
