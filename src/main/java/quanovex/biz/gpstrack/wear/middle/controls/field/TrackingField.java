/*
 * Builds a two-line data field in code: a title text view stacked above a value text view, both
 * styled from the field's XML attributes. The constructor reads the display type, click flags and
 * watch flag once, sets up optional press feedback and listeners, then adds the title before the
 * value. Callers push text through setDataText and setTitleText and choose content with setType.
 * setType, onAttachedToWindow and onDetachedFromWindow share receiverRegistered so the time-tick
 * receiver is registered at most once and is dropped whenever the view leaves the window.
 */
package quanovex.biz.gpstrack.wear.middle.controls.field;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.sylevel.vmfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.AppLog;
import unnamed.ClickHandler;
import unnamed.FieldType;
import unnamed.OnTrackingFieldClickListener;
import unnamed.OnTrackingFieldLongClickListener;
import unnamed.StopActionReceiver;
import unnamed.ThrottledClickListener;
import unnamed.TrackingFieldLongClickHandler;

/**
 * Two-line vertical data field with the title above the value. Click and long-click are optional,
 * and the CLOCK type keeps a once-a-minute receiver registered while it is set and the field is
 * attached to a window.
 */
public final class TrackingField extends LinearLayoutCompat {

    /**
     * Value styles the field can take; the XML attribute picks one by declaration position, so
     * reordering or inserting constants changes which style existing layouts get.
     */
    public enum DisplayType {
        PRIMARY,
        SECONDARY,
        DISPLAY1,
        DISPLAY2,
        PRIMARY_WEAR;

        /**
         * Cached list of the constants in declaration order, exposed through getEntries so the
         * constructor can turn the attribute index into a constant.
         */
        private static final EnumEntries<DisplayType> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<DisplayType> getEntries() {
            return ENTRIES;
        }
    }

    /**
     * Fixed at construction; it only selects the text style of the value view.
     */
    public final DisplayType fieldDisplayType;
    public final AppCompatTextView dataView;
    public final AppCompatTextView titleView;

