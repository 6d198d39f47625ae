/*
 * Page-change callback whose three overrides do nothing, so registering it reacts to no selection,
 * scroll or state change.
 */
package unnamed;

public final class EmptyPageChangeCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
	@Override
	public final void onPageSelected(int position) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
