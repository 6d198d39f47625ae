package unnamed;

public abstract class ViewStateSwitchMap {
	// Maps ba2 ordinals to switch case numbers.
	public static final int[] STATE_SWITCH_MAP;

	static {
		int[] map = new int[ba2.values().length];
		try {
			map[ba2.REMOVED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ba2.VISIBLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ba2.GONE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ba2.INVISIBLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		STATE_SWITCH_MAP = map;
	}
}
