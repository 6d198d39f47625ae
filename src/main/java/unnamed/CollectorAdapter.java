/*
 * Bridges a flow into a channel producer: each emitted value is sent to the producer scope, and
 * emission suspends whenever the send suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that forwards each collected value to a producer scope.
 */
public final class CollectorAdapter implements FlowCollector {
  public final ProducerScope flow;

  public CollectorAdapter(ProducerScope flow) {
    this.flow = flow;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    Object results = flow.send(value, continuation);
    // The suspension marker is passed back so the collector resumes later; a send that finished at
    // once reports completion as Unit.
    return (results == CoroutineSingletons.COROUTINE_SUSPENDED) ? results : Unit.INSTANCE;
  }
}
