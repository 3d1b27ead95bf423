package unnamed;

/**
 * Plain holder of one event's fields, all stored as strings.
 */
public final class EventRecord2

{
    public String id;
    public String name;
    public String description;
    public String venue;
    public String startTime;
    public String endTime;
}
