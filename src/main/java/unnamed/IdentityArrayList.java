/*
 * Growable array list whose lookup and removal compare by reference, not equals. add appends and
 * grows the array when full, indexOf scans only the first count slots, and remove shifts later
 * elements left and nulls the freed slot so the spare slots stay null.
 */
package unnamed;

/**
 * List of objects compared by identity (==). Nulls are refused. elements may be longer than
 * count; the spare slots are null.
 */
public class IdentityArrayList
{
	public Object[] elements;
	public int count;

	public IdentityArrayList()
	{
		this.elements = new Object[10];
	}

	public void add(Object o)
	{
		if (o == null)
			throw new IllegalArgumentException("IdentityArrayList cannot contain null.");
		if (this.count == this.elements.length)
		{
			// Doubles plus one, so 10 slots become 21, then 43.
			Object[] larger = new Object[this.elements.length * 2 + 1];
			System.arraycopy(this.elements, 0, larger, 0, this.count);
			this.elements = larger;
		}
		this.elements[this.count++] = o;
	}

	public boolean contains(Object o)
	{
		return indexOf(o) != -1;
	}

	public int indexOf(Object o)
	{
		for (int i = 0; i < this.count; i++)
			if (this.elements[i] == o)
				return i;
		return -1;
	}

	public boolean remove(Object o)
	{
		int index = indexOf(o);
		if (index == -1)
			return false;
		for (int i = index + 1; i < this.count; i++)
			this.elements[i - 1] = this.elements[i];
		this.count--;
		this.elements[this.count] = null;
		return true;
	}

	public int size()
	{
		return this.count;
	}
}
