package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sylevel.vmfit.R

/**
 * A message dialog a view model asks its screen to show: title and message text, and an optional
 * icon (drawable resource; null for none).
 */
class DialogState(
    @JvmField val icon: Int? = null,
    @JvmField val title: StringResource,
    @JvmField val message: StringResource,
) : ContextAttachable {
    /**
     * The compiled form of the defaulted constructor that Java callers use: defaults is the mask of
     * the parameters left at their default (1 = icon), so the icon given here is then ignored.
     */
    constructor(icon: Int?, title: StringResource, message: StringResource, defaults: Int) :
        this(if (defaults and 1 != 0) null else icon, title, message)

    /** Shows the dialog (the screens' error observers hand it their context): icon, title, message and OK. */
    override fun attachContext(context: Context) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title.getString(context))
            .setMessage(message.getString(context))
            .setPositiveButton(R.string.OK, null)
        if (icon != null) {
            builder.setIcon(icon)
        }
        builder.create().show()
    }
}
