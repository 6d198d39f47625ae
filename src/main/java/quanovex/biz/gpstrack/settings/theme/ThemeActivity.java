/*
 * Shows a vertical list of theme modes for the user to pick from, under a toolbar whose up arrow
 * closes the screen. onCreate sets the layout and pads the app bar on API 35+. It then wires the
 * toolbar and fills the RecyclerView with a WeatherAdapter over the theme modes, leaving out
 * System below API 29. What happens when a mode is picked is routed through the CallbackDispatcher
 * assigned to the adapter's listener before the adapter is attached.
 */
package quanovex.biz.gpstrack.settings.theme;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.SpacingDecoration;
import unnamed.ThemeMode;
import unnamed.WeatherAdapter;

public final class ThemeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because every findViewById below looks up views in
        // it.
        setContentView(R.layout.activity_recycler);

        // Edge-to-edge on API 35+: keep the app bar clear of the top insets
        if (Build.VERSION.SDK_INT >= 35) {
            AppBarLayout appBar = findViewById(R.id.appBarLayout);
            if (appBar != null) {
                WindowInsetsCompat windowInsets = WindowInsetsCompat.toWindowInsetsCompat(getSystemService(WindowManager.class)
                        .getCurrentWindowMetrics()
                        .getWindowInsets(), null);

                Insets systemBars = windowInsets.getInsets(519);

                // The top padding is the larger of the system-bar top inset and the cutout's safe
                // top inset. For example, a 24 px bar under a 32 px cutout gives 32 px.
                int top = systemBars.top;

                DisplayCutoutCompat cutout = windowInsets.getDisplayCutout();
                if (cutout != null) {
                    top = Math.max(cutout.getSafeInsetTop(), top);
                }

                // Only the top padding is replaced; the layout's left, right and bottom padding
                // are kept.
                appBar.setPadding(
                        appBar.getPaddingLeft(),
                        top,
                        appBar.getPaddingRight(),
                        appBar.getPaddingBottom()
                );
            }
        }

        Toolbar toolbar = findViewById(R.id.toolBar);
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it for the up-arrow setup.
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        recyclerView.addItemDecoration(new SpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.theme_item_margin),
                3));

        // Entries come out in declaration order, and the filter below keeps that order for the
        // list.
        ThemeMode[] themeModes = ThemeMode.getEntries().toArray(new ThemeMode[0]);

        // The system theme mode needs API 29+
        List<ThemeMode> filteredThemeModes = new ArrayList<>();
        for (ThemeMode mode : themeModes) {
            // On API 28 the System entry is dropped; on API 29 and above every entry is listed.
            if (!(mode == ThemeMode.System && Build.VERSION.SDK_INT < 29)) {
                filteredThemeModes.add(mode);
            }
        }

        WeatherAdapter adapter = new WeatherAdapter(this, filteredThemeModes.toArray(new ThemeMode[0]));
        adapter.listener = new CallbackDispatcher(6, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen; any other item falls through to the base
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
