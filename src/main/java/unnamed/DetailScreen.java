/*
 * Shows one favorite event as a form of label and value rows, and lets the user step through the
 * favorites list from it. The constructor fills the form from the given FavoriteDetail, attaches
 * five commands, registers itself as listener and shows the form at once, so creating the object
 * is what displays it. commandAction then reacts to the command chosen. Back builds a new
 * FavoritesScreen and Previous or Next builds a new DetailScreen, each with the same context
 * objects; Call dials the event's contact and Exit closes the application. Neighbouring events are
 * found by locating the current one in the shared favorites list with indexOf.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

public final class DetailScreen implements CommandActionHandler {
	private TableMidlet midlet;
	/**
	 * database, store, settings and eventRecord are not read here; they are only handed on
	 * unchanged to the FavoritesScreen or DetailScreen built in commandAction.
	 */
	private StateData database;
	private Zone store;
	private EmergencyCategory settings;
	private EmergencyEntry eventRecord;
	private ItemForm detailForm = null;
	private AppState appState;
	/**
	 * Favorites list taken from the AppState singleton at construction; indexOf, Next and Previous
	 * all index into this same list.
	 */
	private ItemList listModel;
	private FavoriteDetail event;
	private MenuCommand backCommand;
	private MenuCommand exitCommand;
	private MenuCommand nextCommand;
	private MenuCommand previousCommand;
	private MenuCommand callCommand;

	public DetailScreen(TableMidlet midlet, StateData database, Zone store, EmergencyCategory settings, EmergencyEntry eventRecord, FavoriteDetail event) {
		this.midlet = midlet;
		this.database = database;
		this.store = store;
		this.settings = settings;
		this.eventRecord = eventRecord;
		this.event = event;
		System.out.println("My favorite detail screen");
		this.appState = AppState.getInstance();
		this.detailForm = new ItemForm("Details", Styles.TITLE_STYLE);
		this.listModel = this.appState.getFavorites();

		// Each label row is followed by its value row, giving nine pairs in the order they are
		// added here.
		FavoriteDetail detail = this.event;
		this.detailForm.addText("Event Name", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.name, Styles.VALUE_STYLE);
		this.detailForm.addText("Event Information", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.information, Styles.VALUE_STYLE);
		this.detailForm.addText("Venue", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.venue, Styles.VALUE_STYLE);
		this.detailForm.addText("Address", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.address, Styles.VALUE_STYLE);
		this.detailForm.addText("Contact(s)", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.contact, Styles.VALUE_STYLE);
		this.detailForm.addText("Start Time", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.startTime, Styles.VALUE_STYLE);
		this.detailForm.addText("End Time", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.endTime, Styles.VALUE_STYLE);
		this.detailForm.addText("Description", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.description, Styles.VALUE_STYLE);
		this.detailForm.addText("Extra Information", Styles.LABEL_STYLE);
		this.detailForm.addText(detail.extraInfo, Styles.VALUE_STYLE);

		this.backCommand = new MenuCommand("Back", Command.BACK, 1);
		this.exitCommand = new MenuCommand("Exit", Command.EXIT, 1);
		this.previousCommand = new MenuCommand("Previous", Command.SCREEN, 1);
		this.nextCommand = new MenuCommand("Next", Command.SCREEN, 1);
		// Call has priority 2 while the other four commands use priority 1.
		this.callCommand = new MenuCommand("Call", Command.SCREEN, 2);

		this.detailForm.addCommand(this.callCommand);
		this.detailForm.addCommand(this.backCommand);
		this.detailForm.addCommand(this.exitCommand);
		this.detailForm.addCommand(this.previousCommand);
		this.detailForm.addCommand(this.nextCommand);
		this.detailForm.setListener(this);

		// The form is shown as soon as the constructor runs, so callers only need to create the
		// object.
		AppState.getDisplay().showScreen(this.detailForm);
	}

	public final void commandAction(MenuCommand command, DisplayableScreen screen) {
		if (command == this.backCommand) {
			// The new screen gets the same context objects; this screen keeps no reference to it.
			new FavoritesScreen(this.midlet, this.database, this.store, this.settings, this.eventRecord);
		} else if (command == this.nextCommand) {
			int index = this.indexOf(this.event);
			ItemList list = this.listModel;
			// Next moves only up to index size - 1. At that index the command is removed instead.
			// For example, with size 6, Next works from index 4 or lower.
			if (index != list.size - 1) {
				index++;
				FavoriteDetail next = (FavoriteDetail) this.listModel.get(index);
				new DetailScreen(this.midlet, this.database, this.store, this.settings, this.eventRecord, next);
			} else {
				// The command disappears only from this form; a DetailScreen built later starts
				// again with all five commands.
				this.detailForm.removeCommand(this.nextCommand);
			}
		} else if (command == this.previousCommand) {
			int index = this.indexOf(this.event);
			// Previous stops at index 0 and removes its command there.
			if (index != 0) {
				index--;
				FavoriteDetail prev = (FavoriteDetail) this.listModel.get(index);
				new DetailScreen(this.midlet, this.database, this.store, this.settings, this.eventRecord, prev);
			} else {
				this.detailForm.removeCommand(this.previousCommand);
			}
		} else if (command == this.exitCommand) {
			this.midlet.closeApplication();
		} else if (command == this.callCommand) {
			FavoriteDetail detail = this.event;
			// Dials the same contact text that is shown in the Contact(s) row.
			this.midlet.call(detail.contact);
		}
	}

	/**
	 * Linear search with equals from index 0 that returns the first match, or listModel.size when
	 * nothing matches. For example, with three favorites where the event equals the second entry,
	 * it returns 1.
	 */
	private int indexOf(FavoriteDetail other) {
		int index = 0;
		while (index < this.listModel.size) {
			FavoriteDetail current = (FavoriteDetail) this.listModel.get(index);
			if (other.equals(current)) {
				break;
			}
			index++;
		}
		return index;
	}
}
