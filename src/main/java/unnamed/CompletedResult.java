/*
 * Immutable value that holds a result with its cancel handler, cancellation callback,
 * idempotent-resume marker and cancel cause. It is compared, hashed and printed field by field,
 * and it can be built or copied with bit masks that choose which fields are kept.
 */
package unnamed;

public final class CompletedResult {
   public final Object result;
   public final CancelHandler cancelHandler;
   public final OnCancellation onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   public CompletedResult(Object result, CancelHandler cancelHandler, OnCancellation onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   /**
    * Bit-masked constructor: bit 2 nulls the handler, bit 4 the cancellation callback and bit 16
    * the cause, whatever was passed, and idempotentResume is always null here. For example, mask
    * 18 (2|16) keeps only result and onCancellation.
    */
   public CompletedResult(Object result, CancelHandler cancelHandler, OnCancellation onCancellation, Throwable cancelCause, int mask) {
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
   }

   /**
    * Compares the fields in declaration order through Intrinsics.areEqual, so two nulls match; the
    * first field that differs ends the check.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedResult)) {
         return false;
      } else {
         CompletedResult that = (CompletedResult) other;
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cancelCause, that.cancelCause);
         }
      }
   }

   /**
    * Folds the five fields in order as h = h*31 + fieldHash, with null counting as 0, so objects
    * that are equal under equals hash alike; if every field is null the result is 0.
    */
   public final int hashCode() {
      Object result = this.result;
      int hash = (result == null ? 0 : result.hashCode()) * 31;
      CancelHandler cancelHandler = this.cancelHandler;
      hash = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
      OnCancellation onCancellation = this.onCancellation;
      hash = (hash + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
      Object idempotentResume = this.idempotentResume;
      hash = (hash + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
      Throwable cancelCause = this.cancelCause;
      return hash + (cancelCause != null ? cancelCause.hashCode() : 0);
   }

   public final String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
   }

   /**
    * Takes new values only for the handler and the cause; a set bit 2 or 16 in mask keeps the
    * source's handler or cause instead of the argument. Result, callback and idempotentResume are
    * always carried over. For example, mask 2 with cause c gives the source's handler and c.
    */
   public static CompletedResult copy$default(CompletedResult source, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
      Object result = source.result;
      CancelHandler handler = (mask & 2) != 0 ? source.cancelHandler : cancelHandler;
      OnCancellation onCancellation = source.onCancellation;
      Object idempotentResume = source.idempotentResume;
      Throwable cause = (mask & 16) != 0 ? source.cancelCause : cancelCause;
      return new CompletedResult(result, handler, onCancellation, idempotentResume, cause);
   }
}
