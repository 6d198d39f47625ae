/*
 * Passes a result to a ResultListener4 completer in one of two ways, chosen by constructor. Kind 0
 * hands a StatusResult's status and value to AndroidCompatHelper.deliverResult. Kind 1 turns a
 * Status into true, false or a StatusException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class PlayServicesResultCallback implements ResultCallback4 {
   public final int kind;
   public final ResultListener4 completer;

   public PlayServicesResultCallback(MessageSender sender, ResultListener4 completer) {
      this.kind = 0;
      this.completer = completer;
   }

   public PlayServicesResultCallback(ResultListener4 completer) {
      this.kind = 1;
      this.completer = completer;
   }

   @Override
   public final void onResult(Object result) {
      switch (this.kind) {
         case 0:
             StatusResult statusResult = (StatusResult) result;
              AndroidCompatHelper.deliverResult(statusResult.status, statusResult.value, this.completer);
             return;

         default:
             Status status = (Status) result;
             int statusCode = status.l;
            // 0 completes with true and 4002 with false; any other value fails the completer with
            // the status wrapped in a StatusException.
            if (statusCode == 0) {
               this.completer.setResult(true);
            } else if (statusCode == 4002) {
               this.completer.setResult(false);
            } else {
               this.completer.setException(new StatusException(status));
            }

      }
   }
}
