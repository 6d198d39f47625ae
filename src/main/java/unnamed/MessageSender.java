/*
 * Forwards loading-state changes to the owner's handler as message what=1, with the boxed boolean
 * as obj. The handler's looper thread receives them.
 */
package unnamed;

import android.os.Message;

public final class MessageSender implements LoadingListener {

  public final LoadingOwner owner;

  public MessageSender(LoadingOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void notifyLoading(boolean loading) {
    Boolean status = loading;
    LoadingOwner o = this.owner;
    Message m = o.handler.obtainMessage(1, status);
    o.handler.sendMessage(m);

    return;
  }
}
