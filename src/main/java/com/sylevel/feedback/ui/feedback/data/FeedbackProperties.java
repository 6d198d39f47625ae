/*
 * Immutable set of settings for the feedback screen: app token, package, name and version, a
 * rating, the vendor name and privacy-policy link, header visibility and four content paddings. It
 * can be written to a Parcel: writeToParcel writes the fields in declaration order, and the
 * creator in CREATOR must read them back in that same order. equals, hashCode and toString all
 * work on the values of all thirteen fields. Two instances built from the same arguments therefore
 * compare equal and hash alike.
 */
package com.sylevel.feedback.ui.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DataClassHelper;
import unnamed.FeedbackPropertiesCreator;
import unnamed.HashHelper;

public final class FeedbackProperties implements Parcelable
{
	/*** Токен приложения */
	public final String appToken;
	/*** Имя пакета приложения */
	public final String appPackageName;
	/*** Имя приложения */
	public final String appName;
	/*** Имя версии приложения */
	public final String appVersionName;
	/*** Код версии приложения */
	public final long appVersionCode;
	/*** Рейтинг приложения */
	public final float appRating;
	/*** Вендор приложения */
	public final String appVendorName;
	/*** Ссылка политики конфиденциальности */
	public final String appVendorPrivacyPolicyUrl;
	/*** Видимость заголовка */
	public final boolean headerVisible;
	/*** Отступы контента */
	public final int contentPaddingLeft;
	public final int contentPaddingTop;
	public final int contentPaddingRight;
	public final int contentPaddingBottom;

	/**
	 * Stores each argument unchanged. Null strings are accepted, and equals, hashCode, toString
	 * and writeString all handle them.
	 */
	public FeedbackProperties(final String appToken, final String appPackageName, final String appName, final String appVersionName, final long appVersionCode, final float appRating, final String appVendorName, final String appVendorPrivacyPolicyUrl, final boolean headerVisible, final int contentPaddingLeft, final int contentPaddingTop, final int contentPaddingRight, final int contentPaddingBottom)
	{
		this.appToken = appToken;
		this.appPackageName = appPackageName;
		this.appName = appName;
		this.appVersionName = appVersionName;
		this.appVersionCode = appVersionCode;
		this.appRating = appRating;
		this.appVendorName = appVendorName;
		this.appVendorPrivacyPolicyUrl = appVendorPrivacyPolicyUrl;
		this.headerVisible = headerVisible;
		this.contentPaddingLeft = contentPaddingLeft;
		this.contentPaddingTop = contentPaddingTop;
		this.contentPaddingRight = contentPaddingRight;
		this.contentPaddingBottom = contentPaddingBottom;
	}

	/**
	 * This order is the wire format: string, string, string, string, long, float, string, string,
	 * byte, int, int, int, int. A reader that departs from it reads every later field from the
	 * wrong offset, so a new field has to be added at the same position on both sides.
	 */
	@Override
	public final void writeToParcel(final Parcel parcel, final int flags)
	{
		parcel.writeString(this.appToken);
		parcel.writeString(this.appPackageName);
		parcel.writeString(this.appName);
		parcel.writeString(this.appVersionName);
		parcel.writeLong(this.appVersionCode);
		parcel.writeFloat(this.appRating);
		parcel.writeString(this.appVendorName);
		parcel.writeString(this.appVendorPrivacyPolicyUrl);
		// The boolean is written as a single byte: 1 for true, 0 for false.
		parcel.writeByte((byte)(this.headerVisible ? 1 : 0));
		parcel.writeInt(this.contentPaddingLeft);
		parcel.writeInt(this.contentPaddingTop);
		parcel.writeInt(this.contentPaddingRight);
		parcel.writeInt(this.contentPaddingBottom);
	}

	@Override
	public final int describeContents()
	{
		// 0 means none of the written values is a file descriptor.
		return 0;
	}

