/*
 * Maps each pager position to a new page fragment. The page kind at that position picks the
 * fragment class, and every fragment gets a bundle holding the step's ordinal. The item count is
 * just the size of the list.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of one onboarding run (OnboardingPresenter.pages). Every page gets the step's ordinal
 * under "com.sylevel.gpstrack.onboarding.for", which picks its texts.
 */
public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    public final List<OnboardingPresenter.Page> pages;
    public final OnBoardingStep step;

    public OnboardingPagerAdapter(FragmentActivity activity, List<OnboardingPresenter.Page> pages, OnBoardingStep step) {
        super(activity);
        this.pages = pages;
        this.step = step;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (pages.get(position)) {
            case START:
                fragment = new OnboardingStartFragment();
                break;
            case UNITS:
                fragment = new OnboardingUnitsFragment();
                break;
            case LOCATION:
                fragment = new LocationPermissionFragment();
                break;
            case BACKGROUND_LOCATION:
                fragment = new OnboardingBackgroundLocationFragment();
                break;
            case SMART_TRACKING:
                fragment = new SmartTrackingFragment();
                break;
            // The only kind left in Page is NOTIFICATIONS, which gets the generic permission page.
            default:
                fragment = new PermissionFragment();
                break;
        }
        // The bundle is attached before the fragment is returned, so the page can read its step
        // when it starts. For example, WEAR is stored as ordinal 3.
        Bundle args = new Bundle();
        args.putInt("com.sylevel.gpstrack.onboarding.for", step.ordinal());
        fragment.setArguments(args);
        return fragment;
    }
}
