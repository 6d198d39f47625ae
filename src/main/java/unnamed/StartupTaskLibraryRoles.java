/*
 * Runs one deferred action picked by kind against target, and hands itself to a view's animation
 * queue and to an executor, so it also serves as a Runnable body. Each case casts target to the
 * type its kind expects, so kind and target must always be set as a pair or the cast fails. Most
 * cases call into the target and return at once. Cases 1, 11, 17, 20, 27 and the default keep
 * their own timing, locking, retry or error rules. The shown constructor fixes the pairing of kind
 * 26 with a ConnectionCallback.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged class StartupTask, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: the ConnectionCallback constructor (kind 26, Play-services connection failure),
 * kinds 1 and 5 (a copied scrolling view's fling/fade animator and background refresh), 2 (material
 * BottomSheetBehavior's package-private state fields), 3 (a fragment commit helper), 4 (a dialog
 * fragment dismiss), 6, 10, 12, 14 (library refresh/stop callbacks), 7 (a fade animator), 8 and 9
 * (minified androidx.fragment internals), 11 (a LiveData-style pending value post), 13 (a list
 * fragment's focus request), 15 (appcompat SearchAutoComplete's private soft-input flag), 16
 * (StaggeredGridLayoutManager's private check), 17 (OkHttp's TaskRunner loop), 18 (material
 * TextInputLayout's end-icon view), 19 (Toolbar's private menu invalidation), 20 (appcompat
 * ToolbarActionBar's menu population), 23 (a bottom-sheet state), 24-26 (Play-services client
 * connection), 27 (Firebase Analytics' raw events table), 28 (a dispatcher flush) and the default
 * (a locked pending action). The app creates only kinds 0, 21 and 22, which stay in StartupTask.
 */
public class StartupTaskLibraryRoles {

    // ---- moved from StartupTask.java lines 66-72 (numbering before the move)
    public StartupTaskLibraryRoles(ConnectionCallback connectionCallback) {
        this.kind = 26;
        // Checking for null before storing makes a null callback fail at construction rather than
        // later, when case 26 dereferences target.
        Objects.requireNonNull(connectionCallback);
        this.target = connectionCallback;
    }


