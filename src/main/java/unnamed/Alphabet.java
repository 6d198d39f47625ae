/*
 * Checks an ASCII character set and derives lookup and sizing values from it. The constructor
 * rejects non-ASCII and repeated characters while filling a 128-entry reverse table, then computes
 * bits per character, a low-bit mask and two chunk sizes. Equality and hashing depend only on the
 * character array, and toString returns the name.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

/**
 * An immutable alphabet of input characters.
 *
 */
public final class Alphabet {
    /**
     * Stored as passed in, not copied.
     */
    public final char[] chars;
    public final int mask;
    public final int bitsPerChar;
    public final int charsPerChunk;
    public final int bytesPerChunk;
    /**
     * Indexed by ASCII code; each entry holds that character's position in chars, or -1 if the
     * character is absent.
     */
    public final byte[] decodabet;
    public final String name;

    public Alphabet(String name, char[] chars) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte)-1);
        int index = 0;
        while (index < chars.length) {
            boolean unique = true;
            char c = chars[index];
            boolean ascii = c < '\u0080';
            if (!ascii) {
                Errors.fail(TextFormat.lenient("Non-ASCII character: %s", Character.valueOf(c)));
                // If Errors.fail returns, throw null ends construction with a
                // NullPointerException.
                throw null;
            }
            // A slot that is already set means an earlier index claimed this character.
            if (table[c] != -1) {
                unique = false;
            }
            if (unique) {
                table[c] = (byte)index;
                ++index;
                continue;
            }
            Errors.fail(TextFormat.lenient("Duplicate character: %s", Character.valueOf(c)));
            throw null;
        }
        this.name = name;
        this.chars = chars;
        try {
            RoundingMode mode = RoundingMode.UNNECESSARY;
            // Any ArithmeticException from log2 is rethrown as an IllegalArgumentException that
            // names the length.
            this.bitsPerChar = MathUtils.log2(chars.length);
        }
        catch (ArithmeticException arithmeticException) {
            throw new IllegalArgumentException("Illegal alphabet length " + this.chars.length, (Throwable)arithmeticException);
        }
        int trailingZeros = Integer.numberOfTrailingZeros(this.bitsPerChar);
        // Subtraction binds before the shift. If bitsPerChar is 6, trailingZeros is 1, so
        // bytesPerChunk is 1 << 2 = 4 and charsPerChunk is 6 >> 1 = 3; if it is 5, they are 8 and
        // 5.
        this.bytesPerChunk = 1 << 3 - trailingZeros;
        this.charsPerChunk = this.bitsPerChar >> trailingZeros;
        this.mask = chars.length - 1;
        this.decodabet = table;
        boolean[] paddingFlags = new boolean[this.bytesPerChunk];
        for (int i = 0; i < this.charsPerChunk; ++i) {
            RoundingMode mode = RoundingMode.CEILING;
            paddingFlags[MathUtils.divide(i * 8, this.bitsPerChar)] = true;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Alphabet && Arrays.equals(this.chars, ((Alphabet)object).chars)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.chars) + 1237;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
