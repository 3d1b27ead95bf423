package unnamed;

/**
 * Implemented by a container that turns the relative URL of one of its items into a full one.
 */
public interface UrlResolver
{
	/**
	 * The item is the one that holds the relative URL, so the container can tell which of its
	 * items asks.
	 */
	String resolveUrl(String url, Item item);
}
