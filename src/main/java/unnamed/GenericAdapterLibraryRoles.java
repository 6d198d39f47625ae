/*
 * Each constructor or setter records a numeric kind and stores one target object, and each method
 * reads that target back by casting it to the single type its role expects, so a method only works
 * on an instance built for that role and fails with a ClassCastException when the target is of
 * another type. The roles include creating a main-thread handler, building a composite value
 * factory, a sign-in preference store kept as a process-wide singleton, protobuf group writing, a
 * cached thread pool, content-info building, RecyclerView callbacks, window-insets listeners,
 * crash breadcrumbs and report sending, bottom-navigation selection and JSON serialisation.
 * Methods such as writeGroup and recordBreadcrumb depend on a prior constructor or setReceiver
 * call having installed the matching target.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged class GenericAdapter, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * GenericAdapter first implemented BoundsCallback, ContentBuilder, EventBreadcrumbHandler,
 * BreadcrumbRegistrar, FlingTarget, MenuSelectionCallback, ValueProvider, InsetsListener,
 * SettingsContinuation, ProgressListener and LevelListener, all for the roles below; the app's
 * roles (kind 16 GPX date/point parser, kind 20 media-list error) need none of them.
 * Roles here: kind 12 HandlerCompat.createAsync (invented helpers AsyncHandlers/ThrowableUtils);
 * default kind (an unknown library's CompositeFactory/ModuleState); kind 0 Play-services sign-in
 * Storage singleton (getInstance, clearPreferences; its PreferenceStore is another class in this
 * tree); kind 8 protobuf CodedOutput writer; kind 13 emoji2 EditText helper; kind 29 cached thread
 * pool; kind 9 ContentInfoCompat builder; RecyclerView ChildHelper/ViewBoundsCheck callbacks and
 * fling/scroll (package-private RecyclerView fields); Crashlytics breadcrumbs and cached reports;
 * material NavigationBarView's internal menu callback; AppCompatDelegateImpl and CoordinatorLayout
 * insets listeners (package-private fields of ActionBarContextView/CoordinatorLayout); Firebase
 * component provider; material chip offset wrapper; Gson's internal JSON writer; an unknown
 * library's TaskOwner callback.
 */
public class GenericAdapterLibraryRoles {

