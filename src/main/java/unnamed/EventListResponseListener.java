package unnamed;

final class EventListResponseListener implements ResponseListener {

    private final EventLoadingScreen owner;

    EventListResponseListener(EventLoadingScreen owner)
    {
        this.owner = owner;
    }

    /**
     * The raw response is printed and then parsed, and the results go to parseCallback.
     */
    public final void handleResponse(String response)
    {
        System.out.print(response);
        // EventTwoLinerParser refills the shared event table and list and then calls parseCallback
        // from its constructor.
        new EventTwoLinerParser(response, owner.parseCallback);
    }

    /**
     * Errors are printed, the spinner stops and the error screen is shown.
     */
    public final void handleError(String error)
    {
        System.out.print(error);
        // Stopped before the error screen, so the spinner thread ends even though this canvas is
        // left.
        owner.stopLoading();
        new ErrorScreen(owner.midlet, error, true);
    }
}
