package unnamed;

/**
 * ListItem.
 */
public final class ListItem {
    /**
     * The associated key.
     */
    public String key;

    /**
     * The associated label for that element.
     */
    public String label;
}
