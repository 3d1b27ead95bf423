/*
 * Shows one favorite event's fields on a details form and lets the user step through the favorites
 * list held by AppState. Next and Previous find the current event in that list, then build a fresh
 * EventDetailScreen for the neighbour, and its constructor displays its own form. Back rebuilds
 * the list form from the option, category, special event and date. Every screen in the chain
 * carries these values along unchanged, so they must be passed on at each step.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

public final class EventDetailScreen implements CommandActionHandler {

	private TableMidlet midlet;
	private StateData state;
	private SpecialOption option;
	private SubCategory categorySelection;
	private SpecialTwoLiner specialEvent;
	private String date;
	private FavoriteDetail event;
	private MenuCommand previousCommand;
	private MenuCommand nextCommand;
	private MenuCommand callCommand;
	private ItemForm detailForm;
	private MenuCommand backCommand;
	private MenuCommand exitCommand;
	private AppState app;
	/**
	 * Favorites list read from AppState at construction; Next and Previous index into it.
	 */
	private ItemList events;

	public EventDetailScreen(final TableMidlet midlet, final StateData state, final SpecialOption option,
			final SubCategory categorySelection, final SpecialTwoLiner specialEvent, final String date, final FavoriteDetail event) {
		
		this.midlet = midlet;
		this.state = state;
		this.option = option;
		this.categorySelection = categorySelection;
		this.specialEvent = specialEvent;
		this.date = date;
		this.event = event;

		System.out.println("My favorite detail screen");
		app = AppState.getInstance();

		detailForm = new ItemForm("Details", Styles.detailScreenStyle);

		events = app.getFavorites();
		final FavoriteDetail detail = event;

		// Each field is a label item followed by a text item, always in this fixed order.
		detailForm.append("Event Name", Styles.labelStyle);
		detailForm.append(detail.name, Styles.textStyle);
		detailForm.append("Event Introduction", Styles.labelStyle);
		detailForm.append(detail.information, Styles.textStyle);
		detailForm.append("Venue", Styles.labelStyle);
		detailForm.append(detail.venue, Styles.textStyle);
		detailForm.append("Address", Styles.labelStyle);
		detailForm.append(detail.address, Styles.textStyle);
		detailForm.append("Contact(s)", Styles.labelStyle);
		detailForm.append(detail.contact, Styles.textStyle);
		detailForm.append("Start Time", Styles.labelStyle);
		detailForm.append(detail.startTime, Styles.textStyle);
		detailForm.append("End Time", Styles.labelStyle);
		detailForm.append(detail.endTime, Styles.textStyle);
		detailForm.append("Description", Styles.labelStyle);
		detailForm.append(detail.description, Styles.textStyle);
		detailForm.append("Extra Information", Styles.labelStyle);
		detailForm.append(detail.extraInfo, Styles.textStyle);

		backCommand = new MenuCommand("Back", Command.BACK, 1);
		exitCommand = new MenuCommand("Exit", Command.EXIT, 1);
		previousCommand = new MenuCommand("Previous", Command.SCREEN, 1);
		nextCommand = new MenuCommand("Next", Command.SCREEN, 1);
		callCommand = new MenuCommand("Call", Command.SCREEN, 2);

		this.detailForm.addCommand(callCommand);
		this.detailForm.addCommand(backCommand);
		this.detailForm.addCommand(exitCommand);

		this.detailForm.addCommand(previousCommand);
		this.detailForm.addCommand(nextCommand);
		// All five commands are added before the form is shown; Next and Previous are removed
		// later only when an edge of the list is reached.
		this.detailForm.setCommandListener(this);

		AppState.getDisplay().showScreen(this.detailForm);
	}

	public final void commandAction(final MenuCommand command, final DisplayableScreen item) {

		if (command == backCommand) {

			// Back rebuilds the result list from the stored special event and date.
			new FavoriteListForm(midlet, state, option, categorySelection, specialEvent, date);

		} else if (command == nextCommand) {

			// With five favorites and this event at index 2, Next opens index 3; at index 4 it
			// only removes Next from this form.
			final int eventIndex = indexOfEvent(event);
			// Next stops at the last event, index size - 1; at that point the Next command is
			// removed.
			if (eventIndex != events.size - 1) {

				FavoriteDetail eventDetail = (FavoriteDetail) events.get(eventIndex + 1);
				new EventDetailScreen(midlet, state, option, categorySelection, specialEvent, date, eventDetail);
			}

			else {
				detailForm.removeCommand(nextCommand);
			}

		} else if (command == previousCommand) {

			final int eventIndex = indexOfEvent(event);
			// Previous stops at index 0, the first event.
			if (eventIndex != 0) {

				FavoriteDetail event = (FavoriteDetail) events.get(eventIndex - 1);
				new EventDetailScreen(midlet, state, option, categorySelection, specialEvent, date, event);
			}

			else {
				// Only this form loses the command; a screen reached afterwards through Next is
				// built with Previous again.
				detailForm.removeCommand(previousCommand);
			}
		} else if (command == exitCommand) {
			midlet.closeApplication();
		} else if (command == callCommand) {
			final FavoriteDetail event = this.event;
			// Dials the contact text stored in the event currently shown.
			midlet.call(event.contact);
		}

	}

	/**
	 * Linear search using equals; when no element matches, the result is events.size, one past the
	 * last valid index.
	 */
	private int indexOfEvent(final FavoriteDetail event) {
		int i = 0;
		while (i < events.size && !event.equals((FavoriteDetail) events.get(i))) {
			++i;
		}
		return i;
	}

}
