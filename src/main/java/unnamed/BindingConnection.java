/*
 * Manages one service binding for a ServiceKey on behalf of a ConnectionRegistry, sharing its
 * lock, handler, binding helper and timeout. bindService builds the intent, binds, and posts a
 * delayed message 1 carrying the key. The connect and disconnect callbacks cancel that message
 * under the registry lock, store the binder and forward the event to every registered callback.
 * State moves between 3 (binding), 1 (connected) and 2 (not connected).
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class BindingConnection implements ServiceConnection {
   public final ConnectionRegistry holder;
   public boolean bound;
   public int state;
   public final ServiceKey key;
   /**
    * Its values are ServiceConnections that receive each connect and disconnect; the callbacks
    * iterate it while holding holder.lock.
    */
   public final HashMap callbacks;
   public IBinder binder;
   public ComponentName componentName;

   public BindingConnection(ConnectionRegistry holder, ServiceKey key) {
      this.holder = holder;
      this.key = key;
      this.callbacks = new HashMap<>();
      this.state = 2;
   }

   public final ConnectionResult bindService(String tag, Executor executor) {
      Intent intent;
      try {
         intent = ServiceIntents.create(this.holder.context, this.key);
      } catch (ServiceResolutionException e) {
         // An intent that cannot be resolved returns the exception's result and leaves state
         // unchanged.
         return e.result;
      }

      this.state = 3;
      // The current VM policy is saved so the finally block restores it whether binding succeeds,
      // fails or throws; on API 31 and above it is relaxed only for the bind call.
      StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
      if (Build.VERSION.SDK_INT >= 31) {
         StrictMode.setVmPolicy(StrictModeCompat.relaxPolicy(new StrictMode.VmPolicy.Builder(policy)).build());
      }

      try {
         ConnectionRegistry holder = this.holder;
         BindingHelper bindingHelper = holder.bindingHelper;
         Context context = holder.context;
         ServiceKey key = this.key;
         // On success the delayed message acts as the bind timeout; a connection or disconnection
         // before it fires removes it by key.
         if (this.bound = bindingHelper.bindService(context, tag, intent, this, 4225, executor)) {
            Message message = holder.handler.obtainMessage(1, key);
            holder.handler.sendMessageDelayed(message, holder.bindTimeoutMillis);
            return ConnectionResult.RESULT_SUCCESS;
         }

         // A failed bind returns to state 2 and still unbinds before reporting failure code 16.
         this.state = 2;
         try {
            holder.bindingHelper.unbindService(holder.context, this);
         } catch (IllegalArgumentException e) {
            // the connection was never registered
         }
         return new ConnectionResult(16, null, null);
      } finally {
         StrictMode.setVmPolicy(policy);
      }
   }

   @Override
   public final void onBindingDied(ComponentName name) {
      // A dead binding is handled exactly like a disconnection.
      this.onServiceDisconnected(name);
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      ConnectionRegistry holder = this.holder;
      synchronized (holder.lock) {
         holder.handler.removeMessages(1, this.key);
         this.binder = service;
         this.componentName = name;
         for (ServiceConnection connection : (Collection<ServiceConnection>) this.callbacks.values()) {
            connection.onServiceConnected(name, service);
         }
         this.state = 1;
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      ConnectionRegistry holder = this.holder;
      synchronized (holder.lock) {
         holder.handler.removeMessages(1, this.key);
         this.binder = null;
         this.componentName = name;
         for (ServiceConnection connection : (Collection<ServiceConnection>) this.callbacks.values()) {
            connection.onServiceDisconnected(name);
         }
         this.state = 2;
      }
   }
}
