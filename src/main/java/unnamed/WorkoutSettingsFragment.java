/*
 * Per-sport workout settings screen. onViewCreated reads the sport from the arguments and builds
 * an AutoPauseViewModel through a factory carrying the app container's settings and session store.
 * It then sets up the toolbar, keep-screen-on switch, auto-pause options, wear section and three
 * to five tracking fields. A long click on a field packs the field's id, current type and sport
 * into a FieldChooserFragment and hands it to the activity-scoped RefreshViewModel, whose progress
 * events are observed for the life of the view.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

public final class WorkoutSettingsFragment extends BaseFragment implements OnTrackingFieldLongClickListener {
  /**
   * Resolved lazily from the hosting activity's ViewModelStore and default factory, so it lives at
   * activity scope rather than fragment scope.
   */
  public final Lazy sharedViewModel$delegate = MiscUtils.createLaunchFlow(this,
      Reflection.getOrCreateKotlinClass(RefreshViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

  /**
   * Assigned in onViewCreated. Each later read throws an uninitialized-property error if it is
   * still null, so bindTrackingField and the long-click handler depend on that assignment having
   * run.
   */
  public AutoPauseViewModel viewModel;

  /**
   * Gains each bound field during onViewCreated; the fourth and fifth fields are added only for
   * five-field sports.
   */
  public final ArrayList trackingFields = new ArrayList();

  public WorkoutSettingsFragment() {
    super(com.sylevel.vmfit.R.layout.fragment_activity_settings);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    view.getClass();
    super.onViewCreated(view, savedInstanceState);
    EnumEntries entries = ActivityType.getEntries();
    // Becomes true only when the sport allows five wear fields; it decides whether the fourth and
    // fifth fields are bound or hidden.
    boolean sportField = false;
    BaseBundle bundle = this.getArguments();
    // Three nested guards (arguments present, app container initialized, model class has a
    // qualified name) each end in a throw at the bottom of the method when they fail.
    if (bundle != null) {
      // getInt gives 0 when the key is missing, which selects the first ActivityType entry; an
      // index outside the entries throws from get.
      int sportIndex = bundle.getInt("extra_sport");
      ActivityType sport = (ActivityType) entries.get(sportIndex);
      AppContainer appContainer = AppContainer.instance;
      if (appContainer != null) {
        SettingsStore settings = appContainer.prefsHelper;
        MapTrackingController tracking = appContainer.sessionStore;
        // The factory captures the chosen sport, so the created AutoPauseViewModel is bound to it.
        FragmentStoreOwner storeOwner = new FragmentStoreOwner(this, new ViewUpdater2(0, sport, settings, tracking));
        ViewModelStore store = getViewModelStore();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        extras.getClass();
        ViewModelProvider provider = new ViewModelProvider(store, storeOwner, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(AutoPauseViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
          // The key follows ViewModelProvider's default-key format, so this finds the same
          // instance a plain class lookup would.
          this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
              AutoPauseViewModel.class);
          Toolbar toolbar = view.findViewById(com.sylevel.vmfit.R.id.toolBar);
          toolbar.setNavigationIcon(com.sylevel.vmfit.R.drawable.ic_arrow_back_24dp);
          toolbar.setNavigationOnClickListener(new ClickHandler(1, this));
          toolbar.setTitle(com.sylevel.vmfit.R.string.action_workout_settings);
          toolbar.setSubtitle(sport.getSportNameResId());
          // The inset listener on the scroll view is attached only on API 35 and above.
          if (Build.VERSION.SDK_INT >= 35) {
            ScrollView scrollView = view.findViewById(com.sylevel.vmfit.R.id.scrollView);
            scrollView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(scrollView, 0));
          }

          View cardViewKeepScreenOn = view.findViewById(com.sylevel.vmfit.R.id.cardViewKeepScreenOn);
          SwitchCompat keepScreenOnSwitch = view.findViewById(com.sylevel.vmfit.R.id.switchCompatKeepScreenOn);
          AutoPauseViewModel viewModel = this.viewModel;
          if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          SettingsStore settingsStore = viewModel.settings;
          ActivityType viewModelSport = viewModel.sport;
          settingsStore.getClass();
          viewModelSport.getClass();
          SharedPreferences preferences = settingsStore.prefs;
          // Locale.ROOT keeps the lower-cased sport name the same on every device locale, so the
          // stored preference key stays stable. The key is the "com.sylevel.gpstrack.screen.on."
          // prefix plus that name, and it defaults to off.
          String sportKey = viewModelSport.name().toLowerCase(Locale.ROOT);
          sportKey.getClass();
          keepScreenOnSwitch.setChecked(preferences.getBoolean("com.sylevel.gpstrack.screen.on." + sportKey, false));
          cardViewKeepScreenOn.setOnClickListener(new ActionClickListener2(2, this, keepScreenOnSwitch, sport));
          View cardViewAutoPause = view.findViewById(com.sylevel.vmfit.R.id.cardViewAutoPause);
          RadioButton radioButtonAutoPauseFirstOption = view.findViewById(com.sylevel.vmfit.R.id.radioButtonAutoPauseFirstOption);
          AutoPauseViewModel viewModel1 = this.viewModel;
          if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          // The 2 and 5 speed labels belong to the KMH2 and KMH5 modes selected below; they are
          // formatted in the user's measurement units and followed by the unit label.
          String firstSpeed = Formatter.formatSpeed(viewModel1.unitsStore.getMeasurementUnits(), 2.0F, true);
          AutoPauseViewModel viewModel2 = this.viewModel;
          if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          radioButtonAutoPauseFirstOption.setText(this.getString(
              com.sylevel.vmfit.R.string.auto_pause_option,
              firstSpeed,
              this.getString(viewModel2.unitsStore.getMeasurementUnits().getSpeedIndicator().labelResId)));
          AutoPauseViewModel viewModel3 = this.viewModel;
          if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          String secondSpeed = Formatter.formatSpeed(viewModel3.unitsStore.getMeasurementUnits(), 5.0F, true);
          RadioButton radioButtonAutoPauseSecondOption = view.findViewById(com.sylevel.vmfit.R.id.radioButtonAutoPauseSecondOption);
          AutoPauseViewModel viewModel4 = this.viewModel;
          if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          radioButtonAutoPauseSecondOption.setText(this.getString(
              com.sylevel.vmfit.R.string.auto_pause_option,
              secondSpeed,
              this.getString(viewModel4.unitsStore.getMeasurementUnits().getSpeedIndicator().labelResId)));
          View cardViewAutoPauseNotAvailable = view.findViewById(com.sylevel.vmfit.R.id.cardViewAutoPauseNotAvailable);
          // 8 is View.GONE and 0 is View.VISIBLE: a sport without auto-pause shows only the "not
          // available" card.
          if (!sport.getAutoPauseSupported()) {
            cardViewAutoPause.setVisibility(8);
            cardViewAutoPauseNotAvailable.setVisibility(0);
          } else {
            cardViewAutoPause.setVisibility(0);
            cardViewAutoPauseNotAvailable.setVisibility(8);
            RadioGroup radioGroupAutoPauseOptions = view.findViewById(com.sylevel.vmfit.R.id.radioGroupAutoPauseOptions);
            AutoPauseViewModel viewModel5 = this.viewModel;
            if (viewModel5 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
              throw null;
            }
            // The stored mode is checked before the listener is attached, so setting the initial
            // state does not trigger a write back.
            AutoPauseMode mode = viewModel5.settings.getAutoPauseMode(viewModel5.sport);
            switch (mode) {
              case OFF:
                radioGroupAutoPauseOptions.check(com.sylevel.vmfit.R.id.radioButtonAutoPauseOff);
                break;
              case KMH2:
                radioGroupAutoPauseOptions.check(com.sylevel.vmfit.R.id.radioButtonAutoPauseFirstOption);
                break;
              case KMH5:
                radioGroupAutoPauseOptions.check(com.sylevel.vmfit.R.id.radioButtonAutoPauseSecondOption);
                break;
              default:
                // Any mode other than the three handled stops the setup here, so no listener is
                // attached and the rest of the screen is left unconfigured.
                AppLog.throwUnexpected();
                return;
            }

            radioGroupAutoPauseOptions.setOnCheckedChangeListener(new AutoPauseListener(this, sport));
          }

          View textViewAndroidWear = view.findViewById(com.sylevel.vmfit.R.id.textViewAndroidWear);
          textViewAndroidWear.getClass();
          View cardViewAndroidWear = view.findViewById(com.sylevel.vmfit.R.id.cardViewAndroidWear);
          cardViewAndroidWear.getClass();
          // The wear label and card are hidden when Play services are not available; the fields
          // below are bound either way.
          if (!appContainer.isPlayServicesAvailable()) {
            textViewAndroidWear.setVisibility(8);
            cardViewAndroidWear.setVisibility(8);
          }

          TrackingField field = view.findViewById(com.sylevel.vmfit.R.id.wareField1);
          field.getClass();
          // The first three fields are always bound and listened to. The defaults come from the
          // MiscUtils helpers for the sport.
          this.bindTrackingField(field, MiscUtils.getFirstField(this.requireContext(), sport));
          field.setOnTrackingFieldLongClickListener(this);
          this.trackingFields.add(field);
          TrackingField field1 = view.findViewById(com.sylevel.vmfit.R.id.wareField2);
          field1.getClass();
          this.bindTrackingField(field1, MiscUtils.getSecondField(this.requireContext(), sport));
          field1.setOnTrackingFieldLongClickListener(this);
          this.trackingFields.add(field1);
          TrackingField field2 = view.findViewById(com.sylevel.vmfit.R.id.wareField3);
          field2.getClass();
          this.bindTrackingField(field2, MiscUtils.getThirdField(this.requireContext(), sport));
          field2.setOnTrackingFieldLongClickListener(this);
          this.trackingFields.add(field2);
          if (sport.getWearMaxFields() == 5) {
            sportField = true;
          }

          TrackingField field3 = view.findViewById(com.sylevel.vmfit.R.id.wareField4);
          if (sportField) {
            field3.getClass();
            // The fourth and fifth fields read per-sport preferences under the "ware_field_forth"
            // and "ware_field_fifth" keys. Entries 3 and 4 of the sport's default display set are
            // the fallbacks.
            this.bindTrackingField(field3, MiscUtils.loadFieldPref(
                this.requireContext(),
                MiscUtils.getFieldKey(sport, "ware_field_forth"),
                sport.getDefaultDisplayFieldSet()[3]));
            field3.setOnTrackingFieldLongClickListener(this);
            this.trackingFields.add(field3);
          } else {
            field3.setVisibility(8);
          }

          TrackingField field4 = view.findViewById(com.sylevel.vmfit.R.id.wareField5);
          if (sportField) {
            field4.getClass();
            this.bindTrackingField(field4, MiscUtils.loadFieldPref(
                this.requireContext(),
                MiscUtils.getFieldKey(sport, "ware_field_fifth"),
                sport.getDefaultDisplayFieldSet()[4]));
            field4.setOnTrackingFieldLongClickListener(this);
            this.trackingFields.add(field4);
          } else {
            field4.setVisibility(8);
          }

          // Observing with the view's lifecycle owner ties the observer to the view, so it stops
          // when the view is destroyed rather than the fragment.
          LiveData progressEvents = ((RefreshViewModel) this.sharedViewModel$delegate.getValue()).progressEvents;
          LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
          CallbackBinder callbackBinder = new CallbackBinder(this, 0, sport);
          progressEvents.observe(viewLifecycleOwner, new ObserverWrapper2(callbackBinder, 0));
          return;
        }

        // Reached when the model class has no qualified name, which is the case for local and
        // anonymous classes.
        Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return;
      }

      AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
      return;
    }

    Logger2.throwIllegalArgument("'Sport' is required argument!");
  }

  @Override
  public void onTrackingFieldLongClick(TrackingField view) {
    // The chooser gets the delegate key, the long-clicked view's id, the field's current type and
    // the sport. The request is then posted through the activity-scoped model rather than shown
    // directly.
    RefreshViewModel sharedViewModel = (RefreshViewModel) this.sharedViewModel$delegate.getValue();
    String delegateKey = this.getDelegateKey();
    delegateKey.getClass();
    int fieldId = view.getId();
    FieldType fieldType = view.getType();
    AutoPauseViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    ActivityType sport = viewModel.sport;
    fieldType.getClass();
    sport.getClass();
    FieldChooserFragment chooserFragment = new FieldChooserFragment();
    Bundle args = new Bundle();
    args.putString("extra_delegate_key", delegateKey);
    args.putInt("extra_field_id", fieldId);
    // Type and sport travel as enum ordinals, so the receiver has to map them back with the same
    // enum order.
    args.putInt("extra_field_current_type", fieldType.ordinal());
    args.putInt("extra_sport", sport.ordinal());
    chooserFragment.setArguments(args);
    sharedViewModel.setLocation(new Location2(chooserFragment, 14));
  }

  /**
   * Sets the field's type, a title formatted for the current measurement units and the type's
   * placeholder value text. It needs viewModel to be set and the fragment to be attached for
   * requireContext.
   */
  public final void bindTrackingField(TrackingField field, FieldType fieldType) {
    field.setType(fieldType);
    Context context = this.requireContext();
    AutoPauseViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    field.setTitleText(fieldType.getFormattedTitle(context, viewModel.unitsStore.getMeasurementUnits()));
    String defaultValue = this.getString(fieldType.getDefaultValueStringResId());
    defaultValue.getClass();
    field.setDataText(defaultValue);
  }
}
