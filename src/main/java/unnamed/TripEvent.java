/*
 * Holds one measurement event: its name, origin, parameter Bundle and two timestamps. It converts
 * to and from the measurement library's zzba parcel type, and toString prints origin, name and
 * params.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzay;
import com.google.android.gms.measurement.internal.zzba;

public final class TripEvent {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;
    public final long triggerTimestamp;

    public TripEvent(long timestamp, long triggerTimestamp, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
        this.triggerTimestamp = triggerTimestamp;
    }

    public static TripEvent fromEventRecord(zzba eventParcel) {
        String name = eventParcel.l;
        String origin = eventParcel.n;
        Bundle bundle = eventParcel.m.y();
        // The parcel's values are passed in the constructor's order: timestamp, trigger timestamp,
        // bundle, name, origin.
        return new TripEvent(eventParcel.o, eventParcel.p, bundle, name, origin);
    }

    public final zzba toEventRecord() {
        // Wraps a new Bundle copied from params, so the record does not share this event's Bundle
        // object.
        zzay eventParams = new zzay(new Bundle(this.params));
        return new zzba(this.name, eventParams, this.origin, this.timestamp, this.triggerTimestamp);
    }

    @Override
    public final String toString() {
        String paramsText = this.params.toString();
        String origin = this.origin;
        String name = this.name;
        // Sizes the builder for the fixed text, "origin=" plus ",name=" is 13 characters and
        // ",params=" 8, plus the three values; a null origin or name counts as "null".
        StringBuilder builder = new StringBuilder(String.valueOf(origin).length() + 13 + String.valueOf(name).length() + 8 + paramsText.length());
        StringUtils.append(builder, "origin=", origin, ",name=", name);
        return StringUtils.appendAndGet(builder, ",params=", paramsText);
    }
}
