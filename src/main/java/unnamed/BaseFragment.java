package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import java.util.UUID;

/**
 * Base of the app's fragments: an androidx Fragment whose subclasses pass their layout to the
 * constructor, so the view is inflated by Fragment.onCreateView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Height of the bottom system bars (or the display cutout, if deeper) in pixels, taken when the
     * view is created on API 35+, where windows are edge-to-edge. Subclasses pad their content by
     * it in onViewCreated. 0 on older releases.
     */
    public int bottomInset;

    /**
     * Identifies this fragment as the receiver of a picker's result: passed to the picker as
     * "extra_delegate_key" and matched against the key of the Event(Entry2(key, value)) the
     * picker sends back. Kept across recreation.
     */
    private String delegateKey;

    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && delegateKey == null) {
            delegateKey = savedInstanceState.getString("base_fragment_delegate_key");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("base_fragment_delegate_key", getDelegateKey());
    }

    /** This fragment's result key (see delegateKey), created on first use. */
    public final String getDelegateKey() {
        if (delegateKey == null) {
            delegateKey = UUID.randomUUID().toString();
        }
        return delegateKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(
                    requireActivity().getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(), null);
            Insets bars = insets.getInsets(519);
            int bottom = bars.bottom;
            DisplayCutoutCompat cutout = insets.getDisplayCutout();
            if (cutout != null) {
                bottom = Math.max(cutout.getSafeInsetBottom(), bottom);
            }
            bottomInset = bottom;
        }
        return view;
    }
}
