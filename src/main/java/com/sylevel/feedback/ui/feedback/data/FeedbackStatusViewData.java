/*
 * Parcelable result that pairs a Success or Error status with a message. The status is written as
 * its enum ordinal, so the writing and reading sides must use the same order of constants. equals,
 * hashCode and toString cover both fields.
 */
package com.sylevel.feedback.ui.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FeedbackStatusViewDataCreator;

public final class FeedbackStatusViewData implements Parcelable
{
	public enum Status
	{
		Success,
		Error
	}

	public final Status status;
	public final String message;

	public FeedbackStatusViewData(final Status status, final String message)
	{
		this.status = status;
		this.message = message;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags)
	{
		parcel.writeInt(this.status.ordinal());
		parcel.writeString(this.message);
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final boolean equals(final Object other)
	{
		if (this != other)
		{
			if (other instanceof FeedbackStatusViewData)
			{
				final FeedbackStatusViewData data = (FeedbackStatusViewData) other;
				if (this.status == data.status && this.message.equals(data.message))
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Status hash times 31 plus message hash, over the same two fields that equals compares.
		final int result = this.status.hashCode() * 31;
		return this.message.hashCode() + result;
	}

	@Override
	public final String toString()
	{
		return "FeedbackStatusViewData(status=" + this.status + ", message=" + this.message + ")";
	}

	public static final FeedbackStatusViewDataCreator CREATOR = new FeedbackStatusViewDataCreator();
}
