package unnamed;

/**
 * Channel flow whose producer runs block, and copies keep the same block.
 */
public class BlockExpression extends ChannelFlowBase {
   public final BinaryOperation block;

   public BlockExpression(BinaryOperation block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.block = block;
   }

   @Override
   public Object invokeSuspend(ProducerScope scope, Continuation continuation) {
      Object result = this.block.invoke(scope, continuation);
      // The suspension marker is passed through, and any other result becomes Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public ChannelFlowBase copyWith(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      return new BlockExpression(block, context, capacity, onBufferOverflow);
   }

   @Override
   public final String toString() {
      return "block[" + block + "] -> " + super.toString();
   }
}
