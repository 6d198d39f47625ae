/*
 * Maps each kind number from 0 to 29 to one parcelable type, so that a single creator class serves
 * many types. createFromParcel either hands the parcel to the type's own CREATOR or parcel
 * constructor, or reads the fields itself in a fixed order. newArray returns a typed array for the
 * same kind. The only state is the final kind, which is fixed at construction, so each instance
 * always builds one type. Both switches must map every kind to the same type, and any other kind
 * builds VisibleRegion in both.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.SingleDateSelector;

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
import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;
import quanovex.biz.gpstrack.wear.middle.utils.BoundingBox;
import quanovex.biz.gpstrack.wear.middle.utils.GeoHash;

// One Parcelable.Creator shared by several parcelable types; the kind selects which one is built.
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Uses kind 0, so this shared instance builds ApiMetadata objects and ApiMetadata arrays.
     */
    public static final ParcelCreator INSTANCE = new ParcelCreator(0);
    /**
     * Set once in the constructor and read by both switches to choose the type. Because it is
     * final, an instance never changes type.
     */
    public final int kind;

    /**
     * There is no range check: any int is accepted, and values outside 0..29 select the
     * VisibleRegion branches.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads fields in exactly the order the matching writer wrote them. Reordering any read shifts
     * every later value. Kinds outside 0..29, including negative ones, fall through to
     * VisibleRegion.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        //noinspection SwitchIntDef
        switch (kind) {
            case 11: {
                // Calling getClass() on a null parcel throws NullPointerException, so a null
                // parcel fails here before any read. Several other branches repeat the same call.
                parcel.getClass();
                Object intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A null IntentSender leads to getClass() on null, which throws
                // NullPointerException, so the sender is required. The Intent that follows is
                // passed on exactly as read.
                if (intentSender == null) {
                    intentSender.getClass();
                }
                Intent intent = parcel.readParcelable(Intent.class.getClassLoader());
                // The mask is read before the values, in the writer's order.
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest((IntentSender) intentSender, intent, flagsMask, flagsValues);
            }
            case 12: {
                // The params constructor reads its own fields directly from the parcel.
                return new LapDetailsActivityParams(parcel);
            }
            case 22: {
                parcel.getClass();
                // Northing is read before easting, as the writer wrote them.
                double northing = parcel.readDouble();
                double easting = parcel.readDouble();
                return new ProjectedMeters(northing, easting);
            }
            case 8: {
                // The style's own creator does all of the reading.
                return DefaultStyle.CREATOR.createFromParcel(parcel);
            }
            case 20: {
                parcel.getClass();
                // The definition's parcel constructor reads its fields after the null check.
                return new OfflineTilePyramidRegionDefinition(parcel);
            }
            case 10: {
                // hash and level are zeroed first and then overwritten by the reads below, so the
                // stored values always come from the parcel.
                GeoHash geoHash = new GeoHash();
                geoHash.hash = 0L;
                geoHash.level = 0;
                geoHash.hash = parcel.readLong();
                // The level takes one byte, so it holds -128..127. For example, a written 12 reads
                // back as 12.
                geoHash.level = parcel.readByte();
                // The bounding box is nested as a parcelable and comes back null if null was
                // written.
                geoHash.nBox = (BoundingBox) parcel.readParcelable(BoundingBox.class.getClassLoader());
                return geoHash;
            }
            case 14: {
                parcel.getClass();
                // LatLng's own creator reads the coordinates.
                return LatLng.CREATOR.createFromParcel(parcel);
            }
            case 16: {
                parcel.getClass();
                // The four corners are read back to back. Each LatLng consumes its own fields, so
                // this corner order must match the writer's order exactly.
                LatLng topLeft = LatLng.CREATOR.createFromParcel(parcel);
                LatLng topRight = LatLng.CREATOR.createFromParcel(parcel);
                LatLng bottomRight = LatLng.CREATOR.createFromParcel(parcel);
                LatLng bottomLeft = LatLng.CREATOR.createFromParcel(parcel);
                return new LatLngQuad(topLeft, topRight, bottomRight, bottomLeft);
            }
            case 23: {
                // The selector's own creator reads the optional selected date.
                return SingleDateSelector.CREATOR.createFromParcel(parcel);
            }
            case 4: {
                // The box's parcel constructor reads its own fields.
                return new BoundingBox(parcel);
            }
            case 6: {
                // The single long read becomes the validator's point through the before factory.
                return DateValidatorPointBackward.before(parcel.readLong());
            }
            case 26: {
                // Eight fields in a fixed layout: three doubles for latitude, longitude and
                // altitude, two floats for speed and distance, a long timestamp, a one-byte fix
                // type, and then a long elapsed time.
                TripPathPoint tripPathPoint = new TripPathPoint();
                tripPathPoint.latitude = parcel.readDouble();
                tripPathPoint.longitude = parcel.readDouble();
                tripPathPoint.altitude = parcel.readDouble();
                tripPathPoint.speed = parcel.readFloat();
                tripPathPoint.distance = parcel.readFloat();
                tripPathPoint.timestamp = parcel.readLong();
                tripPathPoint.fixType = parcel.readByte();
                tripPathPoint.elapsedTime = parcel.readLong();
                return tripPathPoint;
            }
            case 28: {
                // The trip id is read as a long, then the tag id as an int.
                TripTagRecord tripTagRecord = new TripTagRecord();
                tripTagRecord.tripId = parcel.readLong();
                tripTagRecord.tagId = parcel.readInt();
                return tripTagRecord;
            }
            case 7: {
                // Same layout as the backward validator: one long, passed to the from factory.
                return DateValidatorPointForward.from(parcel.readLong());
            }
            case 18: {
                // The options' own creator reads every option in the order its writer wrote them.
                return MapLibreMapOptions.CREATOR.createFromParcel(parcel);
            }
            case 25: {
                // The lap's parcel constructor reads its own fields.
                return new TripLap(parcel);
            }
            case 0: {
                // The metadata's own creator reads the field-tagged object (or gives the shared
                // empty instance for any other header).
                return ApiMetadata.CREATOR.createFromParcel(parcel);
            }
            case 27: {
                // The record's parcel constructor reads its own fields.
                return new TripRecord(parcel);
            }
            case 29: {
                // The period by ordinal, then the date range, as StatsScreenViewData writes them.
                StatsScreenViewData data = new StatsScreenViewData();
                // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException. For
                // example, a read 1 picks the second StatsPeriod constant, so reordering the enum
                // changes which period a stored ordinal maps to.
                data.period = StatsScreenViewData.StatsPeriod.values()[parcel.readInt()];
                // The range is nested as a parcelable and comes back null if null was written.
                data.dateRange = (DateRangeFilter) parcel.readParcelable(DateRangeFilter.class.getClassLoader());
                return data;
            }
            case 13: {
                // The constructor consumes its own fields first, and the lap is read after it, so
                // the lap must be last in the writer's layout.
                LapDetailsMapActivityParams lapDetailsMapActivityParams = new LapDetailsMapActivityParams(parcel);
                // From API 33 the lap is read through ParcelableExtras.readTripLap with TripLap's
                // class loader. Older releases use the plain readParcelable call, and both results
                // are cast to TripLap.
                if (Build.VERSION.SDK_INT >= 33) {
                    lapDetailsMapActivityParams.lap = (TripLap) ParcelableExtras.readTripLap(parcel, TripLap.class.getClassLoader());
                } else {
                    lapDetailsMapActivityParams.lap = (TripLap) parcel.readParcelable(TripLap.class.getClassLoader());
                }
                return lapDetailsMapActivityParams;
            }
            case 17: {
                parcel.getClass();
                // The latitude span is read before the longitude span, matching the constructor's
                // argument order.
                double latitudeSpan = parcel.readDouble();
                double longitudeSpan = parcel.readDouble();
                return new LatLngSpan(latitudeSpan, longitudeSpan);
            }
            case 1: {
                ActivityMapViewData viewData = new ActivityMapViewData();
                // The layout is the trip name string, start and end times as longs, and the track
                // file name string. Eight doubles follow: the minimum and maximum bounds, then the
                // start and end points. Either string may be null.
                viewData.tripName = parcel.readString();
                viewData.startTimeInMills = parcel.readLong();
                viewData.endTimeInMills = parcel.readLong();
                viewData.trackFileName = parcel.readString();
                viewData.minLatitude = parcel.readDouble();
                viewData.minLongitude = parcel.readDouble();
                viewData.maxLatitude = parcel.readDouble();
                viewData.maxLongitude = parcel.readDouble();
                viewData.startLatitude = parcel.readDouble();
                viewData.startLongitude = parcel.readDouble();
                viewData.endLatitude = parcel.readDouble();
                viewData.endLongitude = parcel.readDouble();
                return viewData;
            }
            case 21: {
                // The versioned parcelable wrapper's own creator does the reading.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            }
            case 5: {
                parcel.getClass();
                // The camera's own creator reads bearing, target, tilt, zoom and the padding.
                return CameraPosition.CREATOR.createFromParcel(parcel);
            }
            case 19: {
                parcel.getClass();
                // The definition's parcel constructor reads its fields after the null check.
                return new OfflineGeometryRegionDefinition(parcel);
            }
            case 9: {
                // Starts from an empty Entry and fills in x, y and the optional data from the
                // parcel.
                Entry entry = new Entry();
                // x is read before y. The order follows the writer, not the field names.
                entry.setX(parcel.readFloat());
                entry.setY(parcel.readFloat());
                // The payload is read only when the flag int is exactly 1. Any other value leaves
                // the data null.
                if (parcel.readInt() == 1) {
                    entry.setData(parcel.readParcelable(Object.class.getClassLoader()));
                }
                return entry;
            }
            case 3: {
                // The badge state's own creator reads every override in its writer's order.
                return BadgeState.State.CREATOR.createFromParcel(parcel);
            }
            case 24: {
                // The tile server options' own creator reads every field.
                return TileServerOptions.CREATOR.createFromParcel(parcel);
            }
            case 2: {
                // The result's own creator reads the result code and the optional Intent.
                return ActivityResult.CREATOR.createFromParcel(parcel);
            }
            case 15: {
                parcel.getClass();
                // Touching the companion first fails fast if it is null. The four doubles follow
                // in north, east, south, west order, which matches the constructor's argument
                // order.
                LatLngBounds.Companion.getClass();
                double north = parcel.readDouble();
                double east = parcel.readDouble();
                double south = parcel.readDouble();
                double west = parcel.readDouble();
                return new LatLngBounds(north, east, south, west);
            }
            default: {
                // Delegates to VisibleRegion's creator. newArray's default branch builds the same
                // type, so the two methods stay consistent for unknown kinds.
                return VisibleRegion.CREATOR.createFromParcel(parcel);
            }
        }
    }

    /**
     * Returns an array of the requested length whose element type matches the kind used by
     * createFromParcel. For example, kind 26 with size 3 gives a TripPathPoint[3] of nulls, and a
     * negative size throws NegativeArraySizeException.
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
            case 29:
                return new StatsScreenViewData[size];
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
                return new BadgeState.State[size];
            case 24:
                return new TileServerOptions[size];
            case 2:
                return new ActivityResult[size];
            case 15:
                return new LatLngBounds[size];
            default:
                // The same fallback type as createFromParcel's default branch.
                return new VisibleRegion[size];
        }
    }
}
