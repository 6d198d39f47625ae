/*
 * Shows an editable note for one trip taken from the fragment arguments and saves it through a
 * TripNoteViewModel. onViewCreated reads the trip, builds the view model from a factory that wraps
 * a ManualTripWriter made from the app container's services, then sets up the toolbar, back
 * callback, note field and two event observers. handleBack either asks before discarding or sets
 * refreshing to false on a RefreshViewModel shared through the activity. The save item launches a
 * coroutine in the view model scope, whose outcome comes back through savedEvent and errorEvent.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripNoteFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    public TripNoteViewModel viewModel;
    public final Lazy viewModelLazy;

    public TripNoteFragment() {
        super(R.layout.fragment_trip_note);
        // Resolved lazily from the activity's ViewModelStore and factory, so the instance outlives
        // this fragment and is the one the host activity's store holds.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // API 33 and up read the trip through ParcelableExtras.tripFromBundle, older releases
        // through getParcelable under "extra-trip"; missing arguments give null and end in "trip
        // is required".
        TripRecord tripRecord = Build.VERSION.SDK_INT >= 33 ? getArguments() != null ? (TripRecord) ParcelableExtras.tripFromBundle(getArguments()) : null : getArguments() != null ? (TripRecord) getArguments().getParcelable("extra-trip") : null;
        if (tripRecord != null) {
            // The container must already be set up; a null instance throws IllegalStateException.
            AppContainer dependencyManager = AppContainer.instance;
            if (dependencyManager != null) {
                TrackingManager trackingManager = dependencyManager.tripService;
                DriveServiceBuilder driveServiceBuilder = dependencyManager.syncRepo;
                ActivityNamer activityNamer = dependencyManager.eventBus;
                trackingManager.getClass();
                driveServiceBuilder.getClass();
                activityNamer.getClass();
                ManualTripWriter manualTripWriter = new ManualTripWriter(trackingManager, driveServiceBuilder, activityNamer);
                FragmentStoreOwner viewModelProvider = new FragmentStoreOwner(this, new TripDetailsDispatcher(tripRecord, 4, manualTripWriter));
                // FragmentStoreOwner is passed as the factory, carrying the trip and writer into
                // the created view model.
                ViewModelProvider viewModelProvider2 = new ViewModelProvider(getViewModelStore(), viewModelProvider, getDefaultViewModelCreationExtras());
                String canonicalName = TripNoteViewModel.class.getCanonicalName();
                if (canonicalName != null) {
                    // This is the key ViewModelProvider's default get builds, so a
                    // TripNoteViewModel already in this fragment's store is returned instead of a
                    // new one.
                    this.viewModel = (TripNoteViewModel) viewModelProvider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), TripNoteViewModel.class);
                    // Bound to the view lifecycle, so the callback is removed when the view is
                    // destroyed and added again on each onViewCreated.
                    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(11, this));
                    Toolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolBar);
                    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
                    toolbar.setNavigationOnClickListener(new ClickHandler(24, this));
                    toolbar.setTitle(R.string.fragment_trip_note_title);
                    toolbar.setSubtitle(tripRecord.getName());
                    toolbar.inflateMenu(R.menu.fragment_trip_note);
                    // Menu clicks arrive in onMenuItemClick below.
                    toolbar.setOnMenuItemClickListener(this);
                    View findViewById2 = view.findViewById(R.id.editTextNote);
                    findViewById2.getClass();
                    EditText editTextNote = (EditText) findViewById2;
                    int i = this.bottomInset;
                    // Only the bottom padding changes, set to bottomInset from the base fragment.
                    editTextNote.setPadding(editTextNote.getPaddingLeft(), editTextNote.getPaddingTop(), editTextNote.getPaddingRight(), i);
                    TripNoteViewModel noteModel = this.viewModel;
                    if (noteModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The text is set before the watcher is attached, so filling the field does
                    // not reach the watcher.
                    editTextNote.setText(noteModel.trip.getNote());
                    editTextNote.addTextChangedListener(new FieldTextWatcher(this, 7));
                    TripNoteViewModel savedModel = this.viewModel;
                    if (savedModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Both observers use the view lifecycle owner, so they stop with the view and
                    // do not pile up when it is recreated.
                    savedModel.savedEvent.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TripDetailsDispatcher(this, 5, tripRecord), 28));
                    TripNoteViewModel errorModel = this.viewModel;
                    if (errorModel != null) {
                        errorModel.errorEvent.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TaggedCallback(20, this), 28));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
            } else {
                throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
            }
        } else {
            throw new IllegalStateException("trip is required");
        }
    }

    // Asks before discarding an edited note; closes right away when nothing changed.
    public final void handleBack() {
        TripNoteViewModel noteModel = this.viewModel;
        if (noteModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (!Intrinsics.areEqual(noteModel.trip.getNote(), noteModel.originalNote)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.fragment_manual_activity_discard_title);
            builder.setMessage(R.string.fragment_manual_activity_discard_message);
            // Discarding leaves the screen the same way as an unchanged note does.
            builder.setPositiveButton(R.string.fragment_manual_activity_discard_positive_button, (dialog, which) -> {
                // The keyboard is hidden only on this path.
                InputMethodHelper.hideKeyboard(requireActivity());
                ((RefreshViewModel) this.viewModelLazy.getValue()).setRefreshing(false);
            });
            // A null listener just dismisses the dialog and keeps the edited note.
            builder.setNegativeButton(R.string.action_cancel, null);
            builder.create().show();
        } else {
            ((RefreshViewModel) this.viewModelLazy.getValue()).setRefreshing(false);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem == null || menuItem.getItemId() != R.id.action_save) {
            // Other items, and a null item, are reported as not handled.
            return false;
        }
        TripNoteViewModel noteModel = this.viewModel;
        if (noteModel != null) {
            // Runs in the view model's scope, so the save is cancelled only when the view model is
            // cleared, not when the view goes away.
            BuildersKt.launch(ViewModelKt.getViewModelScope(noteModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackingCoroutine(noteModel, null, 4));
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
