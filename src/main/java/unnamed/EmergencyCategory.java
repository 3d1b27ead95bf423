package unnamed;

/**
 * One emergency category, with its id and name.
 */
public final class EmergencyCategory
{
	/**
	 * id is sent as cat_id in the details request, and name keys the category table.
	 */
	public String id;
	public String name;
}
