package unnamed;

import android.os.IInterface;

/**
 * The session binder that RemoteService.getSession returns.
 */
public interface SessionToken extends IInterface {
}
