package quanovex.biz.gpstrack;

import android.content.Intent;
import android.os.Bundle;

import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;

import unnamed.ActivityCallback;
import unnamed.BackStackRecord;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.CreationExtras;
import unnamed.Errors;
import unnamed.Event;
import unnamed.ExitCallback;
import unnamed.FragmentCommand;
import unnamed.FragmentManager;
import unnamed.ImportTripResultsFragment;
import unnamed.KClass;
import unnamed.LiveData;
import unnamed.MainFragment;
import unnamed.ModelProvider;
import unnamed.Observer;
import unnamed.OnBackPressedDispatcher;
import unnamed.RefreshViewModel;
import unnamed.TripDetailsFragment;
import unnamed.ViewModelFactory;
import unnamed.ViewModelInitializer;
import unnamed.ViewModelStore;
import unnamed.ViewModelUtils;

public final class MainActivity extends BaseActivity {
    public static final int ZERO_VALUE;
    public RefreshViewModel viewModel;
    public ExitCallback exitCallback;

    static {
        ZERO_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When skipCreate is set, no layout, view model, back handler or observer is set up.
        if (skipCreate) {
            return;
        }
        setContentView(R.layout.activity_container);

        // Получаем view model через провайдер с ключом по умолчанию
        ViewModelInitializer initializer = new ViewModelInitializer(4);
        ViewModelFactory factory = new ViewModelFactory(this, initializer);
        ViewModelStore store = getViewModelStore();
        CreationExtras extras = ViewModelUtils.defaultCreationExtras(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        KClass kClass = ClassRefs.kotlinClass(RefreshViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // The qualified name is null for local and anonymous classes. That case skips all setup
        // and reaches the exception below.
        if (qualifiedName != null) {
            // The key follows ViewModelProvider's default-key format, so this returns the same
            // instance that a plain default lookup of RefreshViewModel would.
            viewModel = (RefreshViewModel) provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            exitCallback = new ExitCallback(8, this);
            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            dispatcher.addCallback(this, exitCallback);
            // MainFragment is added only on first creation. After recreation the fragment manager
            // restores it, and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.replace(R.id.appContainer, new MainFragment(), "MainFragment");
                transaction.commit();
            }

            // Обрабатываем действие, с которым запущена активность
            if (Checks.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.gpx.import.summary")) {
                ImportTripResultsFragment importResultsFragment = new ImportTripResultsFragment();
                viewModel.dispatch(new FragmentCommand(importResultsFragment, 14));
                LiveData showImportSummaryEvent = viewModel.showImportSummaryEvent;
                // postValue delivers later on the main thread, while the other branches use
                // setValue, which stores the value immediately. Either way the value waits until
                // the observers below become active.
                showImportSummaryEvent.postValue(new Event(Boolean.TRUE));
            } else if (Checks.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.gpx.import.status")) {
                LiveData showHistoryEvent = viewModel.showHistoryEvent;
                showHistoryEvent.setValue(new Event(Boolean.TRUE));
            } else if (Checks.areEqual(getIntent().getAction(), "action_open_trip")) {
                long tripId = getIntent().getLongExtra("extra_trip_id", 0L);
                // A missing extra defaults to 0, and non-positive ids are ignored.
                if (tripId > 0L) {
                    LiveData showHistoryEvent = viewModel.showHistoryEvent;
                    showHistoryEvent.setValue(new Event(Boolean.TRUE));
                    TripDetailsFragment tripDetailsFragment = new TripDetailsFragment();
                    Bundle arguments = new Bundle();
                    arguments.putLong("extra_trip_id", tripId);
                    arguments.putBoolean("extra_disable_delete", false);
                    arguments.putBoolean("extra_refresh_trips", false);
                    tripDetailsFragment.setArguments(arguments);
                    viewModel.dispatch(new FragmentCommand(tripDetailsFragment, 14));
                }
            } else if (Checks.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.history")) {
                LiveData showHistoryEvent = viewModel.showHistoryEvent;
                showHistoryEvent.setValue(new Event(Boolean.TRUE));
            } else if (Checks.areEqual(getIntent().getAction(), "com.sylevel.vmfit.show.drive.sync")) {
                startActivity(new Intent(this, DriveSyncActivity.class));
            }

            // Observers are bound to this activity's lifecycle, so they are removed when it is
            // destroyed.
            LiveData screenEvent = viewModel.screenEvent;
            ActivityCallback screenCallback = new ActivityCallback(this, 0);
            screenEvent.observe(this, new Observer(screenCallback, 10));
            LiveData messageEvent = viewModel.messageEvent;
            ActivityCallback messageCallback = new ActivityCallback(this, 1);
            messageEvent.observe(this, new Observer(messageCallback, 10));
            LiveData actionEvent = viewModel.actionEvent;
            ActivityCallback actionCallback = new ActivityCallback(this, 2);
            actionEvent.observe(this, new Observer(actionCallback, 10));
            return;
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
    }
}
