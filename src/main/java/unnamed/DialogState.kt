package unnamed

/**
 * A message dialog a view model asks its screen to show: title and message text, and an optional
 * icon (drawable resource; null for none).
 */
class DialogState(
    @JvmField val icon: Int? = null,
    @JvmField val title: StringResource,
    @JvmField val message: StringResource,
) {
    /**
     * The compiled form of the defaulted constructor that Java callers use: defaults is the mask of
     * the parameters left at their default (1 = icon), so the icon given here is then ignored.
     */
    constructor(icon: Int?, title: StringResource, message: StringResource, defaults: Int) :
        this(if (defaults and 1 != 0) null else icon, title, message)
}
