package unnamed;

/**
 * EventTwoLiner.
 */
public final class EventTwoLiner {
    /**
     * The associated key.
     */
    public String key;

    /**
     * The associated label for that element.
     */
    public String label;
}
