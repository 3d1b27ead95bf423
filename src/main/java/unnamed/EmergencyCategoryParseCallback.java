package unnamed;

/**
 * After parsing it redraws the owning emergency screen's category list, so that list is only built
 * once data has arrived.
 */
final class EmergencyCategoryParseCallback implements ParseCallback {
	/** Reference to the parent Emergency Category screen. */
	private final EmergencyCategoryScreen owner;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            Reference to the parent Emergency Category screen.
	 */
	EmergencyCategoryParseCallback(final EmergencyCategoryScreen owner) {
		this.owner = owner;
	}

	/**
	 * Draw the category list.
	 */
	public final void onParsed() {
		System.out.println(" Emergency  Class -  Parsing Response listener");
		// Called at the end of EmergencyCategoryParser, after the shared category table and list
		// have been refilled.
		this.owner.drawCategoryList();

	}

}
