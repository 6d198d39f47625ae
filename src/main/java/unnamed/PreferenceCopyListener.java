/*
 * Adds a copy entry to a preference's context menu and, when it is chosen, puts the preference
 * summary on the system clipboard and shows a confirmation toast. One instance acts as both the
 * menu builder and the item's click listener, so onMenuItemClick can only run after
 * onCreateContextMenu has added the item.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.sylevel.vmfit.R;

public final class PreferenceCopyListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final Preference preference;

    public PreferenceCopyListener(Preference preference) {
        this.preference = preference;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Preference preference2 = this.preference;
        CharSequence summary = preference2.getSummary();
        // The header and the single item are added only when copying is enabled and the summary is
        // non-empty; otherwise the menu is left without entries.
        if (preference2.isCopyingEnabled() && !TextUtils.isEmpty(summary)) {
            contextMenu.setHeaderTitle(summary);
            contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Preference preference2 = this.preference;
        Context context = preference2.getContext();
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The summary is read again here,
        // so the copied text is the summary at click time, not at menu creation.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        CharSequence summary = preference2.getSummary();
        clipboard.setPrimaryClip(ClipData.newPlainText("Preference", summary));
        // Duration 0 is Toast.LENGTH_SHORT; returning true marks the click as handled.
        Toast.makeText(context, context.getString(R.string.preference_copied, summary), 0).show();
        return true;
    }
}
