package unnamed;

public final class ArrayCollector implements on0 {
    public final yx[] elements;
    public final iw1 index;

    public ArrayCollector(yx[] contexts, iw1 counter) {
        this.elements = contexts;
        this.index = counter;
    }

    // Stores each element at the next free position of the array.
    @Override
    public final Object g(Object obj, Object obj2) {
        ((st2) obj).getClass();
        ((wx) obj2).getClass();
        iw1 counter = this.index;
        int i = counter.l;
        counter.l = i + 1;
        this.elements[i] = (wx) obj2;
        return st2.a;
    }
}
