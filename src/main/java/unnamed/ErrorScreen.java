package unnamed;

import de.enough.polish.sample.table.TableMidlet;

public final class ErrorScreen implements CommandActionHandler {
	private MenuCommand exitCommand = null;
	private TableMidlet midlet = null;
	private MenuForm errorAlert = null;

	/**
	 * When result is false, the alert is built but not shown.
	 */
	public ErrorScreen(TableMidlet midlet, String message, boolean result) {
		this.midlet = midlet;
		this.errorAlert = new MenuForm("Error", 3, Styles.TITLE_STYLE);
		this.errorAlert.appendItem(message, null, Styles.ERROR_STYLE);
		this.exitCommand = new MenuCommand("Exit", 7, 0);
		this.errorAlert.addCommand(this.exitCommand);
		this.errorAlert.setListener(this);
		if (result) {
			midlet.getDisplay().showScreen(this.errorAlert);
		}
	}

	public final void commandAction(MenuCommand command, DisplayableScreen screen) {
		if (command == this.exitCommand) {
			// Exit destroys the MIDlet unconditionally.
			this.midlet.destroyApp(true);
		}
	}
}
