package unnamed;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylevel.vmfit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.MainActivity;

/**
 * MainActivity's handlers of the activity-wide RefreshViewModel events, by kind:
 * 0 opens the requested screen (Event of Location2) in the app container, on the back stack;
 * 1 shows a message (Event of a string resource id or a text) as a toast;
 * 2 closes the screen on top (Event of Pair2(TRUE, refresh)); with refresh TRUE the trip lists are
 * told to reload through finishEvents.
 */
public final class ActivityCallback implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Event event = (Event) value;
        Object content = event.getContentIfNotHandled();
        if (content == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0: {
                Location2 location = (Location2) content;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // After onSaveInstanceState a commit would throw; the event is dropped then.
                if (fragmentManager.isStateSaved()) {
                    break;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The new screen goes over the current one, which is only hidden: it stays started
                // and keeps observing, so an event that a screen above sends (a saved edit, a
                // scroll request) reaches it at once, and back shows it again as it was.
                Fragment current = fragmentManager.findFragmentById(R.id.appContainer);
                if (current != null) {
                    transaction.hide(current);
                }
                transaction.add(R.id.appContainer, location.fragment, location.fragment.getClass().getSimpleName());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            case 1: {
                String text = content instanceof Integer ? activity.getString((Integer) content) : content.toString();
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                Pair2 request = (Pair2) content;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (Boolean.TRUE.equals(request.first) && !fragmentManager.isStateSaved()
                        && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                }
                if (Boolean.TRUE.equals(request.second)) {
                    activity.viewModel.markComplete();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
