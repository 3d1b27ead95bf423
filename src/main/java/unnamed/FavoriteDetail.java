package unnamed;

/**
 * One favourite event as FavoritesParser fills it, all stored as strings.
 */
public final class FavoriteDetail
{
	public String eventType;
	public String name;
	public String venue;
	public String startTime;
	public String endTime;
	public String price;
	public String info;
	public String contact;
	public String website;
	public String extra;
}
