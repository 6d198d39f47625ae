package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the trip details pager, which sits in a scroll view, as tall as its selected page: on each
 * page change, and whenever the pages are laid out anew (a page's rows changed), the page is
 * measured at the pager's width and the pager takes its height, so the scroll view scrolls the
 * whole page.
 */
public final class PagerScrollCallback extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 viewPager;
    public final NestedScrollView scrollView;

    public PagerScrollCallback(ViewPager2 viewPager, NestedScrollView scrollView) {
        this.viewPager = viewPager;
        this.scrollView = scrollView;
        viewPager.getChildAt(0).addOnLayoutChangeListener((pages, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onPageSelected(viewPager.getCurrentItem()));
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.post(() -> fitPage(position));
    }

    public final void fitPage(int position) {
        View pages = this.viewPager.getChildAt(0);
        if (!(pages instanceof RecyclerView)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) pages).getLayoutManager();
        View page = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
        if (page == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(this.viewPager.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Every view of the page is measured anew, not from a measure it cached while a layout was
        // pending (rows that arrived before that layout did not clear it), and laid out at once, so
        // that none stays waiting for a layout that nothing requests.
        forceLayout(page);
        page.measure(widthSpec, heightSpec);
        page.layout(page.getLeft(), page.getTop(), page.getRight(), page.getBottom());
        ViewGroup.LayoutParams params = this.viewPager.getLayoutParams();
        if (params.height != page.getMeasuredHeight()) {
            params.height = page.getMeasuredHeight();
            this.viewPager.setLayoutParams(params);
            this.scrollView.requestLayout();
        }
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
