/*
 * An int that is either used as given or, when resolved is true, treated as a key looked up
 * through the navigator of the current Styles.screen.
 */
package unnamed;

public final class ResolvableInt
{

	public ResolvableInt(int value, boolean resolved)
	{
		this.value = value;
		this.resolved = resolved;
	}
	
	/**
	 * A stored -1 is returned without lookup. A resolved value needs Styles.screen set, or
	 * IllegalStateException is thrown.
	 */
	public final int getValue()
	{
		if(!resolved)
			return value;
		if(value == -1)
			return -1;
		Screen screen = Styles.screen;
		if(screen == null)
		{
			throw new IllegalStateException();
		} else
		{
			return screen.navigator.getColor(value);
		}
	}
	
	/**
	 * Prints the value in hex, so 0xFF0000 gives "ff0000". Without a screen it falls back to
	 * Object.toString rather than throwing.
	 */
	public final String toString()
	{
		try
		{
			return Integer.toHexString(getValue());
		}
		catch(IllegalStateException illegalstateexception)
		{
			return super.toString();
		}
	}

	public ResolvableInt()
	{
	}
	
	private int value;
	private boolean resolved;
	transient Integer boxedValue;
}
