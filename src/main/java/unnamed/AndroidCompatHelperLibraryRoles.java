/*
 * Independent static helpers and two abstract typeface factory hooks, grouped by the kind of work
 * they do rather than by one data flow. Some build values from input: a sorted-key search over an
 * offset table, a typed value tree built recursively for data maps with attached assets, a hash
 * set sized for an expected count, and milliseconds parsed from date text. Others route events or
 * results: key events passed to activity, dialog or view handlers before API 28, status results
 * delivered to tasks, and continuation results resumed directly or inside a restored thread
 * context. The key helpers keep per-view state in view tags and cache their reflective lookups
 * behind checked flags, so only the first call pays for a lookup.
 */
package unnamed;

/**
 * Library-internal members of the R8-merged class AndroidCompatHelper, moved here verbatim (whole
 * lines, unchanged) because they need library internals that no served version has and nothing in
 * the app calls them. This file is kept out of the build (see the README).
 *
 * Members here: androidx.core TypefaceCompat's abstract createFromResourcesFamily/createFromFontInfo
 * (internal FontFamilyEntry/FontFileInfo types), emoji2's binarySearchOffset, Play services'
 * deliverResultOrError (TaskCompletionSource's private task) and priorityName (a minified
 * precondition), the wearable DataMap encoder createFieldValue, appcompat/core's
 * dispatchUnhandledKeyEvent and dispatchKeyEventCompat (private key-event internals), kotlinx
 * coroutines' wrapResult and propagateResult (minified CancellableContinuation internals), Guava's
 * newHashSetWithCapacity, an HTTP date parser parseDateTimeMillis, and firebase-encoders' fallback
 * encoder fallbackFontProvider (MapEntryEncoder, a library copy that stays out of the build). The
 * app's helpers (permissions, help activity, weather texts and icons, deliverResult,
 * markPreferenceSet) stay in AndroidCompatHelper.
 */
public abstract class AndroidCompatHelperLibraryRoles {

    // ---- moved from AndroidCompatHelper.java lines 132-133 (numbering before the move)
    public abstract Typeface createFromResourcesFamily(Context context, FontFamilyEntry entry, Resources resources, int style);


    // ---- moved from AndroidCompatHelper.java lines 139-140 (numbering before the move)
    public abstract Typeface createFromFontInfo(Context context, FontFileInfo[] fontInfoArray, int style);


    // ---- moved from AndroidCompatHelper.java lines 143-195 (numbering before the move)
    /**
     * Binary search for {@code outOffset + 1} in the sorted keys; returns the match index
     * or the insertion point.
     */
    public static final int binarySearchOffset(OffsetTable offsetMapping, int outOffset) {
        // The key searched for is one past outOffset; e.g. keys {2, 5, 9} and outOffset 4 look for
        // 5, hit at mid 1 on the first step and return 1.
        int[] keys = offsetMapping.keys;
        int key = outOffset + 1;
        int low = 0;
        // The upper bound comes from values.length, so keys must hold at least as many entries as
        // values.
        int high = offsetMapping.values.length - 1;
        int mid = -1;
        boolean result;

        do {
            result = low <= high;
            if (!result) {
                // With no match, mid becomes -low - 1 so that the final ~mid yields low, the
                // insertion point; e.g. keys {2, 5, 9} and outOffset 5 look for 6, end with low 2
                // and mid -3, and return 2.
                mid = -low - 1;
                break;
            }

            // The unsigned shift of low + high halves the sum and cannot give a negative index
            // even if the addition overflows int.
            mid = low + high >>> 1;
            int num = keys[mid];

            int comparison;
            if (num < key) {
                comparison = -1;
            } else {
                comparison = num > key ? 1 : 0;
            }

            if (comparison < 0) {
                low = mid + 1;
            } else {
                // A zero comparison is an exact hit; breaking here leaves mid on the matching
                // index.
                if (comparison <= 0) {
                    break;
                }

                high = mid - 1;
            }
            continue;
        } while (result);

        return mid >= 0 ? mid : ~mid;
    }


