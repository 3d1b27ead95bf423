package unnamed;

/**
 * Receives the image URL read from a banner reply, or null when the reply carries none.
 */
public interface UrlCallback
{
	/**
	 * Implementations must accept null, which means the banner reply held no image URL.
	 */
	void onUrl(String url);
}
