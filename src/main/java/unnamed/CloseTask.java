/*
 * A bound function reference whose get() picks its action from the state fixed at construction.
 * States 0 and 1 call updateEnabledCallbacks on the receiver. Any other state shuts down a
 * database receiver in order: it cancels its coroutine scope, runs beforeClose, then closes its
 * connection pool. Every branch returns UnitResult.INSTANCE. Anything thrown on the way is passed
 * out unchanged through sneakyThrow.
 */
package unnamed;

public final class CloseTask extends BoundFunctionReference implements ValueSupplier {
  public final int state;
  
  public CloseTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int state) {
    super(arity, receiver, owner, name, signature, flags, kind);
    this.state = state;
  }
  
  @Override
  public final Object get() {
    try {
      int state = this.state;
      UnitResult unit = UnitResult.INSTANCE;
      Object target = this.receiver;
      switch (state) {
        case 0:
          ((EnabledCallbacksOwner) target).updateEnabledCallbacks();
          return unit;
        case 1:
          ((EnabledCallbacksOwner) target).updateEnabledCallbacks();
          return unit;
        default: {
          DatabaseCore database = (DatabaseCore) target;
          TaskScope coroutineScope = database.coroutineScope;
          // A missing scope is reported before anything is cancelled or closed, so a half-built
          // database never reaches beforeClose.
          if (coroutineScope == null) {
            Checks.throwUninitialized("coroutineScope");
            throw null;
          }
          ScopeFactory.cancel(coroutineScope);
          database.beforeClose();
          DbConnectionManager connectionManager = database.connectionManager;
          if (connectionManager == null) {
            Checks.throwUninitialized("connectionManager");
            throw null;
          }
          connectionManager.connectionPool.close();
          return unit;
        }
      }
    } catch (Throwable thrown) {
      // Rethrowing through the generic helper lets checked exceptions leave get() without being
      // wrapped.
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable object is thrown as is. The
    // RuntimeException return type only lets callers write throw at the call site.
    throw (T) thrown;
  }
}
