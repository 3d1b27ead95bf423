package unnamed;

/**
 * One global event's details as CatalogLoader fills them, all stored as strings.
 */
public final class EventRecord
{
	public String id;
	public String name;
	public String introduction;
	public String description;
	public String startTime;
	public String endTime;
	public String venue;
	public String address;
	public String contact;
	public String extraInfo;
}
