package unnamed;

/**
 * <p>Used for commandAction callbacks.</p>
 * 
 *
 */
public interface CommandActionHandler
{
	/**
	 * Handles a commandAction event.
	 * 
	 * @param c the forwarded command event
	 * @param d the forwarded displayable
	 */
	public void commandAction( MenuCommand c, DisplayableScreen d );

}
