/*
 * Wraps a suspending block as a channel-backed flow: collectTo runs the block against the producer
 * scope, and create rebuilds the flow with the same block but a new context, capacity and overflow
 * setting.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public class BlockExpression extends ChannelFlow {
   public final Function2 block;

   public BlockExpression(Function2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.block = block;
   }

   @Override
   public Object collectTo(ProducerScope scope, Continuation continuation) {
      Object result = this.block.invoke(scope, continuation);
      // Passing the suspension marker through lets the coroutine machinery resume later; any other
      // result means the block finished, so Unit is returned.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      return new BlockExpression(block, context, capacity, onBufferOverflow);
   }

   @Override
   public final String toString() {
      return "block[" + block + "] -> " + super.toString();
   }
}
