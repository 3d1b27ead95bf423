/*
 * Stand-in for JSR-75's javax.microedition.pim.PIMException (no served package provides PIM).
 */
package javax.microedition.pim;

public class PIMException extends Exception
{
	public PIMException()
	{
		super();
	}

	public PIMException(String detailMessage)
	{
		super(detailMessage);
	}
}
