package unnamed;

/**
 * ResultSink.
 */
public final class ResultSink {
    /**
     * The associated key.
     */
    public String key;

    /**
     * The associated label for that element.
     */
    public String label;
}
