/*
 * Builds an asynchronous Handler for the main looper when the class loads. Messages sent through
 * an async Handler are not held back by the looper's synchronization barriers. createHandler picks
 * its method by API level. The static block records a failure as a Failure2 instead of letting it
 * stop class initialisation.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainThreadHandler3 {
   private static volatile Choreographer choreographer;

   static {
      Object result;
      try {
         // Catching here keeps an exception from becoming an ExceptionInInitializerError, which
         // would leave the class unusable.
         result = new ServiceHolder(createHandler(Looper.getMainLooper()), false);
      } catch (Throwable e) {
         result = new Failure2(e);
      }
      ServiceHolder mainHandler = (ServiceHolder) (result instanceof Failure2 ? null : result);
   }

   // Creates an asynchronous Handler; before API 28 this goes through the hidden async constructor.
   public static final Handler createHandler(Looper looper) {
      try {
         if (Build.VERSION.SDK_INT >= 28) {
            Class[] parameterTypes = {Looper.class};
            // Handler.createAsync exists from API 28 and is called reflectively with the given
            // looper.
            Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
            return (Handler) handler;
         }
         Constructor<Handler> constructor;
         try {
            constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
         } catch (NoSuchMethodException e) {
            // When the async constructor is absent, the fallback is an ordinary, synchronous
            // Handler.
            return new Handler(looper);
         }
         return constructor.newInstance(looper, null, Boolean.TRUE);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked reflection exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
