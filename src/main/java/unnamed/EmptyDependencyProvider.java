/*
 * A DependencyProvider that writes nothing, reports format version 0 and declares no fields.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyDependencyProvider extends DependencyProvider {
	@Override // unnamed.DependencyProvider
	public final void write(EventDispatcher eventDispatcher, EventOutput eventOutput) {
	}

	@Override // unnamed.DependencyProvider
	public final int getFormatVersion() {
		return 0;
	}

	@Override // unnamed.DependencyProvider
	public final Set getFields() {
		// Collections.EMPTY_SET is a shared immutable set.
		return Collections.EMPTY_SET;
	}
}
