/*
 * A view of length elements of parentList, starting at offset. It shares the parent's array from
 * a(). b() and c() give the view's start and end in that array, and reads shift the index by
 * offset. A nested subList is built on the parent with shifted bounds, so views do not stack.
 */
package unnamed;

public final class SubListView extends qd3
{
	public final qd3 parentList;
	public final transient int offset;
	public final transient int length;

	public SubListView(qd3 parentList, int offset, int length)
    {
		this.parentList = parentList;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Object[] a()
    {
		return this.parentList.a();
	}

	@Override
	public final int b()
    {
		// Example: parent start 2 and offset 3 give 5. c() adds length, so a length of 4 ends at
		// 9.
		return this.parentList.b() + this.offset;
	}

	@Override
	public final int c()
    {
	    return this.parentList.b() + this.offset + this.length;
	}

	@Override
	public final qd3 subList(int fromIndex, int toIndex)
    {
		wk.y(fromIndex, toIndex, this.length);
		int i = this.offset;
		// Example: offset 3 and subList(1, 4) become parentList.subList(4, 7).
		return this.parentList.subList(fromIndex + i, toIndex + i);
	}

	@Override
	public final Object get(int index)
    {
		wk.x(index, this.length);
		// Index 0 of this view reads the parent's element at offset.
		return this.parentList.get(index + this.offset);
	}

	@Override
	public final int size()
    {
		return this.length;
	}
}
