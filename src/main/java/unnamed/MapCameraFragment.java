/*
 * Hosts a MapLibre map for an active trip, with four tracking fields above it that can be
 * collapsed into the map and expanded back with an animation. onViewCreated reads screen, inset
 * and dimension sizes, creates three custom geometry sources, loads each field's saved type for
 * the current activity type, and subscribes observers to the view model's live data. The fragment
 * forwards every lifecycle callback to the MapView and attaches itself as the view model's map
 * listener only between onResume and onPause. The fields list is shared by position: its add order
 * fixes which preference key each index uses in applyFieldTypes, and which field index 2 picks in
 * animateFieldToggle. onDestroyView removes the style layers and sources by the same string ids
 * used when the sources are created.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylevel.vmfit.R;

import java.util.ArrayList;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.style.sources.CustomGeometrySource;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

public final class MapCameraFragment extends TrackingFieldFragment implements OnTrackingFieldClickListener {
    /**
     * Bottom map padding used when the fields are expanded; animateFieldToggle animates between 0
     * and this value, and nothing here assigns it.
     */
    public int mapBottomPadding;
    @NonNull
    public final MapGestureListener gestureListener = new MapGestureListener(this);
    @NonNull
    public final CameraListener cameraListener = new CameraListener(this, 2, null);

    /**
     * Last top offset that applyMapPadding applied, so repeated calls with the same offset do
     * nothing; -1 means none yet and is restored in onDestroyView so a new view gets its first
     * call applied.
     */
    public int lastCompassOffset = -1;
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated, where it defaults to true when
     * the bundle lacks the key.
     */
    public boolean shouldFollowCamera = true;

    public MapGestureListener2 gestureHandler;
    public boolean animating;
    @Nullable
    public GestureDetector gestureDetector;
    public FloatingActionButton fabMyLocation;
    public CustomGeometrySource userSource;
    public CustomGeometrySource startPointSource;
    public CustomGeometrySource pathSource;
    /**
     * True after animateFieldToggle has shrunk the primary field away; each call flips it before
     * building the animators.
     */
    public boolean fieldsCollapsed = false;
    public ViewGroup container;
    public View viewDividerFirstFieldTop;
    /**
     * Visible secondary field count, captured only just before a collapse, so during the later
     * expand it still holds the count from before the fields were hidden.
     */
    public int visibleSecondaryCount;
    public int mapViewHeight;
    public int actionBarHeight;
    public int gpsIndicatorHeight;
    public int gpsIndicatorMarginBottom;
    public int attributionPaddingTop;
    public MapView mapView;
    @Nullable
    public MapLibreMap mapLibreMap;
    public View statsFrameLayout;
    public AppCompatTextView textViewGpsQuality;
    /**
     * Usable window size: the bounds minus navigation bar and cutout insets on API 30+, or the
     * display size minus the status bar height below that.
     */
    public Point screenSize;
    public int buttonMinHeight;
    /** System-bar insets the map draws under on API 35+ (edge-to-edge), from the window insets. */
    public int extraTopInset;
    public int extraBottomInset;
    public MapCameraFragment() {
        super(R.layout.fragment_active_trip_map);
    }

    /**
     * Lays the compass below the GPS indicator and puts the attribution and logo tops at
     * topOffset, leaving their other margins as the map already has them. It returns early when
     * the map is not ready yet, without recording the offset, so a later call once the map exists
     * still applies it. With an indicator height of 24, an offset of 56 and a margin of 8, the
     * compass top is 24 + 56 + 8 = 88.
     */
    public static void applyMapPadding(MapCameraFragment fragment, int topOffset) {
        MapLibreMap map = fragment.mapLibreMap;
        if (map == null) return;

        // The offset is recorded even when none of the three controls is enabled, so enabling one
        // later needs a different offset before it is placed.
        if (topOffset == fragment.lastCompassOffset) return;
        fragment.lastCompassOffset = topOffset;

        UiSettings ui = map.getUiSettings();

        // --- COMPASS ---
        // Keep the original left and bottom margins
        int compassLeft = ui.getCompassMarginLeft();
        int compassBottom = ui.getCompassMarginBottom();

        // Place the compass below the GPS indicator
        int compassTop = fragment.gpsIndicatorHeight + topOffset + fragment.gpsIndicatorMarginBottom;

        int screenMargin = fragment.getResources().getDimensionPixelSize(R.dimen.active_trip_map_compass_margin_end);
        // Unlike the other margins, the compass right margin is always replaced by the dimension
        // resource, not kept from the current settings.
        int compassRight = screenMargin;

        // --- ATTRIBUTION ---
        // Keep the original left, bottom and right margins
        int attrLeft = ui.getAttributionMarginLeft();
        int attrBottom = ui.getAttributionMarginBottom();
        int attrRight = ui.getAttributionMarginRight();

        int attrTop = topOffset;

        // --- LOGO ---
        // Keep the original left, bottom and right margins
        int logoLeft = ui.getLogoMarginLeft();
        int logoBottom = ui.getLogoMarginBottom();
        int logoRight = ui.getLogoMarginRight();

        int logoTop = topOffset;

        // The Compass
        if (ui.isCompassEnabled()) {
            ui.setCompassMargins(compassLeft, compassTop, compassRight, compassBottom);
        }

        // The Attribution
        if (ui.isAttributionEnabled()) {
            ui.setAttributionMargins(attrLeft, attrTop, attrRight, attrBottom);
        }

        // The Logo
        if (ui.isLogoEnabled()) {
            ui.setLogoMargins(logoLeft, logoTop, logoRight, logoBottom);
        }
    }


    /**
     * Whether the fragment can still touch its views (attached, view not destroyed); the map
     * setup (StartupTask kind 21) waits for it.
     */
    public boolean canUpdate() {
        return isAdded() && getView() != null;
    }

    @Override
    public void onDestroyView() {
        // Layers go before sources because MapLibre will not remove a source that a layer still
        // uses; each getLayer or getSource check skips ids that were never added to this style.
        super.onDestroyView();
        if (mapLibreMap != null) {
            // Unregistered here because the listener keeps a reference to this fragment and must
            // not outlive the view.
            mapLibreMap.removeOnMoveListener(gestureListener);
            Style style = mapLibreMap.getStyle();
            if (style != null) {
                if (style.getLayer("track-path-layer") != null) style.removeLayer("track-path-layer");
                if (style.getLayer("start-point-layer") != null) style.removeLayer("start-point-layer");
                if (style.getLayer("user-location-shadow-layer") != null)
                    style.removeLayer("user-location-shadow-layer");
                if (style.getLayer("user-location-layer") != null) style.removeLayer("user-location-layer");
                if (style.getLayer("user-direction-layer-id") != null) style.removeLayer("user-direction-layer-id");

                if (style.getSource("user-location-layer-source") != null)
                    style.removeSource("user-location-layer-source");
                if (style.getSource("start-point-layer-source") != null)
                    style.removeSource("start-point-layer-source");
                if (style.getSource("track-path-layer-source") != null)
                    style.removeSource("track-path-layer-source");
            }
        }
        gestureHandler = null;
        gestureDetector = null;
        mapView.removeCallbacks(null);
        mapView.onDestroy();
        // Resetting the cached offset and the animating flag lets the next view's first padding
        // call and first animation run from a clean state.
        lastCompassOffset = -1;
        animating = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Cleared while paused so the view model stops pushing updates into a map that is not
        // drawing.
        getViewModel().mapListener = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        getViewModel().mapListener = this;
        // Reattaching the listener alone does not redraw data that changed while paused, so the
        // visible region of each source is invalidated to make the map request it again.
        updateGeometrySources();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("saved_state_should_follow_camera", shouldFollowCamera);

        // The follow flag is written before the MapView adds its own camera state to the same
        // bundle.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        // The MapView stops before the fragment does, the reverse of onStart.
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View containerView = view.findViewById(R.id.container);
        container = (ViewGroup) containerView;
        // The sources are built before getMapAsync below and use the same ids that onDestroyView
        // removes, so a style that loads later can add them right away.
        pathSource = new CustomGeometrySource("track-path-layer-source", getViewModel().pathSourceOptions, new GeometryFeatureProvider(0));
        userSource = new CustomGeometrySource("user-location-layer-source", getViewModel().userSourceOptions, new GeometryFeatureProvider(1));
        startPointSource = new CustomGeometrySource("start-point-layer-source", getViewModel().startPointSourceOptions, new GeometryFeatureProvider(2));
        if (savedInstanceState != null) {
            // Only a restored state overrides the field's default of true.
            shouldFollowCamera = savedInstanceState.getBoolean("saved_state_should_follow_camera", true);
        }
        Context context = requireContext();


        final Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager windowManager = (WindowManager) systemService;
        Point size;
        // On API 30+ each side loses the larger of the navigation bar inset and the cutout safe
        // inset. With bounds of 1080 x 2400, a bottom navigation inset of 63 and a top cutout
        // inset of 80, the size is 1080 x 2257.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = windowManager.getCurrentWindowMetrics().getWindowInsets();
            Insets navigationInsets = insets.getInsets(WindowInsets.Type.navigationBars());
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                navigationInsets = Insets.max(navigationInsets, Insets.of(
                        cutout.getSafeInsetLeft(),
                        cutout.getSafeInsetTop(),
                        cutout.getSafeInsetRight(),
                        cutout.getSafeInsetBottom()
                ));
            }

            int vw = windowManager.getCurrentWindowMetrics().getBounds().width() - (navigationInsets.left + navigationInsets.right);
            int vh = windowManager.getCurrentWindowMetrics().getBounds().height() - (navigationInsets.top + navigationInsets.bottom);
            size = new Point(vw, vh);
        } else {
            size = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(size);
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            // Falls back to 24 dp when the system status bar dimension is missing, rounded up: at
            // density 2.75 that is 66 px.
            int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : (int) Math.ceil(resources.getDisplayMetrics().density * 24.0);
            size.y -= height;
        }
        screenSize = size;
        // On API 35 the map draws under the system bars; their insets move the app bar and the
        // fields sheet.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
            // Top and bottom here are the larger of the system bar and cutout insets on each side.
            Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            extraTopInset = bars.top;
            extraBottomInset = bars.bottom;
        }
        buttonMinHeight = getResources().getDimensionPixelSize(R.dimen.button_trip_fragment_min_height);
        TypedValue typedValue = new TypedValue();

        requireContext().getTheme()

                .resolveAttribute(R.attr.actionBarSize, typedValue, true);

        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= 35) {
            // On API 35 the app bar sits below the status bar, so the map's expanded top padding
            // must clear both.
            actionBarHeight += extraTopInset;
        }
        attributionPaddingTop = getResources().getDimensionPixelSize(R.dimen.active_trip_map_attribution_padding_top);
        gpsIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.gps_indicator_height);
        gpsIndicatorMarginBottom = getResources().getDimensionPixelSize(R.dimen.gps_indicator_margin_bottom);
        View tempViewDividerFirstFieldTop = view.findViewById(R.id.viewDividerFirstFieldTop);
        viewDividerFirstFieldTop = tempViewDividerFirstFieldTop;
        View tempStatsFrameLayout = view.findViewById(R.id.statsFrameLayout);
        statsFrameLayout = tempStatsFrameLayout;
        View tempMapView = view.findViewById(R.id.mapView);
        mapView = (MapView) tempMapView;
        mapView.onCreate(savedInstanceState);
        FloatingActionButton fabKeepMapNorth = view.findViewById(R.id.fabKeepMapNorth);
        // The icon reflects the stored keep-north setting; the click listener receives the button
        // so it can change the icon later.
        fabKeepMapNorth.setImageResource(getViewModel().isKeepMapNorth() ? R.drawable.ic_north_24dp : R.drawable.ic_compass_24dp);
        fabKeepMapNorth.setOnClickListener(new KeepNorthClickListener(this, 10, fabKeepMapNorth));
        View tempFabMyLocation = view.findViewById(R.id.fabMyLocation);
        fabMyLocation = (FloatingActionButton) tempFabMyLocation;
        fabMyLocation.setOnClickListener(new ClickWrapper(new MapControlClickListener(this, 0)));
        FloatingActionButton fabCamera = view.findViewById(R.id.fabCamera);
        fabCamera.setOnClickListener(new ClickWrapper(new MapControlClickListener(this, 2)));
        View tempTextViewGpsQuality = view.findViewById(R.id.layoutGpsQuality);
        textViewGpsQuality = (AppCompatTextView) tempTextViewGpsQuality;
        // The quality text starts hidden when the setting is off; onDataReady makes it visible
        // again regardless.
        if (!getViewModel().isGpsQualityVisible()) {
            textViewGpsQuality.setVisibility(View.GONE);
        }
        getViewModel().trackState.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapStateUpdater(this, 1), 24));
        ((MapViewModel) sportViewModelProvider.getValue()).mapState.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapStateUpdater(this, 2), 24));

        // Each field takes its saved type for the activity type, or the entry at the same index of
        // the default set, so that set needs at least four entries. The add order must stay field1
        // to field4, because applyFieldTypes maps list index to key and animateFieldToggle picks
        // index 2.
        View tempField = view.findViewById(R.id.field1);
        TrackingField field = (TrackingField) tempField;
        ActivityType activityType = getViewModel().getActivityType();
        field.setType(MiscUtils.loadFieldPref(requireContext(),
                MiscUtils.getFieldKey(activityType, "map_fragment_field_first"),
                activityType.getDefaultDisplayFieldSet()[0]
        ));
        field.setOnTrackingFieldClickListener(this);
        field.setOnTrackingFieldLongClickListener(this);
        trackingFields.add(field);

        tempField = view.findViewById(R.id.field2);
        field = (TrackingField) tempField;
        activityType = getViewModel().getActivityType();
        field.setType(MiscUtils.loadFieldPref(requireContext(),
                MiscUtils.getFieldKey(activityType, "map_fragment_field_second"),
                activityType.getDefaultDisplayFieldSet()[1]
        ));
        field.setOnTrackingFieldClickListener(this);
        field.setOnTrackingFieldLongClickListener(this);
        trackingFields.add(field);

        tempField = view.findViewById(R.id.field3);
        field = (TrackingField) tempField;
        activityType = getViewModel().getActivityType();
        field.setType(MiscUtils.loadFieldPref(requireContext(),
                MiscUtils.getFieldKey(activityType, "map_fragment_field_third"),
                activityType.getDefaultDisplayFieldSet()[2]
        ));
        field.setOnTrackingFieldClickListener(this);
        field.setOnTrackingFieldLongClickListener(this);
        trackingFields.add(field);


        tempField = view.findViewById(R.id.field4);
        field = (TrackingField) tempField;
        activityType = getViewModel().getActivityType();
        field.setType(MiscUtils.loadFieldPref(requireContext(),
                MiscUtils.getFieldKey(activityType, "map_fragment_field_forth"),
                activityType.getDefaultDisplayFieldSet()[3]
        ));
        field.setOnTrackingFieldClickListener(this);
        field.setOnTrackingFieldLongClickListener(this);
        trackingFields.add(field);

        // Called only after all four fields are in trackingFields.
        refreshFields();

        // The map arrives asynchronously, so mapLibreMap stays null until this callback sets it,
        // and every method that needs it checks for null first.
        mapView.getMapAsync(new MapStyleListener(4, this));
        getViewModel().layoutState.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapStateUpdater(this, 3), 24));
        View hintLayout = view.findViewById(R.id.layoutHint);
        getViewModel().hintVisible.observe(getViewLifecycleOwner(), new ObserverWrapper2(
                new VisibilityMapper(hintLayout, 2), 24));

        // The user circle follows the location status, the quality icon the last fix's accuracy.
        getViewModel().statusEvents.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapCallback(this, 0), 24));
        getViewModel().accuracyEvents.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapCallback(this, 3), 24));
        // The fields follow the sport; location settings fixed from the screen enable the my-location
        // button and the quality text.
        getViewModel().activityTypeData.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapCallback(this, 1), 24));
        ((MapViewModel) sportViewModelProvider.getValue()).resumeEvents.observe(getViewLifecycleOwner(), new ObserverWrapper2(new MapCallback(this, 2), 24));

        ImageButton imageButtonCloseHint = view.findViewById(R.id.imageButtonCloseHint);

        imageButtonCloseHint.setOnClickListener(new MapControlClickListener(this, 1));

    }

    @Override
    public void bindField(@NonNull TrackingField field) {

        int id = field.getId();
        if (id == R.id.field1) {
            MiscUtils.saveFieldPref(requireContext(),
                    MiscUtils.getFieldKey(getViewModel().getActivityType(), "map_fragment_field_first"),
                    field.getType());
        } else if (id == R.id.field2) {
            MiscUtils.saveFieldPref(requireContext(),
                    MiscUtils.getFieldKey(getViewModel().getActivityType(), "map_fragment_field_second"),
                    field.getType());
        } else if (id == R.id.field3) {
            MiscUtils.saveFieldPref(requireContext(),
                    MiscUtils.getFieldKey(getViewModel().getActivityType(), "map_fragment_field_third"),
                    field.getType());
        } else if (id == R.id.field4) {
            MiscUtils.saveFieldPref(requireContext(),
                    MiscUtils.getFieldKey(getViewModel().getActivityType(), "map_fragment_field_forth"),
                    field.getType());
        }
    }

    @Override
    public void onDataReady() {
        // Enables the my-location button and shows the quality text, even when the preference hid
        // it at creation.
        fabMyLocation.setEnabled(true);
        textViewGpsQuality.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPauseUi() {
        // Each getStyle call runs its callback once the style has loaded, so the layer update
        // still happens if the style is not ready yet; the flag passed is true here and false in
        // onDataCleared.
        if (mapLibreMap != null)
            mapLibreMap.getStyle(new LayerVisibilityUpdater(1, true));
        if (mapLibreMap == null) return;
        mapLibreMap.getStyle(new LayerVisibilityUpdater(0, true));

    }

    @Override
    public void onDataCleared() {
        if (mapLibreMap != null)
            mapLibreMap.getStyle(new LayerVisibilityUpdater(1, false));
        if (mapLibreMap == null) return;
        mapLibreMap.getStyle(new LayerVisibilityUpdater(0, false));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Toggles the fields between expanded and collapsed and animates the primary field, the map
     * paddings and the field sheet edges together. It does nothing while the map is not ready or
     * when no field is primary, and leaves fieldsCollapsed unchanged in those cases.
     */
    public void animateFieldToggle(@NonNull View button, @Nullable Animator.AnimatorListener callback) {
        if (mapLibreMap == null) {
            return;
        }

        ArrayList<TrackingField> fields = trackingFields;

        TrackingField mainField = null;
        for (TrackingField it : fields) {
            if (it.getFieldDisplayType() == TrackingField.DisplayType.PRIMARY) {
                mainField = it;
                break;
            }
        }

        if (mainField == null) {
            return;
        }

        int startPadding;
        int endPadding;
        int startTopPadding;
        int endTopPadding;
        int startFieldSheetTop;
        int endFieldSheetTop;
        int startFieldSheetBottom;
        int endFieldSheetBottom;

        float startAlpha;
        float endAlpha;
        float startScale;
        float endScale;

        // fieldsCollapsed is flipped below, so the state before the toggle is kept here for the
        // fade of the secondary field and for the end listener.
        final boolean wasCollapsed = fieldsCollapsed; // for use in listener

        if (!fieldsCollapsed) {
            visibleSecondaryCount = countVisibleSecondaryFields();
        }

        TrackingField secondary;
        // With exactly one visible secondary field that field fades with the primary; otherwise
        // the field at list index 2 is used. A count of one guarantees the loop below finds a
        // field.
        if (countVisibleSecondaryFields() == 1) {
            secondary = null;

            for (Object o : trackingFields) {
                TrackingField it = (TrackingField) o;
                int viewVisibility = it.getVisibility();
                if (it.getFieldDisplayType() != TrackingField.DisplayType.PRIMARY && viewVisibility == View.VISIBLE) {
                    secondary = it;
                    break;
                }
            }

            if (secondary == null) {
                throw sneakyThrow(new Exception());
            }
        } else {
            secondary = fields.get(2);
        }

        // Expanding: the top padding goes from the inset (or 0) to the action bar height, the
        // sheet top from the bottom inset to the stats height, and the sheet bottom from the
        // button height to the full map view height, while the primary field grows and fades in.
        if (fieldsCollapsed) {
            if (Build.VERSION.SDK_INT >= 35) {
                startTopPadding = extraTopInset;
                startFieldSheetTop = extraBottomInset;
            } else {
                startFieldSheetTop = startTopPadding = 0;
            }
            endPadding = mapBottomPadding;
            endTopPadding = actionBarHeight;
            endFieldSheetTop = statsFrameLayout.getHeight();
            startFieldSheetBottom = button.getHeight();
            endFieldSheetBottom = mapViewHeight;

            viewDividerFirstFieldTop.setVisibility(View.VISIBLE);
            fieldsCollapsed = false;

            startPadding = 0;
            startScale = 0F;
            endScale = 1F;
            startAlpha = 0F;
            endAlpha = 1F;

        } else {
            // Collapsing reverses this, except that the sheet bottom ends at the map height less
            // the bottom padding: with a map height of 1800 and a padding of 400 it ends at 1400.
            startPadding = mapBottomPadding;
            startTopPadding = actionBarHeight;
            if (Build.VERSION.SDK_INT >= 35) {
                endTopPadding = extraTopInset;
                endFieldSheetTop = extraBottomInset;
            } else {
                endFieldSheetTop = endTopPadding = 0;
            }
            startFieldSheetTop = statsFrameLayout.getHeight();
            startFieldSheetBottom = mapViewHeight;
            endFieldSheetBottom = startFieldSheetBottom - startPadding;

            viewDividerFirstFieldTop.setVisibility(View.INVISIBLE);
            fieldsCollapsed = true;

            endPadding = 0;
            startScale = 1F;
            endScale = 0F;
            startAlpha = 1F;
            endAlpha = 0F;
        }

        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> list = new ArrayList<>();
        // Pivots at the centre so the primary field scales toward its middle rather than its
        // top-left corner.
        mainField.setPivotY((mainField.getMeasuredHeight() / 2F));
        mainField.setPivotX((mainField.getMeasuredWidth() / 2F));
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                mainField,
                "scaleY",
                startScale,
                endScale
        );
        animator1.setDuration(
                getResources().getInteger(android.R.integer.config_shortAnimTime)
        );
        list.add(animator1);


        ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                mainField,
                "scaleX",
                startScale,
                endScale
        );
        animator2.setDuration(
                getResources().getInteger(android.R.integer.config_shortAnimTime)
        );
        list.add(animator2);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                mainField,
                "alpha",
                startAlpha,
                endAlpha
        );
        alphaAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        list.add(alphaAnimator);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startPadding, endPadding);
        valueAnimator.addUpdateListener(new FieldScaleListener(4, mainField));
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        list.add(valueAnimator);


        // These three padding animators set no duration, so they run for the ValueAnimator
        // default, while the scale, alpha and bottom padding animators use the platform's short
        // animation time.
        valueAnimator = ValueAnimator.ofInt(startFieldSheetBottom, endFieldSheetBottom);
        valueAnimator.addUpdateListener(new PaddingAnimationListener(this, 0));
        list.add(valueAnimator);


        valueAnimator = ValueAnimator.ofInt(startTopPadding, endTopPadding);

        valueAnimator.addUpdateListener(new PaddingAnimationListener(this, 1));
        list.add(valueAnimator);

        valueAnimator = ValueAnimator.ofInt(startFieldSheetTop, endFieldSheetTop);

        valueAnimator.addUpdateListener(new PaddingAnimationListener(this, 2));
        list.add(valueAnimator);

        // When expanding with two visible secondary fields, the secondary one fades out
        ObjectAnimator listAnimator = ObjectAnimator.ofFloat(
                secondary,
                "alpha",
                (wasCollapsed && visibleSecondaryCount == 2) ? 1F : startAlpha,
                (wasCollapsed && visibleSecondaryCount == 2) ? 0F : endAlpha
        );
        listAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        list.add(listAnimator);


        // The padding array is left, top, right, bottom, so top and bottom both get the stats
        // height plus the button height. With 300 and 120 both are 420. The camera moves at once,
        // before the animation starts.
        float offset = statsFrameLayout.getHeight() + buttonMinHeight;
        CameraPosition position = new CameraPosition(null, -1, -1, -1, new double[]{0, offset, 0, offset});
        mapLibreMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));

        set.playTogether(list);
        // The end listener receives the pre-toggle state and the optional callback, and runs after
        // every animator in the set has finished.
        set.addListener(new TransitionEndListener(secondary, mainField, this, wasCollapsed, callback));
        set.start();

    }

    /**
     * Counts fields that are not primary and are currently VISIBLE; fields that are INVISIBLE or
     * GONE are not counted, and an empty list gives 0.
     */
    public int countVisibleSecondaryFields() {
        int counter = 0;
        ArrayList<TrackingField> fields = trackingFields;
        if (fields != null && fields.isEmpty()) return 0;
        for (Object element : fields) {
            int viewVisibility = ((TrackingField) element).getVisibility();
            TrackingField pane = (TrackingField) element;
            if (pane.getFieldDisplayType() != TrackingField.DisplayType.PRIMARY &&
                    viewVisibility == View.VISIBLE) {
                counter++;
                if (counter < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return counter;
    }

    /**
     * Invalidating the visible bounds makes each custom source ask its feature provider for that
     * area again. The check on pathSource alone is enough because onViewCreated creates all three
     * sources together, and nothing is done before the map is ready.
     */
    public void updateGeometrySources() {
        if (pathSource == null || mapLibreMap == null) return;
        LatLngBounds bounds = mapLibreMap.getProjection().getVisibleRegion().latLngBounds;
        userSource.invalidateRegion(bounds);
        startPointSource.invalidateRegion(bounds);
        pathSource.invalidateRegion(bounds);
    }

    /**
     * Reloads every field's type for a new activity type, using the same key and default index as
     * onViewCreated. Alpha is reset to 1 first because the toggle animation may have left a field
     * faded out. Fields past index 3 keep their type, and each field is then given the current
     * value for its type.
     */
    public void applyFieldTypes(ActivityType type) {
        int index = 0;
        for (TrackingField field : trackingFields) {
            field.setAlpha(1F);
            switch (index) {
                case 0:
                    field.setType(
                            MiscUtils.loadFieldPref(requireContext(),
                                    MiscUtils.getFieldKey(type, "map_fragment_field_first"),
                                    type.getDefaultDisplayFieldSet()[0]));
                    break;
                case 1:
                    field.setType(
                            MiscUtils.loadFieldPref(requireContext(),
                                    MiscUtils.getFieldKey(type, "map_fragment_field_second"),
                                    type.getDefaultDisplayFieldSet()[1]));
                    break;
                case 2:
                    field.setType(
                            MiscUtils.loadFieldPref(requireContext(),
                                    MiscUtils.getFieldKey(type, "map_fragment_field_third"),
                                    type.getDefaultDisplayFieldSet()[2]));
                    break;
                case 3:
                    field.setType(
                            MiscUtils.loadFieldPref(requireContext(),
                                    MiscUtils.getFieldKey(type, "map_fragment_field_forth"),
                                    type.getDefaultDisplayFieldSet()[3]));
                    break;
            }
            updateFieldsOfType(field.getType(),
                    getFieldValue(field.getType()));
            index++;
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because type parameters are erased at runtime, the cast does nothing and the checked
        // exception leaves without a throws clause; the RuntimeException return type lets callers
        // write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
