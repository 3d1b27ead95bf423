/*
 * Mutable record of six public string fields, with no behavior.
 */
package unnamed;

public final class EmergencyEntry

{
    public String id;
    public String name;
    public String description;
    public String venue;
    public String address;
    public String contact;
}
