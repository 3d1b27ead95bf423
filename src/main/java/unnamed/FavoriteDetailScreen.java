/*
 * Shows one favourite's fields as label and value pairs and routes the commands of that form. The
 * shown record must be one of the objects in the shared favourites list from AppState, because
 * Next and Previous look it up there by identity and build a new instance for the neighbouring
 * record. The ten context values are only carried along from instance to instance so that Back can
 * rebuild GlobalFavoritesScreen. Call dials the record's contact field through the midlet, and
 * Exit ends the app.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

/**
 * Shows one favorite's details from GlobalFavoritesScreen and handles its commands. Each Next or Previous
 * builds a new instance; Back rebuilds the favorites list with the same ten values.
 */
public final class FavoriteDetailScreen implements CommandActionHandler {
	private TableMidlet midlet;
	private StateData state;
	private Zone city;
	private Category categoryItem;
	private SubCategory categorySelection;
	private EventTwoLiner listItem;
	private String day;
	private String time;
	private String customDate;
	private String eventId;
	private FavoriteDetail event;
	private ItemForm detailForm = null;
	/**
	 * The shared favourites list; positions are read from it when a command arrives, not when the
	 * form is built, so a list changed in between shifts which neighbour opens.
	 */
	private ItemList listModel;
	private MenuCommand backCommand;
	private MenuCommand exitCommand;
	private MenuCommand nextCommand;
	private MenuCommand previousCommand;
	private MenuCommand callCommand;

	public FavoriteDetailScreen(TableMidlet midlet, StateData state, Zone city, Category categoryItem, SubCategory categorySelection, EventTwoLiner listItem, String day, String time, String customDate, String eventId, FavoriteDetail event) {
		this.midlet = midlet;
		this.state = state;
		this.city = city;
		this.categoryItem = categoryItem;
		this.categorySelection = categorySelection;
		this.listItem = listItem;
		this.day = day;
		this.time = time;
		this.customDate = customDate;
		this.eventId = eventId;
		this.event = event;
		this.detailForm = new ItemForm("Details", Styles.TITLE_STYLE);
		this.listModel = AppState.getInstance().getFavorites();

		FavoriteDetail detail = this.event;
		// Each field becomes a label line followed by its value line, always in this fixed order
		// of nine pairs.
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
		this.callCommand = new MenuCommand("Call", Command.SCREEN, 2);

		this.detailForm.addCommand(this.callCommand);
		this.detailForm.addCommand(this.backCommand);
		this.detailForm.addCommand(this.exitCommand);
		this.detailForm.addCommand(this.previousCommand);
		this.detailForm.addCommand(this.nextCommand);
		this.detailForm.setListener(this);

		AppState.getDisplay().showScreen(this.detailForm);
	}

	public final void commandAction(MenuCommand command, DisplayableScreen screen) {
		if (command == this.backCommand) {
			new GlobalFavoritesScreen(this.midlet, this.state, this.city, this.categoryItem, this.categorySelection, this.listItem, this.day, this.time, this.customDate, this.eventId);
		} else if (command == this.nextCommand) {
			// If the record is no longer in the list, indexOf returns the size, the test below
			// fails and Next is removed. For example, with size 3 an index of 1 opens item 2, and
			// an index of 2 removes Next.
			int index = this.indexOf(this.event);
			// On the last favorite the Next command is removed instead of navigating.
			if (index < this.listModel.size - 1) {
				FavoriteDetail next = (FavoriteDetail) this.listModel.get(index + 1);
				new FavoriteDetailScreen(this.midlet, this.state, this.city, this.categoryItem, this.categorySelection, this.listItem, this.day, this.time, this.customDate, this.eventId, next);
			} else {
				this.detailForm.removeCommand(this.nextCommand);
			}
		} else if (command == this.previousCommand) {
			int index = this.indexOf(this.event);
			// On the first favorite the Previous command is removed instead of navigating.
			if (index > 0 && index < this.listModel.size) {
				FavoriteDetail prev = (FavoriteDetail) this.listModel.get(index - 1);
				new FavoriteDetailScreen(this.midlet, this.state, this.city, this.categoryItem, this.categorySelection, this.listItem, this.day, this.time, this.customDate, this.eventId, prev);
			} else {
				this.detailForm.removeCommand(this.previousCommand);
			}
		} else if (command == this.exitCommand) {
			this.midlet.closeApplication();
		} else if (command == this.callCommand) {
			// The contact text goes as it is; TableMidlet.call trims it and prefixes "tel:", and a
			// failed request is only printed.
			this.midlet.call(this.event.contact);
		}
	}

	/**
	 * Returns the favorite's position in the inbox, or the inbox size when it is not there.
	 */
	private int indexOf(FavoriteDetail other) {
		int index = 0;
		// The match is by reference, so a different object with the same field values is not
		// found.
		while (index < this.listModel.size) {
			if (other == this.listModel.get(index)) {
				break;
			}
			index++;
		}
		// On an empty list this returns 0, which equals the size, so both Next and Previous take
		// their remove branch.
		return index;
	}
}
