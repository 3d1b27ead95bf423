package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

/**
 * {@code CategoryListHelpScreen} shows the help text.
 */
final class CategoryListHelpScreen implements CommandActionHandler {
	/** Reference to the main MIDlet. */
	private TableMidlet midlet;

	/** A back command to return to the category list. */
	private MenuCommand backCommand;
	/**
	 * Like city, these are handed back unchanged to CategoryListScreen, so Back restores the same
	 * list.
	 */
	private String day;
	private String time;
	private StateData state;
	/**
	 * These fields are held only to rebuild the category list when Back is chosen.
	 */
	private Zone city;
	private String customDate;

	/**
	 * Creates a new {@code CategoryListHelpScreen}.
	 *
	 * @param midlet
	 *            a reference to the main MIDlet
	 * @param city
	 *            a {@code Zone} handed back to the category list
	 */
	public CategoryListHelpScreen(TableMidlet midlet, String day,
			String time, StateData state, Zone city, String customDate) {
		this.midlet = midlet;
		this.day = day;
		this.time = time;
		this.state = state;
		this.city = city;
		this.customDate = customDate;

		// The form shows only the shared help text; none of the stored filters appear on it.
		ItemForm helpForm = new ItemForm("Help Section", Styles.screenStyle);
		// add the back command and set as a commandlistener
		backCommand = new MenuCommand("Back", Command.BACK, 1);

		// fill form
		helpForm.addText(Strings.aboutText(), Styles.textStyle);
		// Back is the only command, and commandAction ignores any other.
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
		// back command returns to the category list
		if (c == backCommand) {
			// The category list is recreated with the same arguments, passing the city back
			// unchanged, and its construction switches the display.
			new CategoryListScreen(midlet, day, time, state, city, customDate);
		}
	}
}
