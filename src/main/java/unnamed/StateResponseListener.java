package unnamed;

final class StateResponseListener
    implements ResponseListener
{
    private final LoadingScreen owner;

    StateResponseListener(LoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    /**
     * Parsing is started by the constructor itself; the object is not kept.
     */
    public final void handleResponse(String s)
    {
        System.out.println(s);
        System.out.println("State XML parsing starting");
        StateXmlLoader stateXmlLoader = new StateXmlLoader(s, owner.stateParseCallback);
    }

    /**
     * Marks the request as done even on failure, then shows the error message screen.
     */
    public final void handleError(String s)
    {
        System.out.print((new StringBuffer()).append(getClass().getName()).append("\n %%%%%%%%%%% Error on GetState php %%%%%%%%%%%%").toString());
        owner.stateRequestDone = true;
        MessageScreen forwardError = new MessageScreen(owner.midlet, Strings.errorMessage, false);
    }
}
