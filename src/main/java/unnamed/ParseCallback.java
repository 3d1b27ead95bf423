package unnamed;

/**
 * Told when a parser has stored its results and the owner can go on.
 */
public interface ParseCallback
{
	/**
	 * Called once parsing has finished and every result is stored.
	 */
	void onParsed();
}
