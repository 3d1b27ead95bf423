package unnamed;

/**
 * One global event's details as CatalogLoader fills them, all stored as strings.
 */
public final class EventRecord
{
	public String id;
	public String title;
	public String twoLiner;
	public String description;
	public String startDate;
	public String endDate;
	public String venue;
	public String price;
	public String contact;
	public String imageUrl;
}
