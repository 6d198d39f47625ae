/*
 * Exposes two byte sources as an InputStream, chosen by constructor and recorded in kind. Kind 0
 * inflates compressed data with an InflaterSource's Inflater, and kind 1 forwards reads and skips
 * to a ByteReader.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class StreamAdapter extends InputStream {
   public final int kind;
   public final Object source;

   public StreamAdapter(InflaterSource inflaterSource) {
      super();
      this.kind = 0;
      this.source = inflaterSource;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0: {
            InflaterSource inflaterSource = (InflaterSource) source;
            try {
               int inflated = ((Inflater) inflaterSource.inflater).inflate(buffer, offset, length);
               // A positive count is returned as is; a zero-length request returns 0, and no
               // output with no input left means end of stream (-1).
               if (inflated > 0) {
                  return inflated;
               }
               if (length == 0) {
                  return 0;
               }
               if (((Inflater) inflaterSource.inflater).getRemaining() == 0) {
                  return -1;
               }
            } catch (DataFormatException e) {
               throw new IOException(e);
            }
            int remaining = ((Inflater) inflaterSource.inflater).getRemaining();
            // No output while input remains cannot be read further, so it is reported as an
            // IOException with the remaining byte count; a DataFormatException is wrapped the same
            // way.
            throw new IOException("Read no bytes (requested up to " + length + ") but did not reach end of stream, had " + remaining);
         }
         default:
            return ((ByteReader) source).read(buffer, offset, length);
      }
   }

   @Override
   public long skip(long count) throws IOException {
      switch (this.kind) {
         case 1:
            if (count <= 0L) {
               return 0L;
            }

            // The skip is capped at Integer.MAX_VALUE and that capped count is returned as
            // skipped; kind 0 uses InputStream's default skip.
            int toSkip = (int) Math.min((long) Integer.MAX_VALUE, count);
            ((ByteReader) this.source).skip(toSkip);
            return (long) toSkip;
         default:
            return super.skip(count);
      }
   }

   public StreamAdapter(InflaterSource inflaterSource, ByteReader reader) {
      super();
      this.kind = 1;
      this.source = reader;
   }

   @Override
   public final int read() throws IOException {
      int kind = this.kind;
      switch (kind) {
         case 0: {
            byte[] single = new byte[1];
            // Masking with 0xFF returns 0 to 255, so a byte of 0xFF is not confused with -1 for
            // end of stream.
            return read(single, 0, 1) != -1 ? single[0] & 0xFF : -1;
         }
         default: {
            ByteReader reader = (ByteReader) this.source;
            byte[] single = new byte[1];
            return reader.read(single, 0, 1) != -1 ? single[0] & 0xFF : -1;
         }
      }
   }
}
