/*
 * Serializable base for a reference to a named callable: it records the receiver, owning class,
 * name, signature and whether the callable is top-level. Subclasses supply the reflected form
 * through computeReflected, and getOwner resolves the declaring container from the owner class and
 * the top-level flag.
 */
package unnamed;

import java.io.Serializable;

public abstract class CallableReference implements ReflectedCallable, Serializable {
    /**
     * Transient, so it is not written when the reference is serialized; only the final fields
     * below are.
     */
    public transient ReflectedCallable reflected;
    public final Object receiver;
    public final String signature;
    public final boolean isTopLevel;
    public final Class<?> owner;
    public final String name;

    public CallableReference(Object receiver, Class<?> owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract ReflectedCallable computeReflected();

    /**
     * Top-level callables get a PackageContainer built around the owner class; any other callable
     * gets the class entry from ReflectionRegistry.
     */
    public final DeclarationContainer getOwner() {
        boolean isTopLevel = this.isTopLevel;
        Class<?> owner = this.owner;
        if (isTopLevel) {
            return new PackageContainer(owner);
        }
        return ReflectionRegistry.classFor(owner);
    }
}
