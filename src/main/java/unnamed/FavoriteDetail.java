package unnamed;

/**
 * One favourite event as FavoritesParser fills it, all stored as strings.
 */
public final class FavoriteDetail
{
	/**
	 * Filled by FavoritesParser; FavoriteDetailScreen shows every field except eventType.
	 */
	public String eventType;
	public String name;
	public String venue;
	public String startTime;
	public String endTime;
	public String address;
	public String information;
	public String contact;
	public String description;
	public String extraInfo;
}
