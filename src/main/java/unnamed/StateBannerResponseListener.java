package unnamed;

/**
 * A banner lookup reply goes to CountAndUrlParser, which reports to the owner's bannerUrlCallback;
 * on error the banner is skipped and requestState runs directly.
 */
final class StateBannerResponseListener
    implements ResponseListener
{
    private final StateLoadingScreen owner;

    StateBannerResponseListener(StateLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    public final void handleResponse(String s)
    {
        System.out.println((new StringBuffer()).append("Image URL response").append(s).toString());
        new CountAndUrlParser(s, owner.bannerUrlCallback);
    }

    public final void handleError(String s)
    {
        StateLoadingScreen.requestState(owner);
    }
}
