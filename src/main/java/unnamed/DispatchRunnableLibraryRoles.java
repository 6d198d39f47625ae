/*
 * Packs a deferred action into one object holding an integer kind and two untyped slots, first and
 * second, and performs the action the kind selects by casting the slots to the types that case
 * expects. Constructors fix the kind and fill the slots, so every caller must keep the pairing of
 * kind and slot types; a wrong pairing only shows up as a ClassCastException when the case runs.
 * The cases range from completing futures and releasing resources to recording non-fatal errors,
 * drawing a logo and attribution onto a map snapshot, and notifying listeners. Each case ends by
 * returning, so control never falls through into the next case.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged class DispatchRunnable, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: kinds 1/2 (Guava AbstractFuture setFuture/set, with the FutureHandler constructor),
 * 3/24 (run then release), 4 (Play-services sign-in storage), 5/6 (Firebase deferred config),
 * 7 (a flow subscription), 8/9 (Crashlytics crash controller and non-fatal recorder, with the
 * NonFatalRecorder constructor), 10 (thread setup), 11 (material date picker internals),
 * 12 (a CallbackToFutureAdapter completer), 13 (a service continuation), 14 (datatransport
 * JobInfoSchedulerService.jobFinished), 16/17 (MapLibre MapSnapshotter's internal ready/failed
 * runnables: its package-private listener fields and logo/attribution placement; the app's
 * snapshot coroutine is MapSnapshotCoroutine.kt), 18 (MaterialButton's package-private layout
 * fields), 19 (CancellationSignal), 20 (WorkManager Processor's executed-listener notification,
 * created only by the WorkManager copy in TaskDispatchRunnable), 21 (Crashlytics/datatransport
 * report upload, created only by the Crashlytics copy AwaitingResultCallback), 22 (a typeface
 * callback), 23 (an unknown library task post).
 */
public class DispatchRunnableLibraryRoles {

    // ---- moved from DispatchRunnable.java lines 70-79 (numbering before the move)
   public  DispatchRunnable(FutureHandler futureHandler, int i, ListenableFuture listenableFuture) {
      // Kind 1 pairs a FutureHandler in first with a ListenableFuture in second. The int argument
      // is not stored, so every value of it selects the same behaviour.
      this.kind = 1;
      this.first = futureHandler;
      this.second = listenableFuture;
   }

