/*
 * The routing is done by string equality on AppState.sourceScreen, and the screen constructors do
 * the work themselves, since no built object is kept.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * Builds the screen named by AppState.sourceScreen; an unrecognised name builds nothing.
 */
public final class EmergencyScreenRouter {
    /**
     * Because equals is called on AppState.sourceScreen, a null value throws NullPointerException
     * here.
     */
    public EmergencyScreenRouter(TableMidlet midlet, StateData appData, Zone resultSink, EmergencyCategory category, EmergencyEntry entry) {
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
