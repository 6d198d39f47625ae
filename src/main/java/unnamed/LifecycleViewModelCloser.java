/*
 * Coroutine scope tied to a lifecycle registry. Its context is the one passed in, and that
 * context's Job is cancelled once the lifecycle is DESTROYED. This happens either at construction
 * or in onStateChanged, which also unregisters the observer. The constructor does not register
 * this observer, so the caller must add it to the lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleViewModelCloser implements LifecycleEventObserver, CoroutineScope {
  public final LifecycleRegistry lifecycle;

  public final CoroutineContext owner;

  public LifecycleViewModelCloser(LifecycleRegistry lifecycle, CoroutineContext owner) {
    this.lifecycle = lifecycle;
    this.owner = owner;

    // A scope bound to an already destroyed lifecycle is cancelled right away.
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
      Job job = (Job) owner.get(Job.Key);
      if (job != null) {
        job.cancel(null);
      }
    }
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return owner;
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    LifecycleRegistry lifecycle = this.lifecycle;
    // DESTROYED is the lowest Lifecycle.State, so "<= 0" holds only in that state.
    if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
      lifecycle.removeObserver(this);
      Job job = (Job) this.owner.get(Job.Key);
      if (job != null) {
        job.cancel(null);
      }
    }
  }
}
