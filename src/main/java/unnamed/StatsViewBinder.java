/*
 * Binds one StatsScreenViewData to the stats screen each time it is invoked as a Function1. It
 * first sets the navigation buttons' visibility. It then picks a label format from the period's
 * ordinal and writes that label to the toolbar subtitle, the title, the no-stats date text and the
 * formatted empty message, and it shows or hides the chart card. The views and the fragment are
 * handed in once and reused on every call, so any view a branch does not touch keeps the state the
 * previous call left it in.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.sylevel.vmfit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.SimpleDateFormat;
import java.util.Locale;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;

public final class StatsViewBinder implements Function1 {
    /**
     * Supplies the context and the strings, so every call needs the fragment to be attached;
     * requireContext throws IllegalStateException otherwise.
     */
    public final StatsFragment fragment;

    public final Toolbar toolbar;

    public final TextView titleView;
    public final TextView dateTimeNoStatsView;
    public final TextView emptyMessageView;

    public final Button previousButton;
    public final Button previousNoStatsButton;
    public final Button nextButton;
    public final Button nextNoStatsButton;

    public final Button dayOnMapButton;

    public final SessionConfigType chartHelper;
    public final MaterialCardView chartCard;
    public final BarChart barChart;

    public StatsViewBinder(Button previousButton, Button previousNoStatsButton, Button nextButton, Button nextNoStatsButton, StatsFragment fragment, Toolbar toolbar, TextView titleView, TextView dateTimeNoStatsView, TextView emptyMessageView, Button dayOnMapButton, SessionConfigType chartHelper, MaterialCardView chartCard, BarChart barChart) {
        this.previousButton = previousButton;
        this.previousNoStatsButton = previousNoStatsButton;
        this.nextButton = nextButton;
        this.nextNoStatsButton = nextNoStatsButton;
        this.fragment = fragment;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.dateTimeNoStatsView = dateTimeNoStatsView;
        this.emptyMessageView = emptyMessageView;
        this.dayOnMapButton = dayOnMapButton;
        this.chartHelper = chartHelper;
        this.chartCard = chartCard;
        this.barChart = barChart;
    }

    @Override
    public final Object invoke(Object obj) {
        StatsScreenViewData statsScreenViewData = (StatsScreenViewData) obj;
        // Only the two previous buttons are re-shown for other periods, so the two next buttons
        // keep whatever visibility an earlier bind or nextState left them with.
        if (statsScreenViewData.period == StatsScreenViewData.StatsPeriod.LAST_30) {
            this.previousButton.setVisibility(View.GONE);
            this.previousNoStatsButton.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            this.nextNoStatsButton.setVisibility(View.GONE);
        } else {
            this.previousButton.setVisibility(View.VISIBLE);
            this.previousNoStatsButton.setVisibility(View.VISIBLE);
        }
        // Branches on each constant's declaration position, so reordering the StatsPeriod
        // constants changes which format each period gets.
        switch (statsScreenViewData.period.ordinal()) {
            case 0: {
                // 16 is DateUtils.FORMAT_SHOW_DATE, so only the start day is shown, without a time
                // of day.
                String label = DateUtils.formatDateTime(fragment.requireContext(), statsScreenViewData.dateRange.startMillis, 16);
                this.toolbar.setSubtitle(label);
                this.titleView.setText(label);
                this.dateTimeNoStatsView.setText(label);
                this.emptyMessageView.setText(fragment.getString(R.string.fragment_stats_empty,label));
                // Has no effect beyond throwing NullPointerException if chartHelper is null.
                this.chartHelper.getClass();
                // Every branch hides dayOnMapButton, so this method never shows it.
                this.dayOnMapButton.setVisibility(View.GONE);
                // This is the only branch that hides the chart card.
                chartCard.setVisibility(View.GONE);
                break;

            }
            case 1: {
                // Formats start and end as one date-only range label, and the chart gets 7 x-axis
                // labels.
                String label = DateUtils.formatDateRange(fragment.requireContext(), statsScreenViewData.dateRange.startMillis, statsScreenViewData.dateRange.endMillis, 16);
                this.toolbar.setSubtitle(label);
                this.titleView.setText(label);
                this.dateTimeNoStatsView.setText(label);
                this.emptyMessageView.setText(fragment.getString(R.string.fragment_stats_empty,label));
                dayOnMapButton.setVisibility(View.GONE);
                chartCard.setVisibility(View.VISIBLE);
                barChart.getXAxis().setLabelCount(7);
                break;

            }
            case 2: {
                // Formatter.formatDate takes only the start time. This branch leaves the x-axis
                // label count as the last bind set it, whether 7, 12 or the chart's default.
                String label = Formatter.formatDate(statsScreenViewData.dateRange.startMillis);
                this.toolbar.setSubtitle(label);
                this.titleView.setText(label);
                this.dateTimeNoStatsView.setText(label);
                this.emptyMessageView.setText(fragment.getString(R.string.fragment_stats_empty,label));
                dayOnMapButton.setVisibility(View.GONE);
                chartCard.setVisibility(View.VISIBLE);
                break;

            }
            case 3: {
                // Shows only the four-digit year of the start time in the default locale, and the
                // chart gets 12 x-axis labels.
                String label = new SimpleDateFormat("yyyy", Locale.getDefault()).format(statsScreenViewData.dateRange.startMillis);
                this.toolbar.setSubtitle(label);
                this.titleView.setText(label);
                this.dateTimeNoStatsView.setText(label);
                this.emptyMessageView.setText(fragment.getString(R.string.fragment_stats_empty,label));
                dayOnMapButton.setVisibility(View.GONE);
                chartCard.setVisibility(View.VISIBLE);
                barChart.getXAxis().setLabelCount(12);
                break;

            }
            case 4: {
                // Uses the same range label as ordinal 1 but leaves the x-axis label count as it
                // was set earlier.
                String label = DateUtils.formatDateRange(fragment.requireContext(), statsScreenViewData.dateRange.startMillis, statsScreenViewData.dateRange.endMillis, 16);
                this.toolbar.setSubtitle(label);
                this.titleView.setText(label);
                this.dateTimeNoStatsView.setText(label);
                this.emptyMessageView.setText(fragment.getString(R.string.fragment_stats_empty,label));
                dayOnMapButton.setVisibility(View.GONE);
                chartCard.setVisibility(View.VISIBLE);
                break;

            }
            // An unexpected ordinal throws (exhaustive when) without touching the labels.
            default: {
                AppLog.unexpectedValue();
                return null;
            }
        }
        // Unit.INSTANCE is the normal result; only the default branch returns null.
        return Unit.INSTANCE;
    }
}
