/*
 * Builds the trip share screen. onCreate registers the picture launchers, and onViewCreated reads
 * the trip from the arguments, creates a fragment-scoped ShareViewModel and wires the tabs,
 * switch, spinners and buttons to it. The view model's loading, failure and image LiveData then
 * drive the screen. The chosen photo's path is kept both in picturePath and in the default
 * SharedPreferences under PREF_PICTURE_URI, so it survives leaving the screen. A picture or
 * spinner change ends in updatePreview, which asks the view model for a new render, and share
 * sends the view model's last bitmap.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

/**
 * Share screen of a trip (opened from the trip's share sheet with extra_trip_id, extra_trip_name,
 * extra_activity_name, extra_track_points_count, extra_zoom_level): tab 0 puts the trip's route and
 * figures on a photo the user picks or takes, tab 1 on a map of the trip; the rendered image is
 * shared as a JPEG through the app's FileProvider.
 */
public final class ShareFragment extends BaseFragment {
    /** Where the chosen photo's copy is remembered (removed when the screen opens afresh). */
    public static final String PREF_PICTURE_URI = "com.sylevel.vmfit.picture.uri";

    /**
     * Created in onViewCreated; the view fields below are also set there, so they are null until
     * the view exists.
     */
    public ShareViewModel viewModel;
    public TabLayout tabLayout;
    public ImageView imageViewPicture;
    public ImageView imageViewMap;
    public View buttonTakePhoto;
    public SwitchCompat switchShowRoute;
    public Spinner spinnerRoutePlacement;
    public Spinner spinnerRouteSize;
    public View layoutProgress;
    public View buttonCancel;
    public View buttonShare;

    /**
     * Bundle.getLong yields 0 when the extra is missing, so a screen opened without extra_trip_id
     * renders trip 0.
     */
    public long tripId;
    public String tripName;
    /**
     * Passed to the tab and switch listeners, which show the route options according to it.
     */
    public long trackPointsCount;
    /** Copy of the chosen photo in the app's files (the renderer reads it from there). */
    public String picturePath = "";
    /** Where a photo taken with the camera is written. */
    public Uri pendingPhotoUri;

    /**
     * Launchers must be registered before the fragment is started, so they are created in onCreate
     * rather than when a button is pressed.
     */
    public ActivityResultLauncher<String> pickPictureLauncher;
    public ActivityResultLauncher<Uri> takePictureLauncher;

    public ShareFragment() {
        super(R.layout.fragment_share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickPictureLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureUriCallback(this, 0));
        // TakePicture writes to the Uri passed at launch, which takePhoto prepares.
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new PictureUriCallback(this, 2));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        tripId = args.getLong("extra_trip_id");
        tripName = args.getString("extra_trip_name", "");
        trackPointsCount = args.getLong("extra_track_points_count");

