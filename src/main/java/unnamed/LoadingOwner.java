package unnamed;

import android.os.Handler;

/** What MessageSender sends its loading state to: the handler that handles it on its looper. */
public class LoadingOwner {
    public Handler handler;
}
