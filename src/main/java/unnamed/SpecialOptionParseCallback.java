package unnamed;

/**
 * Told by SpecialOptionLoadingScreen's parser that the reply has been stored. It stops the owner's animation
 * and opens the special-events screen that follows the mode in AppState.sourceScreen.
 */
final class SpecialOptionParseCallback implements ParseCallback {

	/** The loading screen that sent the request. */
	private final SpecialOptionLoadingScreen owner;

	SpecialOptionParseCallback(final SpecialOptionLoadingScreen owner) {
		this.owner = owner;
	}

	/**
	 * Called on the fetching thread once the parser has filled AppState.
	 */
	public final void onParsed() {
		// stopped is set first, so the animation ends even when mode is null or matches no branch.
		this.owner.stopped = true;
		String mode = AppState.sourceScreen;
		System.out.println("Parsing finished for " + mode);
		// A null mode opens no screen.
		if (mode == null) {
			return;
		}
		// These mode names match the ones SpecialOptionLoadingScreen used to pick the request, so
		// each reply opens the screen that follows it.
		if (mode.equalsIgnoreCase("CalendarScreen")) {
			// categories of the option for the chosen date
			new SpecialOptionCategoryScreen(this.owner.midlet, this.owner.option, this.owner.date,
					this.owner.state);
		} else if (mode.equalsIgnoreCase("SpecialOptionCategory")) {
			// two-liners of the chosen category or subcategory
			new EventListForm(this.owner.midlet, this.owner.option, this.owner.date,
					this.owner.state, this.owner.subCategory);
		} else if (mode.equalsIgnoreCase("SpecialOptionTwoLiner")) {
			// details of the chosen two-liner
			new SpecialOptionDetailScreen(this.owner.midlet, this.owner.event, this.owner.date,
					this.owner.option, this.owner.state, this.owner.subCategory);
		}
	}
}
