/*
 * Handles taps on a trip's bottom-sheet options, with kind choosing the action: 0 shares the trip,
 * 1 asks before an upload, 2 builds a share-link dialog, 3 exports a GPX file, and any other kind
 * starts a trip event through the view model. Every branch reads the fragment's viewModel and
 * calls throwUninitialized when it is still null. Outcomes are handed back through view-model
 * fields such as exportError, shareEvent and a state flow. The two constructors differ only in
 * argument order.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sylevel.vmfit.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Triple;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripDialogClickListener implements View.OnClickListener {
   public final int kind;
   public final TripDetailsFragment fragment;
   public final BottomSheetDialog dialog;

   public TripDialogClickListener(BottomSheetDialog dialog, TripDetailsFragment fragment, int kind) {
      this.kind = kind;
      this.dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      BottomSheetDialog dialog = this.dialog;
      TripDetailsFragment fragment = this.fragment;
      switch (kind) {
      case 0: {
         // The sheet is dismissed before the network check, so it closes whether or not sharing
         // can proceed.
         dialog.dismiss();
         TripDetailViewModel viewModel = fragment.viewModel;
         if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
         }
         // When offline, an error dialog state with the share-specific offline message is posted
         // as an event and nothing is shared.
         if (!viewModel.networkMonitor.isNetworkAvailable()) {
            viewModel.exportError.postValue(new Event(new DialogState(null,
                  new StringResource(R.string.error_offline_title, new Object[0]),
                  new StringResource(R.string.error_offline_message_share, new Object[0]), 1)));
         } else {
            TripRecord record = (TripRecord) viewModel.currentTrip.getValue();
            // With no trip loaded yet, the tap does nothing beyond dismissing the sheet.
            if (record != null) {
               long rowId = record.rowId;
               String name = record.getName();
               long trackFileRows = record.getTrackFileRows();
               // The share request carries the row id, name and track row count, wrapped in an
               // Event so it is consumed once.
               viewModel.shareEvent.setValue(new Event(new Triple(rowId, name, trackFileRows)));
            }
         }
         return;
      }
      case 1: {
         dialog.dismiss();
         AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
         builder.setTitle(R.string.strava_upload_question_title);
         TripDetailViewModel viewModel = fragment.viewModel;
         if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
         }
         String message = fragment.getString(R.string.strava_upload_question_message, viewModel.getCurrentTripTitle());
         builder.setMessage(message);
         // Only the positive button acts, through TripActionListener with kind 3; the negative
         // button just closes the dialog.
         builder.setPositiveButton(R.string.strava_upload_question_positive_button, new TripActionListener(fragment, 3));
         builder.setNegativeButton(R.string.strava_upload_question_negative_button, null);
         builder.create().show();
         return;
      }
      case 2: {
         TripDetailViewModel viewModel = fragment.viewModel;
         if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
         }
         TripRecord record = (TripRecord) viewModel.currentTrip.getValue();
         // Unlike the other branches, the sheet stays open when no trip is loaded, because dismiss
         // happens only inside this check.
         if (record != null) {
            dialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            builder.setTitle(R.string.action_share_link);
            builder.setMessage(R.string.action_share_link_description);
            builder.setNegativeButton(R.string.strava_upload_question_negative_button, null);
            TripActionListener helpListener = new TripActionListener(fragment, 4);
            builder.setNeutralButton(R.string.action_help, helpListener);
            // Holds the checkbox for the positive-button handler; its element stays null when the
            // checkbox is not built.
            Ref.ObjectRef checkBoxHolder = new Ref.ObjectRef();
            // Only GPS trips with a recorded track get the link checkbox
            if (record.sport.getGpsEnabled() && record.getTrackFileRows() > 1L) {
               // Reads the theme's dialogPreferredPadding in pixels, defaulting to 0 when the
               // attribute is absent.
               TypedArray array = fragment.requireContext()
                     .obtainStyledAttributes(new int[]{android.R.attr.dialogPreferredPadding});
               array.getClass();
               int padding = array.getDimensionPixelSize(0, 0);
               array.recycle();
               ViewGroup container = new FrameLayout(fragment.requireContext());
               View checkBoxView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_link_checkbox, null);
               checkBoxView.getClass();
               checkBoxHolder.element = (CheckBox) checkBoxView;
               // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
               ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
               // Margins are the padding less 14 pixels, e.g. a 24 px padding gives 10 px on each
               // side.
               int margin = padding - 14;
               layoutParams.setMarginStart(margin);
               layoutParams.setMarginEnd(margin);
               ((CheckBox) checkBoxHolder.element).setLayoutParams(layoutParams);
               ((CheckBox) checkBoxHolder.element).setChecked(true);
               container.addView((View) checkBoxHolder.element);
               builder.setView(container);
            }
            builder.setPositiveButton(R.string.action_share_link, new DialogClickHandler(checkBoxHolder, 0, fragment));
            builder.create().show();
         }
         return;
      }
      case 3: {
         // The sheet closes first, so an export that stops early for a missing title or start time
         // still closes it.
         dialog.dismiss();
         TripDetailViewModel viewModel = fragment.viewModel;
         if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
         }
         String title = viewModel.getCurrentTripTitle();
         // Export needs both a title and a start time; if either is null the branch ends silently.
         if (title != null) {
            TripDetailViewModel tripViewModel = fragment.viewModel;
            if (tripViewModel == null) {
               SpeedUtils.throwUninitialized("viewModel");
               throw null;
            }
            TripRecord record = (TripRecord) tripViewModel.currentTrip.getValue();
            Long startMillis;
            if (record != null) {
               startMillis = record.getStartDateTimeMillis();
            } else {
               startMillis = null;
            }
            if (startMillis != null) {
               TripDetailViewModel sportViewModel = fragment.viewModel;
               if (sportViewModel == null) {
                  SpeedUtils.throwUninitialized("viewModel");
                  throw null;
               }
               TripRecord currentRecord = (TripRecord) sportViewModel.currentTrip.getValue();
               ActivityType sport;
               // A missing record or sport falls back to ActivityType.UNKNOWN, which matters only
               // when the title reduces to nothing.
               if (currentRecord == null || (sport = currentRecord.sport) == null) {
                  sport = ActivityType.UNKNOWN;
               }
               String domain = fragment.getString(R.string.app_domain_name);
               domain.getClass();
               sport.getClass();
               // The cleaned title is cut to its first 50 characters before lowering and removing
               // spaces.
               String shortTitle = StringsKt.take(TripFileUtils.cleanFileName(title), 50);
               Locale locale = Locale.ROOT;
               String lowerTitle = shortTitle.toLowerCase(locale);
               lowerTitle.getClass();
               String namePart = lowerTitle.replace(" ", "");
               if (namePart.length() == 0) {
                  namePart = sport.name().toLowerCase(locale);
                  namePart.getClass();
               }
               // The pattern yields a 16-character stamp of year, month, day, hour and minute;
               // with an empty name part and no sport the name reads
               // domain_activity_unknown_stamp.gpx.
               String fileName = domain + "_activity_" + namePart + "_"
                     + new SimpleDateFormat("yyyy_MM_dd_HH:mm", Locale.US).format(startMillis) + ".gpx";
               try {
                  // If no activity can handle the picker, an error dialog is shown instead of the
                  // exception propagating.
                  fragment.gpxPicker.launch(fileName);
               } catch (ActivityNotFoundException e) {
                  AlertDialog.Builder errorBuilder = new AlertDialog.Builder(fragment.requireContext());
                  errorBuilder.setTitle(R.string.something_went_wrong_title);
                  errorBuilder.setMessage(R.string.gpx_export_unavailable_message);
                  errorBuilder.setPositiveButton(R.string.OK, null);
                  errorBuilder.create().show();
               }
            }
         }
         return;
      }
      default: {
         TripDetailViewModel viewModel = fragment.viewModel;
         if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
         }
         // Offline taps post an error dialog event; online taps set the loading state before the
         // trip event is sent.
         if (!viewModel.networkMonitor.isNetworkAvailable()) {
            viewModel.exportError.postValue(new Event(new DialogState(null,
                  new StringResource(R.string.error_offline_title, new Object[0]),
                  new StringResource(R.string.error_offline_vmfit, new Object[0]), 1)));
         } else {
            DispatchHolder factory = viewModel.callbackFactory;
            long lastUpdate = viewModel.tripId;
            MutableStateFlow emitter = (MutableStateFlow) factory.secondary;
            LoadingResult state = new LoadingResult();
            emitter.getClass();
            // Loading is published before onTripEvent is called, so the flow already holds it when
            // the event starts.
            emitter.setValue(state);
            ((AppContainer) factory.primary).onTripEvent(lastUpdate, new Wrapper(29, factory));
         }
         // Here the sheet is dismissed after the work, on both the offline and online paths.
         dialog.dismiss();
         return;
      }
      }
   }

   public TripDialogClickListener(TripDetailsFragment fragment, BottomSheetDialog dialog, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.dialog = dialog;
   }
}
