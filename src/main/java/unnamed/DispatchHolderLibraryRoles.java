/*
 * Gathers several unrelated helper roles in one class, picked by kind: each constructor fills
 * primary and secondary with the state its role needs, and each method casts those two fields to
 * the types it expects. A method therefore only works on an instance built by the constructor for
 * its role; on any other it fails with a ClassCastException or a null dereference. The roles are
 * an operator table that routes function calls to operator groups (registerOperators, evaluate)
 * and per-view-holder callback records (setPostCallback, takeCallbackFlag, clearPreFlag,
 * removeCallbackEntry). The rest are a version-keyed availability cache, binder calls for
 * authorization and location (accept), a settings-loading continuation (then), task posting, child
 * bounds checks and bulk completion of pending results (finishAll).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library roles of {@link DispatchHolder} (its lines moved here verbatim): copies of library
 * internals that no app code creates and that need internals no served library version has:
 * Play services pending results/availability cache/string lookup/location and auth remote calls,
 * a Crashlytics settings loader, WorkManager start-stop tokens and scheduling, RecyclerView
 * ViewInfoStore and ViewBoundsCheck, material insets listener (kind 17), WindowInsetsAnimation
 * bounds (kind 18) and the measurement Operator/OperatorGroup interpreter. Kept out of the build.
 */
