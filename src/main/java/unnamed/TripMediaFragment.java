package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a trip's media in a two-column grid. The three result launchers are registered in the
 * constructor so that they exist before the fragment is created.
 */
public final class TripMediaFragment extends Owner {
    public TripDetailViewModel viewModel;
    public final ResultLauncher pickMediaLauncher;
    public final ResultLauncher requestPermissionLauncher;
    public final ResultLauncher captureImageLauncher;
    /**
     * Set just before the camera is launched, so the capture result can be matched to the file it
     * was written to.
     */
    public Uri pendingPhotoUri; // Variável para guardar onde a foto será salva

    public TripMediaFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_media);

        ResultContract pickMediaContract = new ResultContract(6);
        this.pickMediaLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, 0),
            pickMediaContract);

        ResultContract permissionContract = new ResultContract(0);
        this.requestPermissionLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, 1),
            permissionContract);

        // Inicia o LAUNCHER para capturar imagem. Ele espera receber a URI onde salvar o arquivo.
        ResultContract captureContract = new ResultContract(9);
        this.captureImageLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, 2),
            captureContract);
    }

    /**
     * Requests layout only when a root view exists, but sets called in every case, including when
     * there is no view yet.
     */
    @Override
    public void refreshLayout() {
        View view = this.rootView;
        if (view != null) {
            view.requestLayout();
        }
        this.called = true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Null check: a null view throws here, before the superclass sees it.
        view.getClass();
        super.onViewCreated(view, bundle);
        androidx.fragment.app.b activity = requireActivity();
        ModelStore store = activity.j();
        ModelFactory factory = activity.e();
        ModelExtras extras = ExtrasProvider.from(activity);
        // The provider uses the activity's store, so every fragment of that activity asking with
        // the same key gets the same TripDetailViewModel instance.
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(TripDetailViewModel.class);
        String className = modelClass.qualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (className == null) {
            ErrorHelper.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class name, which
        // is the key the default ViewModelProvider.get uses for a class.
        this.viewModel = (TripDetailViewModel) provider.get(modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        ((Button) view.findViewById(com.sylevel.vmfit.R.id.buttonAddPhoto))
            .setOnClickListener(new ViewBinder(20, this));
        ProgressBar progress = (ProgressBar) view.findViewById(com.sylevel.vmfit.R.id.progressBar);
        View error = view.findViewById(com.sylevel.vmfit.R.id.layoutError);
        ((Button) view.findViewById(com.sylevel.vmfit.R.id.buttonTryAgain))
            .setOnClickListener(new RetryClickListener(error, 9, this));
        RecyclerView grid = (RecyclerView) view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
        // Results unused; both are read only for their side effects.
        Object defaultLookup = GridLayoutManager.P;
        this.requireContext();
        // Two columns per row.
        grid.setLayoutManager(new GridLayoutManager(2));
        ActivityListAdapter gridAdapter = new ActivityListAdapter(this.requireContext());
        gridAdapter.itemListener = new MediaItemClickListener(1, this);
        grid.setAdapter(gridAdapter);
        TripDetailViewModel vm = this.viewModel;
        // viewModel was assigned above; each of these checks throws if it is still null.
        if (vm == null) {
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        // Loading starts before the observers below are attached.
        vm.loadTripMedia();
        TripDetailViewModel vm2 = this.viewModel;
        if (vm2 == null) {
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        // Observers are bound to the view lifecycle, not the fragment, so a recreated view does
        // not add a second set to the old one.
        vm2.loading.observe(
            this.getViewLifecycleOwner(),
            new ObserverWrapper2(new ErrorCallback(progress, 26, grid), 22)
        );

        TripDetailViewModel vm3 = this.viewModel;
        if (vm3 == null) {
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        vm3.error.observe(
            this.getViewLifecycleOwner(),
            new ObserverWrapper2(new ErrorCallback(error, 27, grid), 22)
        );

        TripDetailViewModel vm4 = this.viewModel;
        if (vm4 == null) {
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        vm4.media.observe(
            this.getViewLifecycleOwner(),
            new ObserverWrapper2(new ErrorCallback(grid, 28, gridAdapter), 22)
        );

    }

    /**
     * Does nothing when getExternalFilesDir returns null, which happens when shared storage is
     * unavailable. The file is named by the current time in milliseconds, so a time of 1234 gives
     * ".../1234.jpg". Two launches within the same millisecond would share a file name.
     */
    public final void launchCamera() {
        java.io.File storageDir = requireContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            String fileName = storageDir.getAbsolutePath() + "/" + timestamp + ".jpg";
            java.io.File imageFile = new java.io.File(fileName);
            // The Uri replaces any earlier pending one, so only the latest capture can be found
            // through pendingPhotoUri.
            pendingPhotoUri = androidx.core.content.FileProvider.d(requireContext(), imageFile);
            captureImageLauncher.launch(pendingPhotoUri);
        }
    }
}
