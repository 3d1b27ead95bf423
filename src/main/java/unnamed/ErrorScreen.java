/*
 * Builds an error form holding the given message as its single item with one Exit command, and
 * shows it only when asked to; choosing Exit ends the application.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class ErrorScreen implements CommandActionHandler {
	private MenuCommand exitCommand = null;
	private TableMidlet midlet = null;
	private MenuForm errorForm = null;

	/**
	 * When show is false, the form is built but not shown.
	 */
	public ErrorScreen(TableMidlet midlet, String message, boolean show) {
		this.midlet = midlet;
		this.errorForm = new MenuForm("Error", Choice.IMPLICIT, Styles.TITLE_STYLE);
		this.errorForm.appendItem(message, null, Styles.ERROR_STYLE);
		this.exitCommand = new MenuCommand("Exit", Command.EXIT, 0);
		this.errorForm.addCommand(this.exitCommand);
		this.errorForm.setListener(this);
		if (show) {
			midlet.getDisplay().showScreen(this.errorForm);
		}
	}

	public final void commandAction(MenuCommand command, DisplayableScreen screen) {
		if (command == this.exitCommand) {
			// destroyApp(true) is called directly; any other command is ignored.
			this.midlet.destroyApp(true);
		}
	}
}
