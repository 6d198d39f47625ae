/*
 * Saves the auto-pause choice made on a radio group and announces it. The checked button id is
 * mapped to an AutoPauseMode, which is stored in preferences under a key specific to the view
 * model's sport. An Event pairing this listener's mode with the new AutoPauseMode is then posted
 * to the shared view model's navigation events. An unknown id is reported, and nothing is saved or
 * posted.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.sylevel.vmfit.R;

import java.util.Locale;

public final class AutoPauseListener implements RadioGroup.OnCheckedChangeListener {
   public final ActivityType mode;
   public final WorkoutSettingsFragment fragment;

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      AutoPauseMode autoPauseMode;
      if (checkedId == R.id.radioButtonAutoPauseOff) {
         autoPauseMode = AutoPauseMode.OFF;
      } else if (checkedId == R.id.radioButtonAutoPauseFirstOption) {
         autoPauseMode = AutoPauseMode.KMH2;
      } else if (checkedId == R.id.radioButtonAutoPauseSecondOption) {
         autoPauseMode = AutoPauseMode.KMH5;
      } else {
         Logger2.reportError("Unknown mode");
         return;
      }

      WorkoutSettingsFragment fragment = this.fragment;
      AutoPauseViewModel viewModel = fragment.viewModel;
      // The fragment's viewModel must be set before any check change; otherwise this path fails
      // instead of saving.
      if (viewModel == null) {
         SpeedUtils.throwUninitialized("viewModel");
         throw null;
      } else {
         SettingsStore settings = viewModel.settings;
         ActivityType activityType = viewModel.sport;
         SharedPreferences.Editor editor = settings.prefs.edit();
         // The key ends with the sport name in lower case, so each sport keeps its own setting.
         String suffix = activityType.name().toLowerCase(Locale.ROOT);
         // The enum ordinal is what gets stored, so reordering AutoPauseMode constants changes how
         // saved values read back.
         editor.putInt("com.sylevel.gpstrack.auto.pause.".concat(suffix), autoPauseMode.ordinal());
         editor.apply();
         ((RefreshViewModel)fragment.sharedViewModel$delegate.getValue()).navigationEvents.setValue(new Event(new Pair2(this.mode, autoPauseMode)));
      }
   }

   public AutoPauseListener(WorkoutSettingsFragment fragment, ActivityType mode) {
      this.fragment = fragment;
      this.mode = mode;
   }
}
