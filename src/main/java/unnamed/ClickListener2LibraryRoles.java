package unnamed;

import com.google.android.material.datepicker.MaterialCalendarGridView;

/**
 * Library-internal roles of the R8-merged class ClickListener2, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: kind 0, appcompat AlertController's list item click (DialogHolder = its AlertParams,
 * internal), and the default kind, MaterialCalendar's day-grid click (package-private
 * MaterialCalendarGridView, minified datepicker.f/j/k and SingleDateSelector's private field).
 * Nothing in the app builds a ClickListener2.
 */
public class ClickListener2LibraryRoles {

    // ---- moved from ClickListener2.java lines 31-68 (numbering before the move)
            case 0:
                DialogHolder dialogHolder = (DialogHolder) this.owner;
                dialogHolder.listener.onClick(((DialogController) this.target).dialogDelegate, i);
                if (dialogHolder.dismissOnClick) {
                    return;
                }
                ((DialogController) this.target).dialogDelegate.dismiss();
                return;
            default:
                MaterialCalendarGridView materialCalendarGridView = (MaterialCalendarGridView) this.target;
                com.google.android.material.datepicker.j adapter = materialCalendarGridView.b();
                // Only positions inside the displayed month are selectable
                if (i < adapter.c() || i > adapter.f()) {
                    return;
                }
                Long item = materialCalendarGridView.b().getItem(i);
                long longValue = item.longValue();
                com.google.android.material.datepicker.f calendar = ((com.google.android.material.datepicker.k) this.owner).f.a;
                // If the check rejects the date, the click does nothing. Otherwise the selection
                // is stored, each ViewUpdater in k0 gets the new value, and the grid adapters
                // refresh.
                if (calendar.n0.n.d(longValue)) {
                    ((SingleDateSelector) calendar.m0).l = item;
                    Iterator it = calendar.k0.iterator();
                    while (it.hasNext()) {
                        ((ViewUpdater) it.next()).update(((SingleDateSelector) calendar.m0).l);
                    }
                    calendar.s0.getAdapter().d();
                    RecyclerView recyclerView = calendar.r0;
                    // The second RecyclerView may be null. In that case only the first adapter
                    // refreshes.
                    if (recyclerView == null) {
                        return;
                    }
                    recyclerView.getAdapter().d();
                    return;
                }
                return;
}
