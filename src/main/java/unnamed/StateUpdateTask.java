/*
 * Runnable that updates a TaskOwner's two state fields: action 0 copies pending into active, while
 * any other action clears pending. Both constructor branches require a non-null target.
 */
package unnamed;

import java.util.Objects;

public final class StateUpdateTask implements Runnable {
	public final int action;
	public final TaskOwner target;

	public StateUpdateTask(TaskOwner target, int action) {
		this.action = action;
		switch (action) {
		case 1: {
			Objects.requireNonNull(target);
			this.target = target;
			return;
		}
		default: {
			Objects.requireNonNull(target);
			this.target = target;
			return;
		}
		}
	}

	@Override
	public final void run() {
		int action = this.action;
		TaskOwner target = this.target;
		switch (action) {
		case 0:
			target.active = target.pending;
			return;
		default:
			target.pending = null;
			return;
		}
	}
}
