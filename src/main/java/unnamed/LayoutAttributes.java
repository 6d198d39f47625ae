/*
 * Reads layout XML attributes into the public fields of this object. parseAttributes gets a
 * TypedArray for StyleableAttrs.layoutAttributes and walks only the attributes that are set. Each
 * styleable index is turned into a kind number through attrIndexMap, and the switch stores the
 * value in the matching field. Fields act as their own defaults, so one call overwrites only what
 * the XML sets and keeps every other value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class LayoutAttributes {

    // Maps a styleable index to the attribute kind handled in parseAttributes
    public static final SparseIntArray attrIndexMap;

    //#region Attributes
    public int orderIndex;
    public int sizeType;
    public int visibility;
    public String resourceName;
    public float rotation, scale, elevation;
    public int resourceId, gravity;
    //#endregion

    static {
        // The table is filled once at class load. SparseIntArray.get returns 0 for a key it does
        // not hold, and no case handles 0, so an unmapped index is skipped. For example, styleable
        // index 3 maps to kind 1, so its value lands in rotation.
        attrIndexMap = new SparseIntArray();
        attrIndexMap.append(3, 1);
        attrIndexMap.append(5, 2);
        attrIndexMap.append(9, 3);
        attrIndexMap.append(2, 4);
        attrIndexMap.append(1, 5);
        attrIndexMap.append(0, 6);
        attrIndexMap.append(4, 7);
        attrIndexMap.append(8, 8);
        attrIndexMap.append(7, 9);
        attrIndexMap.append(6, 10);
    }


    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.layoutAttributes);
        TypedValue typedValue;
        // getIndexCount counts only attributes that carry a value, so unset attributes never reach
        // the switch.
        int attrsCount = typedArray.getIndexCount();
        for (int i = 0; i < attrsCount; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attrIndexMap.get(attr)) {
                case 1:
                    // The current field is passed as the fallback, so a value that cannot be read
                    // as a float leaves rotation unchanged.
                    rotation = typedArray.getFloat(attr, rotation);
                    break;
                case 2:
                    orderIndex = typedArray.getInt(attr, orderIndex);
                    break;
                case 3:
                    typedValue = typedArray.peekValue(attr);
                    // peekValue shows how the value is stored. A string is read as text; anything
                    // else is read as an integer index into Preconditions.names, and an index
                    // outside that array throws ArrayIndexOutOfBoundsException.
                    if (typedValue.type == TypedValue.TYPE_STRING) {
                        typedArray.getString(attr);
                    } else {
                        int index = typedArray.getInteger(attr, 0);
                        String result = Preconditions.names[index];
                    }
                    break;
                case 4:
                    typedArray.getInt(attr, 0);
                    break;
                case 5:
                    sizeType = AttributeUtils.readResourceId(typedArray, attr, sizeType);
                    break;
                case 6:
                    visibility = typedArray.getInteger(attr, visibility);
                    break;
                case 7:
                    scale = typedArray.getFloat(attr, scale);
                    break;
                case 8:
                    gravity = typedArray.getInteger(attr, gravity);
                    break;
                case 9:
                    elevation = typedArray.getFloat(attr, elevation);
                    break;
                case 10:
                    typedValue = typedArray.peekValue(attr);
                    // A reference is resolved straight to resourceId. A string is kept in
                    // resourceName and is also resolved when it holds a slash after the first
                    // character: "layout/row" passes the check, while "/row" and "row" do not. An
                    // unresolved string yields -1.
                    if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                        resourceId = typedArray.getResourceId(attr, -1);
                    } else if (typedValue.type == TypedValue.TYPE_STRING) {
                        resourceName = typedArray.getString(attr);
                        if (resourceName.indexOf("/") > 0) {
                            resourceId = typedArray.getResourceId(attr, -1);
                        }
                    } else {
                        typedArray.getInteger(attr, resourceId);
                    }
                    break;
            }
        }
        typedArray.recycle();
    }
}
