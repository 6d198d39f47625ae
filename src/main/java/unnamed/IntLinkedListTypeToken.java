package unnamed;

import java.util.LinkedList;

public final class IntLinkedListTypeToken extends ts2<LinkedList<Integer>> {
}
