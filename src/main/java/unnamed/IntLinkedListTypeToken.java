/*
 * A Gson type token that captures LinkedList<Integer> at runtime despite erasure.
 */
package unnamed;

import java.util.LinkedList;

public final class IntLinkedListTypeToken extends com.google.gson.reflect.TypeToken<LinkedList<Integer>> {
}