    // ---- moved from AndroidCompatHelper.java lines 309-316 (numbering before the move)
    public static void deliverResultOrError(Status status, Object value, TaskCompletionSource listener) {
        // Success resolves the task held by listener with value; as a try-set, a task that already
        // completed keeps its first outcome.
        if (status.isSuccess()) {
            listener.task.trySetResult(value);
        } else {
            // On failure the status, converted by ApiExceptionUtil.fromStatus, becomes the task's
            // exception.
            listener.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }


    // ---- moved from AndroidCompatHelper.java lines 327-344 (numbering before the move)
    public static String priorityName(int priority) {
        // Only the four codes 100, 102, 104 and 105 have names, and they are compared one at a
        // time.
        if (priority == 100)
            return "HIGH_ACCURACY";

        if (priority == 102)
            return "BALANCED_POWER_ACCURACY";

        if (priority == 104)
            return "LOW_POWER";

        if (priority == 105)
            return "PASSIVE";

        // Any other priority reaches vl1.c(), and the method then returns null.
        vl1.c();
        return null;
    }


    // ---- moved from AndroidCompatHelper.java lines 345-580 (numbering before the move)
    public static ValueMessage createFieldValue(ArrayList assetList, Object value) {
        // The value becomes a ValueMessage whose type code tells which ValueData field carries it;
        // e.g. a String gives type 2 with setString, an Integer type 6 with setInt, a Long type 5.
        ValueMessageBuilder fieldBuilder = ValueMessage.newBuilder();

        // Type 1 is only a starting value: every branch below sets the type again, byte[]
        // included.
        fieldBuilder.setType(1);

        // A null value carries no data at all: only type 14 is set and no ValueData is attached.
        if (value == null)
            fieldBuilder.setType(14);
        else {
            MessageBuilder dataBuilder = ValueData.newBuilder();

            if (value instanceof String) {
                fieldBuilder.setType(2);
                // copyOnWrite is called before each direct write to a builder's instance, here and
                // for every field set below.
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setString((String) value);
            } else if (value instanceof Integer) {
                fieldBuilder.setType(6);
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setInt((Integer) value);
            } else if (value instanceof Long) {
                fieldBuilder.setType(5);
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setLong((Long) value);
            } else if (value instanceof Double) {
                fieldBuilder.setType(3);
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setDouble((Double) value);
            } else if (value instanceof Float) {
                fieldBuilder.setType(4);
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setFloat((Float) value);
            } else if (value instanceof Boolean) {
                fieldBuilder.setType(8);
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setBoolean((Boolean) value);
            } else if (value instanceof Byte) {
                fieldBuilder.setType(7);
                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setByte((Byte) value);
            } else if (value instanceof byte[]) {
                fieldBuilder.setType(1);
                byte[] bytes = (byte[]) value;
                ArrayBackedBytes bytesValue;

                try {
                    // keeps the checked exception handler below valid
                    if (false) {
                        throw (InvalidMessageException) null;
                    }

                    // The bytes are copied into a new array, so later changes to the caller's
                    // array do not reach the message; an empty array takes ri3.m instead of a
                    // copy.
                    int size = bytes.length;

                    if (size == 0)
                        bytesValue = ri3.m;
                    else {
                        ri3.i(0, size, bytes.length);
                        byte[] copy = new byte[size];
                        System.arraycopy(bytes, 0, copy, 0, size);
                        bytesValue = new ArrayBackedBytes(copy);
                    }
                } catch (InvalidMessageException wrapper) {
                    throw new AssertionError("Expected no InvalidProtocolBufferException as data UTF8 validity is not checked.", wrapper);
                }

                dataBuilder.copyOnWrite();
                ((ValueData) dataBuilder.instance).setBytes(bytesValue);
            } else {
                int index;

                if (value instanceof String[]) {
                    fieldBuilder.setType(11);

                    String[] strings = (String[]) value;

                    // Arrays.asList wraps the String array as a fixed-size list view without
                    // copying the elements.
                    List list = Arrays.asList(strings);

                    dataBuilder.copyOnWrite();
                    ((ValueData) dataBuilder.instance).setStringList(list);
                } else if (value instanceof long[]) {
                    fieldBuilder.setType(12);

                    long[] lngList = (long[]) value;

                    // Each long is boxed into a list presized to the array length; float arrays
                    // below are handled the same way under type 15.
                    ArrayList numberList = new ArrayList(lngList.length);

                    index = 0;

                    while (index < lngList.length) {
                        numberList.add(lngList[index]);

                        ++index;
                    }

                    dataBuilder.copyOnWrite();
                    ((ValueData) dataBuilder.instance).setLongList(numberList);
                } else if (value instanceof float[]) {
                    fieldBuilder.setType(15);

                    float[] fltList = (float[]) value;

                    ArrayList numberList = new ArrayList(fltList.length);

                    index = 0;

                    while (index < fltList.length) {
                        numberList.add(fltList[index]);

                        ++index;
                    }

                    dataBuilder.copyOnWrite();
                    ((ValueData) dataBuilder.instance).setFloatList(numberList);
                } else if (value instanceof Asset) {
                    fieldBuilder.setType(13);

                    // Assets are not inlined: each one is appended to the shared assetList and the
                    // message keeps only its position, so the first asset gets index 0, the next
                    // 1, and nested values continue counting in the same list.
                    assetList.add((Asset) value);

                    long assetIndex = (long) (assetList.size() - 1);

                    dataBuilder.copyOnWrite();
                    ((ValueData) dataBuilder.instance).setAssetIndex(assetIndex);
                } else if (value instanceof a20) {
                    fieldBuilder.setType(9);

                    HashMap map = ((a20) value).a;

                    // Keys are sorted through a TreeSet, so the same map always yields its entries
                    // in the same order whatever the HashMap's iteration order; every key must be
                    // a String to pass the cast below.
                    TreeSet treeSet = new TreeSet(map.keySet());

                    ValueEntry[] entryArray = new ValueEntry[treeSet.size()];

                    index = 0;

                    for (Object keyObject : treeSet) {
                        String entryKey = (String) keyObject;

                        MessageBuilder entryBuilder = ValueEntry.newBuilder();

                        entryBuilder.copyOnWrite();
                        ((ValueEntry) entryBuilder.instance).setKey(entryKey);

                        // Each map value is encoded by a recursive call sharing assetList, so
                        // assets inside nested maps index into the same list.
                        ValueMessage data = createFieldValue(assetList, map.get(entryKey));

                        entryBuilder.copyOnWrite();
                        ((ValueEntry) entryBuilder.instance).setValue(data);

                        ValueEntry entry = (ValueEntry) entryBuilder.build();

                        // position stays in range because entryArray was sized to the TreeSet's
                        // key count.
                        int position = index++;

                        entryArray[position] = entry;
                    }

                    List entries = Arrays.asList(entryArray);

                    dataBuilder.copyOnWrite();
                    ((ValueData) dataBuilder.instance).setMapEntries(entries);
                } else if (value instanceof ArrayList) {
                    fieldBuilder.setType(10);

                    ArrayList list = (ArrayList) value;

                    int size = list.size();

                    index = 0;

                    // elementType starts at 14, the code of null, meaning no element type has been
                    // fixed yet.
                    int elementType = 14;
                    Object firstItem = null;

                    while (index < size) {
                        Object item = list.get(index);

                        ValueMessage data = createFieldValue(assetList, item);

                        // A list may only hold elements encoded as 14, 2, 6 or 9, that is null,
                        // String, Integer or an a20 map by the branches above; anything else stops
                        // with Logger2.fail and null.
                        if (data.getType() != 14 && data.getType() != 2 && data.getType() != 6 && data.getType() != 9) {
                            Logger2.fail("The only ArrayList element types supported by DataBundleUtil are String, Integer, Bundle, and null, but this ArrayList contains a " + item.getClass());
                            return null;
                        }

                        // Once the first non-null element fixes the type, each later element must
                        // carry that same code; e.g. [null, "a", "b"] passes as type 2, while
                        // ["a", 3] stops at 3 because 6 differs from 2.
                        if (elementType != 14 && data.getType() != elementType) {
                            String firstClass = String.valueOf(firstItem.getClass());
                            String itemClass = String.valueOf(item.getClass());

                            // MessageJoiner.report gets a length hint, both class names plus 80,
                            // together with the four text pieces.
                            MessageJoiner.report(firstClass.length() + 80 + itemClass.length(),
                                    "ArrayList elements must all be of the sameclass, but this one contains a ", firstClass,
                                    " and a ", itemClass);
                            return null;
                        }

                        // The first non-null element records both the type code and the item whose
                        // class the mismatch message names.
                        if (elementType == 14 && data.getType() != 14) {
                            firstItem = item;
                            elementType = data.getType();
                        }

                        dataBuilder.copyOnWrite();
                        ((ValueData) dataBuilder.instance).addListItem(data);

                        ++index;
                    }
                } else {
                    // A value type with no branch above goes to throwRuntimeMessage with its
                    // simple class name, and null is returned after it.
                    SessionEventTransformer.throwRuntimeMessage("newFieldValueFromValue: unexpected value ".concat(value.getClass().getSimpleName()));

                    return null;
                }
            }

            // For every handled non-null value the built ValueData is attached as the message's
            // data.
            ValueData data = (ValueData) dataBuilder.build();

            fieldBuilder.copyOnWrite();
            ((ValueMessage) fieldBuilder.instance).setData(data);
        }

        return (ValueMessage) fieldBuilder.build();
    }


    // ---- moved from AndroidCompatHelper.java lines 657-858 (numbering before the move)
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        // From API 28 on this routine does nothing and reports the event as not handled.
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }

