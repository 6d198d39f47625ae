/*
 * Builds the trip details list of a fragment from observed data. Each instance is a Kotlin
 * one-argument callback, and an integer selector fixed at construction decides which kind of input
 * it handles. With selector 0 it takes a trip record and builds one row for each metric the record
 * reports. It then adds fixed notes and tags rows and an optional group of extra facts, gives the
 * list to the fragment's adapter, and attaches that adapter to the fragment's list view. With any
 * other selector it takes a normalization state, toggles the adapter's normalizing flag and, once
 * normalization is done, pushes a formatted maximum speed. Both paths read the fragment's view
 * model, adapter and list view, so these must already be assigned when the callback fires.
 */
package unnamed;

import android.content.res.Resources;
import android.text.format.DateUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripDetailsBinder implements Function1 {
   /**
    * Fragment whose view model, adapter, list view, context and string resources every branch
    * reads and writes; it is shared by all calls of this instance.
    */
   public final TripSummaryFragment fragment;
   /**
    * Branch selector for invoke: 0 expects a TripRecord as input, and every other value expects a
    * NormalizeState. Passing the other kind of input fails with a ClassCastException at the cast.
    */
   public final int type;

   public TripDetailsBinder(TripSummaryFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   /**
    * Both branches return Unit.INSTANCE; the real work is the side effects on the fragment's
    * adapter and list view.
    */
   @Override
   public final Object invoke(Object input) {
      Object result = Unit.INSTANCE;
      TripSummaryFragment fragment = this.fragment;
      switch (this.type) {
      case 0: {
         TripRecord record = (TripRecord) input;
         ArrayList rows = new ArrayList<>();
         // Read once at the start. Only trips with GPS enabled that were not entered manually get
         // the split between moving and elapsed time below.
         boolean gpsEnabled = record.sport.getGpsEnabled();
         // Captured before any rows are built and used unchanged for the tags row near the end of
         // the list.
         ArrayList tags = record.getTags();
         if (record.hasDuration()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_duration_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_duration, null);
            // Moving and elapsed time are shown as one value when they differ by at most a minute
            boolean merged = Math.abs(record.getTotalDurationSeconds() - record.getDurationSeconds()) <= 60L;
            // Example: elapsed 3700 s and moving 3650 s differ by 50 s, so a GPS trip gets the
            // merged-time title. Elapsed 3600 s and moving 3400 s differ by 200 s, so it gets the
            // moving-time title. Manual or non-GPS trips always use the plain duration title.
            row.title = gpsEnabled && !record.isImportManualActivity()
                  ? merged ? fragment.getString(R.string.active_trip_merged_time) : fragment.getString(R.string.active_trip_moving_time)
                  : fragment.getString(R.string.active_trip_duration);
            row.value = Formatter.formatDuration(record.getDurationSeconds());
            // The elapsed-time subtitle appears only when the moving-time title was chosen, so
            // that the larger total duration is still visible.
            if (gpsEnabled && !record.isImportManualActivity() && !merged) {
               row.subtitle = fragment.getString(R.string.active_trip_elapsed_time, Formatter.formatDuration(record.getTotalDurationSeconds()));
            }
            rows.add(row);
         }

         // If the fragment's view model has not been assigned, this throws
         // UninitializedPropertyAccessException; the throw null that follows is never reached. The
         // same pattern guards the adapter and list view further down.
         TripDetailViewModel viewModel = fragment.viewModel;
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         // The unit system is read once and used for every distance, pace, speed, height, liquid,
         // temperature and wind value below, so all rows in one pass agree.
         UnitSystem unitSystem = viewModel.settings.getMeasurementUnits();
         if (record.hasDistance()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_distance_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_distance, null);
            row.title = fragment.getString(R.string.active_trip_distance_no_unit);
            // The value is the formatted number, a space, and the unit label from the unit
            // system's distance indicator. Pace, speed, height and hydration rows follow the same
            // pattern with their own indicator.
            row.value = StringUtils.concat(Formatter.formatDistance(record.getDistanceMeters(), unitSystem), " ",
                  fragment.getString(unitSystem.getDistanceIndicator().labelRes));
            rows.add(row);
         }

         // The average pace row also requires a max pace. A record with duration and distance but
         // no max pace therefore shows no average pace at all.
         if (record.hasDuration() && record.hasDistance() && record.hasMaxPace()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_average_speed_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_pace, null);
            row.title = fragment.getString(R.string.active_trip_avg_pace);
            // The cast to int drops the fraction of the pace in seconds per km, e.g. 312.8 becomes
            // 312, before formatting. The unit is shown as min per distance label.
            row.value = Formatter.formatPace(unitSystem, (int) record.getPaceSecPerKm()) + " " + fragment.getString(R.string.label_min) + "/"
                  + fragment.getString(unitSystem.getDistanceIndicator().labelRes);
            rows.add(row);
         }

         if (record.hasMaxPace()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_max_speed_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_pace, null);
            row.title = fragment.getString(R.string.active_trip_max_pace);
            row.value = Formatter.formatPace(unitSystem, record.getMaxPaceSecPerKm()) + " " + fragment.getString(R.string.label_min) + "/"
                  + fragment.getString(unitSystem.getDistanceIndicator().labelRes);
            rows.add(row);
         }

         if (record.hasAvgSpeed()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_average_speed_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_avg_speed, null);
            row.title = fragment.getString(R.string.active_trip_average_speed);
            row.value = StringUtils.concat(Formatter.formatSpeed(unitSystem, record.getAvgSpeedKmh(), false), " ",
                  fragment.getString(unitSystem.getSpeedIndicator().labelRes));
            rows.add(row);
         }

         if (record.hasMaxSpeed()) {
            DetailRow row = new DetailRow();
            // Only the max speed row sets this field.
            row.progress = 100;
            row.type = 1;
            row.iconRes = R.drawable.ic_max_speed_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_max_speed, null);
            // Manually entered activities have a single speed, so their row is titled as speed
            // rather than max speed.
            row.title = fragment.getString(record.isImportManualActivity() ? R.string.active_trip_speed : R.string.active_trip_max_speed);
            row.value = StringUtils.concat(Formatter.formatSpeed(unitSystem, record.getMaxSpeedKmh(), false), " ",
                  fragment.getString(unitSystem.getSpeedIndicator().labelRes));
            rows.add(row);
         }

         if (record.hasMinElevation()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.title = fragment.getString(R.string.active_trip_min_altitude);
            row.iconRes = R.drawable.ic_min_altitude_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_min_elevation, null);
            row.value = StringUtils.concat(Formatter.formatHeight(unitSystem, record.getMinElevationMeters(), true), " ",
                  fragment.getString(unitSystem.getHeightIndicator().labelRes));
            rows.add(row);
         }

         if (record.hasMaxElevation()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.title = fragment.getString(R.string.active_trip_max_altitude);
            row.iconRes = R.drawable.ic_max_altitude_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_max_elevation, null);
            row.value = StringUtils.concat(Formatter.formatHeight(unitSystem, record.getMaxElevationMeters(), true), " ",
                  fragment.getString(unitSystem.getHeightIndicator().labelRes));
            rows.add(row);
         }

         if (record.hasElevationGain()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.title = fragment.getString(R.string.active_trip_ele_gain);
            row.iconRes = R.drawable.ic_ascent_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_elevation_gain, null);
            row.value = StringUtils.concat(Formatter.formatHeight(unitSystem, record.getElevationGainMeters(), true), " ",
                  fragment.getString(unitSystem.getHeightIndicator().labelRes));
            rows.add(row);
         }

         if (record.hasElevationLost()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.title = fragment.getString(R.string.active_trip_ele_lost);
            row.iconRes = R.drawable.ic_descent_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_elevation_lost, null);
            row.value = StringUtils.concat(Formatter.formatHeight(unitSystem, record.getElevationLostMeters(), true), " ",
                  fragment.getString(unitSystem.getHeightIndicator().labelRes));
            rows.add(row);
         }

         // The CO2 row needs both a saved-grams value and the commute tag; a saved value on a
         // non-commute trip is not shown.
         if (record.hasCoSavedGrams() && record.hasCommuteTag()) {
            float co2 = record.getCoSavedGrams();
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_co2_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_co2, null);
            row.title = fragment.getString(R.string.active_trip_co2_no_unit);
            // Below 1000 g the value is whole grams, e.g. 850.4 gives 850 with the grams label.
            // From 1000 g up it is kilograms with two decimals, e.g. 2500 gives 2.50 with the
            // kilograms label. The number uses the device's default locale.
            row.value = (co2 < 1000.0F ? String.format(Locale.getDefault(), "%.0f", co2) : String.format(Locale.getDefault(), "%.2f", co2 / 1000.0F)) + " "
                  + fragment.getString(co2 < 1000.0F ? R.string.measurement_grams : R.string.measurement_kilograms)
                  + " CO2";
            rows.add(row);
         }

         if (record.hasCaloriesBurned()) {
            Object[] args = new Object[1];
            // The cast truncates, so 412.9 kcal is shown as 412.
            int calories = (int) record.getCaloriesBurned();
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_calories_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_calories, null);
            row.title = fragment.getString(R.string.active_trip_calories);
            Locale locale = Locale.getDefault();
            args[0] = calories;
            // Unlike the weather rows, the number here is formatted with the device's default
            // locale.
            row.value = String.format(locale, "%d kcal", Arrays.copyOf(args, 1));
            rows.add(row);
         }

         if (record.hasHydration()) {
            float hydration = record.getHydrationMilliliters();
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_water_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_hydration, null);
            row.title = fragment.getString(R.string.active_trip_hydration);
            row.value = StringUtils.concat(Formatter.formatHydration(hydration, unitSystem), " ",
                  fragment.getString(unitSystem.getLiquidIndicator().labelRes));
            rows.add(row);
         }

         if (record.hasWeatherCode()) {
            int weatherCode = record.getStartPointWeatherCode();
            // It counts as night only when the day flag is marked valid and equals 0. An invalid
            // flag is treated as day.
            boolean night = record.isValidIsDay() && record.getStartPointIsDay() == 0;
            DetailRow row = new DetailRow();
            row.type = 1;
            // The weather icon comes from the code and the day/night choice, and no tint is set on
            // this row, unlike the metric rows.
            row.iconRes = AndroidCompatHelper.weatherIconRes(weatherCode, night);
            row.title = fragment.getString(R.string.active_trip_weather);
            row.value = AndroidCompatHelper.weatherCodeDescription(fragment.requireContext(), weatherCode);
            rows.add(row);
         }

         if (record.hasStartPointTemperature()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_thermometer_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_temperature, null);
            row.title = fragment.getString(R.string.active_trip_temperature);
            float temperature = record.getStartPointTemperatureCelsius();
            // The stored value is Celsius and is truncated by the int cast. For example, 20.7 °C
            // shows as 20 °C in metric, and 20.7 × 1.8 + 32 = 69.26 shows as 69 °F otherwise.
            // Locale.US keeps ASCII digits.
            row.value = unitSystem == UnitSystem.METRIC
                  ? String.format(Locale.US, "%d \u00b0C",
                  Arrays.copyOf(new Object[]{Integer.valueOf((int) temperature)}, 1))
                  : String.format(Locale.US, "%d \u00b0F",
                  Arrays.copyOf(new Object[]{Integer.valueOf((int) (temperature * 1.8F + 32.0F))}, 1));
            Object[] args = new Object[1];
            // Flag 1 is DateUtils.FORMAT_SHOW_TIME, so the subtitle names the time of the trip
            // start at which the weather was taken.
            args[0] = DateUtils.formatDateTime(fragment.requireContext(), record.getStartDateTimeMillis(), 1);
            row.subtitle = fragment.getString(R.string.active_trip_measured_at, args);
            rows.add(row);
         }

         if (record.hasWindSpeed()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_air_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_wind, null);
            row.title = fragment.getString(R.string.active_trip_wind);
            // Direction stays null when the record has none, and that null is passed on to the
            // direction-name helper.
            Integer direction = record.hasWindDirection() ? Integer.valueOf(record.getStartPointWindDirection()) : null;
            // Imperial speed is km/h × 1000 / metres per mile, i.e. mph; 16.09 km/h gives about
            // 10. Metric keeps km/h.
            float windSpeed = unitSystem == UnitSystem.IMPERIAL ? (float) (record.getStartPointWindSpeedKmh() * 1000.0 / Formatter.METERS_PER_MILE) : record.getStartPointWindSpeedKmh();
            // Speeds under 1 keep one decimal so they do not round to 0, e.g. 0.4 stays 0.4.
            // Faster winds round to whole units, e.g. 12.6 becomes 13.
            String speedText = windSpeed < 1.0F
                  ? String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(windSpeed)}, 1))
                  : String.format(Locale.US, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(windSpeed)}, 1));
            row.value = String.format(Locale.US, "%s %s %s",
                  Arrays.copyOf(new Object[]{speedText, fragment.getString(unitSystem.getSpeedIndicator().labelRes),
                        AndroidCompatHelper.windDirectionName(direction)}, 3));
            rows.add(row);
         }

         if (record.hasHumidity()) {
            DetailRow row = new DetailRow();
            row.type = 1;
            row.iconRes = R.drawable.ic_humidity_24dp;
            Resources resources = fragment.requireContext().getResources();
            row.iconTint = resources.getColor(R.color.color_humidity, null);
            row.title = fragment.getString(R.string.active_trip_humidity);
            // The doubled percent sign prints a literal percent after the humidity number.
            row.value = String.format(Locale.US, "%d %%",
                  Arrays.copyOf(new Object[]{Integer.valueOf(record.getStartPointHumidity())}, 1));
            rows.add(row);
         }

         // The notes and tags sections are always added, each as a titled row followed by its
         // content row, even when the note or tag list is empty.
         DetailRow notesHeader = new DetailRow();
         notesHeader.type = 3;
         notesHeader.title = fragment.getString(R.string.activity_trip_details_tab_notes);
         rows.add(notesHeader);
         DetailRow notesRow = new DetailRow();
         notesRow.type = 7;
         notesRow.value = record.getNote();
         rows.add(notesRow);
         DetailRow tagsHeader = new DetailRow();
         tagsHeader.type = 3;
         tagsHeader.title = fragment.getString(R.string.activity_trip_details_tab_tags);
         rows.add(tagsHeader);
         DetailRow tagsRow = new DetailRow();
         tagsRow.type = 10;
         tagsRow.tags = tags;
         rows.add(tagsRow);

         // The extra-facts group is collected in its own list so that it can be dropped as a whole
         // when nothing besides its title row is added.
         ArrayList otherRows = new ArrayList<>();
         DetailRow otherHeader = new DetailRow();
         otherHeader.type = 3;
         otherHeader.title = fragment.getString(R.string.nav_group_other);
         otherRows.add(otherHeader);
         if (record.hasLink()) {
            DetailRow row = new DetailRow();
            row.type = 8;
            row.iconRes = R.drawable.ic_link_24dp;
            // These rows take their tint from a theme attribute resolved against the context,
            // while the metric rows use fixed color resources.
            row.iconTint = ThemeUtils.resolveColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant);
            row.title = fragment.getString(R.string.action_link);
            row.subtitle = record.getLink();
            row.link = record.getLink();
            otherRows.add(row);
         }

         // The Strava row uses one concatenated string as both its subtitle and its link.
         if (record.hasStravaId()) {
            DetailRow row = new DetailRow();
            row.type = 9;
            row.iconRes = R.drawable.ic_strava_24dp;
            row.iconTint = ThemeUtils.resolveColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant);
            row.title = fragment.getString(R.string.action_uploaded_to_strava);
            row.subtitle = StringUtils.concat(record.getStravaId(), "https://www.strava.com/activities/");
            row.link = row.subtitle;
            otherRows.add(row);
         }

         if (record.hasStartLatLonTime()) {
            DetailRow row = new DetailRow();
            row.type = 6;
            row.iconRes = R.drawable.ic_my_location_24dp;
            row.iconTint = ThemeUtils.resolveColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant);
            row.title = fragment.getString(R.string.active_trip_first_location_fix);
            row.value = Formatter.formatTime(fragment.requireContext(), record.getStartLatLonTimeMillis());
            otherRows.add(row);
         }

         if (record.isAutoStart()) {
            DetailRow row = new DetailRow();
            row.type = 6;
            row.iconRes = R.drawable.ic_smart_tracking_gray_24dp;
            row.iconTint = ThemeUtils.resolveColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant);
            row.title = fragment.getString(R.string.smart_tracked_activity);
            otherRows.add(row);
         }

         TripRecord.StartMode startMode = record.startMode;
         // Only the three import start modes add this row; other start modes add nothing here.
         if (startMode == TripRecord.StartMode.IMPORT_GPX || startMode == TripRecord.StartMode.IMPORT_FIT
               || startMode == TripRecord.StartMode.IMPORT_STRAVA) {
            DetailRow row = new DetailRow();
            row.type = 6;
            row.iconRes = R.drawable.ic_import_24dp;
            row.iconTint = ThemeUtils.resolveColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant);
            row.title = fragment.getString(R.string.activity_trip_details_imported_activity);
            row.subtitle = fragment.getString(R.string.activity_trip_details_imported_activity_description);
            otherRows.add(row);
         }

         if (record.isImportManualActivity()) {
            DetailRow row = new DetailRow();
            row.type = 6;
            row.iconRes = R.drawable.ic_import_24dp;
            row.iconTint = ThemeUtils.resolveColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant);
            row.title = fragment.getString(R.string.activity_trip_details_manual_activity);
            row.subtitle = fragment.getString(R.string.activity_trip_details_manual_activity_description);
            otherRows.add(row);
         }

         // The "other" group is only shown when it has entries besides its header
         if (otherRows.size() > 1) {
            // The group's title row and its entries are appended after the tags section, so they
            // always close the list.
            rows.addAll(otherRows);
         }

         DetailsAdapter adapter = fragment.recyclerAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
         }

         // The rows are given to the adapter before it is attached, so the list view binds against
         // the new rows.
         adapter.setItems(rows);
         RecyclerView recyclerView = fragment.recyclerView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
         }

         // The adapter field is read and checked again before it is attached to the list view.
         DetailsAdapter currentAdapter = fragment.recyclerAdapter;
         if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
         }

         // The adapter is attached again on every record update, not only the first time.
         recyclerView.setAdapter(currentAdapter);
         return result;
      }
      // Every selector other than 0 lands here, so the input must be a NormalizeState.
      default: {
         NormalizeState state = (NormalizeState) input;
         NormalizeState running = NormalizeState.RUNNING;
         DetailsAdapter adapter = fragment.recyclerAdapter;
         // RUNNING turns the normalizing flag on. Every other state turns it off, and only
         // NORMALIZED also updates the speed.
         if (state == running) {
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
               throw null;
            }

            adapter.setNormalizing(true);
         } else {
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
               throw null;
            }

            adapter.setNormalizing(false);
            if (state == NormalizeState.NORMALIZED) {
               TripDetailViewModel viewModel = fragment.viewModel;
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               // When no current trip is available, the normalized speed falls back to 0 and is
               // still formatted and pushed.
               TripRecord record = (TripRecord) viewModel.currentTrip.getValue();
               float speed;
               if (record == null) {
                  speed = 0.0F;
               } else {
                  TrackingManager preferences = viewModel.preferences;
                  long tripId = record.rowId;
                  // The maximum speed is looked up by the trip's row id from the view model's
                  // preferences object, not taken from the record itself.
                  speed = ((TrackingManager) preferences).getMaxSpeed(tripId);
               }

               TripDetailViewModel unitsViewModel = fragment.viewModel;
               if (unitsViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               // The same formatter and false flag as the list's speed rows are used, so the
               // normalized value matches their style.
               String speedText = Formatter.formatSpeed(unitsViewModel.settings.getMeasurementUnits(), speed, false);
               TripDetailViewModel labelViewModel = fragment.viewModel;
               if (labelViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               String speedLabel = StringUtils.concat(speedText, " ",
                     fragment.getString(labelViewModel.settings.getMeasurementUnits().getSpeedIndicator().labelRes));
               DetailsAdapter currentAdapter = fragment.recyclerAdapter;
               if (currentAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                  throw null;
               }

               // The adapter receives the finished text, i.e. number, space and speed unit label.
               currentAdapter.setNormalizedSpeed(speedLabel);
            }
         }

         return result;
      }
      }
   }
}
