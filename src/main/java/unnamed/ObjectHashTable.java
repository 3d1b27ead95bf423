package unnamed;

final public class ObjectHashTable {
    /**
     * The power of two.
     */
    public final boolean powerOfTwo;

    /**
     * The buckets.
     */
    public HashEntry[] buckets;

    /**
     * The number of elements in this hash (that is,
     * the number of keys).
     */
    public int size;

    /**
     * A default constructor for most usual cases.
     */
    public ObjectHashTable() {
        this(16, 75);
    }

    /**
     * Creates the table with 21 buckets and a load factor of 75;
     * the arguments are not used.
     *
     * @param initialSize not used.
     * @param loadFactor  not used.
     */
    private ObjectHashTable(int initialSize, int loadFactor) {
        // determine if the bucket count is a power of two.
        int size = 1;
        while (21 > size) size <<= 1;
        this.powerOfTwo = size == 21;

        // construct the buckets.
        this.buckets = new HashEntry[21];
        this.loadFactor = 75;
    }

    /**
     * The load factor, which is tuned to be divided
     * by 100.
     */
    public final int loadFactor;

    /**
     * Rehashes the entries into about twice as many buckets.
     */
    public void rehash() {
        // compute the new size.
        int newSize;
        // With 21 buckets the odd branch gives 41; a power-of-two size would double, for example
        // 32 to 64.
        if (powerOfTwo) newSize = buckets.length << 1;
        else newSize = (buckets.length << 1) - 1;

        // now creates the array of buckets.
        HashEntry[] newBuckets = new HashEntry[newSize];
        for (int i = 0; i < buckets.length; i++) {
            HashEntry entry = buckets[i];
            while (entry != null) {
                // do the rehashing trick!
                int index;
                // Masking with MAX_VALUE clears the sign bit so the index is never negative. For
                // example, a hash of -5 gives 2147483643, and modulo 21 that is 18.
                if (powerOfTwo) index = entry.hash & Integer.MAX_VALUE & newSize - 1;
                else index = (entry.hash & Integer.MAX_VALUE) % newSize;
                HashEntry current = newBuckets[index];
                if (current == null) newBuckets[index] = entry;
                else {
                    while (current.next != null) current = current.next;
                    current.next = entry;
                }
                HashEntry moved = entry;
                // next is read before it is cleared. The moved entry then ends its new chain and
                // keeps no link into the old one.
                entry = entry.next;
                moved.next = null;
            }
        }

        // updates the items internal.
        buckets = newBuckets;
    }

      /**
     * Returns a particular element by key.
     *
     * @param key
     * @return the element.
     */
    public final Object get(Object key) {

        if (key == null) throw new IllegalArgumentException();

        int index;

        // we modulo or bit-and depending of the power of two.
        if (this.powerOfTwo) {
            // Must compute the same index as rehash, or entries would not be found after
            // rehashing.
            index = (key.hashCode() & Integer.MAX_VALUE) & (buckets.length - 1);
        } else {
            index = (key.hashCode() & Integer.MAX_VALUE) % buckets.length;
        }

        HashEntry entry = buckets[index];
        if (entry == null) return null;
        while (entry != null) {
            if (entry.key.equals(key)) return entry.value;
            entry = entry.next;
        }

        return null;
    }

    /**
     * Obtains a copy of all the values.
     *
     * @return the stored values.
     */
    private Object[] values() {
        // The array is sized from size, so size must equal the number of chained entries or
        // filling it will overflow.
        Object[] result = new Object[size];
        int count = 0;
        for (int i = 0; i < buckets.length; i++) {
            HashEntry pointer = buckets[i];
            while (pointer != null) {
                result[count++] = pointer.value;
                pointer = pointer.next;
            }
        }
        return result;
    }

    /**
     * Obtains a nice string representation of this object.
     *
     * @return the values, one per line.
     */
    public final String toString() {
        // The capacity is only a hint of 23 characters per value; StringBuffer grows when needed.
        final StringBuffer buffer = new StringBuffer(size * 23);
        buffer.append(super.toString()).append('{').append('\n');
        final Object[] values = values();
        for (int i = 0; i < values.length; i++) {
            buffer.append(values[i]).append('\n');
        }
        buffer.append('}');
        return buffer.toString();
    }
}
