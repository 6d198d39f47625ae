package unnamed;

import androidx.fragment.app.SpecialEffectsController;

/**
 * Builds a table from SpecialEffectsController.Operation.State ordinals to switch case numbers:
 * REMOVED 1, VISIBLE 2, GONE 3, INVISIBLE 4. Any other state stays 0.
 */
public abstract class ViewStateSwitchMap {
	// Maps SpecialEffectsController.Operation.State ordinals to switch case numbers.
	public static final int[] STATE_SWITCH_MAP;

	static {
		int[] map = new int[SpecialEffectsController.Operation.State.values().length];
		// Each assignment has its own try, so a missing constant leaves only its own slot 0 and
		// the rest still fill.
		try {
			map[SpecialEffectsController.Operation.State.REMOVED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[SpecialEffectsController.Operation.State.VISIBLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[SpecialEffectsController.Operation.State.GONE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[SpecialEffectsController.Operation.State.INVISIBLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		STATE_SWITCH_MAP = map;
	}
}
