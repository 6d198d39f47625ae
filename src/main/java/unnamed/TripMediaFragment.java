/*
 * Media tab of the trip details screen. It shares the parent fragment's TripDetailViewModel, shows
 * the trip's media in a two-column grid and ties progress, error and list views to three LiveData
 * streams. Media can be added by picking from the gallery or by taking a photo. For a photo,
 * launchCamera creates a file URI, stores it in pendingPhotoUri and launches the camera, and
 * onPictureTaken adds that URI if the camera reports success. The three result launchers are
 * registered in the constructor because the Activity Result API requires registration before the
 * fragment is created.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TripMediaFragment extends BaseFragment {
    public TripDetailViewModel viewModel;
    public final ActivityResultLauncher pickMediaLauncher;
    public final ActivityResultLauncher requestPermissionLauncher;
    public final ActivityResultLauncher captureImageLauncher;
    /**
     * Set only by launchCamera and read by onPictureTaken. It is not cleared after use, so the
     * next launchCamera call overwrites it.
     */
    public Uri pendingPhotoUri; // Variável para guardar onde a foto será salva

    public TripMediaFragment() {
        // Passes the layout to BaseFragment, which inflates it as this fragment's view.
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_media);

        ActivityResultContracts.PickVisualMedia pickMediaContract = new ActivityResultContracts.PickVisualMedia();
        // The photo picker returns a null URI when the user cancels, and onMediaPicked ignores it.
        this.pickMediaLauncher = registerForActivityResult(pickMediaContract, uri -> onMediaPicked((Uri) uri));

        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        this.requestPermissionLauncher = registerForActivityResult(permissionContract, granted -> onCameraPermission((Boolean) granted));

        // Inicia o LAUNCHER para capturar imagem. Ele espera receber a URI onde salvar o arquivo.
        ActivityResultContracts.TakePicture captureContract = new ActivityResultContracts.TakePicture();
        // TakePicture reports whether the camera wrote an image to the URI it was given.
        this.captureImageLauncher = registerForActivityResult(captureContract, saved -> onPictureTaken((Boolean) saved));
    }

    /**
     * Requests layout only when a root view exists, but resumes in every case, including when
     * there is no view yet.
     */
    @Override
    public void onResume() {
        View view = getView();
        if (view != null) {
            view.requestLayout();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // requireParentFragment throws IllegalStateException if this fragment is not hosted inside
        // another fragment.
        Fragment activity = requireParentFragment();
        // The provider uses the trip details screen's store, so every tab of that screen asking
        // with the same key gets the same TripDetailViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());
        // The key matches the default key ViewModelProvider.get(Class) builds, so code using the
        // plain class lookup on the same store gets this same instance.
        String className = TripDetailViewModel.class.getCanonicalName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (TripDetailViewModel) provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), TripDetailViewModel.class);
        ((Button) view.findViewById(com.sylevel.vmfit.R.id.buttonAddPhoto))
            .setOnClickListener(new ClickHandler(20, this));
        ProgressBar progress = (ProgressBar) view.findViewById(com.sylevel.vmfit.R.id.progressBar);
        View error = view.findViewById(com.sylevel.vmfit.R.id.layoutError);
        ((Button) view.findViewById(com.sylevel.vmfit.R.id.buttonTryAgain))
            .setOnClickListener(new RetryClickListener(error, 9, this));
        RecyclerView grid = (RecyclerView) view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
        // The grid shows two columns.
        grid.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
        ActivityListAdapter gridAdapter = new ActivityListAdapter(this.requireContext());
        gridAdapter.clickHandler = new MediaActionHandler(1, this);
        grid.setAdapter(gridAdapter);
        TripDetailViewModel vm = this.viewModel;
        // viewModel was assigned above, so these checks throw only if provider.get returned null.
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Loading is started before the observers attach. LiveData hands each observer its latest
        // value once the view lifecycle is active.
        vm.loadTripMedia();
        TripDetailViewModel vm2 = this.viewModel;
        if (vm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed. Load state drives the progress bar and grid (kind 26), errors drive the error
        // layout and grid (27), and the media list feeds the adapter (28).
        vm2.mediaLoadState.observe(
            this.getViewLifecycleOwner(),
            new ObserverWrapper2(new CallbackBinder(progress, 26, grid), 22)
        );

        TripDetailViewModel vm3 = this.viewModel;
        if (vm3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        vm3.mediaLoadError.observe(
            this.getViewLifecycleOwner(),
            new ObserverWrapper2(new CallbackBinder(error, 27, grid), 22)
        );

        TripDetailViewModel vm4 = this.viewModel;
        if (vm4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        vm4.mediaList.observe(
            this.getViewLifecycleOwner(),
            new ObserverWrapper2(new CallbackBinder(grid, 28, gridAdapter), 22)
        );

    }

    public final void launchCamera() {
        // getExternalFilesDir returns null when shared storage is unavailable, and then no photo
        // is taken.
        java.io.File storageDir = requireContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The file is named from the current millisecond, so two launches in the same
            // millisecond would target the same file.
            String fileName = storageDir.getAbsolutePath() + "/" + timestamp + ".jpg";
            java.io.File imageFile = new java.io.File(fileName);
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this authority is configured to cover the pictures directory.
            pendingPhotoUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", imageFile);
            // The URI is stored before launching so onPictureTaken can find it when the result
            // returns.
            captureImageLauncher.launch(pendingPhotoUri);
        }
    }

    /** A picked gallery image becomes a media item of the trip; a cancelled pick adds nothing. */
    public final void onMediaPicked(Uri uri) {
        if (uri != null) {
            this.viewModel.addMedia(uri);
        }
    }

    /** The camera opens once its permission is granted; a refusal leaves the tab as it is. */
    public final void onCameraPermission(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            launchCamera();
        }
    }

    /** A picture the camera saved to pendingPhotoUri becomes a media item of the trip. */
    public final void onPictureTaken(Boolean saved) {
        Uri uri = this.pendingPhotoUri;
        // A failed or cancelled capture adds nothing, and a null pendingPhotoUri is also ignored.
        if (Boolean.TRUE.equals(saved) && uri != null) {
            this.viewModel.addMedia(uri);
        }
    }
}
