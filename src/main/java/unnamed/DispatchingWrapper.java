/*
 * Pairs an integer selector with an arbitrary object, both fixed at construction, and has a helper
 * that throws any Throwable without declaring it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * Multi-purpose callback; {@link #kind} selects the behaviour and {@link #target} holds its state.
 */
public final class DispatchingWrapper {
   public final int kind;
   public final Object target;

   public DispatchingWrapper(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The unchecked cast to the type parameter lets a checked exception escape without a throws
    * clause; the RuntimeException return type only lets callers write throw rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
