package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Final subclass that only passes the host and name on to Violation.
 */
public final class BaseDialogFragment extends Violation {
   public BaseDialogFragment(Fragment host, String name) {
      super(host, name);
   }
}