    // ---- moved from DispatchRunnable.java lines 143-299 (numbering before the move)
            case 1:
               ((FutureHandler) this.first).setFuture((ListenableFuture) this.second);
               return;
            /**
             * Kind 2 passes a ready ValueResult to the handler instead of a future, and the
             * handler takes the same slot as in kind 1.
             */
            case 2:
               ((FutureHandler) this.first).setValue((ValueResult) this.second);
               return;
            /**
             * Kind 3 keeps the Releaser in first and the Runnable in second. Kind 24 does the same
             * work with the slots swapped, so each constructor must fill the slots in its own
             * kind's order.
             */
            case 3:
               Releaser releaser = (Releaser) this.first;
               Runnable runnable = (Runnable) this.second;
               /**
                * The finally block releases whether run returns or throws, so the releaser is
                * freed on both paths while any exception from run still propagates to the caller.
                */
               try {
                  runnable.run();
                  return;
               } finally {
                  releaser.release();
               }
            case 4:
               PreferenceStore preferenceStore = (PreferenceStore) this.first;
               String idText = ((UUID) this.second).toString();
               /**
                * getClass here only serves as a null check, so a null id string would throw before
                * anything is written to the store.
                */
               idText.getClass();
               PreferenceStoreWriter.writeId(preferenceStore, idText);
               return;
            case 5:
               DeferredProvider deferredProvider = (DeferredProvider) this.first;
               Config config = (Config) this.second;
               /**
                * A provider still equal to the UNSET sentinel means no config has been supplied
                * yet. Any other value means a config was already installed, so a second attempt
                * only logs a warning and changes nothing.
                */
               if (deferredProvider.provider == DeferredProvider.UNSET) {
                  ProviderCallback providerCallback;
                  // Taking and clearing the pending callback and storing the config happen under
                  // one monitor, so other code that synchronizes on deferredProvider sees both
                  // changes or neither.
                  synchronized (deferredProvider) {
                     providerCallback = deferredProvider.pending;
                     deferredProvider.pending = null;
                     deferredProvider.provider = config;
                  }
                  // The callback is invoked after the monitor is released, so whatever it does
                  // does not run while the lock is held.
                  providerCallback.onProvided(config);
                  return;
               }
               Diagnostics.warn("provide() can be called only once.");
               return;
            case 6:
               ConfigBuffer configBuffer = (ConfigBuffer) this.first;
               Config pendingConfig = (Config) this.second;
               /**
                * Until delivered is set, configs pile up unopened in pending; after that, each new
                * config is unwrapped with get() and added straight to delivered. The check and the
                * add sit under one lock on configBuffer, so they cannot interleave with other code
                * that locks the same buffer.
                */
               synchronized (configBuffer) {
                  if (configBuffer.delivered == null) {
                     configBuffer.pending.add(pendingConfig);
                  } else {
                     configBuffer.delivered.add(pendingConfig.get());
                  }
               }
               return;
            case 7:
               /**
                * Each subscription gets exactly one item per event: a fresh value from its filter
                * when the filter matches the payload, otherwise the shared EMPTY marker. For
                * example, with three subscriptions where only the second matches, the scopes
                * receive EMPTY, a value and EMPTY, in list order.
                */
               for (Subscription subscription : (List<Subscription>) this.first) {
                  Emitted emitted = subscription.filter.matches(((EventContext) this.second).payload) ? new EmittedValue(subscription.filter.create()) : EmittedEmpty.EMPTY;
                  ProducerScope producerScope = subscription.scope;
                  // getClass on the scope acts as a null check, so a subscription without a scope
                  // fails before send is called.
                  producerScope.getClass();
                  producerScope.send(emitted);
               }
               return;
            /**
             * Kind 8 clears the named flag by storing Boolean.FALSE under the string key held in
             * second.
             */
            case 8:
               ((CrashController) this.first).setFlag((String) this.second, Boolean.FALSE);
               return;
            case 9:
               NonFatalRecorder nonFatalRecorder = (NonFatalRecorder) this.first;
               Throwable throwable = (Throwable) this.second;
               /**
                * An empty attribute map is attached to the event, so non-fatal events recorded
                * here carry no custom keys.
                */
               Map<String, String> map = Collections.EMPTY_MAP;
               CrashController crashController = nonFatalRecorder.controller;
               Thread currentThread = Thread.currentThread();
               crashController.getClass();
               /**
                * The time is read once and later cut to whole seconds by integer division; for
                * example, 12,345 ms becomes 12 s.
                */
               long currentTimeMillis = System.currentTimeMillis();
               SessionState session = crashController.session;
               /**
                * Recording goes on only when there is no session state or the state is not open.
                * When a session is open, this case returns without persisting anything.
                */
               if (session == null || !session.isOpen.get()) {
                  long timestampSeconds = currentTimeMillis / 1000;
                  String currentSessionId = crashController.getCurrentSessionId();
                  // Without a current session id there is nothing to tie the event to, so the case
                  // logs a warning and drops the throwable.
                  if (currentSessionId == null) {
                     Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                     return;
                  }
                  SessionEvent sessionEvent = new SessionEvent(currentSessionId, timestampSeconds, map);
                  ReportPersister reportPersister = crashController.persister;
                  reportPersister.getClass();
                  // Priority 2 is Log.VERBOSE, so the extra message is built only when verbose
                  // logging is enabled for the tag.
                  if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                     Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session ".concat(currentSessionId), null);
                  }
                  // The throwable is persisted as type "error" together with the thread that runs
                  // this dispatch and the event built above.
                  reportPersister.persist(throwable, currentThread, "error", sessionEvent, false);
                  return;
               }
               return;
            case 10:
               ThreadSetup threadSetup = (ThreadSetup) this.first;
               Runnable action = (Runnable) this.second;
               /**
                * The priority and the optional StrictMode policy are applied to the current thread
                * before action runs, so the action and anything this thread runs afterwards
                * inherit them. A null policy leaves the existing policy in place.
                */
               android.os.Process.setThreadPriority(threadSetup.priority);
               StrictMode.ThreadPolicy threadPolicy = threadSetup.policy;
               if (threadPolicy != null) {
                  StrictMode.setThreadPolicy(threadPolicy);
               }
               action.run();
               return;
            case 11:
               com.google.android.material.datepicker.c dateFormatHolder = (com.google.android.material.datepicker.c) this.first;
               String inputText = (String) this.second;
               TextInputLayout textInputLayout = dateFormatHolder.m;
               DateFormat dateFormat = dateFormatHolder.o;
               Context context = textInputLayout.getContext();
               String string = context.getString(R.string.mtrl_picker_invalid_format);
               /**
                * Spaces in the typed text are replaced by character 160, the non-breaking space,
                * so the quoted input is not split across lines at those points.
                */
               String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), inputText.replace(' ', (char) 160));
               String exampleFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(CalendarUtils.today().getTimeInMillis())).replace(' ', (char) 160));
               /**
                * The error text joins three lines: the generic invalid-format message, the message
                * quoting the user's input, and an example made by formatting today's date with
                * dateFormat.
                */
               textInputLayout.setError(string + "\n" + format + "\n" + exampleFormat);
               /**
                * The same object is then used as a DateFieldHolder. The results of getError and
                * getClass are discarded, and getClass only checks the selector for null before the
                * error listener is notified.
                */
               DateFieldHolder dateFieldHolder = (DateFieldHolder) dateFormatHolder;
               SingleDateSelector singleDateSelector = dateFieldHolder.selector;
               dateFieldHolder.inputLayout.getError();
               singleDateSelector.getClass();
               dateFieldHolder.errorListener.notifyError();
               return;
            case 12:
               Callable callable = (Callable) this.first;
               Completer completer = (CompleterImpl) ((Callback) this.second).target;
               /**
                * Whatever callable returns, null included, becomes the completer's result. Any
                * Exception it throws goes to setException instead, while an Error is not caught
                * and propagates.
                */
               try {
                  completer.setResult(callable.call());
                  return;
               } catch (Exception e) {
                  completer.setException(e);
                  return;
               }
            /**
             * Kind 13 hands the ServiceHolder in second to the continuation handle in first.
             */
            case 13:
               ((ContinuationHandle) this.first).handleService((ServiceHolder) this.second);
               return;
            case 14:
               JobService jobService = (JobInfoSchedulerService) this.first;
               JobParameters jobParameters = (JobParameters) this.second;
               int serviceConstant = JobInfoSchedulerService.l;
               /**
                * Passing false tells JobScheduler that this job does not need to be rescheduled.
                */
               jobService.jobFinished(jobParameters, false);
               return;
    // ---- moved from DispatchRunnable.java lines 313-639 (numbering before the move)
            case 16:
               MapSnapshotter mapSnapshotter = (MapSnapshotter) this.first;
               MapSnapshot mapSnapshot = (MapSnapshot) this.second;
               /**
                * When d is null, the snapshot bitmap is left untouched and this case returns.
                */
               if (mapSnapshotter.d != null) {
                  Bitmap logoBitmap = null;
                  Bitmap bitmap = mapSnapshot.getBitmap();
                  Canvas canvas = new Canvas(bitmap);
                  Context mapContext = mapSnapshotter.a;
                  // The density is cut to an int before the multiply, so a density of 2.75 gives 2
                  // * 4 = 8 pixels of padding, not 11.
                  int padding = (int) mapContext.getResources().getDisplayMetrics().density * 4;
                  Drawable drawable = mapContext.getResources().getDrawable(R.drawable.maplibre_logo_icon, null);
                  if (drawable != null) {
                     int intrinsicWidth = drawable.getIntrinsicWidth();
                     int intrinsicHeight = drawable.getIntrinsicHeight();
                     // A BitmapDrawable's bitmap is reused as is when it already has the intrinsic
                     // size and is scaled to that size otherwise. Any other drawable is rendered
                     // into a new ARGB_8888 bitmap of the intrinsic size.
                     if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (bitmapDrawable.getBitmap() == null) {
                           Diagnostics.error("bitmap is null");
                           return;
                        } else if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth() && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                           Bitmap sourceBitmap = bitmapDrawable.getBitmap();
                           sourceBitmap.getClass();
                           logoBitmap = sourceBitmap;
                        } else {
                           Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                           createScaledBitmap.getClass();
                           logoBitmap = createScaledBitmap;
                        }
                     } else {
                        Rect bounds = drawable.getBounds();
                        bounds.getClass();
                        int left = bounds.left;
                        int top = bounds.top;
                        int right = bounds.right;
                        int bottom = bounds.bottom;
                        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        createBitmap.getClass();
                        // The bounds are changed only for this draw and then restored, so the
                        // drawable keeps its earlier bounds for later use.
                        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        drawable.draw(new Canvas(createBitmap));
                        drawable.setBounds(left, top, right, bottom);
                        logoBitmap = createBitmap;
                     }
                  }
                  // If the drawable resource came back null, logoBitmap is still null here and
                  // this check throws.
                  logoBitmap.getClass();
                  DisplayMetrics displayMetrics = mapContext.getResources().getDisplayMetrics();
                  // Both divisions are integer divisions done before the conversion to float. A
                  // 1080-pixel-wide screen and a 500-pixel snapshot give scaleX 2, not 2.16, and a
                  // snapshot wider than the screen gives 0, which makes scaledWidth infinite
                  // below.
                  float scaleX = displayMetrics.widthPixels / bitmap.getWidth();
                  float scaleY = displayMetrics.heightPixels / bitmap.getHeight();
                  float scaledWidth = logoBitmap.getWidth() / scaleX;
                  float scaledHeight = logoBitmap.getHeight() / scaleY;
                  // Because scaledWidth divided by the logo width equals 1/scaleX, min works out
                  // to 2 divided by the larger scale. Scales 2 and 3 give 2/3, about 0.67; scales
                  // 1 and 1 give 2, clamped to 1; a scale of 4 gives 0.5, raised to 0.6.
                  float min = Math.min(scaledWidth / logoBitmap.getWidth(), scaledHeight / logoBitmap.getHeight()) * 2.0f;
                  // Clamp the logo scale to [0.6, 1]
                  float scale;
                  if (min > 1.0f) {
                     scale = 1.0f;
                  } else if (min < 0.6f) {
                     scale = 0.6f;
                  } else {
                     scale = min;
                  }
                  Matrix matrix = new Matrix();
                  matrix.postScale(scale, scale);
                  Bitmap helmetBitmap = BitmapFactory.decodeResource(mapContext.getResources(), R.drawable.maplibre_logo_helmet, null);
                  // One matrix scales both the logo and the helmet image, so the two keep their
                  // relative size.
                  Bitmap scaledLogo = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
                  scaledLogo.getClass();
                  Bitmap scaledHelmet = Bitmap.createBitmap(helmetBitmap, 0, 0, helmetBitmap.getWidth(), helmetBitmap.getHeight(), matrix, true);
                  scaledHelmet.getClass();
                  TextView primaryView = mapSnapshotter.a(mapSnapshot, false, scale);
                  TextView alternateView = mapSnapshotter.a(mapSnapshot, true, scale);
                  float logoMargin = padding;
                  WatermarkPlacement watermarkPlacement = new WatermarkPlacement();
                  watermarkPlacement.outlineBitmap = bitmap;
                  watermarkPlacement.bitmap = scaledLogo;
                  watermarkPlacement.shadowBitmap = scaledHelmet;
                  watermarkPlacement.dateView = primaryView;
                  watermarkPlacement.timeView = alternateView;
                  watermarkPlacement.margin = logoMargin;
                  // Options are tried in the order of kinds 0, 1, 5, 6, 2, 4, 3. Kind 3 always
                  // produces a result, so the loop always ends with a non-null placementResult.
                  PlacementOption[] placementOptionArr = new PlacementOption[7];
                  PlacementOption firstOption = new PlacementOption(0);
                  PlacementOption secondOption = new PlacementOption(1);
                  PlacementOption thirdOption = new PlacementOption(5);
                  PlacementOption fourthOption = new PlacementOption(6);
                  PlacementOption fifthOption = new PlacementOption(2);
                  PlacementOption sixthOption = new PlacementOption(4);
                  PlacementOption seventhOption = new PlacementOption(3);
                  placementOptionArr[0] = firstOption;
                  placementOptionArr[1] = secondOption;
                  placementOptionArr[2] = thirdOption;
                  placementOptionArr[3] = fourthOption;
                  placementOptionArr[4] = fifthOption;
                  placementOptionArr[5] = sixthOption;
                  placementOptionArr[6] = seventhOption;
                  Iterator optionIterator = Arrays.asList(placementOptionArr).iterator();
                  PlacementResult placementResult = null;
                  // Take the first placement option that fits into the snapshot
                  while (optionIterator.hasNext()) {
                     // Kinds 0, 1, 5 and 6, which falls to default, pair a logo image with
                     // attribution text. Kinds 2 and 4 place text only, and kind 3 places neither.
                     switch (((PlacementOption) optionIterator.next()).kind) {
                        case 0: {
                           Bitmap logo = watermarkPlacement.bitmap;
                           float logoWidth = logo.getWidth();
                           float spacing = watermarkPlacement.margin;
                           TextView textView = watermarkPlacement.dateView;
                           // This option fits when the text width plus a margin plus the logo and
                           // two more margins stays within 80% of the snapshot width, in integer
                           // arithmetic. For a 500-pixel snapshot the limit is 4000/10 = 400, so a
                           // 300-pixel text, an 8-pixel margin and a 60-pixel logo need 300 + 8 +
                           // 76 = 384 and fit.
                           if (textView.getMeasuredWidth() + spacing + (spacing * 2.0f + logoWidth) <= (watermarkPlacement.outlineBitmap.getWidth() * 8) / 10) {
                              placementResult = new PlacementResult(logo, WatermarkPlacement.computeBottomRightPoint(watermarkPlacement.outlineBitmap, textView, spacing), false);
                              break;
                           } else {
                              placementResult = null;
                              break;
                           }
                        }
                        case 1: {
                           Bitmap logo = watermarkPlacement.bitmap;
                           float logoWidth = logo.getWidth();
                           float spacing = watermarkPlacement.margin;
                           TextView textView = watermarkPlacement.timeView;
                           // This uses the same sum as kind 0 but with timeView and the full
                           // snapshot width. The true flag in the result records that timeView is
                           // the view to draw.
                           if (textView.getMeasuredWidth() + spacing + (spacing * 2.0f + logoWidth) <= watermarkPlacement.outlineBitmap.getWidth()) {
                              placementResult = new PlacementResult(logo, WatermarkPlacement.computeBottomRightPoint(watermarkPlacement.outlineBitmap, textView, spacing), true);
                              break;
                           } else {
                              placementResult = null;
                              break;
                           }
                        }
                        case 2: {
                           TextView textView = watermarkPlacement.dateView;
                           // Text only: the text and two margins must fit within 80% of the width,
                           // and the result carries no bitmap, so no logo is drawn.
                           if (textView.getMeasuredWidth() + watermarkPlacement.margin + watermarkPlacement.margin <= (watermarkPlacement.outlineBitmap.getWidth() * 8) / 10) {
                              placementResult = new PlacementResult(null, WatermarkPlacement.computeBottomRightPoint(watermarkPlacement.outlineBitmap, textView, watermarkPlacement.margin), false);
                              break;
                           } else {
                              placementResult = null;
                              break;
                           }
                        }
                        case 3:
                           // Last resort: no logo and no attribution point, which leads to the
                           // attribution-failure log below whenever attribution is requested.
                           placementResult = new PlacementResult(null, null, false);
                           break;
                        case 4: {
                           TextView textView = watermarkPlacement.timeView;
                           if (textView.getMeasuredWidth() + watermarkPlacement.margin + watermarkPlacement.margin <= watermarkPlacement.outlineBitmap.getWidth()) {
                              placementResult = new PlacementResult(null, WatermarkPlacement.computeBottomRightPoint(watermarkPlacement.outlineBitmap, textView, watermarkPlacement.margin), true);
                              break;
                           } else {
                              placementResult = null;
                              break;
                           }
                        }
                        case 5: {
                           Bitmap logo = watermarkPlacement.shadowBitmap;
                           float logoWidth = logo.getWidth();
                           float spacing = watermarkPlacement.margin;
                           TextView textView = watermarkPlacement.dateView;
                           if (textView.getMeasuredWidth() + spacing + (spacing * 2.0f + logoWidth) <= (watermarkPlacement.outlineBitmap.getWidth() * 8) / 10) {
                              placementResult = new PlacementResult(logo, WatermarkPlacement.computeBottomRightPoint(watermarkPlacement.outlineBitmap, textView, spacing), false);
                              break;
                           } else {
                              placementResult = null;
                              break;
                           }
                        }
                        default: {
                           float logoWidth = watermarkPlacement.bitmap.getWidth();
                           float spacing = watermarkPlacement.margin;
                           TextView textView = watermarkPlacement.timeView;
                           if (textView.getMeasuredWidth() + spacing + (spacing * 2.0f + logoWidth) <= watermarkPlacement.outlineBitmap.getWidth()) {
                              placementResult = new PlacementResult(watermarkPlacement.shadowBitmap, WatermarkPlacement.computeBottomRightPoint(watermarkPlacement.outlineBitmap, textView, spacing), true);
                              break;
                           } else {
                              placementResult = null;
                              break;
                           }
                        }
                     }
                     if (placementResult != null) {
                        break;
                     }
                  }
                  // This flag decides at drawing time which view is drawn for attribution:
                  // timeView when true, dateView when false.
                  watermarkPlacement.visible = placementResult.visible;
                  if (mapSnapshot.isShowLogo()) {
                     Bitmap snapshotBitmap = mapSnapshot.getBitmap();
                     Bitmap resultBitmap = placementResult.bitmap;
                     if (resultBitmap != null) {
                        // The logo sits at the left margin with its bottom edge padding pixels
                        // above the snapshot's bottom. A 400-pixel-high snapshot, a 40-pixel logo
                        // and padding 8 give y = 352.
                        canvas.drawBitmap(resultBitmap, logoMargin, (snapshotBitmap.getHeight() - resultBitmap.getHeight()) - padding, null);
                     }
                  }
                  if (mapSnapshot.isShowAttribution()) {
                     PointF pointF = placementResult.point;
                     if (pointF != null) {
                        // save and restore wrap the translate, so later drawing on this canvas is
                        // not shifted.
                        canvas.save();
                        canvas.translate(pointF.x, pointF.y);
                        (watermarkPlacement.visible ? watermarkPlacement.timeView : watermarkPlacement.dateView).draw(canvas);
                        canvas.restore();
                     } else {
                        Bitmap snapshotBitmap = mapSnapshot.getBitmap();
                        StringBuilder sb = new StringBuilder("Could not generate attribution for snapshot size: ");
                        sb.append(snapshotBitmap.getWidth());
                        sb.append(" x ");
                        sb.append(snapshotBitmap.getHeight());
                        sb.append(". You are required to provide your own attribution for the used sources: ");
                        sb.append(CollectionUtils.join(mapSnapshot.getAttributions(), null, 63));
                        Logger.e("Mbgl-MapSnapshotter", sb.toString());
                     }
                  }
                  SnapshotJob snapshotJob = mapSnapshotter.d;
                  snapshotJob.getClass();
                  ContinuationHandle continuationHandle = snapshotJob.continuation;
                  // The continuation is resumed only while its state is PendingState, so a
                  // continuation that has already left that state is not resumed again.
                  if (continuationHandle.getState() instanceof PendingState) {
                     continuationHandle.resume(mapSnapshot, ResumeMode.RESULT);
                  }
                  // Both d and e are cleared after a success, so a later ready or failed callback
                  // finds no job to resume.
                  mapSnapshotter.d = null;
                  mapSnapshotter.e = null;
                  return;
               }
               return;
            case 17:
               MapSnapshotter snapshotter = (MapSnapshotter) this.first;
               String errorMessage = (String) this.second;
               /**
                * On failure, the message is wrapped in a plain Exception and delivered through the
                * job held in e. When e is null, nothing is resumed or cleared.
                */
               SnapshotFailJob snapshotFailJob = snapshotter.e;
               if (snapshotFailJob != null) {
                  ContinuationHandle continuationHandle = snapshotFailJob.continuation;
                  if (continuationHandle.getState() instanceof PendingState) {
                     continuationHandle.resumeWith(new ResultFailure(new Exception(errorMessage)));
                  }
                  snapshotter.d = null;
                  snapshotter.e = null;
                  return;
               }
               return;
            case 18:
               MaterialButton materialButton = (MaterialButton) this.first;
               Runnable layoutChange = (Runnable) this.second;
               /**
                * The layout change runs before any stored params are applied, and requestLayout is
                * called whether or not params were stored.
                */
               layoutChange.run();
               LinearLayout.LayoutParams layoutParams = materialButton.O;
               if (layoutParams != null) {
                  materialButton.setLayoutParams(layoutParams);
                  materialButton.O = null;
                  materialButton.L = -2.14748365E9f;
               }
               materialButton.requestLayout();
               return;
            case 19:
               CancellationSignal cancellationSignal = (CancellationSignal) this.first;
               Callback callback = (Callback) this.second;
               /**
                * The signal is cancelled before the callback is told, so onCancel sees a signal
                * that is already cancelled.
                */
               cancellationSignal.cancel();
               callback.onCancel();
               return;
            case 20:
               ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
               ResultEntry resultEntry = (ResultEntry) this.second;
               ArrayList listenersCopy;
               /**
                * Only the copy is made under the lock. Listeners are notified from the copy after
                * the lock is released, so registrations that change during onResult do not disturb
                * this loop.
                */
               synchronized (listenerRegistry.lock) {
                  listenersCopy = new ArrayList(listenerRegistry.listeners);
               }
               Iterator listenerIterator = listenersCopy.iterator();
               while (listenerIterator.hasNext()) {
                  ((ResultListener) listenerIterator.next()).onResult(resultEntry, false);
               }
               return;
            case 21:
               ReportSender reportSender = (ReportSender) this.first;
               CountDownLatch countDownLatch = (CountDownLatch) this.second;
               /**
                * Any Exception from building the send context or from the upload is swallowed, so
                * the exception path still reaches countDown and releases a thread waiting on the
                * latch.
                */
               try {
                  TempFileContext tempFiles = reportSender.tempFiles;
                  TransportPriority priority = TransportPriority.HIGHEST;
                  SendContext sendContext = ((SendContext) tempFiles.context).withPriority(priority);
                  RuntimeRegistry.getInstance().uploader.upload(sendContext, 1);
               } catch (Exception ignored) {
               }
               countDownLatch.countDown();
               return;
            /**
             * Kind 22 applies the Typeface in second to the target in first.
             */
            case 22:
               ((TypefaceTarget) this.first).applyTypeface((Typeface) this.second);
               return;
            case 23:
               /**
                * Kind 23 reads the callback from elevationSource's own second field, not from this
                * object's slots.
                */
               ElevationSource elevationSource = (ElevationSource) this.first;
               Task task = (Task) this.second;
               ((ResponseCallback) elevationSource.second).postTaskWithFlag(task, 3);
               return;
            case 24:
               Runnable work = (Runnable) this.first;
               Releaser finishReleaser = (Releaser) this.second;
               /**
                * This is the same run-then-release as kind 3 with the slots reversed: the Runnable
                * is in first and the Releaser in second, and the release happens even if run
                * throws.
                */
               try {
                  work.run();
                  return;
               } finally {
                  finishReleaser.release();
               }
    // ---- moved from DispatchRunnable.java lines 743-752 (numbering before the move)
   public  DispatchRunnable(NonFatalRecorder nonFatalRecorder, Throwable th) {
      // Kind 9 keeps the recorder in first and the Throwable in second, the order in which case 9
      // casts them.
      this.kind = 9;
      Map<String, String> map = Collections.EMPTY_MAP;
      this.first = nonFatalRecorder;
      this.second = th;
   }

}
