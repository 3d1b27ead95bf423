package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * Builds the screen named by AppState.screenName; an unrecognised name builds nothing.
 */
public final class ScreenRouter {
    public ScreenRouter(TableMidlet midlet, AppData appData, ResultSink resultSink, ListData listData, DetailData detailData) {
        if (AppState.screenName.equals("EmergencyCategoryList")) {
            new EmergencyCategoryScreen(midlet, appData, resultSink);
        } else if (AppState.screenName.equals("EmergencyTwoLiner")) {
            new EmergencyTwoLinerScreen(midlet, appData, resultSink, listData);
        } else if (AppState.screenName.equals("EmergencyDetail")) {
            new EmergencyDetailScreen(midlet, appData, resultSink, listData, detailData);
        } else if (AppState.screenName.equals("ECity")) {
            new CategoryListForm(midlet, appData);
        }
    }
}
