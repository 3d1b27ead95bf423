package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * Builds the screen named by AppState.sourceScreen; an unrecognised name builds nothing.
 */
public final class EmergencyScreenRouter {
    public EmergencyScreenRouter(TableMidlet midlet, AppData appData, ResultSink resultSink, Navigator category, EventRecord2 entry) {
        if (AppState.sourceScreen.equals("EmergencyCategoryList")) {
            new EmergencyCategoryScreen(midlet, appData, resultSink);
        } else if (AppState.sourceScreen.equals("EmergencyTwoLiner")) {
            new EmergencyTwoLinerScreen(midlet, appData, resultSink, category);
        } else if (AppState.sourceScreen.equals("EmergencyDetail")) {
            new EmergencyDetailScreen(midlet, appData, resultSink, category, entry);
        } else if (AppState.sourceScreen.equals("ECity")) {
            new EmergencyZoneListForm(midlet, appData);
        }
    }
}
