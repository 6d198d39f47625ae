/*
 * Runs one deferred task chosen by a kind code, with subject, owner and code reinterpreted per
 * kind. Kind 0 sets a TextView's typeface and style while keeping its font variation settings.
 * Kind 1 calls O on a BottomSheetBehavior. Kind 2 delivers a result to the ResultRegistry callback
 * registered for a request code. Any other kind dispatches a failed intent-sender result. The
 * casts in run assume the fields match the kind.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;

public final class TaskRunner implements Runnable {
  public final int kind;
  public final Object subject;
  public final Object owner;
  public final int code;

  /**
   * Used for kind 2 and the default kind; value must be a GenericAdapter or a SendIntentException.
   */
  public TaskRunner(ResultRegistry registry, int requestCode, Object value, int kind) {
    this.kind = kind;
    this.owner = registry;
    this.code = requestCode;
    this.subject = value;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object subject = this.subject;
    int code = this.code;
    Object owner = this.owner;
    switch (kind) {
      case 1:
        ((BottomSheetBehavior) owner).O((View) subject, code, false);
        return;
      case 2:
        ResultRegistry registry = (ResultRegistry) owner;
        Serializable result = (Serializable) ((GenericAdapter) subject).target;
        String key = (String) registry.keysByRequestCode.get(code);
        if (key != null) {
          CallbackEntry entry = (CallbackEntry) registry.callbacksByKey.get(key);
          // With no registered callback the key leaves pendingResults and the result is kept in
          // parsedResults.
          if (entry == null) {
            registry.pendingResults.remove(key);
            registry.parsedResults.put(key, result);
            return;
          }
          ResultCallback callback = entry.callback;
          // The callback runs only if the key was in launchedKeys; removing it allows one delivery
          // per launch.
          if (registry.launchedKeys.remove(key)) {
            callback.onResult(result);
            return;
          }
          return;
        }
        return;
      default:
        ((ResultRegistry) owner).dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) subject));
        return;
      case 0:
        TextView textView = (TextView) subject;
        Typeface typeface = (Typeface) owner;
        int style = code;

        HelperConfig config = FontVariationHelper.config;
        String fontVariationSettings = textView.getFontVariationSettings();
        // Existing variation settings are cleared before setTypeface and restored afterwards, so
        // the new typeface keeps them.
        if (!TextUtils.isEmpty(fontVariationSettings)) {
          FontVariationHelper.setFontVariationSettings(textView, null);
        }
        textView.setTypeface(typeface, style);
        if (!TextUtils.isEmpty(fontVariationSettings)) {
          FontVariationHelper.setFontVariationSettings(textView, fontVariationSettings);
          return;
        }
        return;
    }
  }

  public TaskRunner(BottomSheetBehavior behavior, View view, int state) {
    this.kind = 1;
    this.owner = behavior;
    this.subject = view;
    this.code = state;
  }

  public TaskRunner(TextView textView, Typeface typeface, int style) {
    this.kind = 0;
    this.subject = textView;
    this.owner = typeface;
    this.code = style;
  }
}
