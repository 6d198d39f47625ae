package unnamed;

/**
 * Reads pass straight through to the wrapped source; only updates are altered.
 */
public final class DataSourceWrapper implements g20 {
   public final g20 source;

   public DataSourceWrapper(g20 source) {
      this.source = source;
   }

   // Wraps the transform before handing the update to the delegate.
   @Override
   public final Object a(on0 transform, nx continuation) {
      ki wrappedTransform = new ki(transform, null, 15);
      return this.source.a(wrappedTransform, continuation);
   }

   @Override
   public final ri0 getData() {
      return this.source.getData();
   }
}
