/*
 * Fragment hosting the settings screen. It wires the toolbar's back navigation, menu and title. On
 * API 35 and later it pads the content frame by the bottom inset. On first creation it places a
 * SettingsFragment into that frame, and it keeps a lazily created RefreshViewModel.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SettingsScreen extends BaseFragment {
    /**
     * Created on first access. The ViewModelProducer instances with kinds 0 and 1 supply the store
     * and the factory.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class),
            new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));

    public SettingsScreen() {
        super(com.sylevel.vmfit.R.layout.fragment_settings);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Toolbar toolbar = (Toolbar) view.findViewById(com.sylevel.vmfit.R.id.toolBar);
        toolbar.setNavigationIcon(com.sylevel.vmfit.R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler(13, this));
        toolbar.inflateMenu(com.sylevel.vmfit.R.menu.fragment_settings);
        toolbar.setOnMenuItemClickListener(new OnClickAction(19, this));
        toolbar.setTitle(com.sylevel.vmfit.R.string.action_settings);
        if (Build.VERSION.SDK_INT >= 35) {
            // Keep the settings content clear of the bottom system bar
            View contentFrame = view.findViewById(com.sylevel.vmfit.R.id.settingsFragmentContentFrameLayout);
            // bottomInset comes from BaseFragment. Only the bottom padding is replaced; the other
            // sides keep their current values.
            int bottomInset = this.bottomInset;
            contentFrame.setPadding(contentFrame.getPaddingLeft(), contentFrame.getPaddingTop(),
                    contentFrame.getPaddingRight(), bottomInset);
        }
        // On recreation the child FragmentManager restores the existing SettingsFragment from
        // saved state. The replace therefore runs only when bundle is null.
        if (bundle == null) {
            SettingsFragment settingsFragment = new SettingsFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.sylevel.vmfit.R.id.settingsFragmentContentFrameLayout, settingsFragment, "SettingsFragment");
            transaction.commit();
        }
    }
}
