package unnamed;

/**
 * Passes a successful response to EmergencyEntryParser together with the owner's callback;
 * an error stops the owner's spinner and shows the error screen.
 */
final class EmergencyEntryResponseListener implements ResponseListener {
	 /**
     * Reference to the parent screen.
     */
    private final EmergencyLoadingScreen owner;

    
   EmergencyEntryResponseListener(final EmergencyLoadingScreen owner) {
      this.owner = owner;
    }

   /**
     * On a successfully response.
     * @param response The response string.
     */
    public final void handleResponse(final String response) {
		System.out.print(response);
		// The owner's spinner keeps running until its callback sets stopped.
		new EmergencyEntryParser(response,
			this.owner.callback);

    }

    /**
     * In case of error/Exception(s).
     * @param error The error string.
     */
    public final void handleError(final String error) {
		System.out.print(error);
		// Set before the error screen is built, so the animation thread leaves its loop.
		this.owner.stopped = true;
		new ErrorScreen(this.owner.midlet, error, true);
    }
}
