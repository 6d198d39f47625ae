/*
 * One-method interface that merges two strings into one.
 */
package unnamed;

public interface StringMerger {
    String combine(String string, String str);
}
