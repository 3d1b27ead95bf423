package unnamed;

/**
 * Passes SpecialOptionLoadingScreen's reply to the parser for the mode in AppState.sourceScreen, which then
 * reports to the owner's parseCallback. On an error the animation stops and the error is shown.
 */
final class SpecialOptionResponseListener implements ResponseListener {

	/** The loading screen that sent the request. */
	private final SpecialOptionLoadingScreen owner;

	SpecialOptionResponseListener(final SpecialOptionLoadingScreen owner) {
		this.owner = owner;
	}

	/**
	 * On a successful response.
	 *
	 * @param response The response string.
	 */
	public final void handleResponse(final String response) {
		System.out.println(new StringBuffer().append("Response : ").append(response).toString());
		String mode = AppState.sourceScreen;
		// A null mode, or one that matches no branch, creates no parser, so parseCallback is not
		// called and stopped is not set.
		if (mode == null) {
			return;
		}
		if (mode.equalsIgnoreCase("CalendarScreen")) {
			// the option's categories and subcategories for the date
			new SpecialCategoryParser(response, this.owner.parseCallback);
		} else if (mode.equalsIgnoreCase("SpecialOptionCategory")) {
			// the two-liners of a category or subcategory
			new SpecialTwoLinerParser(response, this.owner.parseCallback);
		} else if (mode.equalsIgnoreCase("SpecialOptionTwoLiner")) {
			// the details of one two-liner
			new SpecialDetailParser(response, this.owner.parseCallback);
		}
	}

	/**
	 * In case of error/Exception(s).
	 *
	 * @param error The error string.
	 */
	public final void handleError(final String error) {
		System.out.println(new StringBuffer().append("Error : ").append(error).toString());
		// stopped is set before the error screen is built, so the animation thread ends.
		this.owner.stopped = true;
		new ErrorScreen(this.owner.midlet, error, true);
	}
}
