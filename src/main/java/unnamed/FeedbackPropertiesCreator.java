/*
 * Rebuilds FeedbackProperties from a Parcel by reading thirteen values in one fixed sequence and
 * handing them straight to the constructor, while newArray only sizes an empty array for the
 * Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylevel.feedback.ui.feedback.data.FeedbackProperties;

/** Reads FeedbackProperties back in the order FeedbackProperties.writeToParcel writes them. */
public final class FeedbackPropertiesCreator implements Parcelable.Creator<FeedbackProperties> {
    @Override
    public FeedbackProperties createFromParcel(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads happen in exactly this order; the
        // single byte becomes the boolean, with any non-zero value meaning true.
        return new FeedbackProperties(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readLong(), parcel.readFloat(), parcel.readString(),
                parcel.readString(), parcel.readByte() != 0, parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt());
    }

    @Override
    public FeedbackProperties[] newArray(int size) {
        return new FeedbackProperties[size];
    }
}
