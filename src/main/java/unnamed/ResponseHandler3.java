package unnamed;

final class ResponseHandler3 implements ResponseListener
{
    private final EventLoadingScreen owner;

    ResponseHandler3(EventLoadingScreen owner)
    {
        this.owner = owner;
    }

    public final void handleResponse(String response)
    {
        System.out.println("Response");
        // Results reach the owner through eventParseCallback.
        new CountAndUrlParser(response, owner.bannerUrlCallback);
    }

    /**
     * Errors are dropped, so no callback fires for them.
     */
    public final void handleError(String error)
    {
    }
}
