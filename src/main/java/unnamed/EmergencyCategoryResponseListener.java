package unnamed;

/**
 * Logs the emergency response and passes it to EmergencyCategoryParser, which reports to the
 * owner's parseListener; errors are only logged.
 */
final class EmergencyCategoryResponseListener implements ResponseListener {

	   /**The owner. */
    private final EmergencyCategoryScreen owner;

    
    EmergencyCategoryResponseListener(final EmergencyCategoryScreen owner) {
     this.owner = owner;
    }
    /**
     * On a successfully response.
     *
     * @param response The response string.
     */
    public final void handleResponse(final String response) {
		System.out.println(new StringBuffer().append("Response : ").append(response).toString());

		// All the work happens in the parser's constructor. owner.parseListener gets onParsed once
		// the shared collections are filled.
		new EmergencyCategoryParser(response, this.owner.parseListener);
    }

    /**
     * In case of error/Exception(s).
     *
     * @param error The error string.
     */
    public final void handleError(final String error) {
		// Only logging happens here, so the current screen stays as it is.
		System.out.println(new StringBuffer().append("Error : ").append(error).toString());
}
}
