package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * {@code SectionHelpScreen} shows the help text.
 */
final class SectionHelpScreen implements CommandActionHandler {
	/** Reference to the main MIDlet. */
	private TableMidlet midlet;

	/** A back command to return to the section. */
	private MenuCommand backCommand;
	private String sectionName;
	private String title;
	private AppData target;
	/**
	 * These fields are held only to rebuild the section screen when Back is chosen.
	 */
	private ResultSink topic;
	private String path;

	/**
	 * Creates a new {@code SectionHelpScreen}.
	 *
	 * @param midlet
	 *            a reference to the main MIDlet
	 * @param topic
	 *            a {@code ResultSink} handed back to the section screen
	 */
	public SectionHelpScreen(TableMidlet midlet, String sectionName,
			String title, AppData target, ResultSink topic, String path) {
		this.midlet = midlet;
		this.sectionName = sectionName;
		this.title = title;
		this.target = target;
		this.topic = topic;
		this.path = path;

		ItemForm helpForm = new ItemForm("Help Section", Styles.screenStyle);
		// add the back command and set as a commandlistener
		backCommand = new MenuCommand("Back", 2, 1);

		// fill form
		helpForm.addText(Strings.aboutText(), Styles.textStyle);
		helpForm.addCommand(backCommand);
		helpForm.setCommandListener(this);

		// Constructing this object makes the form current immediately; no separate show call
		// exists.
		midlet.getDisplay().showScreen(helpForm);
	}

	/**
	 * Handles a command action.
	 *
	 * @param c
	 *            the command that should be handled
	 * @param clientCanvas
	 *            the {@code DisplayableScreen} that triggered the command
	 */
	public final void commandAction(MenuCommand c,
			DisplayableScreen clientCanvas) {
		// back command returns to the section
		if (c == backCommand) {
			// The section screen is recreated with the same arguments, passing the topic back
			// unchanged, and its construction switches the display.
			new CategoryListScreen(midlet, sectionName, title, target, topic, path);
		}
	}
}
