package unnamed;

/**
 * Zone.
 */
public final class Zone {
    /**
     * The associated key.
     */
    public String key;

    /**
     * The associated label for that element.
     */
    public String label;
}
