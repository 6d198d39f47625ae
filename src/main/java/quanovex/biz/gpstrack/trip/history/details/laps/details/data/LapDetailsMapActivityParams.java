/*
 * Extends the lap parameters with the TripLap shown on the lap map screen. When parceled, it
 * writes all inherited fields first and then the lap as a nested Parcelable.
 */
package quanovex.biz.gpstrack.trip.history.details.laps.details.data;

import android.os.Parcel;
import android.os.Parcelable;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

import unnamed.ParcelCreator;

public class LapDetailsMapActivityParams extends LapDetailsActivityParams implements Parcelable {

    public TripLap lap;

    public LapDetailsMapActivityParams() {
    }

    public LapDetailsMapActivityParams(Parcel in) {
        super(in);
    }

    public static final Creator<LapDetailsMapActivityParams> CREATOR = new ParcelCreator(13);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parent's fields go first so that their positions match what the parent's Parcel
        // constructor reads.
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(lap, flags);
    }
}
