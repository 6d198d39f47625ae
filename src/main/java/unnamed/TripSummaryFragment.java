/*
 * Builds a details list for a trip. onViewCreated gets the TripDetailViewModel from the parent
 * fragment's store, builds a DetailsAdapter with four listeners, gives the RecyclerView a
 * TripDetailsLayoutManager wrapped around that adapter, and observes currentTrip and
 * normalizeState through TripDetailsBinder kinds 0 and 1. A separate RefreshViewModel is reached
 * only through the lazy viewModelDelegate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.trip.history.details.layout.TripDetailsLayoutManager;

public final class TripSummaryFragment extends BaseFragment {
    public DetailsAdapter recyclerAdapter;
    public TripDetailViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Nothing is created until the delegate is first read; ViewModelProducer kinds 0 and 1 are
     * passed as the store producer and the factory producer.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));

    public TripSummaryFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_summary);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = this.getView();
        if (view != null) {
            // Here super.onResume runs before requestLayout, the reverse of the analysis
            // fragment's order.
            view.requestLayout();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        Fragment host = requireParentFragment();
        ViewModelProvider viewModelProvider = new ViewModelProvider(host.getViewModelStore(), host.getDefaultViewModelProviderFactory(), host.getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(TripDetailViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // qualifiedName is null for local and anonymous classes; in that case an error is logged
        // and the view is left with no adapter and no observers.
        if (qualifiedName != null) {
            this.viewModel = (TripDetailViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(kClass));
            Context context = requireContext();
            DetailsAdapter adapter = new DetailsAdapter(context);
            this.recyclerAdapter = adapter;
            // Each of the four listener slots gets its own RecyclerAdapterListener bound to this
            // fragment.
            adapter.adapterListener = new RecyclerAdapterListener(this);
            adapter.linkDeleteListener = new RecyclerAdapterListener(this);
            adapter.noteListener = new RecyclerAdapterListener(this);
            adapter.tagsListener = new RecyclerAdapterListener(this);
            View recyclerViewView = view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
            recyclerViewView.getClass();
            this.recyclerView = (RecyclerView) recyclerViewView;
            Context layoutContext = requireContext();
            DetailsAdapter detailsAdapter = this.recyclerAdapter;
            if (detailsAdapter != null) {
                // The layout manager receives the adapter itself together with the context.
                this.recyclerView.setLayoutManager(new TripDetailsLayoutManager(layoutContext, detailsAdapter));
                TripDetailViewModel tripModel = this.viewModel;
                if (tripModel != null) {
                    // Both observers are tied to the view lifecycle owner and use
                    // TripDetailsBinder kinds 0 and 1 respectively.
                    tripModel.currentTrip.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TripDetailsBinder(this, 0), 23));
                    TripDetailViewModel summaryModel = this.viewModel;
                    if (summaryModel != null) {
                        summaryModel.normalizeState.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TripDetailsBinder(this, 1), 23));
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
