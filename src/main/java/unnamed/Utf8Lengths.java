/*
 * Computes the UTF-8 byte length of a string and holds a shared codec instance chosen by Unsafe
 * support and whether the platform is Android.
 */
package unnamed;

public abstract class Utf8Lengths {
   public static final Utf8Codec UTF8_ENCODER = UnsafeSupport.supportsArrays && UnsafeSupport.supportsBuffers && !PlatformCheck.isAndroid()
         ? new Utf8CodecImpl(1)
         : new Utf8CodecImpl(0);

   public static int encodedLength(String sequence) {
      int length = sequence.length();
      int extra = 0;
      int index;
      // skip the leading ASCII run
      for (index = 0; index < length && sequence.charAt(index) < '\u0080'; index++) {}

      int utf8Length = length;
      while (index < length) {
         char current = sequence.charAt(index);
         if (current < '\u0800') {
            // (127 - c) >>> 31 is 1 for chars 0x80 to 0x7FF, so each adds one byte to its one-char
            // base: "aé€" gives 1 + 2 + 3 = 6.
            utf8Length += 127 - current >>> 31;
            index++;
            continue;
         }

         int total = sequence.length();
         for (; index < total; index++) {
            char next = sequence.charAt(index);
            if (next < '\u0800') {
               extra += 127 - next >>> 31;
            } else {
               extra += 2;
               // A valid surrogate pair counts 2 chars plus 2 extra, 4 bytes, and skips its low
               // half; an unpaired surrogate throws.
               if ('\ud800' <= next && next <= '\udfff') {
                  if (Character.codePointAt(sequence, index) < 65536) {
                     throw new InvalidSurrogateException(index, total);
                  }
                  index++;
               }
            }
         }
         utf8Length += extra;
         break;
      }

      // A total past Integer.MAX_VALUE wraps negative, below length, and is reported with 2^32
      // added back.
      if (utf8Length < length) {
         throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
      }
      return utf8Length;
   }
}
