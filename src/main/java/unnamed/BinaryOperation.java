/*
 * Declares a function type that combines two values into one result.
 */
package unnamed;

public interface BinaryOperation extends kotlin.Function {
    Object combine(Object obj, Object obj2);
}
