package unnamed;

/**
 * Handles the reply to the state request: the raw XML is logged and passed to StateParser with the
 * owner's parseCallback, while an error marks the owner stopped and shows an ErrorScreen with the
 * offline message.
 */
final class StateResponseListener
    implements ResponseListener
{
    private final StateLoadingScreen owner;

    StateResponseListener(StateLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    public final void handleResponse(String s)
    {
        System.out.println(s);
        System.out.println("State XML parsing starting");
        new StateParser(s, owner.parseCallback);
    }

    public final void handleError(String s)
    {
        System.out.print((new StringBuffer()).append(getClass().getName()).append("\n %%%%%%%%%%% Error on GetState php %%%%%%%%%%%%").toString());
        owner.stopped = true;
        new ErrorScreen(owner.midlet, Strings.offlineMessage, true);
    }
}
