/*
 * Hosts the privacy policy inside a toolbar screen. The constructor gives the base fragment its
 * layout. onViewCreated sets up the toolbar, then adds a help page child fragment, passing the
 * policy address as its arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.sylevel.vmfit.R;

/**
 * The privacy policy (More menu): a toolbar with back, and the help page fragment showing the
 * app's policy address (R.string.app_privacy_policy_url) below it.
 */
public final class PrivacyPolicyFragment extends BaseFragment {
    public PrivacyPolicyFragment() {
        super(R.layout.fragment_privacy_policy);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.action_privacy_policy);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // Back goes through the activity's back dispatcher, so the toolbar arrow acts exactly like
        // the system back button.
        toolbar.setNavigationOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        // Only on first creation: after recreation the child fragment manager restores the page
        // itself, and replacing it again would reset it.
        if (savedInstanceState == null) {
            String url = getString(R.string.app_privacy_policy_url);
            HelpFragment page = new HelpFragment();
            Bundle args = new Bundle();
            args.putString("extra_url", url);
            // The policy address also serves as the base address for the page.
            args.putString("extra_base_url", url);
            page.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.contentContainer, page).commit();
        }
    }
}
