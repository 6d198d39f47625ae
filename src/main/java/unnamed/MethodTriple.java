/*
 * Holds three reflected Method references in public final fields, all set once by the constructor
 * and never reassigned.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodTriple {
    public final Method first;
    public final Method second;
    public final Method third;

    public MethodTriple(Method first, Method second, Method third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
