package unnamed;

/** Argument checks: TreeNode's constructor fails through fail() when low exceeds high. */
public final class Conditions {
    private Conditions() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
