/*
 * Builds and shows a list of event labels for the chosen sub-category, copying the same events in
 * row order into AppState's shown-event list. It carries day, time, state, zone, category,
 * sub-category and custom date so that Back, Select, Help, Favourite and Info can rebuild
 * neighbouring screens with the same context. The key of the last selected event is kept in a
 * static field and handed to the favourites screen.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * <p>
 * Displays events of the selected category type and time slot.
 * </p>
 */
public final class GlobalEventListScreen implements CommandActionHandler {
	private TableMidlet midlet;

	private String time;

	private String day;

	private StateData state;

	private Zone zone;

	private Category category;

	private SubCategory subCategory;

	private MenuForm list = null;

	private MenuCommand backCommand;

	private String customDate;

	/**
	 * Static, so it is shared by all instances and survives across screens; it is null until the
	 * first successful Select.
	 */
	private static String selectedLinerId;

	
	private MenuCommand helpCommand;

	private MenuCommand exitCommand;

	private MenuCommand favoriteCommand;

	private MenuCommand selectCommand;

	private MenuCommand infoCommand;

	
	public GlobalEventListScreen(TableMidlet midlet, String day, String time,
			StateData state, Zone zone, Category category,
			SubCategory subCategory, String customDate) {
		System.out.println("This is inside the two liner constructor");
		AppState.getInstance();
		
		this.midlet = midlet;
		this.time = time;
		this.day = day;
		this.state = state;
		this.zone = zone;
		this.category = category;
		this.subCategory = subCategory;
		this.customDate = customDate;
		// buildView does the layout and calls showScreen, so construction alone displays the
		// screen.
		buildView();
	}

	private final void buildView() {
		 AppState.getInstance();
		
		// The shown event list is emptied and refilled in the same order as the rows appended below.
		ItemList viewRecords = AppState.getShownEventList();
		viewRecords.clear();

	 	AppState.getInstance();
		Hashtable eventTables = AppState.getEventTable();
		// The emptiness check uses the event table, but the rows come from the event list; with an
		// empty table the shown-event list stays cleared and only a message row appears.
		if (eventTables.size() != 0) {

			// subCategory must be non-null in both branches because its name becomes the title.
			list = new MenuForm(subCategory.name,Choice.IMPLICIT, Styles.listStyle);
			System.out.println("Two liner table size is - - >"
					+ eventTables.size());
			
			ItemList records = AppState.getEventList();
			for (int i = 0; i < records.size; i++) {
				EventTwoLiner entry = (EventTwoLiner) records.get(i);
				list.appendItem(entry.label, null, Styles.listItemStyle);
				viewRecords.add(entry);
			}
		} else {
			list = new MenuForm(subCategory.name,Choice.IMPLICIT, Styles.listStyle);
			// This message label is looked up by Select like any other row, which then finds null
			// and returns.
			list.appendItem("No active events taking place. Please make a new selection",
					null,Styles.messageStyle);
		}
		infoCommand = new MenuCommand(Strings.title, Command.SCREEN,3);
		helpCommand = new MenuCommand("Help", Command.SCREEN,2);
		exitCommand = new MenuCommand("Exit", Command.SCREEN,4);
		favoriteCommand = new MenuCommand("My Favourite", Command.SCREEN,1);
		selectCommand = new MenuCommand("Select", Command.SCREEN,0);
		backCommand = new MenuCommand("Back",  Command.BACK,1);

		list.addCommand(helpCommand);
		list.addCommand(backCommand);
		list.addCommand(favoriteCommand);
		list.addCommand(infoCommand);
		list.addCommand(exitCommand);
		list.setSelectCommand(selectCommand);

		list.setCommandListener(this);
		midlet.getDisplay().showScreen(list);
	}

	public final void commandAction(MenuCommand c, DisplayableScreen d) {
		if (c == backCommand) {
			CategoryListScreen bu = new CategoryListScreen(midlet, day, time,
					state, zone, customDate);
		} else if (c == selectCommand) {
			int index = list.getSelectedIndex();
			String selString = list.getString(index);
			// Select works only when the event table is keyed by the same label text appended as
			// the row.
			EventTwoLiner entry = (EventTwoLiner) AppState.getEventTable().get(selString);
			if (entry == null) {
				// the selected line is not an event, e.g. the "no active events" message
				return;
			}
			// Remembered before the detail form opens, so a later Favourite command can pass it
			// on.
			selectedLinerId = entry.key;
			System.out.println("Liner Id is - - - - >" + selectedLinerId);
			EventDetailForm detail = new EventDetailForm(midlet, entry, day,
					time, state, zone, category, subCategory, customDate);

		} else if (c == helpCommand) {
			GlobalEventListHelpScreen help = new GlobalEventListHelpScreen(midlet, day,
					time, state, zone, customDate, category, subCategory);

		} else if (c == exitCommand) {
			midlet.destroyApp(true);
		} else if (c == favoriteCommand) {
			// A different tag from the one EmergencyTwoLinerScreen sets, so it marks which list
			// opened favourites.
			AppState.sourceScreen = "GlobalTwoLiner";
			// Passes null as the sixth argument and the remembered key last, which may still be
			// null if nothing has been selected.
			GlobalFavoritesScreen favorites = new GlobalFavoritesScreen(midlet, state, zone, category,
					subCategory, null, day, time, customDate, selectedLinerId);
		}else if (c == this.infoCommand) {
			// The order must match the casts in AboutScreen case 4.
			Object[] args = { day, time, state, zone, category,
					subCategory, customDate };
			// args follows the cast order of AboutScreen case 4, so reordering either side breaks
			// the return path.
			AboutScreen cs = new AboutScreen(
					4, midlet, args);
		}

	}
}
