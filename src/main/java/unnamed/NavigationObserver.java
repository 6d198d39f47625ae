/*
 * Reacts to events for a main fragment's bottom navigation bar, with the action code given at
 * construction choosing the behaviour. Each call unwraps an Event's content and ignores null
 * content. Action 0 resizes the bar, 1 checks a menu item and selects its page, 2 switches to
 * history, 3 refreshes the stats badge, and any other code shows a recovery message. Each branch
 * that reads bottomNavigationView calls throwUninitialized when that field is still null. Every
 * path that returns ends with Unit.INSTANCE.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationBarView;
import com.sylevel.vmfit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationObserver implements Function1 {
  public final int action;
  public final MainFragment fragment;

  public NavigationObserver(MainFragment mainFragment, int i) {
    this.action = i;
    this.fragment = mainFragment;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.action) {
      case 3:
        // The badge is refreshed only when the reported page is not the selected item: pageStats
        // while pageHistory is selected calls updateStatsBadge, but pageStats while pageStats is
        // selected does nothing.
        Event event = (Event) obj;
        Integer page = (Integer) event.getContent();
        if (page != null) {
          // i works as a flag, set to 1 only for pageStats.
          int i = 0;
          int intValue = page.intValue();
          if (intValue == R.id.pageStats) {
            i = 1;
          }
          if (i != 0) {
            NavigationBarView statsBar = this.fragment.bottomNavigationView;
            if (statsBar == null) {
              SpeedUtils.throwUninitialized("bottomNavigationView");
              // If throwUninitialized returns, throw null raises a NullPointerException, so no
              // path goes on with a null bar.
              throw null;
            } else if (statsBar.getSelectedItemId() != R.id.pageStats) {
              MainFragment.updateStatsBadge(this.fragment);
              return Unit.INSTANCE;
            }
          }
          if (intValue == R.id.pageHistory) {
            NavigationBarView historyBar = this.fragment.bottomNavigationView;
            if (historyBar == null) {
              SpeedUtils.throwUninitialized("bottomNavigationView");
              throw null;
            } else if (historyBar.getSelectedItemId() != R.id.pageHistory) {
              MainFragment.updateStatsBadge(this.fragment);
              return Unit.INSTANCE;
            }
          }
        }
        break;
      case 0:
        Integer num = (Integer) ((Event) obj).getContent();
        if (num != null) {
          int intValue2 = num.intValue();
          View bottomBar = this.fragment.bottomNavigationView;
          if (bottomBar != null) {
            // The event's integer becomes the layout height, and requestLayout is needed for the
            // new height to be applied on the next layout pass.
            bottomBar.getLayoutParams().height = intValue2;
            View bottomBar2 = this.fragment.bottomNavigationView;
            if (bottomBar2 != null) {
              bottomBar2.requestLayout();
            } else {
              SpeedUtils.throwUninitialized("bottomNavigationView");
              throw null;
            }
          } else {
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
          }
        }
        break;
      case 1:
        Integer num2 = (Integer) ((Event) obj).getContent();
        if (num2 != null) {
          int intValue3 = num2.intValue();
          NavigationBarView menuBar = this.fragment.bottomNavigationView;
          if (menuBar != null) {
            // findItem returns null for an id missing from the menu; selectPage still runs in that
            // case.
            MenuItem findItem = menuBar.getMenu().findItem(intValue3);
            if (findItem != null) {
              findItem.setChecked(true);
            }
            this.fragment.selectPage(intValue3);
          } else {
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
          }
        }
        break;
      case 2:
        // equalsNullable lets null or FALSE content through without action; only TRUE triggers the
        // switch.
        if (SpeedUtils.equalsNullable(((Event) obj).getContent(), Boolean.TRUE)) {
          NavigationBarView currentBar = this.fragment.bottomNavigationView;
          if (currentBar == null) {
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
          } else if (currentBar.getSelectedItemId() != R.id.pageHistory) {
            NavigationBarView targetBar = this.fragment.bottomNavigationView;
            if (targetBar != null) {
              MenuItem findItem2 = targetBar.getMenu().findItem(R.id.pageHistory);
              if (findItem2 != null) {
                findItem2.setChecked(true);
              }
              this.fragment.selectPage(R.id.pageHistory);
            } else {
              SpeedUtils.throwUninitialized("bottomNavigationView");
              throw null;
            }
          }
        }
        break;
      default:
        // Reached for any action code outside 0 to 3, such as 4.
        Boolean bool = (Boolean) ((Event) obj).getContent();
        if (bool != null && bool.booleanValue()) {
          MainFragment mainFragment = this.fragment;
          Closeables.showMessage(mainFragment.requireContext(), mainFragment.getString(R.string.event_acivity_recovery), false);
        }
        break;
    }
    return Unit.INSTANCE;
  }
}
