package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * Keeps a {@link TabLayout} in sync with page scrolling and page changes.
 */
public final class TabPageChangeListener extends PageChangeCallback {
    /**
     * The layout is held weakly so the listener does not keep it alive. Once the layout is
     * collected, every callback does nothing.
     */
    public final WeakReference<TabLayout> layoutRef;

    public int scrollState;
    public int previousScrollState;

    public TabPageChangeListener(TabLayout layout) {
        layoutRef = new WeakReference<>(layout);
        scrollState = 0;
        previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old state is saved before the new one is stored, so the rules below can see the
        // transition.
        previousScrollState = scrollState;
        scrollState = state;
        TabLayout layout = layoutRef.get();
        if (layout != null) {
            layout.c0 = scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout layout = layoutRef.get();
        if (layout != null) {
            boolean updateIndicator, updateText;
            // Cleared only in scroll state 2 unless the previous state was 1.
            updateIndicator =
                    scrollState != 2
                            || previousScrollState == 1;
            // Cleared only in scroll state 2 when the previous state was 0.
            updateText =
                    scrollState != 2
                            || previousScrollState != 0;
            layout.l(position, positionOffset, updateIndicator, updateText, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = layoutRef.get();
        // Skips a tab that is already selected and any position that has no tab.
        if (layout != null
                && layout.getSelectedTabPosition() != position
                && position < layout.getTabCount()) {
            // Select the tab; the indicator is updated only in state 0, or in state 2 after state 0.
            boolean updateIndicator =
                    scrollState == 0
                            || (scrollState == 2
                            && previousScrollState == 0);
            layout.k(layout.h(position), updateIndicator);
        }
    }
}
