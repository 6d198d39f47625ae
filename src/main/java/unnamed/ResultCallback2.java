/*
 * Callback taking one value of any type and returning nothing.
 */
package unnamed;

public interface ResultCallback2 {

    void accept(Object any);
}
