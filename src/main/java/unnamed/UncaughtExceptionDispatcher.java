/*
 * Coroutine context element keyed by CoroutineExceptionHandler.Key. Below API level 28, it passes
 * an exception to the thread's uncaught-exception pre-handler; on later levels,
 * dispatchUncaughtException does nothing. The pre-handler getter is found by reflection and cached
 * in _preHandler, so later calls skip the lookup.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineContext.Element {

    // Holds itself until the pre-handler lookup ran, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
    }

    public final void dispatchUncaughtException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object objInvoke;
        if (Build.VERSION.SDK_INT < 28) {
            Thread.UncaughtExceptionHandler handler = null;
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static getter is kept, since it is invoked with no receiver; a
                    // missing method or any lookup error caches null, so the lookup is not
                    // retried.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    } else {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
            }
            if (method != null) {
                objInvoke = method.invoke(null, new Object[0]);
            } else {
                objInvoke = null;
            }
            // A null or non-handler result leaves the exception undelivered, and failures of the
            // reflective call propagate as the declared exceptions.
            if (objInvoke instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) objInvoke;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
