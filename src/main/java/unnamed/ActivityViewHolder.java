/*
 * Keeps a list row's sport icon, sport label and date-time text views, looked up once per row view
 * so later binding can reuse them without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView sportText;
    public final TextView dateTimeText;

    public ActivityViewHolder(View view) {
      super(view);
      this.iconView = (ImageView)view.findViewById(R.id.imageViewSportIcon);
      this.sportText = (TextView)view.findViewById(R.id.textViewActivitySport);
      this.dateTimeText = (TextView)view.findViewById(R.id.textViewActivityDateTime);
   }
}
