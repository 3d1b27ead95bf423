package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

/**
 * {@code CitySelectionHelpScreen} shows the help text.
 */
final class CitySelectionHelpScreen implements CommandActionHandler {
	/** Reference to the main MIDlet. */
	private TableMidlet midlet;

	/** A back command to return to the city selection. */
	private MenuCommand backCommand;
	/**
	 * Kept only to rebuild the city selection when Back is chosen.
	 */
	private String time;
	private StateData target;
	private String title;
	private String path;

	/**
	 * Creates a new {@code CitySelectionHelpScreen}.
	 *
	 * @param midlet
	 *            a reference to the main MIDLet
	 */
	public CitySelectionHelpScreen(TableMidlet midlet, String day, String time, StateData target, String path) {
		this.midlet = midlet;
		this.target = target;
		this.time = time;
		// The day is stored as the title and handed back as the first string when the city
		// selection is rebuilt.
		this.title = day;
		this.path = path;

		ItemForm helpForm = new ItemForm("Help Section", Styles.screenStyle);
		// add the back command and set as a commandlistener
		backCommand = new MenuCommand("Back", Command.BACK, 1);

		// fill form
		helpForm.addText(Strings.aboutText(), Styles.textStyle);
		// Back is the only command, and commandAction ignores any other.
		helpForm.addCommand(backCommand);
		helpForm.setCommandListener(this);

		// Constructing this object switches the display at once, so callers only need to create it
		// and not keep the reference.
		midlet.getDisplay().showScreen(helpForm);
	}

	/**
	 * Handles a command action.
	 *
	 * @param c
	 *            the command that should be handled
	 * @param d
	 *            the {@code DisplayableScreen} that triggered the command
	 */
	public final void commandAction(MenuCommand c, DisplayableScreen d) {
		if (c == backCommand) {
			// Creating the city selection screen with the saved values rebuilds it in the same
			// state and makes it the current display.
			new CitySelectionScreen(midlet, title, time, target, path);
		}
	}
}
