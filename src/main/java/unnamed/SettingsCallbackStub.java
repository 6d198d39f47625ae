/*
 * Binder stub for location callbacks whose interface descriptor depends on type. For transaction
 * code 1 it reads typed parcelables, calls ParcelCodec.ensureFullyRead, and passes the results to
 * AndroidCompatHelper.deliverResult with the stored listener. Type 0 expects a
 * LocationSettingsResult and an ApiMetadata, and every other type expects a Status and a Location.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsCallbackStub extends AbstractBinderStub {
    public final int type;
    public final ResultListener4 callback;

    public SettingsCallbackStub(int i, ResultListener4 resultListener4) {
        // Type 1 gets the ILocationStatusCallback descriptor and every other type the
        // ISettingsCallbacks one, while handleOther treats only type 0 specially.
        super(i == 1 ? "com.google.android.gms.location.internal.ILocationStatusCallback" : "com.google.android.gms.location.internal.ISettingsCallbacks", 4);
        this.type = i;
        this.callback = resultListener4;
    }

    @Override
    public final boolean handleOther(Parcel parcel, int i) {
        ResultListener4 resultListener4 = this.callback;
        switch (this.type) {
            case 0:
                if (i != 1) {
                    return false;
                }
                LocationSettingsResult locationSettingsResult = (LocationSettingsResult) ParcelCodec.readTyped(parcel, LocationSettingsResult.CREATOR);
                ApiMetadata apiMetadata = (ApiMetadata) ParcelCodec.readTyped(parcel, ApiMetadata.CREATOR);
                // Both values are read in this fixed order, and ensureFullyRead runs before the
                // listener receives anything.
                ParcelCodec.ensureFullyRead(parcel);
                // Type 0 passes the result's field l and a SettingsResponse holding the result.
                AndroidCompatHelper.deliverResult(locationSettingsResult.l, new SettingsResponse(locationSettingsResult), resultListener4);
                return true;
            default:
                // Any transaction code other than 1 returns false in both branches, so it is left
                // unhandled here.
                if (i != 1) {
                    return false;
                }
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                Location location = (Location) ParcelCodec.readTyped(parcel, Location.CREATOR);
                ParcelCodec.ensureFullyRead(parcel);
                AndroidCompatHelper.deliverResult(status, location, resultListener4);
                return true;
        }
    }
}
