/*
 * Base entry holding a fixed key and hash. c returns the stored hash, and b returns null unless a
 * subclass overrides it.
 */
package unnamed;

public abstract class HashNode implements eb1
{
	public final Object key;
	public final int hash;

	public HashNode(int hash, Object key)
    {
		this.key = key;
		this.hash = hash;
	}

    @Override
    public eb1 b()
    {
        return null;
    }

    @Override
    public final int c()
    {
        return this.hash;
    }

    @Override
    public final Object getKey()
    {
        return this.key;
    }
}
