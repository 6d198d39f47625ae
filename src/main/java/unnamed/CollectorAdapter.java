package unnamed;

/**
 * Flow collector that forwards each collected value to a producer scope.
 */
public final class CollectorAdapter implements FlowCollector {
  public final ProducerScope flow;

  public CollectorAdapter(ProducerScopeImpl flow) {
    this.flow = flow;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    Object results = flow.emitValue(continuation, value);
    // The suspension marker must be returned unchanged so the caller suspends; a finished emit
    // reports Unit.
    return (results == CoroutineSingletons.COROUTINE_SUSPENDED) ? results : Unit.INSTANCE;
  }
}
