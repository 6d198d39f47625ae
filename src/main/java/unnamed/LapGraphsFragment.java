package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.sylevel.vmfit.R;

import java.text.DecimalFormat;

/**
 * Fragment that shows the elevation and speed charts of a lap.
 */
public final class LapGraphsFragment extends BaseFragment {

    public LapDetailsViewModel viewModel;

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        view.getClass();
        super.U(view, savedInstanceState);
        hl0 activity = Z();
        sx2 store = activity.j();
        ox2 factory = activity.e();
        v00 extras = nu3.s(activity);
        AuthContext viewModelProvider = new AuthContext(store, factory, extras);
        mq modelClass = ClassRefs.of(LapDetailsViewModel.class);
        String className = modelClass.b();
        if (className != null) {
            // This key matches ViewModelProvider's default key, and the store is the activity's.
            // Other users in the same activity therefore get the same LapDetailsViewModel
            // instance.
            LapDetailsViewModel model = (LapDetailsViewModel) viewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            this.viewModel = model;
            LineChart elevationChart = (LineChart) view.findViewById(R.id.elevationLineChart);
            ProgressBar elevationProgress = (ProgressBar) view.findViewById(R.id.progressBarElevation);
            RecyclerView elevationRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewElevation);
            Object layoutManagerInit = GridLayoutManager.P;
            a0();
            // The elevation list uses two columns and the speed list uses one.
            elevationRecycler.setLayoutManager(new GridLayoutManager(2));
            LineChart speedChart = (LineChart) view.findViewById(R.id.speedMaxChart);
            ProgressBar speedProgress = (ProgressBar) view.findViewById(R.id.progressBarSpeed);
            RecyclerView speedRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewSpeed);
            a0();
            speedRecycler.setLayoutManager(new GridLayoutManager(1));
            LapDetailsViewModel targetViewModel = this.viewModel;
            if (targetViewModel == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            v51 elevData = targetViewModel.elevationData;
            LifecycleOwner2 lifecycleOwner = z();
            StatsUiTask elevTask = new StatsUiTask(3, elevationChart, elevationProgress, speedChart, speedProgress);
            elevData.e(lifecycleOwner, new gh(elevTask, 9));
            targetViewModel = this.viewModel;
            if (targetViewModel == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            v51 speedData = targetViewModel.speedData;
            lifecycleOwner = z();
            TripScreenBinder speedTask = new TripScreenBinder(this, elevationChart, elevationRecycler, speedChart, speedRecycler);
            speedData.e(lifecycleOwner, new gh(speedTask, 9));
        } else {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
        }

    }

    public LapGraphsFragment() {
        super(R.layout.fragment_lap_graphs);
    }

    /** Sets the axis from zero to the maximum with a rounded step of about a fifth of it. */
    public static void configureChart(LapGraphsFragment fragment, IntegerAxis axis, float maxValue, String unit) {
        boolean empty = maxValue <= 0.0F;
        float step;
        if (empty) {
            step = 1.0F;
        } else {
            step = maxValue;
            step /= 5.0F;
            float exponent = (float) Math.log10(step);
            exponent = (float) Math.floor(exponent);
            float magnitude = (float) Math.pow(10.0, exponent);
            step /= magnitude;
            // The step is rounded up to 1, 2, 2.5, 5 or 10 times the power of ten just below it.
            step = (step <= 1.0F ? 1.0F : (step <= 2.0F ? 2.0F : (step <= 2.5F ? 2.5F : (step <= 5.0F ? 5.0F : 10.0F)))) * magnitude;
        }

        axis.minSet = true;
        axis.min = 0.0F;
        axis.range = Math.abs(axis.max - axis.min);
        axis.setMax(maxValue);
        axis.step = step;
        axis.stepEnabled = true;
        // There are always at least two labels, even when the max is below one step.
        int labelCount = Math.max(2, (int) (float) Math.floor(maxValue / step) + 1);
        axis.setLabelCount(labelCount);
        DecimalFormat twoDecimals = new DecimalFormat("#0.00");
        DecimalFormat oneDecimal = new DecimalFormat("#0.0");
        axis.formatter = new ChartAxisFormatter(step, maxValue, twoDecimals, oneDecimal, unit, 0);
        axis.forceLabels = true;
    }

}
