package unnamed;

/**
 * Growable list of objects. The number of stored elements is kept in the public field size;
 * elements holds them from index 0 and may be longer than size.
 */
public class ItemList
{
	public Object[] elements;
	public int size;

	public ItemList()
	{
		this(10);
	}

	public ItemList(int initialCapacity)
	{
		// A capacity below 1 is raised to 1.
		if (initialCapacity < 1)
			initialCapacity = 1;
		this.elements = new Object[initialCapacity];
	}

	/**
	 * Appends the object at the end; the array doubles (plus one) when it is full.
	 */
	public void add(Object o)
	{
		if (this.size == this.elements.length)
		{
			Object[] larger = new Object[this.elements.length * 2 + 1];
			System.arraycopy(this.elements, 0, larger, 0, this.size);
			this.elements = larger;
		}
		this.elements[this.size] = o;
		this.size++;
	}

	/**
	 * Inserts the object at index, moving the later elements one place up.
	 */
	public void add(int index, Object o)
	{
		if (index < 0 || index > this.size)
			throw new IndexOutOfBoundsException("the index [" + index + "] is not valid for this list with the size [" + this.size + "].");
		// First appends, which also grows the array, then shifts up and writes at index. Example:
		// [a,b,c] with add(1,x) becomes [a,b,c,x], then [a,x,b,c].
		add(o);
		for (int i = this.size - 1; i > index; i--)
			this.elements[i] = this.elements[i - 1];
		this.elements[index] = o;
	}

	public Object get(int index)
	{
		if (index < 0 || index >= this.size)
			throw new IndexOutOfBoundsException("the index [" + index + "] is not valid for this list with the size [" + this.size + "].");
		return this.elements[index];
	}

	/**
	 * Removes the element at index, moving the later ones down, and returns it.
	 */
	public Object remove(int index)
	{
		if (index < 0 || index >= this.size)
			throw new IndexOutOfBoundsException("the index [" + index + "] is not valid for this list with the size [" + this.size + "].");
		Object removed = this.elements[index];
		for (int i = index + 1; i < this.size; i++)
			this.elements[i - 1] = this.elements[i];
		this.size--;
		// Clears the freed slot so no stale reference stays beyond size.
		this.elements[this.size] = null;
		return removed;
	}

	/**
	 * Removes the first element equal to o; returns whether one was found.
	 */
	public boolean remove(Object o)
	{
		int index = indexOf(o);
		if (index == -1)
			return false;
		remove(index);
		return true;
	}

	public int indexOf(Object o)
	{
		for (int i = 0; i < this.size; i++)
		{
			Object e = this.elements[i];
			// Matches by identity or equals. A null o matches only a stored null.
			if (e == o || (o != null && o.equals(e)))
				return i;
		}
		return -1;
	}

	public boolean contains(Object o)
	{
		return indexOf(o) != -1;
	}

	public void clear()
	{
		// Only the used slots are cleared, and the capacity is kept.
		for (int i = 0; i < this.size; i++)
			this.elements[i] = null;
		this.size = 0;
	}

	/**
	 * Copies the elements into target, which must hold at least size elements, and returns it.
	 */
	public Object[] toArray(Object[] target)
	{
		// A target shorter than size makes System.arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(this.elements, 0, target, 0, this.size);
		return target;
	}

	public Object[] toArray()
	{
		Object[] copy = new Object[this.size];
		System.arraycopy(this.elements, 0, copy, 0, this.size);
		return copy;
	}
}
