package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;

/**
 * The screen is chosen by exact match on AppState.sourceScreen. Unmatched values create nothing,
 * and the created screen is not kept.
 */
public final class GlobalScreenRouter {
	private AppState context = AppState.getInstance();

	public GlobalScreenRouter(TableMidlet midlet, AppData database, ResultSink store, CategoryItem categoryItem, CategorySelection categorySelection, ListItem listItem, String state, String time, String day, String timeSlot) {
		if (AppState.sourceScreen.equals("StateScreen")) {
			try {
				new HomeScreen(midlet);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (AppState.sourceScreen.equals("DayList")) {
			new DayPickerForm(midlet, database, day);
		} else if (AppState.sourceScreen.equals("CityList")) {
			new CitySelectionScreen(midlet, state, time, database, day);
		} else if (AppState.sourceScreen.equals("CategoryListing")) {
			new CategoryListScreen(midlet, state, time, database, store, day);
		} else if (AppState.sourceScreen.equals("GlobalTwoLiner")) {
			new GlobalEventListScreen(midlet, state, time, database, store, categoryItem, categorySelection, day);
		} else if (AppState.sourceScreen.equals("GlobalDetail")) {
			new EventDetailForm(midlet, listItem, state, time, database, store, categoryItem, categorySelection, day);
		}
	}
}
