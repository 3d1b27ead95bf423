package unnamed;

/**
 * Background thread that fetches one URL and reports the text or an error message to the listener.
 */
public final class FetchThread extends Thread
{
    private String url = null, params = null;
    private ResponseListener listener = null;
    private String response = null;
    private boolean delayFirst = false;

    /**
     * Creates a new FetchThread
     */
    public FetchThread()
    {
    }

    /**
     * Creates a new FetchThread
     *
     * @param delayFirst whether the fetching should be delayed 
     * @param url the URL
     * @param params the parameters
     * @param listener the listener
     */
    public FetchThread(boolean delayFirst, String url, String params, ResponseListener listener)
    {
        this.url = url;
        this.params = params;
        this.listener = listener;
        this.delayFirst = delayFirst;
        // delayed fetching is always switched off
        this.delayFirst = false;
    }

    /**
     * Runs the fetcher in the background.
     */
    public void run()
    {
        try
        {
            if (this.delayFirst){
                try {
                Thread.sleep(5000); 
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Failures here and exceptions thrown by the listener's handleResponse both end in
            // handleError. A listener can therefore get handleResponse and then handleError.
            this.response = HttpService.getInstance().fetchText(this.url, this.params);
            // With no listener the fetch still runs, and the text is only kept in response.
            if (this.listener != null)
            {
                this.listener.handleResponse(this.response);
            }
        }
        catch (Exception e)
        {
            if (this.listener != null) 
            {
                 // The exception itself is dropped, so every failure reports this same fixed
                 // message.
                 this.listener.handleError("Unable to Access Internet. \n Please Check");
            }
        }
    }
}
