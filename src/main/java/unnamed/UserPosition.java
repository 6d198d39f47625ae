package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * View model of MainFragment, the tab shell, kept in the activity's store so that the screens
 * opened on top of it reach the same instance. Screens ask it to switch tabs, badge a tab, resize
 * the bottom bar or show the recovery notice; the shell observes the events.
 */
public final class UserPosition extends ViewModel {
    public final AppContainer container;
    public final SavedStateHandle handle;

    /** Event(Integer): new height of the bottom navigation bar in pixels. */
    public final MutableLiveData statsData = new MutableLiveData();
    /** Event(Integer): id of the tab (R.id.page*) to select. */
    public final MutableLiveData liveData = new MutableLiveData();
    /** Event(Integer): id of the tab (R.id.pageStats or R.id.pageHistory) that gets a badge. */
    public final MutableLiveData portraitSelectionData = new MutableLiveData();
    /** Event(Boolean): TRUE shows the notice that an interrupted recording was recovered. */
    public final MutableLiveData landscapeSelectionData = new MutableLiveData();
    /** PageSelected after each tab change: whether the record tab is now shown. */
    public final MutableLiveData pageEvents = new MutableLiveData();
    /** Height of the bottom navigation bar once laid out, so it can be restored after hiding. */
    public int navigationBarHeight;

    public UserPosition(AppContainer container, SavedStateHandle handle) {
        this.container = container;
        this.handle = handle;
    }
}
