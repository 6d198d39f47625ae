/*
 * Binds a lap's elevation and speed line charts to the lap-details ViewModel held at activity
 * scope, and scales chart axes to round steps. On view creation it gets the ViewModel, finds the
 * charts, progress bars and lists in the inflated layout, and observes two LiveData streams with
 * the view's lifecycle owner. graphLoading drives the charts and progress bars, and currentLap
 * drives the charts and both lists. configureChart is a static helper that sets an axis from zero
 * to a given maximum.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.sylevel.vmfit.R;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment that shows the elevation and speed charts of a lap.
 */
public final class LapGraphsFragment extends BaseFragment {

    public LapDetailsViewModel viewModel;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        // The provider uses the activity's store, factory and creation extras, so the ViewModel
        // belongs to the activity and outlives this fragment's view.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());
        String className = LapDetailsViewModel.class.getCanonicalName();
        if (className != null) {
            // This is the same key ViewModelProvider.get(Class) builds, so a caller using that
            // plain form gets this same instance.
            LapDetailsViewModel model = (LapDetailsViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), LapDetailsViewModel.class);
            this.viewModel = model;
            LineChart elevationChart = (LineChart) view.findViewById(R.id.elevationLineChart);
            ProgressBar elevationProgress = (ProgressBar) view.findViewById(R.id.progressBarElevation);
            RecyclerView elevationRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewElevation);
            // Elevation entries are laid out two per row, while the speed list below uses one
            // column.
            elevationRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            LineChart speedChart = (LineChart) view.findViewById(R.id.speedMaxChart);
            ProgressBar speedProgress = (ProgressBar) view.findViewById(R.id.progressBarSpeed);
            RecyclerView speedRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewSpeed);
            speedRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 1));
            LapDetailsViewModel targetViewModel = this.viewModel;
            // Reading viewModel while unset fails with UninitializedPropertyAccessException naming
            // the property, as a Kotlin lateinit would.
            if (targetViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LiveData elevData = targetViewModel.graphLoading;
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            StatsUiTask elevTask = new StatsUiTask(3, elevationChart, elevationProgress, speedChart, speedProgress);
            // Observing with getViewLifecycleOwner stops delivery when the view is destroyed, so
            // callbacks never reach views of a discarded layout.
            elevData.observe(lifecycleOwner, new ObserverWrapper2(elevTask, 9));
            targetViewModel = this.viewModel;
            if (targetViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LiveData speedData = targetViewModel.currentLap;
            lifecycleOwner = getViewLifecycleOwner();
            TripScreenBinder speedTask = new TripScreenBinder(this, elevationChart, elevationRecycler, speedChart, speedRecycler);
            speedData.observe(lifecycleOwner, new ObserverWrapper2(speedTask, 9));
        } else {
            // getCanonicalName returns null for local and anonymous classes, which have no stable
            // key.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

    }

    public LapGraphsFragment() {
        super(R.layout.fragment_lap_graphs);
    }

    /** Sets the axis from zero to the maximum with a rounded step of about a fifth of it. */
    public static void configureChart(LapGraphsFragment fragment, XAxis axis, float maxValue, String unit) {
        // A maximum of zero or below skips the step search: step becomes 1 and the label count
        // below falls to its floor of 2.
        boolean empty = maxValue <= 0.0F;
        float step;
        if (empty) {
            step = 1.0F;
        } else {
            // The step is split into a mantissa in [1, 10) times a power of ten, and the mantissa
            // is rounded up to 1, 2, 2.5, 5 or 10. For maxValue 120: 120 / 5 = 24, floor(log10 24)
            // = 1, magnitude 10, mantissa 2.4 rounds to 2.5, step 25.
            step = maxValue;
            step /= 5.0F;
            float exponent = (float) Math.log10(step);
            exponent = (float) Math.floor(exponent);
            float magnitude = (float) Math.pow(10.0, exponent);
            step /= magnitude;
            step = (step <= 1.0F ? 1.0F : (step <= 2.0F ? 2.0F : (step <= 2.5F ? 2.5F : (step <= 5.0F ? 5.0F : 10.0F)))) * magnitude;
        }

        axis.setAxisMinimum(0.0F);
        axis.setAxisMaximum(maxValue);
        axis.setGranularity(step);
        // One label per whole step plus the zero label, at least 2. For 120 with step 25 that is
        // floor(4.8) + 1 = 5, and for 37 (step 7.4 rounds up to 10) it is 4.
        int labelCount = Math.max(2, (int) (float) Math.floor(maxValue / step) + 1);
        axis.setLabelCount(labelCount);
        DecimalFormat twoDecimals = new DecimalFormat("#0.00");
        DecimalFormat oneDecimal = new DecimalFormat("#0.0");
        axis.setValueFormatter(new ChartAxisFormatter(step, maxValue, twoDecimals, oneDecimal, unit, 0));
        // The labels are forced: exactly labelCount of them, the last at the maximum.
        axis.setLabelCount(labelCount, true);
    }

}
