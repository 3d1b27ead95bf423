/*
 * Runs once the event list has been parsed. It calls the owner's stopLoading, then builds
 * GlobalEventListScreen from the day, time, state, city, categories and custom date that the owner
 * holds.
 */
package unnamed;

final class EventListParseCallback implements ParseCallback
{
    private final EventLoadingScreen owner;

    EventListParseCallback(EventLoadingScreen owner)
    {
        this.owner = owner;
    }

    public final void onParsed()
    {
        System.out.println("XML parsing has finished Now stop the thread");
        owner.stopLoading();
        new GlobalEventListScreen(owner.midlet, owner.day, owner.time, owner.state,
                owner.city, owner.category, owner.subCategory, owner.customDate);
    }
}
