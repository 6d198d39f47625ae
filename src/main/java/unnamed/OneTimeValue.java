package unnamed;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class OneTimeValue {
  public final Serializable value;
  public final CopyOnWriteArraySet listeners;

  public OneTimeValue(Serializable value) {
    this.value = value;
    listeners = new CopyOnWriteArraySet<>();
  }

  // Hands out the value only the first time a given id asks for it
  public final Object claimOnce(String cid) {
    // add returns false for an id already seen, so every later call with that id gets null.
    if (listeners.add(cid)) return value;
    return null;
  }
}
