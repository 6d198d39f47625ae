/*
 * Rebuilds FeedbackStatusViewData from a Parcel for the Parcelable framework, while newArray only
 * gives an empty typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylevel.feedback.ui.feedback.data.FeedbackStatusViewData;

/** Reads FeedbackStatusViewData back: the status ordinal, then the message. */
public final class FeedbackStatusViewDataCreator implements Parcelable.Creator<FeedbackStatusViewData> {
    @Override
    public FeedbackStatusViewData createFromParcel(Parcel parcel) {
        // The int indexes Status.values() directly, so enum constants may only be appended, and an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        FeedbackStatusViewData.Status status = FeedbackStatusViewData.Status.values()[parcel.readInt()];
        return new FeedbackStatusViewData(status, parcel.readString());
    }

    @Override
    public FeedbackStatusViewData[] newArray(int size) {
        return new FeedbackStatusViewData[size];
    }
}
