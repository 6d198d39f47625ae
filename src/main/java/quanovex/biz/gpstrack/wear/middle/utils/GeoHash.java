package quanovex.biz.gpstrack.wear.middle.utils;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * Geohash of a point: the interleaved longitude/latitude bisection bits (first bit longitude, high
 * bits first in hash), how many of them are significant (level) and the cell they describe (nBox).
 * Places are cached under the geohash of their coordinates.
 */
public final class GeoHash implements Parcelable {
    public static final Parcelable.Creator<GeoHash> CREATOR = new ParcelCreator(10);

    /** Characters of the place-cache key: 7 base32 characters, a cell of about 150 m. */
    private static final int DEFAULT_CHARACTERS = 7;

    private static final char[] BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray();

    public long hash;
    public int level;
    public BoundingBox nBox;

    public GeoHash() {
    }

    public static GeoHash fromCoordinates(double latitude, double longitude) {
        return withBitPrecision(latitude, longitude, DEFAULT_CHARACTERS * 5);
    }

    /** Bisects the world bits times, alternating longitude and latitude, starting with longitude. */
    public static GeoHash withBitPrecision(double latitude, double longitude, int bits) {
        if (bits > 64) {
            throw new IllegalArgumentException("A geohash can only be 64 bits long!");
        }
        if (Math.abs(latitude) > 90.0 || Math.abs(longitude) > 180.0) {
            throw new IllegalArgumentException("Can't have lat/lon values out of (-90,90)/(-180/180)");
        }
        GeoHash geoHash = new GeoHash();
        double[] latRange = {-90.0, 90.0};
        double[] lonRange = {-180.0, 180.0};
        boolean isEvenBit = true;
        while (geoHash.level < bits) {
            if (isEvenBit) {
                geoHash.divide(longitude, lonRange);
            } else {
                geoHash.divide(latitude, latRange);
            }
            isEvenBit = !isEvenBit;
        }
        Location corner1 = new Location("");
        corner1.setLatitude(latRange[0]);
        corner1.setLongitude(lonRange[0]);
        Location corner2 = new Location("");
        corner2.setLatitude(latRange[1]);
        corner2.setLongitude(lonRange[1]);
        geoHash.nBox = new BoundingBox(corner1, corner2);
        // Significant bits are kept left-aligned in the 64-bit hash.
        geoHash.hash <<= (64 - bits);
        return geoHash;
    }

    private void divide(double value, double[] range) {
        double mid = (range[0] + range[1]) / 2.0;
        level++;
        hash <<= 1;
        if (value >= mid) {
            hash |= 1;
            range[0] = mid;
        } else {
            range[1] = mid;
        }
    }

    /** The base32 text of the hash; only whole characters (level a multiple of 5) can be written. */
    public String toBase32() {
        if (level % 5 != 0) {
            throw new IllegalStateException("Cannot convert a geohash to base32 if the precision is not a multiple of 5.");
        }
        StringBuilder buf = new StringBuilder();
        long firstFiveBitsMask = 0xf800000000000000L;
        long bitsCopy = hash;
        int partialChunks = (int) Math.ceil(level / 5.0);
        for (int i = 0; i < partialChunks; i++) {
            int pointer = (int) ((bitsCopy & firstFiveBitsMask) >>> 59);
            buf.append(BASE32[pointer]);
            bitsCopy <<= 5;
        }
        return buf.toString();
    }

    /** Bits, cell and (for whole characters) the base32 text, e.g. "1101... -> (..) -> (..) -> u4pruyd". */
    @Override
    public String toString() {
        if (level % 5 == 0) {
            return String.format("%s -> %s -> %s", Long.toBinaryString(hash), nBox, toBase32());
        }
        return String.format("%s -> %s, bits: %d", Long.toBinaryString(hash), nBox, level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Read back in this order by ParcelCreator: hash, level (one byte), box. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(hash);
        parcel.writeByte((byte) level);
        parcel.writeParcelable(nBox, flags);
    }
}
