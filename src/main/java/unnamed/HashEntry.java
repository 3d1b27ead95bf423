/*
 * A chained hash-bucket node: key and hash are fixed once built, while value and the next link may
 * change.
 */
package unnamed;

public final class HashEntry {
    public final Object key;
    public final int hash;
    public Object value;
    public HashEntry next;

    public HashEntry(int hash, Object key, Object value) {
        this.hash = hash;
        this.key = key;
        this.value = value;
    }
}
