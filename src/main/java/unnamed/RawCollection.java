/*
 * Abstract base that implements Collection over Object elements and adds no members of its own.
 */
package unnamed;

import java.util.Collection;

public abstract class RawCollection implements Collection<Object>
{
}
