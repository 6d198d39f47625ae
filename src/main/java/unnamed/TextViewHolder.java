package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewHolder extends ViewHolderBase {
   public final AppCompatTextView textView;

   public TextViewHolder(View itemView) {
      super(itemView);
      // itemView must be an AppCompatTextView, or the cast throws ClassCastException.
      this.textView = (AppCompatTextView) itemView;
   }
}
