/*
 * Row holder whose item view is itself the text view, cast once at construction so that binders
 * can set its text directly.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
   public final AppCompatTextView textView;

   public TextViewHolder(View itemView) {
      super(itemView);
      this.textView = (AppCompatTextView) itemView;
   }
}
