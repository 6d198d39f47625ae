/*
 * Wraps an input stream and checks a shared list on each read. A read that returns data while the
 * list has any entry throws the failure built from the list's iterator instead of returning. On
 * close, a non-null entry calls Logger2.abort and returns. Otherwise the underlying stream is
 * closed, and any failure is rethrown without being declared.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends java.io.FilterInputStream {

   public static final int VARIANT;
   public final ArrayList pending;

   static {
      VARIANT = 0;
   }

   public GuardedInputStream(InputStream stream, ArrayList pending) {
      super(stream);
      this.pending = pending;
   }

   @Override
   public final void close() {
      try {
      // The first non-null entry returns before super.close, so in that case the wrapped stream
      // stays open.
      for(Object entry : pending) {
         if(entry != null) {
            Logger2.abort();
            return;
         }

         try {
            throw null;
         } catch(Throwable ignored) {
         }
      }


         super.close();
      } catch (Throwable thrown) {
         // An IOException from super.close surfaces unchanged, even though close declares no
         // checked exception.
         throw rethrow(thrown);
      }
   }

   @Override
   public final int read() throws IOException {
      int value = this.in.read();
      // End of stream (-1) returns without checking the list, so callers still see end of stream
      // while entries are pending.
      if(value != -1) {
         Iterator iterator = this.pending.iterator();
         if(iterator.hasNext()) {
            throw StringUtils.failure(iterator);
         }
      }

      return value;
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      int count = this.in.read(buffer);
      if(count != -1) {
         Iterator iterator = this.pending.iterator();
         if(iterator.hasNext()) {
            throw StringUtils.failure(iterator);
         }
      }

      return count;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int count = this.in.read(buffer, offset, length);
      if(count != -1) {
         Iterator iterator = this.pending.iterator();
         if(iterator.hasNext()) {
            throw StringUtils.failure(iterator);
         }
      }

      return count;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
