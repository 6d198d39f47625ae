package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import quanovex.biz.gpstrack.trip.history.details.layout.TripDetailsLayoutManager;

public final class TripDetailsSummaryFragment extends BaseFragment {
    public LapDetailsViewModel viewModel;
    public RecyclerView recyclerView;
    public DetailsAdapter recyclerAdapter;

    public TripDetailsSummaryFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_summary);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the host, so it is shared with the host and its other
        // fragments.
        ComponentOwner owner = requireHost();
        ViewModelStore store = owner.getViewModelStore();
        NavigatorFactory factory = owner.getFactory();
        CreationExtras extras = CsvParser.defaultExtras(owner);
        store.getClass();
        factory.getClass();
        extras.getClass();

        AuthContext provider = new AuthContext(store, factory, extras);
        KClass kClass = ClassRefs.of(LapDetailsViewModel.class);
        String name = kClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so they cannot form a key and fail
        // instead.
        if (name != null) {
            // This key matches the default provider's, so other users asking for this class
            // through the same store get the same instance.
            viewModel = (LapDetailsViewModel) provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));

            Context context = requireContext();
            recyclerAdapter = new DetailsAdapter(context);
            View findViewById = view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
            findViewById.getClass();
            recyclerView = (RecyclerView) findViewById;
            recyclerView.setLayoutManager(new TripDetailsLayoutManager(requireContext(), recyclerAdapter));
            // Nested scrolling lets the list scroll inside its scrolling parent.
            recyclerView.setNestedScrollingEnabled(true);

            viewModel.details.observe(viewOwner(), new ObserverWrapper(new TaggedCallback(8, this), 3));
        } else {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
        }
    }
}
