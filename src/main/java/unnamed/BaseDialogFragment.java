package unnamed;

/**
 * Final subclass that only passes the host and name on to BaseDialogFragment2.
 */
public final class BaseDialogFragment extends BaseDialogFragment2 {
   public BaseDialogFragment(androidx.fragment.app.b host, String name) {
      super(host, name);
   }
}
