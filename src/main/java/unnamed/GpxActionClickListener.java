package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService;

/**
 * The button of the history screen's GPX import bar. While an import runs it reads "Cancel" and
 * stops the import service; once the import is done it opens the import summary. Either way the
 * bar is hidden.
 */
public final class GpxActionClickListener implements View.OnClickListener {
    public final Button button;
    public final TripHistoryFragment fragment;
    public final AppContainer container;
    public final View progressLayout;

    public GpxActionClickListener(Button button, TripHistoryFragment fragment, AppContainer container, View progressLayout) {
        this.button = button;
        this.fragment = fragment;
        this.container = container;
        this.progressLayout = progressLayout;
    }

    @Override
    public final void onClick(View view) {
        TripHistoryFragment fragment = this.fragment;
        this.progressLayout.setVisibility(View.GONE);
        if (fragment.getString(R.string.action_cancel).contentEquals(this.button.getText())) {
            Context context = fragment.requireContext();
            Intent intent = new Intent(context, GpxImportService.class);
            intent.setAction("com.sylevel.vmfit.stop.gpx.import");
            context.startService(intent);
        } else {
            fragment.getViewModel().setLocation(new Location2(new ImportTripResultsFragment(), 14));
        }
    }
}
