package unnamed;

/**
 * One special event's details as XmlCityParser fills them, all stored as strings.
 */
public final class SpecialEventDetail
{
	public String id;
	public String name;
	public String address;
	public String contact;
	public String startTime;
	public String endTime;
	public String description;
}
