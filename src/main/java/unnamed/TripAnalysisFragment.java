/*
 * Fills an elevation and speed analysis layout. onViewCreated gets the TripDetailViewModel shared
 * through the parent fragment's store, looks up the charts, recyclers, text and progress bars, and
 * then observes the model's uploadStatus and currentTrip for the life of the view. setupChartAxis
 * is a static helper that fixes an x axis to run from 0 to a given maximum in rounded steps and
 * installs a label formatter.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class TripAnalysisFragment extends BaseFragment {
    public FrameLayout speedChartContainer;
    public LineChart elevationChart;
    public RecyclerView elevationRecycler;
    public DetailsAdapter recyclerAdapter;
    public LineChart speedChart;
    public RecyclerView speedRecycler;
    public TextView speedTextView;
    public TripDetailViewModel viewModel;

    public TripAnalysisFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_analysis);
    }

    // Picks a rounded tick step of 1, 2, 2.5, 5 or 10 times a power of ten for about five intervals.
    public static void setupChartAxis(TripAnalysisFragment fragment, XAxis axis, float maxValue, String suffix) {
        // A maximum of zero or less skips the rounding and keeps a step of 1, and the label count
        // below then comes out as 2.
        float step = 1.0f;
        if (!(maxValue <= 0.0f)) {
            float roughStep = maxValue / 5;
            // magnitude is the power of ten at or just below roughStep, so normalized lies roughly
            // in [1, 10). For example, a maximum of 37 gives roughStep 7.4, magnitude 1 and
            // normalized 7.4, so the step becomes 10; a maximum of 12 gives 2.4, so the step
            // becomes 2.5.
            float magnitude = (float) Math.pow(10.0d, (float) Math.floor((float) Math.log10(roughStep)));
            float normalized = roughStep / magnitude;
            if (!(normalized <= 1.0f)) {
                step = 2.0f;
                if (!(normalized <= 2.0f)) {
                    step = 2.5f;
                    if (!(normalized <= 2.5f)) {
                        step = normalized <= 5.0f ? 5.0f : 10.0f;
                    }
                }
            }
            step *= magnitude;
        }
        axis.setAxisMinimum(0.0f);
        axis.setAxisMaximum(maxValue);
        axis.setGranularity(step);
        // One label per whole step plus the label at zero, and never fewer than two. A maximum of
        // 12 with step 2.5 gives floor(4.8) + 1 = 5 labels; a maximum of 37 with step 10 gives 4.
        axis.setLabelCount(Math.max(2, ((int) ((float) Math.floor(maxValue / step))) + 1));
        // The formatter receives the step, the maximum, a two-decimal and a one-decimal pattern
        // and the suffix; ChartAxisFormatter decides which pattern a label uses.
        axis.setValueFormatter(new ChartAxisFormatter(step, maxValue, new DecimalFormat("#0.00"), new DecimalFormat("#0.0"), suffix, 1));
        // The labels are forced: exactly that many, the last one at the maximum.
        axis.setLabelCount(axis.getLabelCount(), true);
    }

    @Override
    public final void onResume() {
        View view = getView();
        if (view != null) {
            // requestLayout runs before super.onResume, so the view is measured and laid out again
            // on every resume.
            view.requestLayout();
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        Fragment host = requireParentFragment();
        // The provider is built on the parent fragment's store with the standard default key.
        // TripSummaryFragment builds the same key from its parent, so both get the same
        // TripDetailViewModel when they share that parent.
        ViewModelProvider viewModelProvider = new ViewModelProvider(host.getViewModelStore(), host.getDefaultViewModelProviderFactory(), host.getDefaultViewModelCreationExtras());
        // getCanonicalName is null for local and anonymous classes, and that case reaches the
        // IllegalArgumentException at the end.
        String qualifiedName = TripDetailViewModel.class.getCanonicalName();
        if (qualifiedName != null) {
            this.viewModel = (TripDetailViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), TripDetailViewModel.class);
            AppContainer appContainer = AppContainer.instance;
            // AppContainer.instance must be set before this view is created; otherwise the
            // IllegalStateException below is thrown.
            if (appContainer != null) {
                SessionConfigType sessionConfig = appContainer.cacheStore;
                View correctionContainer = view.findViewById(com.sylevel.vmfit.R.id.elevationCorrectionContainer);
                // getClass on each looked-up view acts as a null check, so an id missing from the
                // layout throws at once.
                correctionContainer.getClass();
                sessionConfig.getClass();
                // The correction container is always hidden (8 is View.GONE); the cacheStore value
                // is only null-checked.
                correctionContainer.setVisibility(8);
                View elevationChartView = view.findViewById(com.sylevel.vmfit.R.id.elevationLineChart);
                elevationChartView.getClass();
                this.elevationChart = (LineChart) elevationChartView;
                ProgressBar elevationProgress = (ProgressBar) view.findViewById(com.sylevel.vmfit.R.id.progressBarElevation);
                View elevationRecyclerView = view.findViewById(com.sylevel.vmfit.R.id.recyclerViewElevation);
                elevationRecyclerView.getClass();
                this.elevationRecycler = (RecyclerView) elevationRecyclerView;
                // Both recyclers use a two-column grid.
                this.elevationRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                View speedText = view.findViewById(com.sylevel.vmfit.R.id.textViewSpeed);
                speedText.getClass();
                this.speedTextView = (TextView) speedText;
                View speedChartFrame = view.findViewById(com.sylevel.vmfit.R.id.frameLayoutSpeedChart);
                speedChartFrame.getClass();
                this.speedChartContainer = (FrameLayout) speedChartFrame;
                View speedChartView = view.findViewById(com.sylevel.vmfit.R.id.speedMaxChart);
                speedChartView.getClass();
                this.speedChart = (LineChart) speedChartView;
                ProgressBar speedProgress = (ProgressBar) view.findViewById(com.sylevel.vmfit.R.id.progressBarSpeed);
                View speedRecyclerView = view.findViewById(com.sylevel.vmfit.R.id.recyclerViewSpeed);
                speedRecyclerView.getClass();
                this.speedRecycler = (RecyclerView) speedRecyclerView;
                this.speedRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                ((Button) view.findViewById(com.sylevel.vmfit.R.id.buttonCorrectElevation)).setOnClickListener(new ClickHandler(19, this));
                TripDetailViewModel statusModel = this.viewModel;
                if (statusModel != null) {
                    // Both progress bars go to one ViewUpdater2 together with this fragment, and
                    // each observer is tied to the view lifecycle owner rather than to the
                    // fragment.
                    statusModel.uploadStatus.observe(getViewLifecycleOwner(), new ObserverWrapper2(new ViewUpdater2(11, this, elevationProgress, speedProgress), 19));
                    TripDetailViewModel tripModel = this.viewModel;
                    if (tripModel != null) {
                        tripModel.currentTrip.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TaggedCallback(18, this), 19));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
