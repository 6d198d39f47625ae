/*
 * Encodes header lists into the HPACK compression format and writes the bytes to a ByteWriter.
 * encodeHeaders drives the work. For each field it looks for a full or name-only match, first in
 * the static table and then in the dynamic table. It then picks an indexed, literal-with-indexing
 * or literal-without-indexing representation. writeInteger and writeString produce the
 * prefix-coded integers and the optionally Huffman-coded strings that those representations need.
 * The dynamic table lives in an array filled from the end backward, so the newest entry sits just
 * above nextEntryIndex and the oldest in the last slot; addToDynamicTable and evict keep the
 * count, byte size and free index in step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder {
    /**
     * Sink for every byte this encoder emits, shared by writeInteger, writeString and the literal
     * prefix byte written in encodeHeaders.
     */
    public final ByteWriter out;
    /**
     * Number of live entries, held in slots nextEntryIndex+1 through dynamicTable.length-1.
     */
    public int dynamicTableLength;
    /**
     * Index of the free slot the next added entry goes into; entries grow toward index 0.
     */
    public int nextEntryIndex;
    /**
     * Sum of the size of every live entry, checked against maxDynamicTableSize before each
     * insertion.
     */
    public int dynamicTableSize;
    public boolean tableSizeChangePending;
    /**
     * Integer.MAX_VALUE means no smaller size has been recorded; encodeHeaders resets it to that
     * value after announcing a size change.
     */
    public int smallestTableSizeSinceUpdate;
    public int maxDynamicTableSize;
    public HeaderField[] dynamicTable;

    public HpackEncoder(ByteWriter out) {
        this.out = out;
        this.smallestTableSizeSinceUpdate = Integer.MAX_VALUE;
        // Table capacity in bytes; a single field larger than this empties the table instead of
        // being stored.
        this.maxDynamicTableSize = 4096;

        HeaderField[] arr = new HeaderField[8];
        this.dynamicTable = arr;
        // With no entries the free slot is the last one, for example 7 in the initial eight-slot
        // array.
        this.nextEntryIndex = arr.length - 1;
    }

    /**
     * Drops the oldest entries, taken from the end of the array, until at least bytesToRemove
     * bytes are freed. It then slides the survivors toward the end so the live block stays
     * contiguous. A zero or negative request does nothing.
     */
    public final void evict(int bytesToRemove) {
        if (bytesToRemove <= 0) return;

        HeaderField[] arr = this.dynamicTable;
        int currentIdx = arr.length - 1;
        int removedEntries = 0;
        int removedBytes = bytesToRemove;

        // Each pass removes one whole entry, so the bytes freed can exceed the request.
        while (currentIdx >= this.nextEntryIndex && removedBytes > 0) {
            removedBytes -= arr[currentIdx].size;
            this.dynamicTableSize -= arr[currentIdx].size;
            this.dynamicTableLength--;
            removedEntries++;
            currentIdx--;
        }

        arr = this.dynamicTable;

        // Shift the remaining entries toward the end of the table by removedEntries
        System.arraycopy(
                arr, this.nextEntryIndex + 1,
                arr, this.nextEntryIndex + 1 + removedEntries,
                this.dynamicTableLength
        );

        // Fill the first `removedEntries` slots with null (eviction)
        Arrays.fill(arr, this.nextEntryIndex + 1, this.nextEntryIndex + 1 + removedEntries, null);

        // Example: eight slots with entries at 5, 6 and 7 and nextEntryIndex 4. Evicting the entry
        // at 7 copies slots 5..6 to 6..7, nulls slot 5 and moves nextEntryIndex to 5.
        this.nextEntryIndex += removedEntries;
    }

    /**
     * Inserts a field as the newest entry, first evicting enough old entries to keep the total
     * within maxDynamicTableSize.
     */
    public final void addToDynamicTable(HeaderField field) {
        int size = field.size;
        if (size > this.maxDynamicTableSize) {
            // Case where header is larger than the entire table
            ArrayUtils.fill(this.dynamicTable, null, 0, this.dynamicTable.length);
            // Resetting to the last slot matches the empty state set in the constructor; the
            // oversized field itself is not stored.
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTableLength = 0;
            this.dynamicTableSize = 0;
            return;
        }

        // Bytes by which the table would overflow. For example, a size of 4000 plus a 200-byte
        // field against 4096 gives 104 to evict, while a negative result evicts nothing.
        int required = (this.dynamicTableSize + size) - this.maxDynamicTableSize;
        this.evict(required);

        // When every slot is taken, the array doubles and the old entries are copied into its
        // upper half, which keeps their order and leaves the lower half free.
        if (this.dynamicTableLength + 1 > this.dynamicTable.length) {
            int newSize = this.dynamicTable.length * 2;
            HeaderField[] arr = new HeaderField[newSize];

            System.arraycopy(this.dynamicTable, 0, arr, this.dynamicTable.length, this.dynamicTable.length);
            // The old length minus one is the highest free slot of the new array, just below the
            // copied entries.
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTable = arr;
        }
        // The post-decrement stores the field and leaves nextEntryIndex on the next free slot.
        this.dynamicTable[this.nextEntryIndex--] = field;
        this.dynamicTableLength++;
        this.dynamicTableSize += size;
    }

    /**
     * Writes a string literal with a seven-bit length prefix whose top bit flags Huffman coding.
     * Huffman is chosen only when it gives strictly fewer bytes than the raw form.
     */
    public final void writeString(TrieKey str) {
        long encodingLength = 0L;
        for (int i = 0; i < str.size(); i++) {
            // Sums the Huffman code length, in bits, of each byte.
            encodingLength += HuffmanTable.lengths[str.getByte(i) & 255];
        }
        encodingLength = encodingLength + 7 >> 3; // divide by 8, rounding up

        // Example: a five-byte string whose codes total 30 bits needs 4 encoded bytes, so Huffman
        // is used; at 33 bits it needs 5 bytes and the raw form is written. An empty string takes
        // the raw path with length 0.
        if ((int) encodingLength >= str.size()) {
            // Huffman encoding is not beneficial, write raw string
            this.writeInteger(str.size(), 127, 0);
            str.writeTo(this.out, str.size());
            return;
        }

        ByteWriter b = new ByteWriter();
        // Bit accumulator: codes are appended at the low end, and full bytes are taken from the
        // top of the n pending bits.
        long current = 0;
        int n = 0;
        for (int i = 0; i < str.size(); i++) {
            int b1 = str.getByte(i) & 255;
            int code = HuffmanTable.codes[b1];
            int nbits = HuffmanTable.lengths[b1];

            current <<= nbits;
            current |= code;
            n += nbits;

            // Emits each complete byte as soon as eight or more bits are pending, so at most seven
            // bits remain between symbols.
            while (n >= 8) {
                n -= 8;
                b.writeByte((int) (current >> n));
            }
        }

        // The last partial byte is padded with one bits. For n = 3 the bits move up by 5, and 255
        // >>> 3 sets the low five bits.
        if (n > 0) {
            current <<= (8 - n);
            current |= 255L >>> n;
            b.writeByte((int) current);
        }
        // Gathers the buffered Huffman bytes so their count can go into the length prefix before
        // the data.
        TrieKey all = b.readByteString(b.size);

        // Huffman is beneficial: Set the Huffman bit (0x80)
        this.writeInteger(all.size(), 127, 128);
        all.writeTo(this.out, all.size());
    }

    /**
     * Encodes the fields in list order. A pending table size change is written first, before any
     * field representation.
     */
    public final void encodeHeaders(ArrayList headers) {
        if (this.tableSizeChangePending) {
            // If the size dropped below the current maximum since the last update, that smaller
            // size is announced before the current maximum, so the decoder sees both steps.
            if (this.smallestTableSizeSinceUpdate < this.maxDynamicTableSize) {
                this.writeInteger(this.smallestTableSizeSinceUpdate, 31, 32);
            }

            this.tableSizeChangePending = false;
            this.smallestTableSizeSinceUpdate = Integer.MAX_VALUE;
            // Size updates use the 001 bit pattern (32) with a five-bit prefix (31).
            this.writeInteger(this.maxDynamicTableSize, 31, 32);
        }

        int length = headers.size();
        for (int i = 0; i < length; i++) {
            HeaderField next = (HeaderField) headers.get(i);
            // Only the name is lowercased for lookup and emission; the value is used as given.
            TrieKey header = next.name.toAsciiLowercase(), value = next.value;

            int nameOffset = -1;
            int idx = -1;

            // 1. Static Table Search
            Integer staticIndex = (Integer) StaticHeaderTable.nameIndex.get(header);
            if (staticIndex != null) {
                // The map holds a zero-based position, so adding one gives the one-based index
                // written on the wire.
                int t = staticIndex + 1;
                nameOffset = t;
                // Only names at indices 2 through 7 get a value check here, against the entry at
                // that index and the one after it; any other static name gives only a name match.
                if (2 <= t && t < 8) {
                    HeaderField[] staticTable = StaticHeaderTable.staticTable;
                    if (SpeedUtils.equalsNullable(staticTable[t-1].value, value)) {
                        idx = t;
                    } else if (SpeedUtils.equalsNullable(staticTable[t].value, value)) {
                        idx = t + 1;
                    }
                }
            }

            // 2. Dynamic Table Search
            if (idx == -1) {
                HeaderField[] dynTable = this.dynamicTable;

                // Scans from the newest entry to the oldest. The newest maps to the static table
                // length plus one: with nextEntryIndex 4, slot 5 gets length + 1 and slot 6 gets
                // length + 2.
                for (int j = this.nextEntryIndex + 1, l = dynTable.length; j < l; j++) {
                    if (SpeedUtils.equalsNullable(dynTable[j].name, header)) {
                        if (SpeedUtils.equalsNullable(dynTable[j].value, value)) {
                            idx = j - this.nextEntryIndex + StaticHeaderTable.staticTable.length;
                            break;
                        } else if (nameOffset == -1) {
                            nameOffset = j - this.nextEntryIndex + StaticHeaderTable.staticTable.length;
                        }
                    }
                }
            }

            // A full match wins over any name-only match.
            if (idx != -1) {
                // Full match found: write indexed field (HPACK indexed field representation)
                this.writeInteger(idx, 127, 128);

            } else if (nameOffset == -1) {
                // No name found: Literal with incremental indexing, New Name
                this.out.writeByte(64);
                this.writeString(header);
                this.writeString(value);
                // The field as passed, not the lowercased name, is what goes into the dynamic
                // table.
                addToDynamicTable(next);

            } else {
                // Name found: names starting with the sentinel prefix, other than sentinelName, are not indexed
                TrieKey sent = HeaderField.sentinel;
                // Names that begin with HeaderField.sentinel, other than sentinelName itself, are
                // written without indexing with a four-bit prefix and pattern 0000, so they never
                // enter the dynamic table.
                if (header.startsWith(sent, sent.size())
                        && !SpeedUtils.equalsNullable(HeaderField.sentinelName, header)) {

                    // Literal without indexing (don't add to dynamic table)
                    this.writeInteger(nameOffset, 15, 0);
                    this.writeString(value);

                } else {
                    // Literal with incremental indexing (Indexed Name - 6-bit prefix)
                    // Prefix is 0x40, which includes the 2-bit representation type (01)
                    this.writeInteger(nameOffset, 63, 64);
                    this.writeString(value);
                    addToDynamicTable(next);
                }
            }
        }
    }

    /**
     * Writes i in HPACK integer coding: max is the all-ones value of the prefix bits, and prefix
     * carries the representation's pattern bits. Example: i = 1337 with max = 31 writes 31, then
     * the remaining 1306 as 154 (0x80 | 26) followed by 10.
     */
    public final void writeInteger(int i, int max, int prefix) {
        ByteWriter localByteWriter = this.out;
        // A value equal to max does not fit and takes the continuation path, ending with a zero
        // byte.
        if (i < max) {
            // Fits in the prefix bits of a single byte
            localByteWriter.writeByte(i | prefix);
            return;
        }
        // Requires continuation bytes
        localByteWriter.writeByte(max | prefix);
        i -= max;
        // Each continuation byte carries seven bits, lowest first, with the top bit set while more
        // bytes follow.
        while (i >= 128) {
            localByteWriter.writeByte(0x80 | (i & 127));
            i >>>= 7;
        }
        localByteWriter.writeByte(i);
    }
}
