package unnamed;

/**
 * Simple representation of a key-value pair.
 *
 */
public final class KeyValue {
	
	/**
	 * Both fields start null and are set directly by callers.
	 */
	public KeyValue() {
		super();
	}
	
	/** The name of this object */
	public String name;
	
	/** The unique id of this object */
	public String id;
	
}
