package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.SingleDateSelector;

import java.util.Locale;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.geometry.LatLngSpan;
import org.maplibre.android.geometry.ProjectedMeters;
import org.maplibre.android.geometry.VisibleRegion;
import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.offline.OfflineGeometryRegionDefinition;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;
import org.maplibre.android.util.DefaultStyle;
import org.maplibre.android.util.TileServerOptions;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.db.types.TripTagRecord;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;
import quanovex.biz.gpstrack.wear.middle.utils.BoundingBox;
import quanovex.biz.gpstrack.wear.middle.utils.GeoHash;

// One Parcelable.Creator shared by several parcelable types; the kind selects which one is built.
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Shared creator for kind 0, which builds ApiMetadata. Every other type needs its own instance
     * with its own kind.
     */
    public static final ParcelCreator INSTANCE = new ParcelCreator(0);
    /**
     * Picks the type that both createFromParcel and newArray produce. It is fixed at construction,
     * so one instance always yields one type.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads fields in exactly the order the matching writer wrote them. Reordering any read shifts
     * every later value. Kinds outside 0..28, including negative ones, fall through to
     * VisibleRegion.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        //noinspection SwitchIntDef
        switch (kind) {
            case 11: {
                // Fails with NullPointerException on a null parcel before anything is read.
                parcel.getClass();
                Object intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
                if (intentSender == null) {
                    // Runs only when the sender is null, so the request fails with
                    // NullPointerException instead of holding no sender.
                    intentSender.getClass();
                }
                Intent intent = parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest((IntentSender) intentSender, intent, flagsMask, flagsValues);
            }
            case 12: {
                return new LapDetailsActivityParams(parcel);
            }
            case 22: {
                parcel.getClass();
                ProjectedMeters projectedMeters = new ProjectedMeters();
                projectedMeters.l = parcel.readDouble();
                projectedMeters.m = parcel.readDouble();
                return projectedMeters;
            }
            case 8: {
                return new DefaultStyle(parcel);
            }
            case 20: {
                parcel.getClass();
                return new OfflineTilePyramidRegionDefinition(parcel);
            }
            case 10: {
                GeoHash geoHash = new GeoHash();
                // These zeroes are overwritten by the next two reads; they only matter if a read
                // throws.
                geoHash.hash = 0L;
                geoHash.level = 0;
                geoHash.hash = parcel.readLong();
                // The level is stored as a single byte, so only values -128..127 survive a round
                // trip.
                geoHash.level = parcel.readByte();
                // Can be null if a null box was written.
                geoHash.nBox = (BoundingBox) parcel.readParcelable(BoundingBox.class.getClassLoader());
                return geoHash;
            }
            case 14: {
                parcel.getClass();
                return new LatLng(parcel);
            }
            case 16: {
                parcel.getClass();
                // The four corners are consecutive LatLng records in this fixed order: top-left,
                // top-right, bottom-right, bottom-left.
                LatLng topLeft = new LatLng(parcel);
                LatLng topRight = new LatLng(parcel);
                LatLng bottomRight = new LatLng(parcel);
                LatLng bottomLeft = new LatLng(parcel);
                return new LatLngQuad(topLeft, topRight, bottomRight, bottomLeft);
            }
            case 23: {
                SingleDateSelector singleDateSelector = new SingleDateSelector();
                // readValue can return null, which leaves no date set.
                singleDateSelector.l = (Long) parcel.readValue(Long.class.getClassLoader());
                return singleDateSelector;
            }
            case 4: {
                return new BoundingBox(parcel);
            }
            case 6: {
                return new DateValidatorPointBackward(parcel.readLong());
            }
            case 26: {
                TripPathPoint tripPathPoint = new TripPathPoint();
                tripPathPoint.latitude = parcel.readDouble();
                tripPathPoint.longitude = parcel.readDouble();
                tripPathPoint.elevation = parcel.readDouble();
                tripPathPoint.accuracy = parcel.readFloat();
                tripPathPoint.hAccuracy = parcel.readFloat();
                tripPathPoint.utc = parcel.readLong();
                // A single byte, so values outside -128..127 are truncated on write.
                tripPathPoint.accuracyType = parcel.readByte();
                tripPathPoint.unixMilli = parcel.readLong();
                return tripPathPoint;
            }
            case 28: {
                TripTagRecord tripTagRecord = new TripTagRecord();
                tripTagRecord.tripId = parcel.readLong();
                tripTagRecord.tagId = parcel.readInt();
                return tripTagRecord;
            }
            case 7: {
                return new DateValidatorPointForward(parcel.readLong());
            }
            case 18: {
                // Every default assigned below is overwritten by a later read. Only r keeps its
                // unset state, when no bitmap was written.
                MapLibreMapOptions mapLibreMapOptions = new MapLibreMapOptions();
                mapLibreMapOptions.n = true;
                mapLibreMapOptions.o = true;
                mapLibreMapOptions.p = 8388661;
                mapLibreMapOptions.s = true;
                mapLibreMapOptions.t = 8388691;
                mapLibreMapOptions.v = -1;
                mapLibreMapOptions.w = true;
                mapLibreMapOptions.x = 8388691;
                mapLibreMapOptions.z = 0.0;
                mapLibreMapOptions.A = 25.5;
                mapLibreMapOptions.B = 0.0;
                mapLibreMapOptions.C = 60.0;
                mapLibreMapOptions.D = true;
                mapLibreMapOptions.E = true;
                mapLibreMapOptions.F = true;
                mapLibreMapOptions.G = true;
                mapLibreMapOptions.H = true;
                mapLibreMapOptions.I = true;
                mapLibreMapOptions.J = true;
                mapLibreMapOptions.K = true;
                mapLibreMapOptions.L = 4;
                mapLibreMapOptions.M = false;
                mapLibreMapOptions.N = true;
                mapLibreMapOptions.V = true;
                mapLibreMapOptions.W = false;
                mapLibreMapOptions.X = "";
                mapLibreMapOptions.Y = 1048576L;
                mapLibreMapOptions.Z = 5L;
                mapLibreMapOptions.a0 = 60;
                mapLibreMapOptions.b0 = false;
                mapLibreMapOptions.c0 = false;
                mapLibreMapOptions.d0 = false;
                // From here on, the read order is not the field-name order (o after q, v after y,
                // K after S, U before T). It must stay in step with the writer.
                mapLibreMapOptions.l = (CameraPosition) parcel.readParcelable(CameraPosition.class.getClassLoader());
                mapLibreMapOptions.m = parcel.readByte() != 0;
                mapLibreMapOptions.n = parcel.readByte() != 0;
                mapLibreMapOptions.p = parcel.readInt();
                mapLibreMapOptions.q = parcel.createIntArray();
                mapLibreMapOptions.o = parcel.readByte() != 0;
                // A null bitmap leaves r unset rather than wrapping null in a drawable.
                Bitmap bitmap = (Bitmap) parcel.readParcelable(MapLibreMapOptions.class.getClassLoader());
                if (bitmap != null) {
                    mapLibreMapOptions.r = new BitmapDrawable(bitmap);
                }
                mapLibreMapOptions.s = parcel.readByte() != 0;
                mapLibreMapOptions.t = parcel.readInt();
                mapLibreMapOptions.u = parcel.createIntArray();
                mapLibreMapOptions.w = parcel.readByte() != 0;
                mapLibreMapOptions.x = parcel.readInt();
                mapLibreMapOptions.y = parcel.createIntArray();
                mapLibreMapOptions.v = parcel.readInt();
                mapLibreMapOptions.z = parcel.readDouble();
                mapLibreMapOptions.A = parcel.readDouble();
                mapLibreMapOptions.B = parcel.readDouble();
                mapLibreMapOptions.C = parcel.readDouble();
                mapLibreMapOptions.D = parcel.readByte() != 0;
                mapLibreMapOptions.E = parcel.readByte() != 0;
                mapLibreMapOptions.F = parcel.readByte() != 0;
                mapLibreMapOptions.G = parcel.readByte() != 0;
                mapLibreMapOptions.H = parcel.readByte() != 0;
                mapLibreMapOptions.I = parcel.readByte() != 0;
                mapLibreMapOptions.J = parcel.readByte() != 0;
                mapLibreMapOptions.Q = parcel.readString();
                mapLibreMapOptions.R = parcel.readByte() != 0;
                mapLibreMapOptions.S = parcel.readByte() != 0;
                mapLibreMapOptions.K = parcel.readByte() != 0;
                mapLibreMapOptions.L = parcel.readInt();
                mapLibreMapOptions.M = parcel.readByte() != 0;
                mapLibreMapOptions.N = parcel.readByte() != 0;
                mapLibreMapOptions.O = parcel.readString();
                mapLibreMapOptions.P = parcel.createStringArray();
                mapLibreMapOptions.U = parcel.readFloat();
                mapLibreMapOptions.T = parcel.readInt();
                mapLibreMapOptions.V = parcel.readByte() != 0;
                mapLibreMapOptions.W = parcel.readByte() != 0;
                mapLibreMapOptions.X = parcel.readString();
                mapLibreMapOptions.Y = parcel.readLong();
                mapLibreMapOptions.Z = parcel.readLong();
                mapLibreMapOptions.a0 = parcel.readInt();
                mapLibreMapOptions.b0 = parcel.readByte() != 0;
                mapLibreMapOptions.c0 = parcel.readByte() != 0;
                mapLibreMapOptions.d0 = parcel.readByte() != 0;
                return mapLibreMapOptions;
            }
            case 25: {
                return new TripLap(parcel);
            }
            case 0: {
                // Remembers the start so the non-matching branch can move the position back.
                int position = parcel.dataPosition();
                int header = parcel.readInt();
                ApiMetadata apiMetadata = ApiMetadata.o;
                // Only a parcel starting with this exact header is read as a field-tagged object.
                // Any other value returns the shared ApiMetadata.o instance.
                if (header == -204102970) {
                    int end = CoroutineLauncher.readObjectEnd(parcel);
                    int accessLevel = 0;
                    ComplianceOptions compliance = null;
                    while (parcel.dataPosition() < end) {
                        int fieldHeader = parcel.readInt();
                        // The field ID is the low 16 bits of the field header.
                        char fieldID = (char) fieldHeader;
                        if (fieldID == 1) {
                            // Field 1 is the compliance options and field 2 the access flag. Every
                            // other ID is handed to skipField, so unknown fields do not stop the
                            // loop.
                            compliance = (ComplianceOptions) CoroutineLauncher.readParcelable(parcel, fieldHeader, ComplianceOptions.CREATOR);
                        } else if (fieldID != 2) {
                            CoroutineLauncher.skipField(parcel, fieldHeader);
                        } else {
                            accessLevel = CoroutineLauncher.readBoolean(parcel, fieldHeader) ? 1 : 0;
                        }
                    }
                    CoroutineLauncher.checkEnd(parcel, end);
                    // A missing field 1 gives null compliance, and a missing field 2 gives false.
                    apiMetadata = new ApiMetadata(compliance, accessLevel != 0);
                } else {
                    parcel.setDataPosition(position - 4);
                }
                return apiMetadata;
            }
            case 27: {
                return new TripRecord(parcel);
            }
            case 13: {
                LapDetailsMapActivityParams lapDetailsMapActivityParams = new LapDetailsMapActivityParams(parcel);
                // From SDK 33 the lap is read through ParcelableExtras, and below that through
                // readParcelable. The parcel layout is the same on both paths.
                if (Build.VERSION.SDK_INT >= 33) {
                    lapDetailsMapActivityParams.selectedLap = (TripLap) ParcelableExtras.readTripLap(parcel, TripLap.class.getClassLoader());
                } else {
                    lapDetailsMapActivityParams.selectedLap = (TripLap) parcel.readParcelable(TripLap.class.getClassLoader());
                }
                return lapDetailsMapActivityParams;
            }
            case 17: {
                parcel.getClass();
                LatLngSpan latLngSpan = new LatLngSpan();
                latLngSpan.l = parcel.readDouble();
                latLngSpan.m = parcel.readDouble();
                return latLngSpan;
            }
            case 1: {
                ActivityMapViewData viewData = new ActivityMapViewData();
                viewData.popUpHtml = parcel.readString();
                viewData.minUnix = parcel.readLong();
                viewData.maxUnix = parcel.readLong();
                viewData.geoJson = parcel.readString();
                viewData.minLat = parcel.readDouble();
                viewData.minLng = parcel.readDouble();
                viewData.minElevation = parcel.readDouble();
                viewData.maxLat = parcel.readDouble();
                viewData.maxLng = parcel.readDouble();
                viewData.maxElevation = parcel.readDouble();
                viewData.firstPointLat = parcel.readDouble();
                viewData.firstPointLng = parcel.readDouble();
                return viewData;
            }
            case 21: {
                return new ParcelImpl(parcel);
            }
            case 5: {
                parcel.getClass();
                double bearing = parcel.readDouble();
                // Unlike kind 13, this switches to ParcelableExtras only above SDK 33, not at 33.
                LatLng target = Build.VERSION.SDK_INT > 33
                        ? (LatLng) ParcelableExtras.readLatLng(parcel, LatLng.class.getClassLoader())
                        : (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
                double tilt = parcel.readDouble();
                double latitude = parcel.readDouble();
                double longitude = parcel.readDouble();
                double padding = parcel.readDouble();
                double padding2 = parcel.readDouble();
                // A length of 0 or less yields a null array, not an empty one. For example, 3 is
                // followed by three doubles.
                int paddingLen = parcel.readInt();
                double[] padding3 = null;
                if (paddingLen > 0) {
                    double[] array = new double[paddingLen];
                    for (int i = 0; i < paddingLen; i++) {
                        array[i] = parcel.readDouble();
                    }
                    padding3 = array;
                }
                // The constructor argument order differs from the read order. For example, bearing
                // is read first but passed fifth. Keep this mapping when changing either side.
                return new CameraPosition(target, tilt, padding2, latitude, bearing, longitude, padding, padding3);
            }
            case 19: {
                parcel.getClass();
                return new OfflineGeometryRegionDefinition(parcel);
            }
            case 9: {
                Entry entry = new Entry();
                entry.l = 0.0F;
                entry.m = null;
                entry.n = 0.0F;
                // n is read before l. The order follows the writer, not the field names.
                entry.n = parcel.readFloat();
                entry.l = parcel.readFloat();
                // The payload is read only when the flag int is exactly 1. Any other value leaves
                // m null.
                if (parcel.readInt() == 1) {
                    entry.m = parcel.readParcelable(Object.class.getClassLoader());
                }
                return entry;
            }
            case 3: {
                BadgeState$State state$State = new BadgeState$State(0);
                // Every default set here is overwritten by the reads below.
                state$State.t = 255;
                state$State.v = -2;
                state$State.w = -2;
                state$State.x = -2;
                state$State.E = Boolean.TRUE;
                state$State.l = parcel.readInt();
                // Each readSerializable may return null, which leaves that override unset. A value
                // of another type fails with ClassCastException.
                state$State.m = (Integer) parcel.readSerializable();
                state$State.n = (Integer) parcel.readSerializable();
                state$State.o = (Integer) parcel.readSerializable();
                state$State.p = (Integer) parcel.readSerializable();
                state$State.q = (Integer) parcel.readSerializable();
                state$State.r = (Integer) parcel.readSerializable();
                state$State.s = (Integer) parcel.readSerializable();
                state$State.t = parcel.readInt();
                state$State.u = parcel.readString();
                state$State.v = parcel.readInt();
                state$State.w = parcel.readInt();
                state$State.x = parcel.readInt();
                state$State.z = parcel.readString();
                state$State.A = parcel.readString();
                state$State.B = parcel.readInt();
                state$State.D = (Integer) parcel.readSerializable();
                state$State.F = (Integer) parcel.readSerializable();
                state$State.G = (Integer) parcel.readSerializable();
                state$State.H = (Integer) parcel.readSerializable();
                state$State.I = (Integer) parcel.readSerializable();
                state$State.J = (Integer) parcel.readSerializable();
                state$State.K = (Integer) parcel.readSerializable();
                state$State.N = (Integer) parcel.readSerializable();
                state$State.L = (Integer) parcel.readSerializable();
                state$State.M = (Integer) parcel.readSerializable();
                state$State.E = (Boolean) parcel.readSerializable();
                state$State.y = (Locale) parcel.readSerializable();
                state$State.O = (Boolean) parcel.readSerializable();
                state$State.P = (Integer) parcel.readSerializable();
                return state$State;
            }
            case 24: {
                return new TileServerOptions(parcel);
            }
            case 2: {
                return new ActivityResult(parcel);
            }
            case 15: {
                parcel.getClass();
                // The four bounds are read in the order north, east, south, west, matching the
                // constructor.
                LatLngBounds.Companion.getClass();
                double north = parcel.readDouble();
                double east = parcel.readDouble();
                double south = parcel.readDouble();
                double west = parcel.readDouble();
                return new LatLngBounds(north, east, south, west);
            }
            default: {
                return new VisibleRegion(parcel);
            }
        }
    }

    /**
     * Must return the array type of the same kind that createFromParcel builds. Add or change both
     * switches together. Any unlisted kind gets a VisibleRegion array, as in createFromParcel.
     */
    @Override
    public final Object[] newArray(int size) {
        //noinspection SwitchIntDef
        switch (kind) {
            case 11:
                return new IntentSenderRequest[size];
            case 12:
                return new LapDetailsActivityParams[size];
            case 22:
                return new ProjectedMeters[size];
            case 8:
                return new DefaultStyle[size];
            case 20:
                return new OfflineTilePyramidRegionDefinition[size];
            case 10:
                return new GeoHash[size];
            case 14:
                return new LatLng[size];
            case 16:
                return new LatLngQuad[size];
            case 23:
                return new SingleDateSelector[size];
            case 4:
                return new BoundingBox[size];
            case 6:
                return new DateValidatorPointBackward[size];
            case 26:
                return new TripPathPoint[size];
            case 28:
                return new TripTagRecord[size];
            case 7:
                return new DateValidatorPointForward[size];
            case 18:
                return new MapLibreMapOptions[size];
            case 25:
                return new TripLap[size];
            case 0:
                return new ApiMetadata[size];
            case 27:
                return new TripRecord[size];
            case 13:
                return new LapDetailsMapActivityParams[size];
            case 17:
                return new LatLngSpan[size];
            case 1:
                return new ActivityMapViewData[size];
            case 21:
                return new ParcelImpl[size];
            case 5:
                return new CameraPosition[size];
            case 19:
                return new OfflineGeometryRegionDefinition[size];
            case 9:
                return new Entry[size];
            case 3:
                return new BadgeState$State[size];
            case 24:
                return new TileServerOptions[size];
            case 2:
                return new ActivityResult[size];
            case 15:
                return new LatLngBounds[size];
            default:
                return new VisibleRegion[size];
        }
    }
}
