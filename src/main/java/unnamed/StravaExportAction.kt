/*
 * Takes values from several flows and uses caseIndex to turn each one into view-model state for
 * exporting a trip and loading its media. Cases 0 to 3 drive the Strava and upload path through
 * exportProgress and exportError. Cases 4 to 6 drive media loading through mediaLoadState and
 * mediaLoadError, and any other index handles a one-time export request. Several branches end in
 * startExport, so a successful elevation correction or upload leads into the next export step.
 * Every ExportState branch clears its busy indicator on success, failure and NoOpDispatcher, so
 * only LoadingResult leaves it showing.
 */
package unnamed

import com.sylevel.vmfit.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Each instance serves one flow, and caseIndex fixes how every emitted value is cast. An index
 * paired with a flow of another value type fails with a ClassCastException at the cast.
 */
class StravaExportAction(
    val viewModel: TripDetailViewModel,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * The body runs inside with(viewModel), so bare names such as exportProgress, startExport and
     * sessionStore resolve to viewModel members. Each branch returns as soon as it has updated
     * state.
     */
    override suspend fun emit(value: Any?) {
        with(viewModel) {
            // Index 0 expects a nullable URL String, 1 to 6 expect an ExportState, and any other
            // value, including a negative one, expects a OneTimeValue.
            when (caseIndex) {
                0 -> {
                    // A null or empty URL skips the whole case and leaves progress and error
                    // untouched.
                    val url = value as String?
                    val progress = exportProgress
                    if (!url.isNullOrEmpty()) {
                        try {
                            // The exporting message is set before the IO call, so it shows for as
                            // long as exportActivity runs on Dispatchers.IO.
                            progress.value = ResultEvent(
                                StringResource(R.string.progress_exporting_strava, emptyArray())
                            )
                            val success = withContext(Dispatchers.IO) { sessionStore.exportActivity(url) }
                            // Only a true result clears the stored value in settings.fifth and
                            // continues with exportToStrava.
                            if (success) {
                                (settings.fifth as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = null
                                exportToStrava()
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown before the general catch, so coroutine
                            // cancellation keeps propagating instead of turning into an error
                            // dialog.
                            throw e
                        } catch (e: Throwable) {
                            // Catches any other Throwable, including one thrown by exportToStrava. It
                            // hides progress and shows the generic error dialog.
                            progress.value = null
                            exportError.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = StringResource(R.string.something_went_wrong_message, emptyArray())
                                )
                            )
                        }
                    }
                    return
                }

                1 -> {
                    // Case 1 tracks elevation correction. Loading shows the correcting message,
                    // and a SuccessResult carries a Boolean that decides whether export starts.
                    val state = value as ExportState
                    val error = exportError
                    val progress = exportProgress
                    // The when covers LoadingResult, SuccessResult, FailureResult and
                    // NoOpDispatcher, the same four outcomes that cases 2 to 6 handle.
                    when (state) {
                        is LoadingResult -> {
                            progress.value = ResultEvent(
                                StringResource(R.string.progress_correcting_elevation_data, emptyArray())
                            )
                        }
                        is SuccessResult -> {
                            progress.value = null
                            // The success payload must be a Boolean. True starts the export, while
                            // false shows the same generic dialog as a FailureResult.
                            val ok = state.value as Boolean
                            if (ok) {
                                startExport()
                            } else {
                                error.value = Event(
                                    DialogState(
                                        title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                        message = StringResource(R.string.something_went_wrong_message, emptyArray())
                                    )
                                )
                            }
                        }
                        is FailureResult -> {
                            progress.value = null
                            error.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = StringResource(R.string.something_went_wrong_message, emptyArray())
                                )
                            )
                        }
                        is NoOpDispatcher -> {
                            progress.value = null
                        }
                    }
                    return
                }

                2 -> {
                    // Case 2 tracks the upload. A success publishes uploadSuccess and then calls
                    // startExport, so a finished upload leads straight into export.
                    val state = value as ExportState
                    val progress = exportProgress
                    when (state) {
                        is LoadingResult -> {
                            progress.value = ResultEvent(
                                StringResource(R.string.progress_uploading_vmfit, emptyArray())
                            )
                        }
                        is SuccessResult -> {
                            progress.value = null
                            // uploadSuccess is set before startExport runs, so the upload event is
                            // published first.
                            uploadSuccess.value = Event(true)
                            startExport()
                        }
                        is FailureResult -> {
                            progress.value = null
                            // Unlike cases 0 and 1, the failure payload becomes the dialog
                            // message, so FailureResult here must carry a StringResource.
                            exportError.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = state.value as StringResource
                                )
                            )
                        }
                        is NoOpDispatcher -> {
                            progress.value = null
                        }
                    }
                    return
                }

                3 -> {
                    // Case 3 ends the chain. A success only publishes exportSuccess and starts
                    // nothing further.
                    val state = value as ExportState
                    val progress = exportProgress
                    when (state) {
                        is LoadingResult -> {
                            progress.value = ResultEvent(
                                StringResource(R.string.progress_dialog_message, emptyArray())
                            )
                        }
                        is SuccessResult -> {
                            progress.value = null
                            exportSuccess.value = Event(true)
                        }
                        is FailureResult -> {
                            progress.value = null
                            exportError.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = state.value as StringResource
                                )
                            )
                        }
                        is NoOpDispatcher -> {
                            progress.value = null
                        }
                    }
                    return
                }

                4 -> {
                    val state = value as ExportState
                    // Cases 4 and 5 share the same handling. Loading sets mediaLoadState to true,
                    // and a success sets it back to false and calls loadTripMedia to load the
                    // media again.
                    val exporting = mediaLoadState
                    when (state) {
                        is LoadingResult -> {
                            exporting.value = true
                        }
                        is SuccessResult -> {
                            exporting.value = false
                            loadTripMedia()
                        }
                        is FailureResult -> {
                            exporting.value = false
                            mediaLoadError.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = state.value as StringResource
                                )
                            )
                        }
                        is NoOpDispatcher -> {
                            exporting.value = false
                        }
                    }
                    return
                }

                5 -> {
                    // Same handling as case 4, for a second flow.
                    val state = value as ExportState
                    val exporting = mediaLoadState
                    when (state) {
                        is LoadingResult -> {
                            exporting.value = true
                        }
                        is SuccessResult -> {
                            exporting.value = false
                            loadTripMedia()
                        }
                        is FailureResult -> {
                            exporting.value = false
                            mediaLoadError.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = state.value as StringResource
                                )
                            )
                        }
                        is NoOpDispatcher -> {
                            exporting.value = false
                        }
                    }
                    return
                }

                6 -> {
                    // Case 6 carries the loaded media itself instead of triggering a reload.
                    val state = value as ExportState
                    val exporting = mediaLoadState
                    when (state) {
                        is LoadingResult -> {
                            exporting.value = true
                        }
                        is SuccessResult -> {
                            exporting.value = false
                            // The element type is erased at runtime, so this cast only checks that
                            // the payload is a List or null, which is then written into mediaList
                            // as is.
                            val trips = state.value as List<TripMedia>?
                            mediaList.value = trips
                        }
                        is FailureResult -> {
                            exporting.value = false
                            mediaLoadError.value = Event(
                                DialogState(
                                    title = StringResource(R.string.something_went_wrong_title, emptyArray()),
                                    message = state.value as StringResource
                                )
                            )
                        }
                        is NoOpDispatcher -> {
                            exporting.value = false
                        }
                    }
                    return
                }

                else -> {
                    // The event is claimed under the simple class name of TripDetailViewModel. A
                    // null claim ends the branch with no change.
                    val event = value as OneTimeValue
                    val result = event.claimOnce(TripDetailViewModel::class.java.simpleName) as Pair2?
                    if (result != null) {
                        val tripId = result.first
                        // Export starts only when the claimed pair's first element equals this
                        // view model's tripId. For example, a claim for trip 42 arriving on the
                        // screen of trip 7 is ignored.
                        if (tripId == viewModel.tripId) {
                            startExport()
                        }
                    }
                    return
                }
            }
        }
    }
}
