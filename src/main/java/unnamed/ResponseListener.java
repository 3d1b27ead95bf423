package unnamed;

/**
 * Callbacks from FetchThread, called on the fetching thread.
 */
public interface ResponseListener 
{
    public void handleResponse (String response);
    public void handleError (String error);
}
