/*
 * Sets up a list screen once its view exists. It fetches the LapDetailsViewModel scoped to the
 * hosting activity and wires the layout's RecyclerView to a DetailsAdapter through a
 * TripDetailsLayoutManager. It then observes the view model's currentLap for as long as the view
 * lives. All of this happens in onViewCreated.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.trip.history.details.layout.TripDetailsLayoutManager;

public final class TripDetailsSummaryFragment extends BaseFragment {
    public LapDetailsViewModel viewModel;
    public RecyclerView recyclerView;
    public DetailsAdapter recyclerAdapter;

    public TripDetailsSummaryFragment() {
        // The layout must contain a RecyclerView with the id recyclerView, which is looked up in
        // onViewCreated.
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_summary);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the activity, not to this fragment, so other fragments of
        // that activity get the same instance.
        FragmentActivity owner = requireActivity();
        ViewModelStore store = owner.getViewModelStore();
        Factory factory = owner.getDefaultViewModelProviderFactory();
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        // These getClass() calls act as null checks; a null store, factory or extras throws
        // NullPointerException.
        store.getClass();
        factory.getClass();
        extras.getClass();

        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass kClass = Reflection.getOrCreateKotlinClass(LapDetailsViewModel.class);
        String name = kClass.getQualifiedName();
        if (name != null) {
            // The key joins the default-key prefix with the qualified class name, so a later
            // request with the same key returns the stored instance rather than a new one.
            viewModel = (LapDetailsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(kClass));

            Context context = requireContext();
            recyclerAdapter = new DetailsAdapter(context);
            View findViewById = view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
            // Null check: a layout without this id fails here with NullPointerException, and a
            // view of another type fails the cast below.
            findViewById.getClass();
            recyclerView = (RecyclerView) findViewById;
            recyclerView.setLayoutManager(new TripDetailsLayoutManager(requireContext(), recyclerAdapter));
            recyclerView.setNestedScrollingEnabled(true);

            // Observing with the view's lifecycle owner stops delivery once the view is destroyed,
            // even if the fragment object lives on.
            viewModel.currentLap.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TaggedCallback(8, this), 3));
        } else {
            // Reached only when the class has no qualified name, as with local and anonymous
            // classes.
            Logger2.fail("Local and anonymous classes can not be ViewModels");
        }
    }
}