    /**
     * Starts as UNKNOWN and only setType changes it; CLOCK is the one value with side effects.
     */
    public FieldType type = FieldType.UNKNOWN;
    public OnTrackingFieldClickListener onTrackingFieldClickListener;
    public OnTrackingFieldLongClickListener onTrackingFieldLongClickListener;
    /**
     * True while timeTickReceiver is registered with the context; checked before every unregister,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public boolean receiverRegistered;
    public final StopActionReceiver timeTickReceiver = new StopActionReceiver(4, this);

    public TrackingField(final Context context) {
        this(context, null);
    }

    public TrackingField(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackingField(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sample text appears only in the layout editor preview; at runtime the value starts empty
        // until setDataText or setType fills it.
        final String placeholder = isInEditMode() ? "00:00:00" : "";

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrackingField);

        // The display type attribute is an index into the enum entries
        final EnumEntries<DisplayType> entries = DisplayType.getEntries();
        // Attribute index 2 defaults to 0, so a field without it is PRIMARY; a value of 4 selects
        // PRIMARY_WEAR, and any value outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
        this.fieldDisplayType = entries.toArray(new DisplayType[0])[a.getInt(2, 0)];
        final boolean fieldClickable = a.getBoolean(0, false);
        final boolean fieldLongClickable = a.getBoolean(1, false);
        final boolean isWear = a.getBoolean(3, false);
        // Recycled after all four reads; the TypedArray must not be touched afterwards.
        a.recycle();
        // Ripple background, clickability and focus are set only when at least one interaction is
        // enabled, so plain display fields give no press feedback.
        if (fieldClickable || fieldLongClickable) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
            setBackgroundResource(outValue.resourceId);
            setClickable(true);
            setFocusable(true);
            if (fieldClickable) {
                setOnClickListener(new ThrottledClickListener(new ClickHandler(18, this), 500));
            }
            if (fieldLongClickable) {
                setOnLongClickListener(new TrackingFieldLongClickHandler(this));
            }
        }

        setOrientation(VERTICAL);

        titleView = new AppCompatTextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setMaxLines(1);
        // Long titles stay on one line and lose their middle rather than their ends.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The watch flag changes only the title style; the value style comes from the display type
        // below.
        titleView.setTextAppearance(isWear ? R.style.AppTheme_DataField_Title_Watch : R.style.AppTheme_DataField_Title);
        titleView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (isInEditMode()) {
            titleView.setText(R.string.tracking_field_editor_placeholder_title);
        }

        dataView = new AppCompatTextView(context);
        dataView.setMaxLines(1);
        dataView.setGravity(Gravity.CENTER_HORIZONTAL);
        int resId;
        // Each of the five constants has its own case, for example DISPLAY1 maps to the Display1
        // value style.
        switch (fieldDisplayType) {
            case PRIMARY:
                resId = R.style.AppTheme_DataField_Value_Primary;
                break;
            case SECONDARY:
                resId = R.style.AppTheme_DataField_Value_Secondary;
                break;
            case DISPLAY1:
                resId = R.style.AppTheme_DataField_Value_Display1;
                break;
            case DISPLAY2:
                resId = R.style.AppTheme_DataField_Value_Display2;
                break;
            case PRIMARY_WEAR:
                resId = R.style.AppTheme_DataField_Value_Primary_Wear;
                break;
            default:
                // Unreachable while every constant has a case; the throw also satisfies Java's
                // definite-assignment rule for resId.
                AppLog.throwUnexpected();
                throw null;
        }
        dataView.setTextAppearance(resId);
        dataView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataView.setText(placeholder);

        // Order matters: the vertical layout stacks children in the order they are added, putting
        // the title above the value.
        addView(titleView);
        addView(dataView);
    }

    public final DisplayType getFieldDisplayType() {
        return this.fieldDisplayType;
    }

    public final OnTrackingFieldClickListener getOnTrackingFieldClickListener() {
        return this.onTrackingFieldClickListener;
    }

    public final OnTrackingFieldLongClickListener getOnTrackingFieldLongClickListener() {
        return this.onTrackingFieldLongClickListener;
    }

    public final FieldType getType() {
        return this.type;
    }

    public final void setDataText(final String value) {
        this.dataView.setText(value);
    }

    public final void setOnTrackingFieldClickListener(final OnTrackingFieldClickListener listener) {
        this.onTrackingFieldClickListener = listener;
    }

    public final void setOnTrackingFieldLongClickListener(final OnTrackingFieldLongClickListener listener) {
        this.onTrackingFieldLongClickListener = listener;
    }

    /**
     * Resolves the string resource through the view's context, then delegates to the String
     * overload.
     */
    public final void setTitleText(final int resId) {
        final String newValue = getContext().getString(resId);
        setTitleText(newValue);
    }

    public final void setType(final FieldType newValue) {
        // CLOCK fills both views immediately, so the field is not blank until the first tick,
        // which can be up to a minute away.
        if (newValue == FieldType.CLOCK) {

            final String systemTime = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
            dataView.setText(systemTime);
            titleView.setText(R.string.active_trip_time);

            // Unregistering first means a repeated setType(CLOCK), such as the call from
            // onAttachedToWindow, leaves a single registration instead of stacking them.
            if (receiverRegistered) {
                getContext().unregisterReceiver(timeTickReceiver);
            }
            // Refresh the clock every minute
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            getContext().registerReceiver(timeTickReceiver, filter);

            receiverRegistered = true;
        } else if (receiverRegistered) {
            getContext().unregisterReceiver(timeTickReceiver);
            receiverRegistered = false;
        }
        // The type is stored last, after the receiver state already matches it.
        this.type = newValue;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the receiver removed on detach and rewrites the shown time, which may have
        // changed while the view was detached.
        if (type == FieldType.CLOCK) {
            setType(type);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregister before super and clear the flag; type stays CLOCK, so the next attach
        // restores the receiver.
        if (receiverRegistered) {
            getContext().unregisterReceiver(timeTickReceiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    public final void setTitleText(final String value) {
        this.titleView.setText(value);
    }
}
