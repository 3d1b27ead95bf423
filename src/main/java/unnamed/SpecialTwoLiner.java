package unnamed;

/**
 * Simple representation of a key-value pair.
 *
 */
public final class SpecialTwoLiner {
	
	/**
	 * Both fields start null and are set directly by callers.
	 */
	public SpecialTwoLiner() {
		super();
	}
	
	/** The event id */
	public String key;
	
	/** The two-liner shown in the list */
	public String label;
	
}
