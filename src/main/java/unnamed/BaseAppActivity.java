package unnamed;

/**
 * The app's activity base (BaseActivity) under the name AboutAppActivity was given; it adds nothing.
 */
public abstract class BaseAppActivity extends BaseActivity {
}