public final class DispatchHolderLibraryRoles
        implements RemoteCall,
                   OnCompleteListener,
                   SuccessContinuation {

    /**
     * Picks the role; accept and toString branch on it, while the other methods just assume
     * primary and secondary hold their role's types.
     */
    private final int kind;
    /**
     * The first state object of the role, for example the operator map (27), the callback map
     * (default), the availability cache (23) or the Resources (7).
     */
    private Object primary;
    /**
     * The second state object of the role, for example the fallback operator group (27), the
     * holder list (default), the PlayServices instance (23), a lock object (8) or a package name
     * (7).
     */
    private Object secondary;

    /**
     * Builds the roles that take no arguments; any kind not listed below falls through to the
     * view-holder callback role.
     */
    public DispatchHolderLibraryRoles(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                // Kind 20: finishAll reads these two maps, pending results and result listeners
                // each mapped to a Boolean. Weak keys let an entry disappear once nothing else
                // refers to its key, and the synchronized wrappers are also used as locks in
                // finishAll.
                primary = Collections.synchronizedMap(new WeakHashMap());
                secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            case 23:
                PlayServices playServices = PlayServices.instance;
                // Kind 23: a cache from client version to availability result for
                // resolveCachedValue; the PlayServices instance computes results the cache lacks.
                primary = new SparseIntArray();
                secondary = playServices;
                return;
            case 26:
                // Kind 26 leaves both fields null, so only methods that touch neither field can be
                // used with it.
                return;
            case 27:
                // Kind 27: maps each operator's symbol text to its group; evaluate reads it, and
                // registerOperators fills it from the groups built below.
                primary = new HashMap();
                // Group used for names that no registered group claims.
                secondary = new OperatorGroup(6);
                // Each group below gathers one family of operators (bitwise, comparison, control
                // flow, logical, loop, arithmetic, declaration and access) and is built with its
                // own number. The fallback group made just above is never registered, so it only
                // receives names that none of these claims.
                OperatorGroup group4 = new OperatorGroup(0);
                Operator operator = Operator.BITWISE_AND;
                group4.operators.add(operator);
                Operator[] anOperator = new Operator[6];
                anOperator[0] = Operator.BITWISE_LEFT_SHIFT;
                anOperator[1] = Operator.BITWISE_NOT;
                anOperator[2] = Operator.BITWISE_OR;
                anOperator[3] = Operator.BITWISE_RIGHT_SHIFT;
                anOperator[4] = Operator.BITWISE_UNSIGNED_RIGHT_SHIFT;
                anOperator[5] = Operator.BITWISE_XOR;
                group4.operators.addAll(Arrays.asList(anOperator));
                // Registration keys by symbol, so if two groups ever listed the same symbol, the
                // group registered later would own it.
                registerOperators(group4);
                OperatorGroup group5 = new OperatorGroup(1);
                Operator operator2 = Operator.EQUALS;
                group5.operators.add(operator2);
                group5.operators.addAll(Arrays.asList(Operator.GREATER_THAN,
                                                      Operator.GREATER_THAN_EQUALS,
                                                      Operator.IDENTITY_EQUALS,
                                                      Operator.IDENTITY_NOT_EQUALS,
                                                      Operator.LESS_THAN,
                                                      Operator.LESS_THAN_EQUALS,
                                                      Operator.NOT_EQUALS));
                registerOperators(group5);
                OperatorGroup group6 = new OperatorGroup(2);
                Operator operator3 = Operator.APPLY;
                group6.operators.add(operator3);
                group6.operators.addAll(Arrays.asList(Operator.BLOCK,
                                                      Operator.BREAK,
                                                      Operator.CASE,
                                                      Operator.DEFAULT,
                                                      Operator.CONTINUE,
                                                      Operator.DEFINE_FUNCTION,
                                                      Operator.FN,
                                                      Operator.IF,
                                                      Operator.QUOTE,
                                                      Operator.RETURN,
                                                      Operator.SWITCH,
                                                      Operator.TERNARY));
                registerOperators(group6);
                OperatorGroup group7 = new OperatorGroup(3);
                Operator operator4 = Operator.AND;
                group7.operators.add(operator4);
                group7.operators.addAll(Arrays.asList(Operator.NOT,
                                                      Operator.OR));
                registerOperators(group7);
                OperatorGroup group8 = new OperatorGroup(4);
                Operator operator5 = Operator.FOR_IN;
                group8.operators.add(operator5);
                group8.operators.addAll(Arrays.asList(Operator.FOR_IN_CONST,
                                                      Operator.FOR_IN_LET,
                                                      Operator.FOR_LET,
                                                      Operator.FOR_OF,
                                                      Operator.FOR_OF_CONST,
                                                      Operator.FOR_OF_LET,
                                                      Operator.WHILE));
                registerOperators(group8);
                OperatorGroup group9 = new OperatorGroup(5);
                Operator operator6 = Operator.ADD;
                group9.operators.add(operator6);
                group9.operators.addAll(Arrays.asList(Operator.DIVIDE,
                                                      Operator.MODULUS,
                                                      Operator.MULTIPLY,
                                                      Operator.NEGATE,
                                                      Operator.POST_DECREMENT,
                                                      Operator.POST_INCREMENT,
                                                      Operator.PRE_DECREMENT,
                                                      Operator.PRE_INCREMENT,
                                                      Operator.SUBTRACT));
                registerOperators(group9);
                OperatorGroup group10 = new OperatorGroup(7);
                Operator operator7 = Operator.ASSIGN;
                group10.operators.add(operator7);
                group10.operators.addAll(
                        Arrays.asList(Operator.CONST,
                                      Operator.CREATE_ARRAY,
                                      Operator.CREATE_OBJECT,
                                      Operator.EXPRESSION_LIST,
                                      Operator.GET,
                                      Operator.GET_INDEX,
                                      Operator.GET_PROPERTY,
                                      Operator.NULL,
                                      Operator.SET_PROPERTY,
                                      Operator.TYPEOF,
                                      Operator.UNDEFINED,
                                      Operator.VAR));
                registerOperators(group10);
                return;
            default:
                // Default kind: an ArrayKeyMap from view holder to its CallbackEntry, and a
                // LazyList of holders that removeCallbackEntry deletes from.
                primary = new ArrayKeyMap(0);
                secondary = new LazyList();
        }
    }

    /**
     * Kind 7: keeps the Resources and the package that owns a known string id, so getStringByName
     * resolves names inside that package rather than the caller's.
     */
    public DispatchHolderLibraryRoles(Context context) {
        kind = 7;
        ChartUtils.checkNotNull(context);
        Resources resources = context.getResources();
        primary = resources;
        secondary = resources
                .getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 24: onComplete later removes the listener from the holder's secondary map;
     * requireNonNull makes a null holder fail here rather than at completion.
     */
    public DispatchHolderLibraryRoles(DispatchHolder dispatchHolder, ResultListener4 listener) {
        kind = 24;
        primary = listener;
        Objects.requireNonNull(dispatchHolder);
        secondary = dispatchHolder;
    }

    /**
     * Kind 19: the getClass calls reject null arguments at once; postTask runs through the runner
     * and postTaskWithFlag also hands on the scheduler.
     */
    public DispatchHolderLibraryRoles(TaskScheduler taskScheduler, TaskRunner taskRunner) {
        kind = 19;
        taskScheduler.getClass();
        taskRunner.getClass();
        primary = taskScheduler;
        secondary = taskRunner;
    }

    public DispatchHolderLibraryRoles(MapBuilder mapBuilder) {
        // Kind 8: secondary is a fresh private object used only as the lock around every read of
        // the builder's map (hasEntry, getEntry, findEntry).
        kind = 8;
        primary = mapBuilder;
        secondary = new Object();
    }

    public DispatchHolderLibraryRoles(LayoutAccessor layoutAccessor) {
        // Kind 15: one ScrollState is reused by every bounds check, so these checks must not run
        // on two threads at once; mode starts at 0.
        kind = 15;
        primary = layoutAccessor;
        secondary = new ScrollState();
        ((ScrollState) secondary).mode = 0;
    }

    public DispatchHolderLibraryRoles(WindowInsetsAnimation.Bounds bounds) {
        // Kind 18: wraps the animation's lower and upper insets bounds, which toString prints.
        kind = 18;
        primary = EmptyState.of(bounds.getLowerBound());
        secondary = EmptyState.of(bounds.getUpperBound());
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Kind 25 sends an authorization request, kind 28 asks for the current location, and any
        // other kind starts location updates with the stored handle and request.
        switch (kind) {
            case 25:
                NodeClient nodeClient = (NodeClient) primary;
                ResultListener4 resultListener = (ResultListener4) obj2;
                ServiceClient authClient = (LogSink2) obj;
                // The wrapper routes the service's reply to the result listener. The parcel is
                // written in a fixed order (interface token, callback binder, request, metadata)
                // and sent as transaction 1, and the reader on the other side expects that order.
                CallbackWrapper callbackWrapper = new CallbackWrapper(nodeClient, resultListener);
                BinderSource binderSource = (BinderProxyBase) authClient.getService();
                AuthorizationRequest authorizationRequest = (AuthorizationRequest) secondary;
                ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
                Parcelable.Creator<ApiMetadata> creator = ApiMetadata.CREATOR;
                ApiMetadata apiMetadata = new ApiMetadata(complianceOptions,
                                                          false);
                apiMetadata.n = false;
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(binderSource.descriptor);
                int i = ParcelWriter.version;
                parcelObtain.writeStrongBinder(callbackWrapper);
                ParcelWriter.writeParcelable(parcelObtain, authorizationRequest);
                ParcelWriter.writeParcelable(parcelObtain, apiMetadata);
                binderSource.transact(parcelObtain, 1);
                return;
            case 28:
                ResultListener4 resultSource = (ResultListener4) obj2;
                LocationClient client = (LocationClient) obj;
                CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest) primary;
                CancelCallback cancelCallback = (CancelCallback) secondary;
                // One of three paths is chosen by the client's features: with FEATURE_CURRENT a
                // direct current-location transaction, without FEATURE_LEGACY an emulation through
                // a one-off location-updates request, otherwise the legacy transaction further
                // down.
                if (client.hasFeature(TaskAwaiter.FEATURE_CURRENT)) {
                    BinderSource serviceBinderProxy = (ServiceBinderProxy) client.getService();
                    SettingsCallbackStub settingsCallbackStub = new SettingsCallbackStub(1, resultSource);
                    CancelToken cancelToken = null;
                    zzed zzedVar = new zzed(4,
                                            null,
                                            settingsCallbackStub,
                                            null,
                                            null);
                    Parcel parcelCreateParcel = serviceBinderProxy.createParcel();
                    ParcelHelper.writeParcelable(parcelCreateParcel,
                                                 currentLocationRequest);
                    ParcelHelper.writeParcelable(parcelCreateParcel, zzedVar);
                    Parcel parcelTransactAndRead = serviceBinderProxy.transactAndRead(parcelCreateParcel,
                                                                                      92);
                    // The reply may carry a cancel-token binder. queryLocalInterface gives the
                    // local object when the binder lives in this process; otherwise the binder is
                    // wrapped in a BinderStub proxy, and a null binder leaves the token null.
                    IBinder strongBinder = parcelTransactAndRead.readStrongBinder();
                    int i3 = CancelTokenHolder.version;
                    if (strongBinder != null) {
                        IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                        if (iInterfaceQueryLocalInterface instanceof CancelToken) {
                            cancelToken = (CancelToken) iInterfaceQueryLocalInterface;
                        } else {
                            cancelToken = new BinderStub(strongBinder, "com.google.android.gms.common.internal.ICancelToken", 2);
                        }
                    }
                    // The reply parcel is recycled only after the binder has been read from it.
                    parcelTransactAndRead.recycle();
                    // The cancel callback is optional; when given, it receives a handle around the
                    // token so that the caller can cancel the request.
                    if (cancelCallback != null) {
                        cancelCallback.complete(new CallbackDispatcher(13, cancelToken));
                    }
                } else {
                    if (!client.hasFeature(TaskAwaiter.FEATURE_LEGACY)) {
                        // Emulation path: the task listener, named "GetCurrentLocation" and tied
                        // to the given executor, delivers the first fix to the result through
                        // LocationRequestTask.
                        LocationRequestTask locationRequestTask = new LocationRequestTask(client, resultSource);
                        em3 executor = em3.INSTANCE;
                        ChartUtils.checkNotNullWithMessage(
                                "Executor must not be null",
                                executor);
                        FlagContext holderBuilder = new FlagContext();
                        ChartUtils.checkNotNullWithMessage(
                                "Executor must not be null",
                                executor);
                        holderBuilder.executor = executor;
                        ChartUtils.beginTrace("GetCurrentLocation");
                        holderBuilder.listener = new TaskListener("GetCurrentLocation",
                                                                  locationRequestTask);
                        TaskListener listener = (TaskListener) holderBuilder.listener;
                        Objects.requireNonNull(listener);
                        FlagRegistry registry = new FlagRegistry(client,
                                                                 holderBuilder,
                                                                 resultSource);
                        ResultListener4 completionSource = new ResultListener4();
                        // The builder copies the current-location request's settings;
                        // checkArgument throws when the duration is not above 0, since a one-off
                        // request must end.
                        int i4 = currentLocationRequest.n;
                        LocationRequestBuilder locationRequestBuilder = new LocationRequestBuilder(0L,
                                                                                                   i4);
                        locationRequestBuilder.minIntervalMillis = 0L;
                        long j = currentLocationRequest.o;
                        ChartUtils.checkArgument(
                                "durationMillis must be greater than 0",
                                j > 0);
                        locationRequestBuilder.durationMillis = j;
                        locationRequestBuilder.setPriority(currentLocationRequest.m);
                        locationRequestBuilder.setMaxUpdateAgeMillis(currentLocationRequest.l);
                        locationRequestBuilder.maxUpdateDelayMillis = currentLocationRequest.p;
                        int throttleBehavior = currentLocationRequest.q;
                        // Only throttle behaviours 0, 1 and 2 are accepted; for example 3 skips
                        // the request and throws IllegalArgumentException with the message
                        // "throttle behavior 3 must be a ThrottleBehavior.THROTTLE_* constant".
                        boolean valid = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2;
                        Object[] objArr = {
                                Integer.valueOf(throttleBehavior)
                        };
                        if (valid) {
                            locationRequestBuilder.throttleBehavior = throttleBehavior;
                            locationRequestBuilder.waitForAccurate = true;
                            locationRequestBuilder.numUpdates = currentLocationRequest.r;
                            // The updates request completes completionSource; its task gets a
                            // ResultAdapter listener run on the main executor, which passes the
                            // outcome to resultSource.
                            client.requestLocationUpdates(registry,
                                                          locationRequestBuilder.build(),
                                                          completionSource);
                            Task4 task = completionSource.task;
                            ResultAdapter adapter = new ResultAdapter(7, resultSource);
                            task.getClass();
                            ExecutorType executorType = MainExecutors.main;
                            LockedHolder lockedHolder = new LockedHolder(executorType, adapter);
                            task.listeners.addListener(lockedHolder);
                            task.drain();
                            if (cancelCallback != null) {
                                // On this path the cancel handle wraps the client and listener, so
                                // cancelling removes the update registration instead of using a
                                // binder token.
                                cancelCallback.complete(new FlagRegistry(client, 1, listener));
                                return;
                            }
                            return;
                        }
                        throw new IllegalArgumentException(String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", objArr));
                    }
                    // Legacy path: like the direct path, but the callback binder is written
                    // straight into the parcel and transaction 87 is used.
                    BinderSource serviceBinderProxy2 = (ServiceBinderProxy) client.getService();
                    SettingsCallbackStub settingsCallbackStub2 = new SettingsCallbackStub(1, resultSource);
                    Parcel parcelCreateParcel2 = serviceBinderProxy2.createParcel();
                    ParcelHelper.writeParcelable(parcelCreateParcel2,
                                                 currentLocationRequest);
                    parcelCreateParcel2.writeStrongBinder(settingsCallbackStub2);
                    Parcel parcelTransactAndRead2 = serviceBinderProxy2.transactAndRead(parcelCreateParcel2,
                                                                                        87);
                    IBinder strongBinder2 = parcelTransactAndRead2.readStrongBinder();
                    int i5 = CancelTokenHolder.version;
                    CancelToken cancelToken2 = null;
                    if (strongBinder2 != null) {
                        IInterface iInterfaceQueryLocalInterface2 = strongBinder2.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                        if (iInterfaceQueryLocalInterface2 instanceof CancelToken) {
                            cancelToken2 = (CancelToken) iInterfaceQueryLocalInterface2;
                        } else {
                            cancelToken2 = new BinderStub(strongBinder2, "com.google.android.gms.common.internal.ICancelToken", 2);
                        }
                    }
                    parcelTransactAndRead2.recycle();
                    if (cancelCallback != null) {
                        cancelCallback.complete(new CancelCallback(8, cancelToken2));
                        return;
                    }
                    return;
                }
                break;
            default:
                // The default kind expects primary to be a listener handle and secondary a
                // LocationRequest; obj2 receives the completion of the registration.
                ResultListener4 completion = (ResultListener4) obj2;
                ((LocationClient) obj).requestLocationUpdates((ListenerHandle) primary,
                                                              (LocationRequest) secondary,
                                                              completion);
        }
    }

    /**
     * Gets or creates the holder's entry from the pool, then stores the post callback and sets bit
     * 8, which takeCallbackFlag(holder, 8) later reads and clears.
     */
    public void setPostCallback(ViewHolderBase viewHolder,
                                Callback callback) {
        ArrayKeyMap map = (ArrayKeyMap) primary;
        CallbackEntry cb =
                (CallbackEntry) map.get(
                        viewHolder);
        if (cb == null) {
            cb = CallbackEntry.obtain();
            map.put(viewHolder, cb);
        }
        cb.postCallback = callback;
        cb.flags |= 8;
    }

    @Override
    public void onComplete(Task task4) {
        ((Map) ((DispatchHolder) secondary).secondary).remove(
                (ResultListener4) primary);
    }

    /**
     * Reads under the same lock as getEntry and findEntry, so lookups never run concurrently with
     * each other.
     */
    public boolean hasEntry(EntryKey entryKey) {
        boolean zContainsKey;
        synchronized (secondary) {
            zContainsKey = ((MapBuilder) primary).map.containsKey(
                    entryKey);
        }
        return zContainsKey;
    }

    /**
     * Walks child indexes from i toward i2, not including i2, stepping by +1 or -1; for example 0
     * to 3 visits 0, 1, 2 and 3 to 0 visits 3, 2, 1. A child accepted under mode i3 is returned at
     * once; otherwise the last child accepted under mode i4 is returned, and null when none
     * matches or i equals i2. A mode of 0 disables that test.
     */
    public View findFirstMatchingView(int i, int i2, int i3, int i4) {
        View child = null;
        ScrollState scrollState = (ScrollState) secondary;
        LayoutAccessor layoutAccessor = (LayoutAccessor) primary;
        int parentStart = layoutAccessor.getParentStart();
        int parentEnd = layoutAccessor.getParentEnd();
        int i5 = i2 > i ? 1 : -1;
        while (i != i2) {
            View childAt = layoutAccessor.getChildAt(i);
            int pos = layoutAccessor.getDecoratedStart(
                    childAt);
            int pos2 = layoutAccessor.getDecoratedEnd(
                    childAt);
            scrollState.parentStart = parentStart;
            scrollState.parentEnd = parentEnd;
            scrollState.childStart = pos;
            scrollState.childEnd = pos2;
            if (i3 != 0) {
                scrollState.mode = i3;
                if (scrollState.checkAcceptable()) {
                    return childAt;
                }
            }
            if (i4 != 0) {
                scrollState.mode = i4;
                if (scrollState.checkAcceptable()) {
                    child = childAt;
                }
            }
            i += i5;
        }
        return child;
    }

    public InsetsState applyWindowInsets(View view, InsetsState insets) {
        PaddingState paddingState = (PaddingState) secondary;
        // Hands the listener a copy of the stored padding, so whatever it does to the copy leaves
        // the original values for the next insets pass.
        PaddingState info = new PaddingState();
        info.left = paddingState.left;
        info.top = paddingState.top;
        info.right = paddingState.right;
        info.bottom = paddingState.bottom;
        return ((InsetsListener) primary).onApply(view,
                                                  insets,
                                                  info);
    }

    public String getStringByName(String str) {
        String str2 = (String) secondary;
        Resources resources = (Resources) primary;
        // getIdentifier returns 0 for an unknown name, and the method then returns null instead of
        // throwing from getString.
        int identifier = resources.getIdentifier(str,
                                                 "string",
                                                 str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    public boolean isViewInBounds(View view) {
        ScrollState scrollState = (ScrollState) secondary;
        LayoutAccessor layoutAccessor = (LayoutAccessor) primary;
        int parentStart = layoutAccessor.getParentStart();
        int parentEnd = layoutAccessor.getParentEnd();
        int pos = layoutAccessor.getDecoratedStart(view);
        int pos2 = layoutAccessor.getDecoratedEnd(view);
        scrollState.parentStart = parentStart;
        scrollState.parentEnd = parentEnd;
        scrollState.childStart = pos;
        scrollState.childEnd = pos2;
        // Checks the view against the parent's edges with one fixed mode; the shared ScrollState
        // is overwritten on each call.
        scrollState.mode = 24579;
        return scrollState.checkAcceptable();
    }

    /**
     * flag must be 4 (pre callback) or 8 (post callback): the bit is cleared and that callback
     * returned, and any other flag value logs an error and yields null. The entry is dropped and
     * recycled once neither bit 4 nor bit 8 remains. For example, flags 12 and flag 4 give flags
     * 8, return the pre callback and keep the entry; flags 9 and flag 8 leave 1, and the entry is
     * recycled anyway.
     */
    public Callback takeCallbackFlag(ViewHolderBase viewHolder, int i) {
        ArrayKeyMap map = (ArrayKeyMap) primary;
        int iIndexOf = map.indexOf(viewHolder);
        if (iIndexOf >= 0) {
            CallbackEntry cb =
                    (CallbackEntry) map.valueAt(iIndexOf);
            if (cb != null) {
                int i2 = cb.flags;
                if ((i2 & i) != 0) {
                    int i3 = i2 & (~i);
                    cb.flags = i3;
                    Callback callback;
                    if (i == 4) {
                        callback = cb.preCallback;
                    } else if (i == 8) {
                        callback = cb.postCallback;
                    } else {
                        Logger2.error(
                                "Must provide flag PRE or POST");
                        return null;
                    }
                    if ((i3 & 12) == 0) {
                        map.removeAt(iIndexOf);
                        cb.flags = 0;
                        cb.preCallback = null;
                        cb.postCallback = null;
                        CallbackEntry.pool.release(cb);
                    }
                    return callback;
                }
            }
        }
        return null;
    }

    /**
     * The getClass call rejects a null key before the lock is taken.
     */
    public TaskRef getEntry(EntryKey entryKey) {
        entryKey.getClass();
        synchronized (secondary) {
            return ((MapBuilder) primary).getValue(
                    entryKey);
        }
    }

    public void clearPreFlag(ViewHolderBase viewHolder) {
        CallbackEntry entry =
                (CallbackEntry) ((ArrayKeyMap) primary).get(viewHolder);
        if (entry == null) {
            return;
        }
        // Clears only the lowest bit and keeps the callback bits, so the entry and its callbacks
        // stay in the map.
        entry.flags &= -2;
    }

    /**
     * Scans the list from its end for this exact holder instance and marks only that last
     * occurrence as deleted. The map entry is then removed, cleared and returned to the pool, so a
     * pooled entry never carries old callbacks.
     */
    public void removeCallbackEntry(ViewHolderBase viewHolder) {
        LazyList list = (LazyList) secondary;
        int i = list.size() - 1;
        while (i >= 0) {
            if (viewHolder != list.valueAt(i)) {
                i--;
                continue;
            }
            // Mark the slot as deleted; the list compacts itself later.
            Object[] values = list.values;
            Object value = values[i];
            Object deleted = CollectionSentinels.DELETED;
            if (value != deleted) {
                values[i] = deleted;
                list.garbage = true;
            }
            break;
        }
        CallbackEntry entry =
                (CallbackEntry) ((ArrayKeyMap) primary).remove(viewHolder);
        if (entry != null) {
            entry.flags = 0;
            entry.preCallback = null;
            entry.postCallback = null;
            CallbackEntry.pool.release(entry);
        }
    }

    @Override
    public Task then(Object obj) throws InterruptedException, ExecutionException, JSONException {
        SettingsLoader settingsLoader = (SettingsLoader) secondary;
        JSONObject object = (JSONObject) ((ExecutorContainer) ((ExecutorHolder) primary).holder).executor
                .submit(new SettingsFetchTask(1, this)).get();
        FileWriter writer = null;
        if (object != null) {
            SettingsData settingsData = ((Wrapper) settingsLoader.parser).parseSettings(object);
            CachedSettingsFile cacheFile = (CachedSettingsFile) settingsLoader.cacheFile;
            long expiresAt = settingsData.expiresAtMillis;
            // The cache file gets the JSON with "expires_at" added. A write failure is only
            // logged, the writer is closed in finally, and the loaded settings are still published
            // after it.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            try {
                object.put("expires_at", expiresAt);
                writer = new FileWriter((File) cacheFile.file);
                writer.write(object.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                CloseUtils.closeOrLog(writer, "Failed to close settings writer.");
            }
            // The instance identifier is stored with the settings, and only then is the settings
            // reference set and the pending result completed, so waiters see fully stored
            // settings.
            SettingsLoader.logSettings(object, "Loaded settings: ");
            String instanceIdentifier = ((InstanceIdSource) settingsLoader.idSource).instanceIdentifier;
            SharedPreferences.Editor editor = ((Context) settingsLoader.context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", instanceIdentifier);
            editor.apply();
            ((AtomicReference) settingsLoader.settingsRef).set(settingsData);
            ((ResultListener4) ((AtomicReference) settingsLoader.pendingResultRef).get()).setResult(settingsData);
        }
        return RetryStrategy.immediate(null);
    }

    /**
     * Runs on the task runner as TaskDispatchRunnable case 11, with this object, the task and its
     * start options.
     */
    public void postTask(TaskRef taskRef, StartOptions startOptions) {
        taskRef.getClass();
        ((TaskRunner) secondary).execute(
                new TaskDispatchRunnable(11,
                                         this,
                                         taskRef,
                                         startOptions));
    }

    /**
     * Runs on the task runner as a FlaggedTask that carries the scheduler, the task, false and the
     * given flag.
     */
    public void postTaskWithFlag(TaskRef taskRef, int flag) {
        taskRef.getClass();
        ((TaskRunner) secondary).execute(
                new FlaggedTask((TaskScheduler) primary,
                                taskRef,
                                false,
                                flag));
    }

    public TaskRef findEntry(EntryKey entryKey) {
        TaskRef poolTaskRef;
        synchronized (secondary) {
            poolTaskRef = ((MapBuilder) primary).findValue(
                    entryKey);
        }
        return poolTaskRef;
    }

    /**
     * A disabled client gives 0 without any lookup. A cached result for the client's version is
     * returned as is. Otherwise, under the cache lock, a result of 0 cached for any higher version
     * is reused; for example with {20: 0} cached, version 15 gives 0 without a call, while version
     * 25 calls checkAvailability. The result is then cached for this version.
     */
    public int resolveCachedValue(Context context, Client client) {
        ChartUtils.checkNotNull(context);
        ChartUtils.checkNotNull(client);
        if (!client.isEnabled()) {
            return 0;
        }
        int clientVersion = client.getClientVersion();
        int iGet;
        SparseIntArray sparseIntArray =
                (SparseIntArray) primary;
        synchronized (sparseIntArray) {
            iGet = sparseIntArray.get(clientVersion,
                                      -1);
        }
        if (iGet != -1) {
            return iGet;
        }
        SparseIntArray sparseIntArray2 =
                (SparseIntArray) primary;
        // The first lookup and this block take the lock separately, so two threads can both miss
        // and compute; the later put simply overwrites the earlier one with a result for the same
        // version.
        synchronized (sparseIntArray2) {
            iGet = -1;
            int i = 0;
            while (true) {
                if (i >= sparseIntArray2.size()) {
                    break;
                }
                int iKeyAt = sparseIntArray2.keyAt(i);
                if (iKeyAt > clientVersion &&
                        sparseIntArray2.get(iKeyAt) == 0) {
                    iGet = 0;
                    break;
                }
                i++;
            }
            if (iGet == -1) {
                iGet = ((PlayServices) secondary).checkAvailability(
                        context,
                        clientVersion);
            }
            sparseIntArray2.put(clientVersion, iGet);
        }
        return iGet;
    }

    @Override
    public String toString() {
        // Only kind 18 prints its bounds, as "Bounds{lower=... upper=...}"; the other kinds keep
        // Object's default text.
        if (kind != 18) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(
                "Bounds{lower=");
        sb.append(primary);
        sb.append(" upper=");
        sb.append(secondary);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Each map is copied under its own lock, and the callbacks then run on the copies, so they may
     * change the maps without a concurrent-modification error or a held lock. Entries are finished
     * when z is true or their Boolean value is TRUE; results get the status directly and listeners
     * get it as a StatusResult.
     */
    public void finishAll(boolean z, Status status) {
        HashMap resultsCopy;
        HashMap listenersCopy;
        synchronized (primary) {
            resultsCopy = new HashMap(
                    (Map) primary);
        }
        synchronized (secondary) {
            listenersCopy = new HashMap(
                    (Map) secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) resultsCopy.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).d(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) listenersCopy.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((ResultListener4) entry2.getKey()).notifyStatus(
                        new StatusResult(status));
            }
        }
    }

    public void registerOperators(OperatorGroup operatorGroup) {
        // Keys each operator of the group by the text of its symbol, replacing any group that held
        // that symbol before.
        for (Operator operator : (ArrayList<Operator>) operatorGroup.operators) {
            String string = operator.symbol().toString();
            ((HashMap) primary).put(string,
                                    operatorGroup);
        }
    }

    /**
     * Only a JsFunctionCall is interpreted, and any other value is returned unchanged. The call's
     * name picks the registered group, or the fallback group for an unknown name, which then
     * receives the name, the context and the argument list.
     */
    public JsValue evaluate(AuthContext authContext, JsValue jsValue) {
        ArgChecks.checkNotNull(authContext);
        if (jsValue instanceof JsFunctionCall) {
            JsFunctionCall functionCall = (JsFunctionCall) jsValue;
            ArrayList arrayList = functionCall.arguments;
            String name = functionCall.name;
            HashMap map = (HashMap) primary;
            OperatorGroup operatorGroup = map.containsKey(name) ? (OperatorGroup) map.get(name) : (OperatorGroup) secondary;
            return operatorGroup.apply(name,
                                       authContext,
                                       arrayList);
        }
        return jsValue;
    }

}
