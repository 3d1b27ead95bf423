package unnamed;

/**
 * One special option of a city: its category id, its title and the dates it runs,
 * as "yyyymmdd-yyyymmdd".
 */
public final class SpecialOption
{
	public String categoryId;
	public String title;
	/**
	 * Kept as a string and not parsed here.
	 */
	public String dateRange;
}
