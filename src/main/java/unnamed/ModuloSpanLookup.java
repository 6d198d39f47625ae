/*
 * Gives every grid item one span, placed at its position modulo the span count.
 */
package unnamed;

public final class ModuloSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanIndex(int i, int i2) {
        return i % i2;
    }

    @Override
    public final int getSpanSize(int i) {
        return 1;
    }
}
