package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import quanovex.biz.gpstrack.trip.history.details.layout.TripDetailsLayoutManager;

public final class TripSummaryFragment extends BaseFragment {
    public DetailsAdapter recyclerAdapter;
    public TripDetailViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Created together with the fragment. Both lambdas get this fragment, with 0 and 1 telling
     * them apart.
     */
    public final TripSyncManager viewModelDelegate = MiscUtils.createLaunchFlow(this, ClassRefs.toKClass(RefreshViewModel.class), new ViewModelOwnerLambda(this, 0), new ViewModelOwnerLambda(this, 1));

    public TripSummaryFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_summary);
    }

    @Override
    public final void Q() {
        View view = this.R;
        if (view != null) {
            view.requestLayout();
        }
        this.P = true;
    }

    @Override
    public final void U(View view, Bundle bundle) {
        view.getClass();
        super.U(view, bundle);
        androidx.fragment.app.b host = b0();
        ViewModelProvider viewModelProvider = new ViewModelProvider(host.j(), host.e(), CsvParser.getDefaultExtras(host));
        KClass kClass = ClassRefs.toKClass(TripDetailViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName != null) {
            this.viewModel = (TripDetailViewModel) viewModelProvider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            Context context = a0();
            // Four separate listener instances are attached, one per adapter callback, all bound
            // to this fragment.
            DetailsAdapter adapter = new DetailsAdapter(context);
            this.recyclerAdapter = adapter;
            adapter.onItemClick = new RecyclerAdapterListener(this);
            adapter.onItemLongClick = new RecyclerAdapterListener(this);
            adapter.onItemSelected = new RecyclerAdapterListener(this);
            adapter.onItemAction = new RecyclerAdapterListener(this);
            View recyclerViewView = view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
            recyclerViewView.getClass();
            this.recyclerView = (RecyclerView) recyclerViewView;
            Context layoutContext = a0();
            // The layout manager takes the adapter, so the adapter must be built before this
            // point.
            DetailsAdapter detailsAdapter = this.recyclerAdapter;
            if (detailsAdapter != null) {
                this.recyclerView.setLayoutManager(new TripDetailsLayoutManager(layoutContext, detailsAdapter));
                TripDetailViewModel tripModel = this.viewModel;
                if (tripModel != null) {
                    // The trip and the summary data are observed separately, so each update
                    // redraws through its own binder.
                    tripModel.currentTrip.observe(z(), new Observer(new TripDetailsBinder(this, 0), 23));
                    TripDetailViewModel summaryModel = this.viewModel;
                    if (summaryModel != null) {
                        summaryModel.summaryData.observe(z(), new Observer(new TripDetailsBinder(this, 1), 23));
                        return;
                    } else {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            SpeedUtils.throwUninitialized("recyclerAdapter");
            throw null;
        }
        Logger2.logError("Local and anonymous classes can not be ViewModels");
    }
}
