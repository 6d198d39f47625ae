/*
 * Iterates over one of two sources, chosen by constructor. Mode 0 yields everything from a
 * field-map iterator first and then the entries of the JSON object's members map. Mode 1 reads
 * lines from a BufferedReader lazily, holding one look-ahead line in pending. At end of input it
 * sets exhausted so the reader is not read again.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineOrEntryIterator implements Iterator {
   /**
    * Mode 0 keeps the field-map iterator here; mode 1 keeps the next unread line, or null when
    * none has been read ahead.
    */
   public Object pending;
   /**
    * Mode 0 sets this once the field-map part is used up; mode 1 sets it when readLine returned
    * null.
    */
   public boolean exhausted;

   public final Object source;
   public final int mode;

   public LineOrEntryIterator(JsonObjectBase bp, FieldMapHolder owner) {
      this.mode = 0;
      this.pending = new FieldMapIterator((ReflectiveFieldMap) owner.fieldMap);
      this.source = bp.members.entrySet().iterator();
   }
   public LineOrEntryIterator(LineSource lines) {
      this.mode = 1;
      this.source = lines;
   }

   public final boolean hasNext() {
      try {
         switch (this.mode) {
            case 0:
               FieldMapIterator fields = (FieldMapIterator) this.pending;
               return fields.hasNext() || ((Iterator) this.source).hasNext();
            default:
               // Reads ahead only when no line is waiting, so repeated hasNext calls do not skip
               // lines: for input "a\nb", hasNext reads "a", next returns it, and the next hasNext
               // reads "b".
               if ((String) this.pending == null && !this.exhausted) {
                  this.pending = ((BufferedReader) ((LineSource) this.source).reader).readLine();
                  if (this.pending == null) {
                     this.exhausted = true;
                  }
               }

               return (String) this.pending != null;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final Object next() {
      switch (this.mode) {
         case 0:
            FieldMapIterator fields = (FieldMapIterator) this.pending;
            if (!this.exhausted) {
               if (fields.hasNext()) {
                  return fields.next();
               }

               this.exhausted = true;
            }

            return ((Iterator) this.source).next();

         default:
            if (this.hasNext()) {
               String next = (String) this.pending;
               // Clearing pending makes the following hasNext read a fresh line.
               this.pending = null;
               return next;
            } else {
               SessionEventTransformer.throwNoSuchElement();
               return null;
            }
      }
   }

   public final void remove() {
      switch (this.mode) {
         case 0:
            if (this.exhausted) {
               ((Iterator) this.source).remove();
            }

            ((FieldMapIterator) this.pending).remove();
            return;
         default:
            // Lines read in mode 1 cannot be removed.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   // Rethrows checked exceptions (such as the reader's IOException) without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