	@Override
	public final boolean equals(final Object other)
	{
		// Fields are checked in declaration order and the check stops at the first difference.
		// Strings go through a null-safe comparison, so two null tokens count as equal.
		if (this == other)
		{
			return true;
		}
		if (!(other instanceof FeedbackProperties))
		{
			return false;
		}
		final FeedbackProperties properties = (FeedbackProperties) other;
		if (!Intrinsics.areEqual(this.appToken, properties.appToken))
		{
			return false;
		}
		if (!Intrinsics.areEqual(this.appPackageName, properties.appPackageName))
		{
			return false;
		}
		if (!Intrinsics.areEqual(this.appName, properties.appName))
		{
			return false;
		}
		if (!Intrinsics.areEqual(this.appVersionName, properties.appVersionName))
		{
			return false;
		}
		if (this.appVersionCode != properties.appVersionCode)
		{
			return false;
		}
		// Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
		// matches Float.hashCode below, so equal objects keep equal hashes.
		if (Float.compare(this.appRating, properties.appRating) != 0)
		{
			return false;
		}
		if (!Intrinsics.areEqual(this.appVendorName, properties.appVendorName))
		{
			return false;
		}
		if (!Intrinsics.areEqual(this.appVendorPrivacyPolicyUrl, properties.appVendorPrivacyPolicyUrl))
		{
			return false;
		}
		if (this.headerVisible != properties.headerVisible)
		{
			return false;
		}
		if (this.contentPaddingLeft != properties.contentPaddingLeft)
		{
			return false;
		}
		if (this.contentPaddingTop != properties.contentPaddingTop)
		{
			return false;
		}
		if (this.contentPaddingRight != properties.contentPaddingRight)
		{
			return false;
		}
		return this.contentPaddingBottom == properties.contentPaddingBottom;
	}

	@Override
	public final int hashCode()
	{
		// Folds in the same fields that equals compares, each time adding a field and multiplying
		// by 31, with null strings counting 0. Example: a token hash of 1 and a package hash of 2
		// give 31, then (31 + 2) * 31 = 1023. The long, boolean and padding fields go through the
		// helper calls, each of which gets the running result and 31.
		int result = (this.appToken == null ? 0 : this.appToken.hashCode()) * 31;
		result = (result + (this.appPackageName == null ? 0 : this.appPackageName.hashCode())) * 31;
		result = (result + (this.appName == null ? 0 : this.appName.hashCode())) * 31;
		result = (result + (this.appVersionName == null ? 0 : this.appVersionName.hashCode())) * 31;
		result = HashHelper.mixLong(this.appVersionCode, result, 31);
		result = (Float.hashCode(this.appRating) + result) * 31;
		result = (result + (this.appVendorName == null ? 0 : this.appVendorName.hashCode())) * 31;
		result = DataClassHelper.mixBoolean((result + (this.appVendorPrivacyPolicyUrl != null ? this.appVendorPrivacyPolicyUrl.hashCode() : 0)) * 31, 31, this.headerVisible);
		result = HashHelper.mixInt(this.contentPaddingLeft, result, 31);
		result = HashHelper.mixInt(this.contentPaddingTop, result, 31);
		result = HashHelper.mixInt(this.contentPaddingRight, result, 31);
		// The last field is added without a final multiply by 31; int overflow just wraps.
		return Integer.hashCode(this.contentPaddingBottom) + result;
	}

	@Override
	public final String toString()
	{
		// Output looks like FeedbackProperties(appToken=..., ..., contentPaddingBottom=...), and a
		// null string prints as null.
		final StringBuilder builder = new StringBuilder("FeedbackProperties(appToken=");
		builder.append(this.appToken);
		builder.append(", appPackageName=");
		builder.append(this.appPackageName);
		builder.append(", appName=");
		DataClassHelper.appendStrings(builder, this.appName, ", appVersionName=", this.appVersionName, ", appVersionCode=");
		builder.append(this.appVersionCode);
		builder.append(", appRating=");
		builder.append(this.appRating);
		DataClassHelper.appendStrings(builder, ", appVendorName=", this.appVendorName, ", appVendorPrivacyPolicyUrl=", this.appVendorPrivacyPolicyUrl);
		builder.append(", headerVisible=");
		builder.append(this.headerVisible);
		builder.append(", contentPaddingLeft=");
		builder.append(this.contentPaddingLeft);
		DataClassHelper.appendStringInts(builder, ", contentPaddingTop=", this.contentPaddingTop, ", contentPaddingRight=", this.contentPaddingRight);
		return builder.append(", contentPaddingBottom=").append(this.contentPaddingBottom).append(")").toString();
	}

	/**
	 * Android finds the creator through a public static field named CREATOR when it reads these
	 * objects from a Parcel, so this name must not change.
	 */
	public static final FeedbackPropertiesCreator CREATOR = new FeedbackPropertiesCreator();
}
