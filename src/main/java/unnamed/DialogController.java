/*
 * Holds the state of an alert dialog: layout resource ids read from the alert dialog style, button
 * texts with their click messages, and views such as title, message, icon, list and buttons. The
 * constructor reads the styled attributes and builds a handler that holds the dialog delegate only
 * weakly. It then requests a window feature through the delegate. setButtonMessage records text
 * and an optional message for each button, keyed by DialogInterface button constants.
 * resolveContainer and hasTextEditor are static helpers for picking a panel view and finding text
 * input in a view tree.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.sylevel.vmfit.R;

import java.lang.ref.WeakReference;

public final class DialogController {
   public CharSequence positiveButtonText;
   public final Window window;
   public Message negativeButtonMessage;
   public final boolean showTitle;
   public ImageView iconView;
   public ListAdapter listAdapter;
   public CharSequence message;
   public Message neutralButtonMessage;
   public final int listLayoutId;
   public Button positiveButton;
   public final int iconLayoutId;
   public Button negativeButton;
   public boolean inverseBackground;
   public Drawable icon;
   public final int buttonPanelLayoutId;
   public final int titleLayoutId;
   public View customView;
   public int bottomPadding;
   public TextView titleView;
   public CharSequence negativeButtonText;
   public AlertController$RecycleListView listView;
   public final Context context;
   public final int listItemLayoutId;
   public View headerView;
   public Message positiveButtonMessage;
   public TextView messageView;
   public int leftPadding;
   public int rightPadding;
   public final DialogDelegate dialogDelegate;
   public final WeakDialogHandler dialogHandler;
   /**
    * -1 means no list item is checked.
    */
   public int checkedItem = -1;
   public Button neutralButton;
   public int topPadding;
   public final ClickDispatcher buttonHandler = new ClickDispatcher(1, this);
   public NestedScrollView scrollView;
   public CharSequence title;
   public CharSequence neutralButtonText;

   /**
    * Walks the tree depth first, children from last to first, and returns true as soon as any view
    * reports it is a text editor. A leaf that is not an editor, or an empty group, yields false.
    */
   public static boolean hasTextEditor(View view) {
      if (view.onCheckIsTextEditor()) {
         return true;
      } else if (!(view instanceof ViewGroup)) {
         return false;
      } else {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         do {
            if (childCount <= 0) {
               return false;
            }

            childCount -= 1;
         } while(!hasTextEditor(group.getChildAt(childCount)));

         return true;
      }
   }

   /**
    * Uses the preferred view when there is one and detaches fallback from its parent so only one
    * is shown; otherwise uses fallback. Either view is inflated first if it is a ViewStub. If both
    * are null, the result is null. A non-stub view that is not a ViewGroup fails the cast with
    * ClassCastException.
    */
   public static ViewGroup resolveContainer(View preferred, View fallback) {
      if (preferred == null) {
         if (fallback instanceof ViewStub) {
            fallback = ((ViewStub)fallback).inflate();
         }

         return (ViewGroup)fallback;
      } else {
         if (fallback != null) {
            ViewParent parent = fallback.getParent();
            if (parent instanceof ViewGroup) {
               ((ViewGroup)parent).removeView(fallback);
            }
         }

         if (preferred instanceof ViewStub) {
            preferred = ((ViewStub)preferred).inflate();
         }

         return (ViewGroup)preferred;
      }
   }

   /**
    * which follows DialogInterface constants: -1 positive, -2 negative, -3 neutral. A null
    * listener stores a null message, so the button keeps its text but carries no click message.
    * Any other value is reported and leaves every button unchanged.
    */
   public final void setButtonMessage(int which, CharSequence text, DialogInterface.OnClickListener listener) {
      Message buttonMessage;
      if (listener != null) {
         buttonMessage = this.dialogHandler.obtainMessage(which, listener);
      } else {
         buttonMessage = null;
      }

      if (which != -3) {
         if (which != -2) {
            if (which == -1) {
               this.positiveButtonText = text;
               this.positiveButtonMessage = buttonMessage;
               return;
            }

            Logger2.reportInvalidArgument("Button does not exist");
            return;
         }

         this.negativeButtonText = text;
         this.negativeButtonMessage = buttonMessage;
         return;
      }

      this.neutralButtonText = text;
      this.neutralButtonMessage = buttonMessage;
   }

   public DialogController(Context context, DialogDelegate dialogDelegate, Window window) {
      this.context = context;
      this.dialogDelegate = dialogDelegate;
      this.window = window;
      // The handler reaches the delegate only through a WeakReference, so the handler alone does
      // not keep the delegate reachable.
      WeakDialogHandler handler = new WeakDialogHandler(0);
      handler.target = new WeakReference(dialogDelegate);
      this.dialogHandler = handler;
      // Attributes come from the theme's alertDialogStyle. A missing resource id reads as 0, and a
      // missing showTitle defaults to true.
      TypedArray array = context.obtainStyledAttributes(null, Styleables.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
      this.titleLayoutId = array.getResourceId(0, 0);
      array.getResourceId(2, 0);
      this.buttonPanelLayoutId = array.getResourceId(4, 0);
      this.listLayoutId = array.getResourceId(5, 0);
      this.listItemLayoutId = array.getResourceId(7, 0);
      this.iconLayoutId = array.getResourceId(3, 0);
      this.showTitle = array.getBoolean(6, true);
      array.getDimensionPixelSize(1, 0);
      // Recycled after the last read, since a TypedArray must not be used once recycled.
      array.recycle();
      dialogDelegate.delegate().requestFeature(1);
   }
}
