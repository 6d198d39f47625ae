package unnamed;

/**
 * The app's activity base (BaseActivity) under the name StravaAuthActivity was given; it only
 * lets a subclass set its theme before the content is created (getThemeResId), else the theme
 * comes from the manifest entry of the subclass.
 */
public abstract class BaseThemedActivity extends BaseActivity {

    /** Theme set before the content is created (added by h6 for StravaAuthActivity); 0 keeps the manifest's. */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        int theme = getThemeResId();
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
    }
}
