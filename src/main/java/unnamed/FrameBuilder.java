/*
 * Collects the values for a pe and builds it only once pc, symbol, offset and importance are all
 * set.
 */
package unnamed;

public final class FrameBuilder {
    public long pc;
    public String symbol;
    public String file;
    public long offset;
    public int importance;
    // Set bits: 1 = pc, 2 = offset, 4 = importance.
    public byte flags;

    public final pe build() {
        // file is optional. Otherwise the names of the unset values are joined: flags 5 with no
        // symbol gives "Missing required properties: symbol offset", and null is returned if
        // Logger2.fail returns.
        if (this.flags == 7 && this.symbol != null) {
            return new pe(this.pc, this.symbol, this.file, this.offset, this.importance);
        } else {
            StringBuilder sb = new StringBuilder();
            if ((this.flags & 1) == 0) {
                sb.append(" pc");
            }
            if (this.symbol == null) {
                sb.append(" symbol");
            }
            if ((this.flags & 2) == 0) {
                sb.append(" offset");
            }
            if ((this.flags & 4) == 0) {
                sb.append(" importance");
            }
            Logger2.fail("Missing required properties:" + sb);
            return null;
        }
    }
}