        AppContainer container = AppContainer.instance;
        // The container is a process-wide singleton; without it there are no stores to build the
        // renderer and view model from.
        if (container == null) {
            throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
        }
        AppFiles files = new AppFiles(requireContext());
        ShareRenderer renderer = new ShareRenderer(requireContext().getApplicationContext(), container.sessionStore, container.tripService);
        // The factory only runs when the fragment's ViewModelStore has no ShareViewModel yet;
        // after that the existing one, with its first renderer, is returned.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                // container.sessionStore also acts as the preference holder the view model reads
                // share options from.
                return (T) new ShareViewModel(renderer, container.tripSync, container.sessionStore, files);
            }
        };
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ShareViewModel.class);

        Toolbar toolbar = view.findViewById(R.id.toolBar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        toolbar.setTitle(tripName);
        toolbar.setSubtitle(args.getString("extra_activity_name", ""));

        tabLayout = view.findViewById(R.id.tabLayout);
        imageViewPicture = view.findViewById(R.id.imageViewPicture);
        imageViewMap = view.findViewById(R.id.imageViewMap);
        buttonTakePhoto = view.findViewById(R.id.buttonTakePhoto);
        switchShowRoute = view.findViewById(R.id.switchShowRoute);
        spinnerRoutePlacement = view.findViewById(R.id.spinnerRoutePlacement);
        spinnerRouteSize = view.findViewById(R.id.spinnerRouteSize);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        buttonCancel = view.findViewById(R.id.buttonCancel);
        buttonShare = view.findViewById(R.id.buttonShare);
        View routePlacementView = view.findViewById(R.id.layoutRoutePlacement);
        View routeSizeView = view.findViewById(R.id.layoutRouteSize);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.share_tab_photo));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.share_tab_map));
        // Tab 0 is the photo, tab 1 the map; updatePreview relies on this order.
        tabLayout.addOnTabSelectedListener(new PhotoModeListener(trackPointsCount, this, routePlacementView, routeSizeView));

        // Sets the saved state before attaching the listener, so restoring it does not count as a
        // user change.
        switchShowRoute.setChecked(viewModel.isShowRouteEnabled());
        switchShowRoute.setOnCheckedChangeListener(new ShareSwitchListener(trackPointsCount, this, routePlacementView, routeSizeView));
        // Placement spinner reads and writes PREF_ROUTE_PLACEMENT, which markerStyle reads back;
        // the size spinner does the same with PREF_ROUTE_SIZE and lineStyle.
        setUpSpinner(spinnerRoutePlacement, R.array.share_route_placement, ShareViewModel.PREF_ROUTE_PLACEMENT, viewModel.markerStyle());
        setUpSpinner(spinnerRouteSize, R.array.share_route_size, ShareViewModel.PREF_ROUTE_SIZE, viewModel.lineStyle());

        buttonTakePhoto.setOnClickListener(v -> takePhoto());
        // Tapping the photo opens the picker; the camera has its own button.
        imageViewPicture.setOnClickListener(v -> pickPictureLauncher.launch("image/*"));
        buttonCancel.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        buttonShare.setOnClickListener(v -> share());

        // Bound to the view lifecycle, so the observers detach when the view is destroyed while
        // the view model lives on.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper2(new PhotoScreenObserver(this, 0), 0));
        viewModel.failure.observe(getViewLifecycleOwner(), new ObserverWrapper2(new PhotoScreenObserver(this, 1), 1));
        viewModel.image.observe(getViewLifecycleOwner(), new ObserverWrapper2(new PhotoScreenObserver(this, 2), 2));

        String saved = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(PREF_PICTURE_URI, null);
        // A stored path whose file has gone is ignored and picturePath keeps its empty default.
        if (saved != null && new File(saved).exists()) {
            picturePath = saved;
        }
        // The photo tab first, which shows the route options by the point count.
        new PhotoModeListener(trackPointsCount, this, routePlacementView, routeSizeView).onTabSelected(tabLayout.getTabAt(0));
    }

    private void setUpSpinner(Spinner spinner, int entries, String prefKey, int selected) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireContext(), entries, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Restores the stored position before the listener is attached.
        spinner.setSelection(selected, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SharedPreferences) viewModel.preferencesHolder.seventh).edit().putInt(prefKey, position).apply();
                updatePreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // The stored choice stays.
            }
        });
    }

    /** Renders the image again for the selected tab at the preview's size. */
    public final void updatePreview() {
        boolean photo = tabLayout.getSelectedTabPosition() == 0;
        ImageView target = photo ? imageViewPicture : imageViewMap;
        // Before layout the view reports 0, so the screen width is used and the height follows it;
        // on a 1080 px wide screen an unmeasured view gets a 1080 x 1080 render.
        int width = target.getWidth() > 0 ? target.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = target.getHeight() > 0 ? target.getHeight() : width;
        // The photo path is passed for both tabs; the view model only documents it as used for
        // PHOTO.
        viewModel.render(tripId, photo ? BackgroundType.PHOTO : BackgroundType.MAP, picturePath, width, height,
                getResources().getDisplayMetrics().density);
    }

    /** Copies the picked or taken photo into the app's files and shows it. */
    public final void applyPictureUri(Uri uri) {
        // Every picked photo goes to the same file, overwriting the previous copy.
        File copy = viewModel.files.getFile("share_picture.jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A provider that gives no stream leaves picturePath and the stored path unchanged.
            if (in == null) {
                return;
            }
            kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
        } catch (IOException e) {
            // On a failed copy the previous picture stays selected.
            Closeables.showToast(requireContext(), getString(R.string.something_went_wrong_message), false);
            return;
        }
        picturePath = copy.getAbsolutePath();
        // Stored so that onResume, which reloads picturePath from the preference, keeps this
        // picture.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(PREF_PICTURE_URI, picturePath).apply();
        updatePreview();
    }

    /**
     * The camera writes the photo straight into the app's files; it is remembered as the picture
     * first, and PictureUriCallback (kind 2) forgets it again when no photo was taken.
     */
    private void takePhoto() {
        // A timestamp in the name gives each shot its own file, so a new photo never overwrites
        // the one still shown.
        File photo = viewModel.files.getFile("share_camera_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared for the package, or getUriForFile
        // throws.
        pendingPhotoUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", photo);
        picturePath = photo.getAbsolutePath();
        // Stored before launching because onResume runs on return and reloads picturePath from
        // this preference.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(PREF_PICTURE_URI, picturePath).apply();
        takePictureLauncher.launch(pendingPhotoUri);
    }

    /** Back from the camera or the picker: the preview shows the current picture. */
    @Override
    public void onResume() {
        super.onResume();
        // Skips when onViewCreated has not set up the views.
        if (tabLayout != null) {
            String saved = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(PREF_PICTURE_URI, null);
            // If the camera left no file behind, the picture is cleared instead of rendering a
            // missing path.
            picturePath = saved != null && new File(saved).exists() ? saved : "";
            updatePreview();
        }
    }

    /** Writes the rendered image as a JPEG and offers it to the apps that can take an image. */
    private void share() {
        Bitmap bitmap = viewModel.bitmap;
        // Nothing has been rendered yet, so the share button does nothing.
        if (bitmap == null) {
            return;
        }
        // Named by trip, so sharing the same trip again overwrites its previous JPEG.
        File file = viewModel.files.getFile("share_" + tripId + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Closeables.showToast(requireContext(), getString(R.string.something_went_wrong_message), false);
            return;
        }
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, tripName);
        // Text under the image: the localized "created by" line with the app name, then the store
        // link on a new line.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.social_share_created_by, getString(R.string.app_name)) + "\n" + getString(R.string.app_store_link));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Chooser wraps the send intent so the user picks the receiving app.
        Intent chooser = Intent.createChooser(intent, getString(R.string.action_share));
        // Every app that may receive it gets read access to the content URI.
        for (ResolveInfo info : requireContext().getPackageManager().queryIntentActivities(chooser, 65536)) {
            requireContext().grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Granting happens before the chooser starts, so the picked app can already open the URI.
        startActivity(chooser);
    }
}
