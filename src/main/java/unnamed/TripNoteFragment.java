package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripNoteFragment extends BaseFragment implements ik2 {
    public TripNoteViewModel viewModel;
    public final e61 viewModelLazy;

    public TripNoteFragment() {
        super(R.layout.fragment_trip_note);
        this.viewModelLazy = mh3.f(this, lw1.a(RefreshViewModel.class), new ActivityScopeProducer(this, 0), new ActivityScopeProducer(this, 1));
    }

    @Override
    public final void U(View view, Bundle bundle) {
        view.getClass();
        super.U(view, bundle);
        TripRecord tripRecord = Build.VERSION.SDK_INT >= 33 ? this.q != null ? (TripRecord) ParcelableExtras.tripFromBundle(this.q) : null : this.q != null ? (TripRecord) this.q.getParcelable("extra-trip") : null;
        if (tripRecord != null) {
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
                sx2 viewModelStore = j();
                v00 defaultCreationExtras = nu3.s(this);
                defaultCreationExtras.getClass();
                wj viewModelProvider2 = new wj(viewModelStore, viewModelProvider, defaultCreationExtras);
                mq modelClass = lw1.a(TripNoteViewModel.class);
                String canonicalName = modelClass.b();
                if (canonicalName != null) {
                    this.viewModel = (TripNoteViewModel) viewModelProvider2.s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                    Z().h().a(z(), new BackPressedHandler(11, this));
                    Toolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolBar);
                    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
                    toolbar.setNavigationOnClickListener(new ClickHandler(24, this));
                    toolbar.setTitle(R.string.fragment_trip_note_title);
                    toolbar.setSubtitle(tripRecord.getTitle());
                    toolbar.inflateMenu(R.menu.fragment_trip_note);
                    toolbar.setOnMenuItemClickListener(this);
                    View findViewById2 = view.findViewById(R.id.editTextNote);
                    findViewById2.getClass();
                    EditText editTextNote = (EditText) findViewById2;
                    int i = this.bottomInset;
                    editTextNote.setPadding(editTextNote.getPaddingLeft(), editTextNote.getPaddingTop(), editTextNote.getPaddingRight(), i);
                    TripNoteViewModel noteModel = this.viewModel;
                    if (noteModel == null) {
                        ey0.O("viewModel");
                        throw null;
                    }
                    editTextNote.setText(noteModel.trip.getNote());
                    editTextNote.addTextChangedListener(new TextChangeListener(this, 7));
                    TripNoteViewModel savedModel = this.viewModel;
                    if (savedModel == null) {
                        ey0.O("viewModel");
                        throw null;
                    }
                    savedModel.savedEvent.e(z(), new FunctionObserver(new TripDetailsDispatcher(this, 5, tripRecord), 28));
                    TripNoteViewModel errorModel = this.viewModel;
                    if (errorModel != null) {
                        errorModel.errorEvent.e(z(), new FunctionObserver(new TaggedCallback(20, this), 28));
                    } else {
                        ey0.O("viewModel");
                        throw null;
                    }
                } else {
                    Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                }
            } else {
                SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            }
        } else {
            SessionEventTransformer.throwRuntimeMessage("trip is required");
        }
    }

    // Asks before discarding an edited note; closes right away when nothing changed.
    public final void handleBack() {
        TripNoteViewModel noteModel = this.viewModel;
        if (noteModel == null) {
            ey0.O("viewModel");
            throw null;
        } else if (!ey0.c(noteModel.trip.getNote(), noteModel.originalNote)) {
            c5 builder = new c5(a0());
            builder.l(R.string.fragment_manual_activity_discard_title);
            builder.i(R.string.fragment_manual_activity_discard_message);
            builder.k(R.string.fragment_manual_activity_discard_positive_button, new DialogClickListener(10, this));
            builder.j(R.string.action_cancel, null);
            builder.d().show();
        } else {
            ((RefreshViewModel) this.viewModelLazy.getValue()).setRefreshing(false);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem == null || menuItem.getItemId() != R.id.action_save) {
            return false;
        }
        TripNoteViewModel noteModel = this.viewModel;
        if (noteModel != null) {
            n43.x(mx2.a(noteModel), null, null, new TrackingCoroutine(noteModel, null, 4), 3);
            return true;
        }
        ey0.O("viewModel");
        throw null;
    }
}
