/*
 * A single-method callback that receives one result as an untyped Object.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(Object result);
}
