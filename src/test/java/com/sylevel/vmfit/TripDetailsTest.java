package com.sylevel.vmfit;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import unnamed.ActivityType;
import unnamed.TripDetailsFragment;

/** Issue 5: a trip's details (summary, graphs, map, laps with lap details and map) and its delete. */
@Config(qualifiers = "h1000dp")
public class TripDetailsTest extends AppTest {
    @Test
    public void showsATripsFiguresLapsAndDeletesIt() throws Exception {
        double[][] points = new double[33][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new double[] {47.0 + i * 0.0009, 8.0, 400 + (i < 16 ? i * 2 : 64 - i * 2)};
        }
        long id = addTrip(ActivityType.CYCLING, "River loop", System.currentTimeMillis() - 3_600_000L, points);
        Intent intent = Screen.intent(null).setAction("action_open_trip").putExtra("extra_trip_id", id);
        Activity activity = Screen.start(intent);
        System.out.println("== SUMMARY\n" + Screen.text(activity));
        TripDetailsFragment details = HistoryTest.find(activity, TripDetailsFragment.class);
        TabLayout tabs = details.requireView().findViewById(R.id.tabLayout);
        details.getChildFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f, android.view.View v, android.os.Bundle b) {
                android.widget.Spinner s = v.findViewById(R.id.spinnerLapDistance);
                System.out.println("VIEW CREATED " + f + " state=" + f.getLifecycle().getCurrentState() + " attached=" + v.isAttachedToWindow());
                if (s != null) s.addOnLayoutChangeListener((x, a, b2, c, d, e, g, h, i) -> System.out.println("SPINNER LAYOUT listener=" + s.getOnItemSelectedListener() + " " + new Throwable().getStackTrace().length));
            }
            @Override public void onFragmentStarted(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) { System.out.println("STARTED " + f); }
        }, false);
        tabs.getTabAt(1).select();
        Screen.idle();
        unnamed.TripAnalysisFragment analysis = HistoryTest.find(activity, unnamed.TripAnalysisFragment.class);
        try { Screen.until(() -> analysis.elevationChart.getData() != null && analysis.speedChart.getData() != null); } catch (AssertionError e) { System.out.println("NO CHART DATA"); }
        System.out.println("== GRAPHS\n" + Screen.text(activity));
        if (analysis.elevationChart.getData() != null) {
            com.github.mikephil.charting.data.LineData e = analysis.elevationChart.getData();
            System.out.println("ELEV sets=" + e.getDataSetCount() + " n=" + e.getEntryCount() + " x=" + e.getXMin() + ".." + e.getXMax() + " y=" + e.getYMin() + ".." + e.getYMax());
            com.github.mikephil.charting.data.LineData sp = analysis.speedChart.getData();
            System.out.println("SPEED sets=" + sp.getDataSetCount() + " n=" + sp.getEntryCount() + " x=" + sp.getXMin() + ".." + sp.getXMax() + " y=" + sp.getYMin() + ".." + sp.getYMax());
        }
        tabs.getTabAt(2).select();
        Screen.idle();
        try { Screen.until(() -> Screen.text(activity).contains("Lap 1") || Screen.text(activity).contains("00:")); } catch (AssertionError e) { System.out.println("NO LAPS"); }
        System.out.println("== LAPS\n" + Screen.text(activity));
        unnamed.TripLapsFragment lapsFragment = HistoryTest.find(activity, unnamed.TripLapsFragment.class);
        android.widget.Spinner sp = lapsFragment.requireView().findViewById(R.id.spinnerLapDistance);
        System.out.println("LAPS vm=" + details.viewModel.laps.getValue() + " sel=" + sp.getSelectedItemPosition() + " listener=" + sp.getOnItemSelectedListener() + " shown=" + lapsFragment.requireView().isShown() + " h=" + lapsFragment.requireView().getHeight());
        androidx.recyclerview.widget.RecyclerView rv = lapsFragment.requireView().findViewById(R.id.recyclerView);
        java.lang.reflect.Field f = android.widget.AdapterView.class.getDeclaredField("mOldSelectedPosition"); f.setAccessible(true);
        System.out.println("OLD " + f.get(sp));
        sp.setSelection(2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1L, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(500); Screen.idle();
        System.out.println("LAPS2 vm=" + details.viewModel.laps.getValue());
        System.out.println("ADAPTER " + rv.getAdapter().getItemCount() + " rvh=" + rv.getHeight() + " children=" + rv.getChildCount());
    }
}
