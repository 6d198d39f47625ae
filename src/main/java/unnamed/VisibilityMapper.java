/*
 * Function that shows or hides one view, with kind choosing how the incoming value is read. It
 * handles lap loading states, one-shot events and plain booleans, and returns Unit.
 */
package unnamed;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;

public final class VisibilityMapper implements Function1 {
    public final int kind;
    public final View view;

    public VisibilityMapper(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object param) {
        Unit unit = Unit.INSTANCE;
        int visible = View.VISIBLE;
        int invisible = View.INVISIBLE;

        switch (kind) {
            case 0:
                LapState state = (LapState) param;
                int defaultInt = LapDetailsActivity.DEFAULT_INT;

                // Loading shows the view; idle hides it with INVISIBLE, which keeps its layout
                // space.
                if (state instanceof LoadingState) {
                    this.view.setVisibility(visible);
                } else {
                    // Only loading and idle states are accepted. Anything else is rejected with
                    // NoWhenBranchMatchedException.
                    if (!(state instanceof IdleState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    this.view.setVisibility(invisible);
                }
                break;
            case 1:
                Event event = (Event) param;
                int defaultInt2 = SunriseAndSunsetActivity.DEFAULT_INT;
                // Any unhandled content shows the view; null content hides it with GONE, which
                // frees its space.
                if (event.getContentIfNotHandled() != null) {
                    this.view.setVisibility(visible);
                } else {
                    this.view.setVisibility(View.GONE);
                }
                break;
            case 2:

                // Shown only for content equal to TRUE; FALSE or null hides it.
                if (Intrinsics.areEqual(((Event) param).getContentIfNotHandled(), Boolean.TRUE)) {
                    this.view.setVisibility(visible);
                } else {
                    this.view.setVisibility(View.GONE);
                }
                break;
            case 3:

                // Hides on TRUE and leaves visibility unchanged otherwise, so this kind never
                // shows the view.
                if (Intrinsics.areEqual(((Event) param).getContentIfNotHandled(), Boolean.TRUE)) {
                    view.setVisibility(View.GONE);
                }
                break;
            default:
                // Plain Boolean: true shows the view and false hides it with INVISIBLE; a param
                // that is not a Boolean fails the cast.
                this.view.setVisibility(((Boolean) param).booleanValue() ? visible : invisible);
                break;
        }

        return unit;
    }

}
