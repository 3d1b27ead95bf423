package unnamed;

/**
 * Anything that Screen can show; it is told the new size when the display size changes.
 */
public interface DisplayableScreen {

	/**
	 * Receives the display's new width and height whenever they change.
	 */
	public void sizeChanged(int width, int height);

}