        // The tracker lives in the view's tag under tag_unhandled_key_event_manager and is created
        // with empty fields on first use, so later events reuse its state.
        KeyEventTracker manager = (KeyEventTracker) view.getTag(R.id.tag_unhandled_key_event_manager);

        if (manager == null) {
            manager = new KeyEventTracker();
            manager.listenerViews = null;
            manager.capturedKeys = null;
            manager.lastEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
        }

        Reference cachedRef = manager.lastEvent;
        boolean handled;

        // The same KeyEvent object arriving again, compared by identity through the weak
        // reference, is not dispatched a second time and yields false.
        if (cachedRef != null && cachedRef.get() == event) {
            handled = false;
        } else {
            // Holding the event through a WeakReference lets it be collected while the tracker
            // still exists.
            manager.lastEvent = new WeakReference(event);

            if (manager.capturedKeys == null) {
                manager.capturedKeys = new SparseArray();
            }

            SparseArray array = manager.capturedKeys;
            WeakReference releasedRef = null;

            // Action 1 is a key release: the view captured for that key code is removed from the
            // map, so the capture ends with the release while this event still goes to that view.
            if (event.getAction() == 1) {
                int keyCode = event.getKeyCode();
                int index = array.indexOfKey(keyCode);

                if (index >= 0) {
                    releasedRef = (WeakReference) array.valueAt(index);
                    array.removeAt(index);
                }
            }

            WeakReference reference = releasedRef;

            if (releasedRef == null) {
                // For a press, or a release without a removed capture, the capture currently
                // stored for the key code is looked up.
                reference = (WeakReference) array.get(event.getKeyCode());
            }

            handled = false;

            if (reference != null) {
                View viewReference = (View) reference.get();

                if (viewReference != null && viewReference.isAttachedToWindow()) {
                    ArrayList list = (ArrayList) viewReference.getTag(R.id.tag_unhandled_key_listeners);

                    if (list != null) {
                        int index = list.size() - 1;

                        // The listeners are told last-added first, until one handles the key.
                        while (index >= 0 && !((androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat) list.get(index)).onUnhandledKeyEvent(viewReference, event)) {
                            index--;
                        }
                    }
                }

                // Any capture found counts as handled, even when its view is gone, detached or has
                // no listener that took the key.
                handled = true;
            }
        }

