package unnamed;

import android.view.View;

import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;

/** Click listeners of the sunrise tool. kind 7: "try again" hides the error and reloads. */
public final class ViewClickListener implements View.OnClickListener {
    public final View view;
    public final int kind;
    public final Object target;

    public ViewClickListener(View view, int kind, Object target) {
        this.view = view;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        ((SunriseAndSunsetActivity) target).viewModel.refresh();
    }
}
