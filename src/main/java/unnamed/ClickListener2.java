/*
 * Click listener for AdapterView items that keeps a kind code together with an owner and a target
 * object. onItemClick branches on kind, and the switch has no cases, so a click has no effect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.SingleDateSelector;

import java.util.Iterator;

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
        }
    }
}