        return handled;
    }

    public static boolean dispatchKeyEventCompat(KeyEventHandler handler, View view, Window.Callback callback, KeyEvent event) {
        // Without a handler nothing is dispatched and false is returned.
        if (handler == null)
            return false;

        KeyEventEventStateHolder: {
        }

        KeyEvent.DispatcherState eventState = null;

        // From API 28 on the handler alone receives the event.
        if (Build.VERSION.SDK_INT >= 28) {
            return handler.handleKeyEvent(event);
        } else {
            if (callback instanceof Activity) {
                Activity activity = (Activity) callback;
                boolean handled = true;

                // onUserInteraction runs for every key event before any stage may consume it.
                activity.onUserInteraction();

                Window window = activity.getWindow();

                // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU: a menu
                // key with an action bar goes first to the bar's onMenuKeyEvent through
                // reflection.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();

                    if (event.getKeyCode() == 82 && actionBar != null) {
                        // The method is looked up only once; after menuKeyMethodChecked is set, a
                        // method that was not found is never searched for again and mkMethod stays
                        // null.
                        if (!menuKeyMethodChecked) {
                            try {
                                onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException ignored) {
                            }

                            menuKeyMethodChecked = true;
                        }

                        Method mkMethod = onMenuKeyEventMethod;
                        boolean result = false;

                        // A failed reflective call or a null result counts as not handled, and
                        // dispatch continues.
                        if (mkMethod != null) {
                            try {
                                Object resultObject = mkMethod.invoke(actionBar, event);

                                if (resultObject != null)
                                    result = (Boolean) resultObject;
                            } catch (IllegalAccessException | InvocationTargetException ignored) {
                            }
                        }

                        if (result)
                            return true;
                    }
                }

                // The window's view tree gets the key first; if it does not consume it,
                // dispatchBeforeHierarchy on the decor view, and last the activity itself through
                // KeyEvent.dispatch with the decor's dispatcher state.
                if (!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();

                    if (!ViewCompatCache.dispatchBeforeHierarchy(decorView, event)) {
                        if (decorView != null)
                            eventState = decorView.getKeyDispatcherState();

                        handled = event.dispatch(activity, eventState, activity);
                    }
                }
                // handled stays true whenever the window or the pre-hierarchy stage consumed the
                // event.
                return handled;
            }

            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;

                // The dialog's mOnKeyListener field is looked up once and made accessible; if the
                // lookup fails it stays null and only the window path is used.
                if (!onKeyListenerFieldChecked) {
                    try {
                        onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        onKeyListenerField.setAccessible(true);
                    } catch (NoSuchFieldException ignored) {
                    }

                    onKeyListenerFieldChecked = true;
                }

                DialogInterface.OnKeyListener listener = null;

                Field keyListenerField = onKeyListenerField;

                if (keyListenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) keyListenerField.get(dialog);
                    } catch (IllegalAccessException ignored) {
                    }
                }

                // The dialog's own key listener is asked first; when it consumes the key the
                // method falls through to return true.
                if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                    Window window = dialog.getWindow();

                    if (!window.superDispatchKeyEvent(event)) {
                        View decorView = window.getDecorView();

                        if (ViewCompatCache.dispatchBeforeHierarchy(decorView, event))
                            return true;

                        if (decorView != null)
                            eventState = decorView.getKeyDispatcherState();

                        // Not consumed by the window or the decor view, the event goes to the
                        // dialog itself.
                        return event.dispatch(dialog, eventState, dialog);
                    }
                }
            } else if (view == null || !ViewCompatCache.dispatchBeforeHierarchy(view, event)) {
                // For any other callback the handler gets the event only when no view is given or
                // the view's pre-hierarchy dispatch did not consume it.
                return handler.handleKeyEvent(event);
            }
        }
        // Reached when an earlier stage consumed the event: the dialog's listener or window, or
        // the view's pre-hierarchy dispatch.
        return true;
    }


    // ---- moved from AndroidCompatHelper.java lines 872-893 (numbering before the move)
    public static final bn wrapResult(lx delegate) {
        bn cancellable;

        // A delegate that is not a DispatchingContinuation is wrapped in a new bn built with 1.
        if (!(delegate instanceof DispatchingContinuation)) {
            cancellable = new bn(1, delegate);
        } else {
            cancellable = ((DispatchingContinuation) delegate).reusableContinuation();

            // The reusable instance is kept only when it exists and its F() returns true;
            // otherwise a new bn built with 2 wraps the delegate.
            if (cancellable == null || !cancellable.F()) {
                cancellable = null;
            }

            if (cancellable == null) {
                cancellable = new bn(2, delegate);
            }
        }

        return cancellable;
    }


    // ---- moved from AndroidCompatHelper.java lines 999-1019 (numbering before the move)
    public static HashSet newHashSetWithCapacity(int capacity) {
        int expectedSize;

        // Counts 0 to 2 are checked to be non-negative, so any negative count fails here, and are
        // sized one above the count; e.g. 2 gives 3.
        if (capacity < 3) {
            NumberChecks.checkNonNegative(capacity, "expectedSize");
            expectedSize = capacity + 1;
        } else if (capacity < 1073741824) {
            // Dividing by 0.75, HashSet's default load factor, sizes the table so the expected
            // count fits without a resize; e.g. 12 gives 16.
            expectedSize = (int) Math.ceil((double) capacity / 0.75);
        } else {
            // Counts of 2^30 (1073741824) or more ask for Integer.MAX_VALUE.
            expectedSize = Integer.MAX_VALUE;
        }

        return new HashSet(expectedSize);
    }


    // ---- moved from AndroidCompatHelper.java lines 1020-1118 (numbering before the move)
    /**
     * Extracts time, day of month, month and year tokens from {@code text[0, end)} and returns
     * the moment in milliseconds, or 0 when a required part is missing or out of range.
     */
    public static long parseDateTimeMillis(final int end, final String text) {
        // The loop alternates skipUntilSeparator calls: with true from just past a token start to
        // find where it ends, with false from past that end to find the next token start.
        int index = skipUntilSeparator(text, 0, end, false);

        // Each part stays -1 until a token fills it; -1 fails the range check at the end, so any
        // missing part yields 0.
        int year = -1;
        int month = -1;
        int day = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;

        // one matcher is reused; the pattern is swapped per token
        Matcher matcher = CookieDatePatterns.TIME_PATTERN.matcher(text);

        while (index < end) {
            int startTokenEnd = skipUntilSeparator(text, index + 1, end, true);

            // The region limits matches() to the current token, so a pattern must match the whole
            // token.
            matcher.region(index, startTokenEnd);

            // Tokens are tried against time, day, month and year in that order and only for parts
            // still unset, so a token fitting several patterns fills the first empty one, and a
            // repeated part is ignored.
            if (hour == -1 && matcher.usePattern(CookieDatePatterns.TIME_PATTERN).matches()) {
                String hStr = matcher.group(1);
                String minStr = matcher.group(2);
                String sStr = matcher.group(3);
                // getClass() on each group acts as a null check: a group that did not take part
                // throws NullPointerException.
                hStr.getClass();
                minStr.getClass();
                sStr.getClass();
                hour = Integer.parseInt(hStr);
                minute = Integer.parseInt(minStr);
                second = Integer.parseInt(sStr);
            } else if (day == -1 && matcher.usePattern(CookieDatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                String dayStr = matcher.group(1);
                dayStr.getClass();
                day = Integer.parseInt(dayStr);
            } else if (month == -1 && matcher.usePattern(CookieDatePatterns.MONTH_PATTERN).matches()) {
                String monthText = matcher.group(1);
                monthText.getClass();

                Locale usLocale = Locale.US;

                // Locale.US keeps the lowercasing independent of the device's locale, whose case
                // rules could change letters such as i.
                String lower = monthText.toLowerCase(usLocale);
                lower.getClass();

                String patternStr = CookieDatePatterns.MONTH_PATTERN.pattern();

                patternStr.getClass();

                // month names sit four characters apart in the pattern
                int yIndex = StringUtils2.indexOf(patternStr, lower, 0, 6);

                // A name found at offset 4k yields month k, which the calendar later stores as k -
                // 1.
                month = yIndex / 4;
            } else if (year == -1 && matcher.usePattern(CookieDatePatterns.YEAR_PATTERN).matches()) {
                String yearStr = matcher.group(1);
                yearStr.getClass();
                year = Integer.parseInt(yearStr);
            }

            index = skipUntilSeparator(text, startTokenEnd + 1, end, false);
        }

        // two-digit years: 70..99 -> 19xx, 0..69 -> 20xx
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (0 <= year && year < 70) {
            year += 2000;
        }

        // Every part must be present and in range: year at least 1601 after the two-digit
        // adjustment, day 1 to 31, hour 0 to 23, minute and second 0 to 59; e.g. a year token "97"
        // becomes 1997 and passes, while text without a time token leaves hour -1 and returns 0.
        if (year >= 1601 && month != -1 && 1 <= day && day < 32 && 0 <= hour && hour < 24 && 0 <= minute && minute < 60 && 0 <= second && second < 60) {
            GregorianCalendar calendar = new GregorianCalendar(CertificateUtils.TIME_ZONE);
            // Non-lenient: a day the month does not have, such as 31 in a 30-day month, makes
            // getTimeInMillis throw IllegalArgumentException instead of rolling over into the next
            // month.
            calendar.setLenient(false);
            // Field codes 1, 2, 5, 11, 12, 13 and 14 are Calendar.YEAR, MONTH, DAY_OF_MONTH,
            // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; MONTH counts from zero, hence month -
            // 1.
            calendar.set(1, year);
            calendar.set(2, month - 1);
            calendar.set(5, day);
            calendar.set(11, hour);
            calendar.set(12, minute);
            calendar.set(13, second);
            calendar.set(14, 0);
            return calendar.getTimeInMillis();
        } else {
            // Any failed requirement is reported through Logger2.fail, and 0 is returned.
            Logger2.fail("Failed requirement.");
            return 0L;
        }
    }


    // ---- moved from AndroidCompatHelper.java lines 1119-1168 (numbering before the move)
    public static final void propagateResult(bn continuation, lx delegate, boolean resumeUndispatched) {
        // The state read from the bn gives either a Failure2 wrapping the exception g finds in it,
        // or the value h extracts from it.
        Object state = continuation.w();
        Throwable exception = continuation.g(state);

        Object result;

        if (exception != null) {
            result = new Failure2(exception);
        } else {
            result = continuation.h(state);
        }

        // With resumeUndispatched the delegate must be a non-null DispatchingContinuation, as
        // getClass() and the cast require, and its inner continuation is resumed directly on the
        // calling thread.
        if (resumeUndispatched) {
            delegate.getClass();

            DispatchingContinuation dispatching = (DispatchingContinuation) delegate;

            ContinuationBase inner = dispatching.continuation;

            Object contextState = dispatching.contextState;

            yx context = inner.e();

            // The thread context is switched to contextState before resuming, and oldState keeps
            // what must be put back.
            Object oldState = ThreadContexts.update(context, contextState);

            UndispatchedState undispatchedState;
            if (oldState != ThreadContexts.NO_STATE) {
                // When a previous state exists, UndispatchedSupport.create records it with inner
                // and context.
                undispatchedState = UndispatchedSupport.create(inner, context, oldState);
            } else {
                undispatchedState = null;
            }

            try {
                inner.f(result);
            } finally {
                // The restore runs in finally, so it also happens when inner.f throws; it is
                // skipped only when an UndispatchedState exists and clearThreadContext() returns
                // false.
                if (undispatchedState == null || undispatchedState.clearThreadContext()) {
                    ThreadContexts.restore(context, oldState);
                }
            }
        } else {
            // Otherwise the result goes straight to the delegate's own f.
            delegate.f(result);
        }
    }

    // ---- moved from AndroidCompatHelper.java lines 115-116 (numbering before the move)
    public static final MapEntryEncoder fallbackFontProvider = new MapEntryEncoder(2);
}
