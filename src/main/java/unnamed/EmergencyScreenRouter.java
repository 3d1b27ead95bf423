package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * Builds the screen named by AppState.sourceScreen; an unrecognised name builds nothing.
 */
public final class EmergencyScreenRouter {
    public EmergencyScreenRouter(TableMidlet midlet, AppData appData, ResultSink resultSink, Navigator listData, EventRecord2 detailData) {
        if (AppState.sourceScreen.equals("EmergencyCategoryList")) {
            new EmergencyCategoryScreen(midlet, appData, resultSink);
        } else if (AppState.sourceScreen.equals("EmergencyTwoLiner")) {
            new EmergencyTwoLinerScreen(midlet, appData, resultSink, listData);
        } else if (AppState.sourceScreen.equals("EmergencyDetail")) {
            new EmergencyDetailScreen(midlet, appData, resultSink, listData, detailData);
        } else if (AppState.sourceScreen.equals("ECity")) {
            new EmergencyZoneListForm(midlet, appData);
        }
    }
}
