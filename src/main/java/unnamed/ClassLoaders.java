/*
 * Builds a delegate-last class loader over a classes jar path under a parent; also offers an empty
 * method.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {

    public static void noOp() {
    }

    public static DelegateLastClassLoader createLoader(ClassLoader parent, String classesJar) {
        return new DelegateLastClassLoader(classesJar, parent);
    }
}
