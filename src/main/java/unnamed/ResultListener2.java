/*
 * Single-method callback taking an h43 and a boolean flag.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(h43 result, boolean timedOut);
}
