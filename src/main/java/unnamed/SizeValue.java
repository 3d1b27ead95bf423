package unnamed;

/**
 * A size given either in pixels or as a percentage of a range.
 */
public class SizeValue
{
	public final int value;
	public final boolean isPercent;

	public SizeValue(int value)
	{
		this(value, false);
	}

	public SizeValue(int value, boolean isPercent)
	{
		this.value = value;
		this.isPercent = isPercent;
	}

	/**
	 * Pixels as stored, or range * value / 100 for a percentage.
	 */
	public int getValue(int range)
	{
		// Example: 50 percent of 240 is 120. The division truncates, so 33 percent of 10 is 3.
		if (this.isPercent)
			return (range * this.value) / 100;
		return this.value;
	}
}
