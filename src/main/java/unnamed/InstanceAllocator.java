/*
 * Allocates instances of a class through reflective hooks into the runtime, choosing the mechanism
 * once when the class loads. The static block tries sun.misc.Unsafe.allocateInstance first, then
 * ObjectStreamClass.newInstance with a constructor id, then ObjectInputStream.newInstance, and
 * uses UnsupportedAllocator when all three lookups fail. The chosen strategy is stored in
 * ALLOCATOR and shared by every caller of allocateInstance.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator
{
    // Picks the first instantiation strategy that this runtime supports.
    static
    {
        InstanceAllocator allocator;
        try
        {
            final Class<?> forName = Class.forName("sun.misc.Unsafe");
            final Field declaredField = forName.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            // theUnsafe is a static field, so get is called with a null receiver.
            final Object value = declaredField.get(null);
            allocator = new UnsafeAllocator(forName.getMethod("allocateInstance", Class.class), value);
        }
        catch (final Exception ex)
        {
            try
            {
                final Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // Looks up the constructor id for Object once; the allocator stores it together
                // with the newInstance method.
                final int intValue = ((Number)declaredMethod.invoke(null, Object.class)).intValue();
                final Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                declaredMethod2.setAccessible(true);
                allocator = new ObjectStreamClassAllocator(intValue, declaredMethod2);
            }
            catch (final Exception ex2)
            {
                try
                {
                    final Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod3.setAccessible(true);
                    allocator = new ObjectInputStreamAllocator(declaredMethod3);
                }
                catch (final Exception ex3)
                {
                    // Every lookup failure ends in some assignment, so ALLOCATOR is never left
                    // null.
                    allocator = new UnsupportedAllocator();
                }
            }
        }
        ALLOCATOR = allocator;
    }

    public static final InstanceAllocator ALLOCATOR;

    public abstract Object allocateInstance(final Class<?> p0) throws InvocationTargetException, IllegalAccessException;
}
