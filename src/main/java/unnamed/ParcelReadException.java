/*
 * Runtime exception that appends the parcel's read position and size to the message, e.g. "Bad
 * tag" at position 4 of 16 gives "Bad tag Parcel: pos=4 size=16".
 */
package unnamed;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(new StringBuilder(message.length() + 13 + String.valueOf(parcel.dataPosition()).length() + 6 + String.valueOf(parcel.dataSize()).length()).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }
}
