/*
 * Opens the screen the user came from. It compares AppState.sourceScreen against six fixed names
 * and calls the matching screen's constructor, handing each only the parts of the passed context
 * that it takes.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;

/**
 * The screen is chosen by exact match on AppState.sourceScreen. Unmatched values create nothing,
 * and the created screen is not kept.
 */
public final class GlobalScreenRouter {
	private AppState appState = AppState.getInstance();

	public GlobalScreenRouter(TableMidlet midlet, StateData state, Zone zone, Category categoryItem, SubCategory categorySelection, EventTwoLiner listItem, String day, String time, String customDate, String timeSlot) {
		// sourceScreen is a static field read with equals, so it must be non-null before this
		// constructor runs.
		if (AppState.sourceScreen.equals("StateScreen")) {
			try {
				new HomeScreen(midlet);
			} catch (IOException e) {
				// If building the home screen fails, the stack trace is printed and no screen is
				// opened.
				e.printStackTrace();
			}
		} else if (AppState.sourceScreen.equals("DayList")) {
			new DayPickerForm(midlet, state, customDate);
		} else if (AppState.sourceScreen.equals("CityList")) {
			new CitySelectionScreen(midlet, day, time, state, customDate);
		} else if (AppState.sourceScreen.equals("CategoryListing")) {
			new CategoryListScreen(midlet, day, time, state, zone, customDate);
		} else if (AppState.sourceScreen.equals("GlobalTwoLiner")) {
			new GlobalEventListScreen(midlet, day, time, state, zone, categoryItem, categorySelection, customDate);
		} else if (AppState.sourceScreen.equals("GlobalDetail")) {
			new EventDetailForm(midlet, listItem, day, time, state, zone, categoryItem, categorySelection, customDate);
		}
	}
}
