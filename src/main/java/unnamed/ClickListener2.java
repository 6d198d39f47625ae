package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.SingleDateSelector;

import java.util.Iterator;

/**
 * One listener serves two cases, chosen by kind. Kind 0 is a dialog list and any other kind is a
 * date grid. The types of owner and target depend on kind, and a mismatch fails at the cast.
 */
public final class ClickListener2 implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickListener2(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        switch (this.kind) {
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
    }
}
