/*
 * Host activity that puts the main tab fragment into its container, sets up the shared view model
 * and back handling, and sends the launch intent's action to a screen. onCreate gets
 * RefreshViewModel from a ViewModelProvider under the default key and registers the exit callback.
 * On a fresh start it adds MainFragment, reports the launch to RatingCounter, queues one temp-file
 * cleanup job and opens onboarding if the onboarding flag is unset. It then maps the intent action
 * to a view model event or location, and last it observes three LiveData streams for the
 * activity's lifetime.
 */
package quanovex.biz.gpstrack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sylevel.vmfit.R;

import quanovex.biz.vmsoftlib.ui.RatingCounter;
import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;
import quanovex.biz.gpstrack.trip.history.worker.TempDirCleanupWorker;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.ActivityCallback;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.Event;
import unnamed.ExitCallback;
import unnamed.ImportTripResultsFragment;
import unnamed.Location2;
import unnamed.Logger2;
import unnamed.MainFragment;
import unnamed.MiscUtils;
import unnamed.ObserverWrapper2;
import unnamed.OnBoardingStep;
import unnamed.RefreshViewModel;
import unnamed.TripDetailsFragment;
import unnamed.ViewModelFactory;
import unnamed.ViewModelInitializer;

public final class MainActivity extends BaseActivity {
    public static final int ZERO_VALUE;
    /**
     * Set in onCreate before the intent is handled, because that handling reads and writes its
     * events and location.
     */
    public RefreshViewModel viewModel;
    /**
     * Added to the back dispatcher with this activity as lifecycle owner, so it is removed when
     * the activity is destroyed.
     */
    public ExitCallback exitCallback;

    static {
        ZERO_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // skipCreate comes from the base class; when it is set, no layout, view model, callback or
        // observer is set up.
        if (skipCreate) {
            return;
        }
        setContentView(R.layout.activity_container);

        // Получаем view model через провайдер с ключом по умолчанию
        ViewModelInitializer initializer = new ViewModelInitializer(4);
        // The provider builds RefreshViewModel through this factory only the first time. After a
        // configuration change it returns the instance already held in this activity's store.
        ViewModelFactory factory = new ViewModelFactory(this, initializer);
        ViewModelStore store = getViewModelStore();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass kClass = Reflection.getOrCreateKotlinClass(RefreshViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes; in that case all setup is
        // skipped and control reaches the Logger2 call at the end.
        if (qualifiedName != null) {
            // The key string is the same one the key-less get overload uses, so any code that asks
            // this store for RefreshViewModel without a key gets the same instance.
            viewModel = (RefreshViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(kClass));
            exitCallback = new ExitCallback(8, this);
            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            dispatcher.addCallback(this, exitCallback);
            // The welcome pages' choices (the units) show once they close: the tab shell is built
            // anew then, as its screens read them when they are created.
            ActivityResultLauncher onboardingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> getSupportFragmentManager().beginTransaction().replace(R.id.appContainer, new MainFragment(), "MainFragment").commit());
            // After recreation the fragment manager restores the existing fragment on its own, so
            // this setup runs only when there is no saved state.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.appContainer, new MainFragment(), "MainFragment");
                transaction.commit();
                RatingCounter.onAppLaunched(this, getString(R.string.app_name));
                // Temporary files that earlier runs left behind go (trips/tmp), once per start.
                ((androidx.work.WorkManager) AppContainer.instance.lazyInitFive.getValue()).enqueueUniqueWork("temp_dir_cleanup",
                        androidx.work.ExistingWorkPolicy.KEEP, androidx.work.OneTimeWorkRequest.from(TempDirCleanupWorker.class));
                // First start: the welcome pages (welcome, units, location) come up over the tab
                // shell; their "get started" sets the flag, so later starts go straight to the tabs.
                SharedPreferences preferences = (SharedPreferences) AppContainer.instance.sessionStore.preferences;
                // The default of false makes a missing key count as not yet shown.
                if (!preferences.getBoolean("com.sylevel.gpstrack.onboarding.welcome.page.showed", false)) {
                    onboardingLauncher.launch(MiscUtils.INSTANCE.createOnBoardingIntent(this, OnBoardingStep.APP_START));
                }
            }

            // Обрабатываем действие, с которым запущена активность
            if (savedInstanceState != null) {
                // После пересоздания действие уже обработано при первом создании
            } else if (Intrinsics.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.gpx.import.summary")) {
                ImportTripResultsFragment importResultsFragment = new ImportTripResultsFragment();
                viewModel.setLocation(new Location2(importResultsFragment, 14));
                MutableLiveData showImportSummaryEvent = viewModel.showHistoryEvent;
                // postValue hands the value over later on the main thread, while the other
                // branches use setValue, which stores it at once. LiveData keeps the latest value,
                // so observers that become active afterwards still receive it.
                showImportSummaryEvent.postValue(new Event(Boolean.TRUE));
            } else if (Intrinsics.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.gpx.import.status")) {
                MutableLiveData showHistoryEvent = viewModel.showHistoryEvent;
                showHistoryEvent.setValue(new Event(Boolean.TRUE));
            } else if (Intrinsics.areEqual(getIntent().getAction(), "action_open_trip")) {
                long tripId = getIntent().getLongExtra("extra_trip_id", 0L);
                // A missing extra reads as 0, so only a positive ID, such as 42, opens the trip
                // details; otherwise this action does nothing.
                if (tripId > 0L) {
                    MutableLiveData showHistoryEvent = viewModel.showHistoryEvent;
                    showHistoryEvent.setValue(new Event(Boolean.TRUE));
                    TripDetailsFragment tripDetailsFragment = new TripDetailsFragment();
                    Bundle arguments = new Bundle();
                    arguments.putLong("extra_trip_id", tripId);
                    // A trip opened this way can still be deleted, and the trip list is not asked
                    // to refresh.
                    arguments.putBoolean("extra_disable_delete", false);
                    arguments.putBoolean("extra_refresh_trips", false);
                    tripDetailsFragment.setArguments(arguments);
                    viewModel.setLocation(new Location2(tripDetailsFragment, 14));
                }
            } else if (Intrinsics.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.history")) {
                MutableLiveData showHistoryEvent = viewModel.showHistoryEvent;
                showHistoryEvent.setValue(new Event(Boolean.TRUE));
            } else if (Intrinsics.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.drive.sync")) {
                // The sync screen opens on top, and this activity stays beneath it.
                startActivity(new Intent(this, DriveSyncActivity.class));
            }

            // The observers are registered on every create, including recreation, because LiveData
            // ties them to this activity instance. Each ActivityCallback gets this activity and a
            // different number: 0, 1 or 2.
            MutableLiveData screenEvent = viewModel.loadingEvents;
            ActivityCallback screenCallback = new ActivityCallback(this, 0);
            screenEvent.observe(this, new ObserverWrapper2(screenCallback, 10));
            MutableLiveData messageEvent = viewModel.toastEvents;
            ActivityCallback messageCallback = new ActivityCallback(this, 1);
            messageEvent.observe(this, new ObserverWrapper2(messageCallback, 10));
            MutableLiveData actionEvent = viewModel.refreshEvents;
            ActivityCallback actionCallback = new ActivityCallback(this, 2);
            actionEvent.observe(this, new ObserverWrapper2(actionCallback, 10));
            return;
        }
        // Reached only when the view model class has no qualified name.
        Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }
}