    // ---- moved from StartupTask.java lines 89-330 (numbering before the move)
            case 1:
                FlingAnimator flingAnimator = (FlingAnimator) this.target;
                ScrollableView scrollableView = flingAnimator.view;
                AlphaAnimator alphaAnimator = flingAnimator.alphaAnimator;
                /**
                 * Only an animating flinger does any work; once animating is cleared, the chain of
                 * reposts below stops.
                 */
                if (flingAnimator.animating) {
                    // On the first frame, start, last-update and fade-out fields are stamped
                    // together, and fadeOutStartTime is set to -1 so that the stop test below
                    // stays false until a fade-out begins.
                    if (flingAnimator.needsStart) {
                        flingAnimator.needsStart = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        alphaAnimator.startTime = currentAnimationTimeMillis;
                        alphaAnimator.fadeOutStartTime = -1L;
                        alphaAnimator.lastUpdateTime = currentAnimationTimeMillis;
                        alphaAnimator.fadeOutAlpha = 0.5f;
                    }
                    long fadeOutStartTime = alphaAnimator.fadeOutStartTime;
                    // Stops when a fade-out has started and its duration has passed, or when
                    // shouldContinue reports false. Example: fadeOutStartTime 1000 and
                    // fadeOutDuration 500 end the animation on the first frame after time 1500.
                    if ((fadeOutStartTime > 0 && AnimationUtils.currentAnimationTimeMillis() > alphaAnimator.fadeOutDuration + fadeOutStartTime) || !flingAnimator.shouldContinue()) {
                        flingAnimator.animating = false;
                        return;
                    }
                    // A one-shot cancel touch event (action 3, ACTION_CANCEL) is sent to the view
                    // so it drops any gesture in progress before scrolling is driven from here.
                    // The event is recycled straight after use.
                    if (flingAnimator.needsCancel) {
                        flingAnimator.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollableView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    long lastUpdateTime = alphaAnimator.lastUpdateTime;
                    // A zero lastUpdateTime means no start stamp was ever taken, so there is no
                    // base time to measure the scroll delta from.
                    if (lastUpdateTime == 0) {
                        SessionEventTransformer.throwRuntimeMessage("Cannot compute scroll delta before calling start()");
                        return;
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float alphaAt = alphaAnimator.alphaAt(currentAnimationTimeMillis2);
                    // The delta runs from the previous frame, and lastUpdateTime moves forward at
                    // once so that the next frame measures only its own interval.
                    long elapsed = currentAnimationTimeMillis2 - lastUpdateTime;
                    alphaAnimator.lastUpdateTime = currentAnimationTimeMillis2;
                    // 4a - 4a² is zero at alpha 0 and 1 and peaks at 1 when alpha is 0.5. Example:
                    // alpha 0.5, 16 ms elapsed and toAlpha 2 give a scroll of 16 × 1 × 2 = 32
                    // pixels, truncated to int.
                    flingAnimator.scrollTarget.scrollListBy((int) (elapsed * ((4.0f * alphaAt) + ((-4.0f) * alphaAt * alphaAt)) * alphaAnimator.toAlpha));
                    WeakHashMap weakHashMap = ViewCompatCache.tags;
                    // Reposting this runnable for the next animation frame keeps the scroll going
                    // until one of the returns above is reached.
                    scrollableView.postOnAnimation(this);
                    return;
                }
                return;
            case 2:
                BottomSheetHelper bottomSheetHelper = (BottomSheetHelper) this.target;
                /**
                 * The pending flag is cleared first, so a new request can be queued while this one
                 * runs.
                 */
                bottomSheetHelper.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetHelper.sheetView;
                SheetState sheetState = bottomSheetBehavior.Q;
                /**
                 * While the sheet is settling, the helper reapplies its target state through its
                 * own path. Otherwise the behavior is set directly, but only when its P field
                 * equals 2.
                 */
                if (sheetState != null && sheetState.isSettling()) {
                    bottomSheetHelper.applyState(bottomSheetHelper.state);
                    return;
                } else {
                    if (bottomSheetBehavior.P == 2) {
                        bottomSheetBehavior.M(bottomSheetHelper.state);
                        return;
                    }
                    return;
                }
            case 3:
                try {
                    FragmentCommitHelper.executePending((FragmentCommitHelper) this.target);
                    return;
                } catch (IllegalStateException e) {
                    // Only the two exact messages checked here are swallowed, so a commit that is
                    // too late or has no host is dropped quietly. Any other IllegalStateException
                    // or NullPointerException is rethrown unchanged.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    if (TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    } else {
                        throw e2;
                    }
                }
            case 4:
                DismissibleFragment dismissibleFragment = (DismissibleFragment) this.target;
                dismissibleFragment.dismissListener.onDismiss(dismissibleFragment.dialog);
                return;
            case 5:
                ScrollableView scrollableView2 = (ScrollableView) this.target;
                /**
                 * The pending background is cleared before the drawable-state refresh, so that
                 * refresh does not see the old pending value.
                 */
                scrollableView2.pendingBackground = null;
                scrollableView2.drawableStateChanged();
                return;
            case 6:
                ((ViewPresenter) this.target).refresh();
                return;
            case 7:
                AnimatorController animatorController = (AnimatorController) this.target;
                ValueAnimator valueAnimator = animatorController.animator;
                int state = animatorController.state;
                /**
                 * State 1 cancels the running animator first, state 2 skips the cancel, and any
                 * other state returns with no change.
                 */
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                /**
                 * Both paths set state 3 and animate from the current animated value down to 0
                 * over 500 ms.
                 */
                animatorController.state = 3;
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 8:
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) this.target;
                if (fragment.U != null) {
                    fragment.p().getClass();
                    return;
                }
                return;
            case 9:
                ((androidx.fragment.app.d) this.target).z(true);
                return;
            case 10:
                DeferredRefresher deferredRefresher = (DeferredRefresher) this.target;
                deferredRefresher.refreshPending = false;
                deferredRefresher.refreshNow();
                return;
            case 11:
                LockedHolder lockedHolder = (LockedHolder) this.target;
                Object pendingValue;
                /**
                 * The value is read and reset to NOT_SET inside the lock, so it is handed on only
                 * once. The dispatch below then runs outside the lock.
                 */
                synchronized (lockedHolder.lock) {
                    pendingValue = lockedHolder.pendingValue;
                    lockedHolder.pendingValue = LockedHolder.NOT_SET;
                }
                lockedHolder.dispatchValue(pendingValue);
                return;
            case 12:
                ((Stoppable) this.target).stop();
                return;
            case 13:
                ViewHolderFragment viewHolderFragment = (ViewHolderFragment) this.target;
                /**
                 * The container reports itself as the focusable view that is now available.
                 */
                viewHolderFragment.container.focusableViewAvailable(viewHolderFragment.container);
                return;
            case 14:
                ((Refreshable2) this.target).refresh();
                return;
            case 15:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                /**
                 * The soft keyboard is requested only when flag q is set, and q is cleared after
                 * the request so it is made once.
                 */
                if (searchAutoComplete.q) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.q = false;
                    return;
                }
                return;
            case 16:
                ((StaggeredGridLayoutManager) this.target).E0();
                return;
            case 17:
                /**
                 * Tasks are drained one at a time until dequeue returns null. Each dequeue runs
                 * under the dispatcher's monitor, and each task runs outside it.
                 */
                while (true) {
                    EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                    ScheduledEvent task;
                    synchronized (eventDispatcher) {
                        task = eventDispatcher.dequeue();
                    }
                    if (task != null) {
                        EventChannel eventChannel = task.owner;
                        eventChannel.getClass();
                        EventDispatcher eventDispatcher2 = (EventDispatcher) this.target;
                        boolean isLoggable = EventDispatcher.logger.isLoggable(Level.FINE);
                        // Timing is taken only at FINE log level, so -1 is never logged when
                        // logging is off.
                        long nanoTime = isLoggable ? System.nanoTime() : -1L;
                        if (isLoggable) {
                            ThemeUtils.log(task, eventChannel, "starting");
                        }
                        try {
                            EventDispatcher.runTask(eventDispatcher2, task);
                        } catch (Throwable e) {
                            try {
                                ((ThreadPoolExecutor) eventDispatcher2.holder.target).execute(this);
                                throw e;
                            } finally {
                                if (isLoggable) {
                                    ThemeUtils.log(task, eventChannel, "failed a run in " + ThemeUtils.formatDuration(System.nanoTime() - nanoTime));
                                }
                            }
                        }
                        if (isLoggable) {
                            ThemeUtils.log(task, eventChannel, "finished run in " + ThemeUtils.formatDuration(System.nanoTime() - nanoTime));
                        }
                    } else {
                        return;
                    }
                }
            case 18:
                View view = ((TextInputLayout) this.target).n.r;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 19:
                ((Toolbar) this.target).v();
                return;
            case 20:
                MenuHelper menuHelper = (MenuHelper) this.target;
                Window.Callback callback = menuHelper.callback;
                Menu menu = menuHelper.createMenu();
                /**
                 * Only an ActionMenu gets begin and end update calls, which batch the changes made
                 * in between.
                 */
                ActionMenu actionMenu = menu instanceof ActionMenu ? (ActionMenu) menu : null;
                if (actionMenu != null) {
                    actionMenu.beginUpdate();
                }
                try {
                    menu.clear();
                    // The menu is cleared before it is rebuilt. It is cleared again if either
                    // panel callback refuses, so no half-built menu stays. The finally block still
                    // closes the batch when the callbacks throw.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (actionMenu != null) {
                        actionMenu.endUpdate();
                    }
                }

    // ---- moved from StartupTask.java lines 520-565 (numbering before the move)
            case 23:
                ((SheetState) this.target).setState(0);
                return;
            case 24:
                ((Connection2) this.target).connect();
                return;
            case 25:
                /**
                 * Here target is a wrapper, and the connection is its inner target. The message is
                 * prefixed with the client's class name.
                 */
                Connection2 connection2 = (Connection2) ((DispatchingWrapper) this.target).target;
                String name = connection2.client.getClass().getName();
                Client client = connection2.client;
                ((LogSink2) client).write(name.concat(" disconnecting because it was signed out."));
                return;
            case 26:
                ((ConnectionCallback) this.target).failureListener.onConnectionFailed(new ConnectionResult(4, null, null));
                return;
            case 27:
                EventStore eventStore = (EventStore) this.target;
                try {
                    SQLiteDatabase database = eventStore.openDatabase();
                    ContentValues values = new ContentValues();
                    // A null where-clause makes the update set elapsed_time to 0 on every row of
                    // raw_events.
                    values.put("elapsed_time", Long.valueOf(0L));
                    database.update("raw_events", values, null, null);
                    return;
                } catch (SQLiteException e) {
                    AnalyticsService analyticsService = (AnalyticsService) eventStore.service;
                    LoggerField loggerField = analyticsService.logger;
                    AnalyticsService.requireLogger(loggerField);
                    loggerField.logger.error("Failed to remove elapsed times from raw events table", e);
                    return;
                }
            case 28:
                ((Dispatcher) this.target).flush();
                return;
            default:
                ActionHolder actionHolder = (ActionHolder) this.target;
                /**
                 * The pending action runs while the holder's lock is held, so it is serialized
                 * with other holders of that lock. A null action does nothing.
                 */
                synchronized (actionHolder.lock) {
                    PendingAction pendingAction = (PendingAction) actionHolder.action;
                    if (pendingAction != null) {
                        pendingAction.perform();
                    }
                }
                return;
}
