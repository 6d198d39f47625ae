/*
 * A mutable holder of three ints. The no-argument constructor sets all three to zero.
 */
package unnamed;

public final class IntTriple
{
	public int major;
	public int minor;
	public int patch;

	public IntTriple()
    {
		this.major = 0;
		this.minor = 0;
		this.patch = 0;
	}

	public IntTriple(int major, int minor, int patch)
    {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}
}
