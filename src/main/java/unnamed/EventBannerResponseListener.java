/*
 * Handles the response to the banner request for an EventLoadingScreen by passing it to a
 * CountAndUrlParser. handleError does nothing.
 */
package unnamed;

final class EventBannerResponseListener implements ResponseListener
{
    private final EventLoadingScreen owner;

    EventBannerResponseListener(EventLoadingScreen owner)
    {
        this.owner = owner;
    }

    public final void handleResponse(String response)
    {
        System.out.println("Response");
        // Results reach the owner through bannerUrlCallback.
        new CountAndUrlParser(response, owner.bannerUrlCallback);
    }

    public final void handleError(String error)
    {
    }
}
