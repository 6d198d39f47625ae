package unnamed;

/**
 * Scope tied to a lifecycle: reaching DESTROYED cancels the context's job.
 */
public final class LifecycleViewModelCloser implements LifecycleEventObserver, CoroutineScope {
  public final LifecycleRegistry lifecycle;

  public final CoroutineContext owner;

  public LifecycleViewModelCloser(LifecycleRegistry lifecycle, CoroutineContext owner) {
    this.lifecycle = lifecycle;
    this.owner = owner;

    // A scope bound to an already destroyed lifecycle is cancelled right away.
    if (lifecycle.state == LifecycleState.DESTROYED) {
      Job job = (Job) owner.get(AnalyticsTracker.JOB_KEY);
      if (job != null) {
        job.cancel(null);
      }
    }
  }

  @Override
  public CoroutineContext getOwner() {
    return owner;
  }

  @Override
  public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
    LifecycleRegistry lifecycle = this.lifecycle;
    // At DESTROYED or a lower state, stop observing before cancelling the job so no later event
    // reaches this scope; a context without a job is left as is.
    if (lifecycle.state.compareTo(LifecycleState.DESTROYED) <= 0) {
      lifecycle.removeObserver(this);
      Job job = (Job) this.owner.get(AnalyticsTracker.JOB_KEY);
      if (job != null) {
        job.cancel(null);
      }
    }
  }
}
