package unnamed;

/**
 * Target of the More menu's wallet entry, which no menu code adds (J28): unreachable, and nothing
 * is known of its screen, so it has none.
 */
public final class WalletActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
}