    // ---- moved from GenericAdapter.java lines 69-70 (numbering before the move)
    public static GenericAdapter instance;
    /**
     * Static, so every composite built in the default role holds this same object rather than a
     * fresh one.
     */
    public static final DefaultValueFactory sharedLock = new DefaultValueFactory(1);
    // ---- moved from GenericAdapter.java lines 77-113 (numbering before the move)
            case 12: {
                // The handler posts to the main thread's queue; in the reflective path below the
                // Boolean.TRUE argument requests asynchronous messages.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 AsyncHandlers.create supplies the handler; older releases reach the
                // three-argument Handler constructor by reflection instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(mainLooper);
                } else {
                    try {
                        // boolean.class must be the primitive type: Boolean.class would not match
                        // the constructor's parameter and getDeclaredConstructor would throw
                        // NoSuchMethodException.
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be found or called, an ordinary main-looper
                        // handler is used instead, so this path still yields a handler rather than
                        // failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // A failure thrown inside the constructor itself is unwrapped and rethrown
                        // as it is: runtime exceptions and errors directly, any checked cause
                        // through ThrowableUtils.throwUnchecked.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        ThrowableUtils.throwUnchecked(cause);
                        // The throw only ends the branch, so handler counts as definitely assigned
                        // at the line below.
                        throw null;
                    }
                }
                target = handler;
                return;
            }
    // ---- moved from GenericAdapter.java lines 132-138 (numbering before the move)
            default: {
                int status = ModuleState.status;
                // Factories.DEFAULT comes first in the array and the static sharedLock second, so
                // every composite from this role shares one sharedLock.
                ValueFactory[] factories = {Factories.DEFAULT, sharedLock};
                CompositeFactory composite = new CompositeFactory(6, factories);
                target = composite;
                return;
            }
    // ---- moved from GenericAdapter.java lines 142-163 (numbering before the move)
    public GenericAdapterLibraryRoles(Context context) {
        kind = 0;
        // The store becomes the target, and load() runs before the first getString so the lookups
        // below see the persisted values.
        PreferenceStore store = PreferenceStore.create(context);
        this.target = store;
        store.load();
        String defaultAccount = store.getString("defaultGoogleSignInAccount");
        // TextUtils.isEmpty treats both null and an empty string as absent, so with no default
        // account the options lookup is skipped.
        if (!TextUtils.isEmpty(defaultAccount)) {
            // The options are stored under a key that PreferenceStore.buildKey makes from a prefix
            // and the account name; a missing entry leaves nothing to parse.
            String optionsJson = store.getString(PreferenceStore.buildKey("googleSignInOptions", defaultAccount));
            if (optionsJson != null) {
                try {
                    // Only parsing happens here, and a JSONException from malformed stored options
                    // is caught so construction still succeeds.
                    GoogleSignInOptions.t(optionsJson);
                } catch (JSONException e) {
                }
            }
        }
    }

    // ---- moved from GenericAdapter.java lines 173-203 (numbering before the move)
    public GenericAdapterLibraryRoles(CodedOutput output) {
        kind = 8;
        // The output is passed to Checks.requireNonNull, then kept as target and given this object
        // as its writer, so writeGroup hands nested serialisers a writer that points back to this
        // same output.
        Checks.requireNonNull("output", output);
        this.target = output;
        output.writer = this;
    }

    /**
     * For this role the target is the MessageCodec built around the EditText, not the EditText
     * itself, so any cast of target here must be to MessageCodec.
     */
    public GenericAdapterLibraryRoles(EditText text) {
        kind = 13;
        target = new MessageCodec(text, 24);
    }

    public GenericAdapterLibraryRoles(WorkerThreadFactory threadFactory) {
        kind = 29;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        // Zero core threads, an unbounded maximum and a SynchronousQueue: each task is handed
        // straight to an idle thread or a new thread is made, and threads idle for 60 seconds end.
        // Nothing caps the count, so a burst of 50 tasks submitted at once can create up to 50
        // threads.
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    public GenericAdapterLibraryRoles(ClipData data, int flags) {
        kind = 9;
        // The builder from createContentBuilder becomes the target; setUri, setFlags, setExtras
        // and build all cast it back to ContentInfo.Builder.
        target = ApiHelpers.createContentBuilder(data, flags);
    }

    // ---- moved from GenericAdapter.java lines 237-253 (numbering before the move)
    public static synchronized GenericAdapter getInstance(final Context context) {
        // The first caller creates the instance from the application context, so the singleton
        // holds no activity; later callers get that same object whatever context they pass. Two
        // monitors are held, this class's through the static synchronized method and
        // GenericAdapter.class through the block.
        GenericAdapter adapter;
        synchronized (GenericAdapter.class) {
            final Context applicationContext = context.getApplicationContext();
            adapter = GenericAdapter.instance;
            if (adapter == null) {
                adapter = new GenericAdapter(applicationContext);
                GenericAdapter.instance = adapter;
            }
        }
        return adapter;
    }

    // ---- moved from GenericAdapter.java lines 616-1030 (numbering before the move)
    public void writeMessage(final int fieldNumber, final ByteData data) throws IOException {
        ((CodedOutput) this.target).writeBytes(fieldNumber, data);
    }

    /**
     * Groups carry no length prefix: the message's fields go straight between the two tags through
     * output.writer, which the output constructor pointed at this object. Under the protobuf rule
     * (field << 3) | wire type, field 5 gives tags 43 and 44.
     */
    public void writeGroup(final int fieldNumber, final Object o, final TypeSerializer serializer) throws IOException {
        final CodedOutput output = (CodedOutput) this.target;
        final Message message = (Message) o;
        // start-group and end-group wire tags around the serialized message
        output.writeTag(fieldNumber, 3);
        serializer.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * The store's own ReentrantLock is taken besides this object's monitor, and the finally block
     * releases it even if edit or apply throws. apply() writes to disk asynchronously, so the
     * in-memory preferences are already empty on return while the disk write may still be pending.
     */
    public synchronized void clearPreferences() {
        final PreferenceStore preferenceStore = (PreferenceStore) this.target;
        final ReentrantLock lock = preferenceStore.lock;
        lock.lock();
        try {
            preferenceStore.prefs.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * getItemCount, getChildAt and getTotalCount all read the same target, so they report on one
     * object as long as the target is not replaced.
     */
    @Override
    public int getItemCount() {
        final mv1 layoutManager = (mv1) this.target;
        return layoutManager.n - layoutManager.E();
    }

    /**
     * Each call builds a new platform ContentInfo from the builder and wraps it first in a
     * ContentInfoHolder, then in an Entity, the type callers receive.
     */
    @Override
    public Entity build() {
        return new Entity(new ContentInfoHolder(((ContentInfo.Builder) target).build()));
    }

    /**
     * The left bound takes off the child's decoration inset and its left margin: left 100, decor
     * inset 8 and margin 4 give 100 - 8 - 4 = 88.
     */
    @Override
    public int getOffsetLeft(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return (view.getLeft() - ((LayoutParamsBase) view.getLayoutParams()).decorInsets.left) - layoutParams.leftMargin;
    }

    /**
     * Nothing is recorded until setReceiver has supplied a receiver, so events arriving before
     * registration are dropped.
     */
    @Override
    public void recordBreadcrumb(Bundle bundle, String str) {
        BreadcrumbReceiver breadcrumbReceiver = (BreadcrumbReceiver) target;
        if (breadcrumbReceiver != null) {
            try {
                // The event becomes a JSON string tagged with the "$A$:" prefix and is stamped as
                // an offset from the recorder's sessionStart: a sessionStart of 1000 and a current
                // time of 4500 give 3500.
                String breadcrumb = "$A$:" + toJsonEvent(bundle, str);
                NonFatalRecorder nonFatalRecorder = breadcrumbReceiver.recorder;
                long elapsed = System.currentTimeMillis() - nonFatalRecorder.sessionStart;
                EventWorker eventWorker = (EventWorker) nonFatalRecorder.worker.target;
                // The breadcrumb is queued as a task on the recorder's EventWorker rather than
                // written on the caller's thread.
                eventWorker.submit(new BreadcrumbTask(nonFatalRecorder, elapsed, breadcrumb));
            } catch (JSONException unused) {
                // Only serialisation failures are caught; the event is then logged as skipped and
                // not recorded.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public boolean fling(float f) {
        RecyclerView recyclerView = (RecyclerView) target;
        int velocity;
        int crossVelocity;
        if (recyclerView.y.e()) {
            // The int cast truncates toward zero, so f = 0.7 becomes 0 and the zero check below
            // returns false without flinging.
            velocity = (int) f;
            crossVelocity = 0;
        } else if (recyclerView.y.d()) {
            crossVelocity = (int) f;
            velocity = 0;
        } else {
            velocity = 0;
            crossVelocity = 0;
        }
        if (crossVelocity == 0 && velocity == 0) {
            return false;
        }
        recyclerView.q0();
        return recyclerView.I(crossVelocity, velocity, 0, Integer.MAX_VALUE);
    }

    @Override
    public boolean onNavigationItemSelected(ActionMenu actionMenu, MenuItem menuItem) {
        // A set listener is cast to MainFragment, so any other listener type fails here.
        NavigationItemListener listener = ((BottomNavigationView) target).p;
        if (listener != null) {
            final MainFragment mainFragment = (MainFragment) listener;
            int itemId = menuItem.getItemId();
            com.google.android.material.navigation.d navigationView = mainFragment.bottomNavigationView;
            if (navigationView == null) {
                // An unset bottomNavigationView is reported through SpeedUtils.throwUninitialized;
                // the throw only ends the branch.
                SpeedUtils.throwUninitialized("bottomNavigationView");
                throw null;
            }
            // Choosing the item already selected does nothing; only a different id calls
            // selectPage. The method returns false in every case.
            if (itemId != navigationView.getSelectedItemId()) {
                int id = menuItem.getItemId();
                mainFragment.selectPage(id);
            }
        }
        return false;
    }

    @Override
    public void setReceiver(BreadcrumbReceiver breadcrumbReceiver) {
        // Setting the target both registers the receiver and changes what recordBreadcrumb reads;
        // the debug message is written only when that log tag allows debug output.
        this.target = breadcrumbReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public Object get() {
        // Each call passes the holder's source to ApiHolder.create, so nothing is cached here and
        // every get() gets the result of a new create call.
        lh0 app = (lh0) ((ProviderHolder) target).source;
        ApiHolder holder = ApiHolder.INSTANCE;
        return ApiHolder.create(app);
    }

    @Override
    public o33 onApplyWindowInsets(View view, o33 insets) {
        int top;
        int currentKind = kind;
        // z records whether the bar's margins changed and its layout params must be set again; top
        // is the top inset passed on.
        boolean z = true;
        switch (currentKind) {
            case 3:
                // The incoming top inset is kept so that a new insets object is built at the end
                // only when the top actually changed.
                int originalTop = insets.d();
                InsetsHost host = (InsetsHost) this.target;
                int systemTop = insets.d();
                View barView = host.actionBarView;
                // With no bar view or no margin layout params, the top passes through and no
                // layout params are touched.
                if (barView == null || !(barView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    top = systemTop;
                    z = false;
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ActionBarContextView) host.actionBarView).getLayoutParams();
                    if (host.actionBarView.isShown()) {
                        // The two rects are made on the first pass and reused afterwards, so later
                        // insets dispatches allocate nothing here.
                        if (host.contentRect == null) {
                            host.contentRect = new Rect();
                            host.decorRect = new Rect();
                        }
                        Rect rect = host.contentRect;
                        Rect insetRect = host.decorRect;
                        rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                        nx0 systemInsets = insets.a.getInsets(2);
                        // API 29 and up call ViewUtilsApi29.fitSystemWindows; older releases call
                        // the hidden View.computeFitSystemWindows by reflection.
                        if (Build.VERSION.SDK_INT >= 29) {
                            final boolean lookupDone = xy2.a;
                            ViewUtilsApi29.fitSystemWindows(host.parentGroup, rect, insetRect);
                        }
                        else {
                            // The lookup is attempted at most once: its flag is set before trying,
                            // so a missing method is never looked up again and the null cached
                            // Method skips the call below.
                            if (!xy2.a) {
                                xy2.a = true;
                                try {
                                    final Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class<?>[] { Rect.class, Rect.class });
                                    xy2.b = declaredMethod;
                                    if (!declaredMethod.isAccessible()) {
                                        xy2.b.setAccessible(true);
                                    }
                                }
                                catch (NoSuchMethodException ex) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            final Method computeMethod = xy2.b;
                            if (computeMethod != null) {
                                try {
                                    computeMethod.invoke(host.parentGroup, rect, insetRect);
                                }
                                catch (Exception ex2) {
                                    // A failed reflective call is only logged; the margins below
                                    // are then computed from whatever insetRect holds.
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", ex2);
                                }
                            }
                        }
                        final int insetLeft = insetRect.left;
                        final int insetTop = insetRect.top;
                        final int insetRight = insetRect.right;
                        final int insetBottom = insetRect.bottom;
                        // Each side is the system inset minus the matching insetRect side, floored
                        // at 0: a left of 40 against 0 gives 40, against 50 it clamps to 0.
                        final nx0 margins = nx0.c(Math.max(0, systemInsets.a - insetLeft), Math.max(0, systemInsets.b - insetTop), Math.max(0, systemInsets.c - insetRight), Math.max(0, systemInsets.d - insetBottom));
                        final int rightInset = margins.c;
                        // Layout params are set again only when a side margin changed, sparing a
                        // layout request when both already match.
                        if (marginLayoutParams.leftMargin == margins.a && marginLayoutParams.rightMargin == rightInset) {
                            z = false;
                        }
                        else {
                            marginLayoutParams.leftMargin = margins.a;
                            marginLayoutParams.rightMargin = rightInset;
                        }
                        final ActionBarContextView actionBarView = host.actionBarView;
                        // The bar receives the content rect with its new side margins removed:
                        // rect.left 40 with a left margin of 40 gives 0.
                        final int contentLeft = rect.left - margins.a;
                        final int contentTop = rect.top;
                        final int contentRight = rect.right - rightInset;
                        actionBarView.F = contentLeft;
                        actionBarView.G = contentTop;
                        actionBarView.H = contentRight;
                        actionBarView.k();
                        // In overlay mode, or when the content rect has no top inset, the system
                        // top passes on; otherwise the top passed on becomes 0.
                        if (host.overlayMode || rect.top <= 0) {
                            top = systemTop;
                        }
                        else {
                            top = 0;
                        }
                    }
                    else {
                        top = systemTop;
                        z = false;
                    }
                    if (z) {
                        host.actionBarView.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
                    }
                }
                // Only the top can change here; the other three sides are copied from the incoming
                // insets. A system top of 63 with the bar shown and no overlay gives top 0, so a
                // copy with top 0 is built.
                if (originalTop != top) {
                    final int left = insets.b();
                    final int right = insets.c();
                    final int bottom = insets.a();
                    final int sdk = Build.VERSION.SDK_INT;
                    InsetsConsumer insetsConsumer;
                    // The builder is picked by SDK level, newest first, so each release gets the
                    // variant for its API.
                    if (sdk >= 36) {
                        insetsConsumer = new DefaultFragment(insets);
                    }
                    else if (sdk >= 35) {
                        insetsConsumer = new InsetsAnimationHandler(insets);
                    }
                    else if (sdk >= 34) {
                        insetsConsumer = new Api34Consumer(insets);
                    }
                    else if (sdk >= 31) {
                        insetsConsumer = new Api31Consumer(insets);
                    }
                    else if (sdk >= 30) {
                        insetsConsumer = new Api30Consumer(insets);
                    }
                    else if (sdk >= 29) {
                        insetsConsumer = new Api29Consumer(insets);
                    }
                    else {
                        insetsConsumer = new BaseConsumer(insets);
                    }
                    insetsConsumer.setInsets(nx0.c(left, top, right, bottom));
                    insets = insetsConsumer.build();
                }

                WeakHashMap cache = ViewCompatCache.cache;
                final WindowInsets windowInsets = insets.f();
                // The view's own onApplyWindowInsets also runs; a changed result is wrapped for
                // this view and returned, otherwise the insets from above are returned.
                if (windowInsets != null) {
                    final WindowInsets applied = view.onApplyWindowInsets(windowInsets);
                    if (!applied.equals(windowInsets)) {
                        return o33.g(applied, view);
                    }
                }

                return insets;
            default:
                DisplayCutoutHolder cutout = insets.a;
                CoordinatorLayout layout = (CoordinatorLayout) this.target;
                // Work runs only when the insets differ from those last stored on the layout, so
                // repeated identical dispatches request no layout.
                if (!Objects.equals((Object) layout.y, (Object) insets)) {
                    layout.y = insets;
                    boolean hasTopInset = insets.d() > 0;
                    layout.z = hasTopInset;
                    // The layout draws when it has a top inset or a background: top 0 with no
                    // background sets willNotDraw to true.
                    layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
                    if (!cutout.hasCutout()) {
                        final int childCount = layout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = layout.getChildAt(index);
                            WeakHashMap childCache = ViewCompatCache.cache;
                            if (childAt.getFitsSystemWindows()
                                    && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null
                                    && cutout.hasCutout()) {
                                break;
                            }
                        }
                    }
                    // A layout pass is requested after a change, so children are laid out against
                    // the new insets.
                    layout.requestLayout();
                }
                return insets;
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((mv1) this.target).u(i);
    }

    @Override
    public int getTotalCount() {
        return ((mv1) this.target).D();
    }

    /**
     * Empty: preparing the menu has no effect for this role.
     */
    @Override
    public void onPrepare(ActionMenu actionMenu) {
    }

    /**
     * onLevel, onCount and onProgress are all empty, so updates reaching this object through them
     * change nothing.
     */
    @Override
    public void onLevel(int i) {
    }

    /**
     * setUri, setFlags and setExtras change the same builder that build() reads, so each affects
     * only ContentInfo objects built after it.
     */
    @Override
    public void setUri(Uri uri) {
        ApiHelpers.setContentLinkUri((ContentInfo.Builder) target, uri);
    }

    /**
     * Mirror of getOffsetLeft with the right-hand inset and margin added: right 300, decor inset 8
     * and margin 4 give 312.
     */
    @Override
    public int getOffsetRight(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return view.getRight() + ((LayoutParamsBase) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public void onCount(int i) {
    }

    @Override
    public float getScrollOffset() {
        // The negated factor of whichever direction check passes first is returned, or 0 when
        // neither does: a factor of 12.5 gives -12.5.
        RecyclerView recyclerView = (RecyclerView) this.target;
        boolean firstDirection = recyclerView.y.e();
        float factor;
        if (firstDirection) {
            factor = recyclerView.n0;
        } else {
            if (!recyclerView.y.d()) {
                return 0.0f;
            }
            factor = recyclerView.m0;
        }
        return -factor;
    }

    @Override
    public Task4 sendCachedReports(Object o) {
        final AppSettings appSettings = (AppSettings) o;
        final MessageCodec codec = (MessageCodec) this.target;
        // Null settings end early with an already completed task, so the startup chain continues
        // without sending anything.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return LazyFactory.completedTask(null);
        }
        final CrashController crashController = (CrashController) codec.value;
        // After the state check, cached reports go to sendReports with the controller's
        // EventWorker, and sendSignal is completed so anything waiting on it proceeds; the
        // returned task is completed with null either way.
        CrashController.checkState(crashController);
        crashController.reports.sendReports(null, (EventWorker) crashController.worker.target);
        crashController.sendSignal.complete(null);
        return LazyFactory.completedTask(null);
    }

    @Override
    public void onProgress(int i, float f) {
    }

    @Override
    public void refresh() {
        ((RecyclerView) target).q0();
    }

    @Override
    public void setFlags(int i) {
        ApiHelpers.setContentFlags((ContentInfo.Builder) target, i);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ApiHelpers.setContentExtras((ContentInfo.Builder) target, bundle);
    }

    public ValueWrapper wrapWith(final ValueWrapper valueWrapper) {
        // Values already wrapped are returned as they are, so wrapping twice never stacks offsets;
        // any other value gets minus the chip height, so a height of 32 gives -32.
        if (valueWrapper instanceof AlreadyWrapped) {
            return valueWrapper;
        }
        return new OffsetWrapper(-((ChipBase) target).getChipHeight(), valueWrapper);
    }

    public String toJsonString(Object o) {
        final StringWriter stringWriter = new StringWriter();
        try {
            final TypeAdapterRegistry registry = (TypeAdapterRegistry) this.target;
            // The writer takes the registry's factories, adapters, object adapter and
            // serializeNulls setting, so output follows that registry's configuration.
            final JsonStreamWriter jsonWriter = new JsonStreamWriter(stringWriter, registry.factories, registry.adapters, registry.objectAdapter, registry.serializeNulls);
            jsonWriter.writeValue(o);
            jsonWriter.endDocument();
            // Flushing moves any buffered output into the StringWriter before it is read.
            jsonWriter.writer.flush();
        }
        catch (IOException ex) {}
        return stringWriter.toString();
    }


    // ---- moved from GenericAdapter.java lines 1056-1059 (numbering before the move)
    public void notifyFinished() {
        ((TaskOwner) target).callback.onComplete();
    }

}
