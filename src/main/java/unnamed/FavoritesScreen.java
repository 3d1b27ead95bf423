/*
 * Builds a favorites menu from AppState's favorites list, fetching it first when that list is
 * empty. With an empty list, the constructor starts a loading screen whose URL carries the current
 * date, and hands it the listener built around this screen. Otherwise populateList runs at once.
 * populateList stops any loading screen, appends one item per favorite and shows the menu.
 * Commands then go back to an EmergencyScreenRouter, close the application, or open a DetailScreen
 * for the chosen entry.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Shows the favorites held in AppState's favorites list and fetches them first when the inbox is empty.
 */
public final class FavoritesScreen implements CommandActionHandler {


    private TableMidlet midlet;
    private MenuForm favoritesList = null;
    private MenuCommand backCommand;
    private MenuCommand exitCommand;
    private MenuCommand selectCommand;
    private ItemList favoritesData;
    private StateData session;
    private EmergencyCategory navigator;
    private Zone city;
    private EmergencyEntry eventRecord;
    private AppState settings;
    /**
     * Built around this screen and handed to the loading screen, so the fetch reply reaches this
     * object.
     */
    private ResponseListener responseHandler = new FavoritesScreenResponseListener((this));
    FavoritesLoadingScreen loadingScreen;
    ParseCallback parseCallback = new FavoritesScreenParseCallback((this));

    public FavoritesScreen(TableMidlet midlet, StateData session, Zone city, EmergencyCategory navigator, EmergencyEntry eventRecord) {
        settings = AppState.getInstance();
        this.midlet = midlet;
        this.session = session;
        this.city = city;
        this.navigator = navigator;
        this.eventRecord = eventRecord;

        favoritesList = new MenuForm("My Favorite", Choice.IMPLICIT, Styles.nameListStyle);

        System.out.println("In side state Screen");
        ItemList inbox = settings.getFavorites();

        // Only an empty list starts a fetch; a non-empty list is shown as it stands, without a
        // refresh.
        if (inbox.size == 0) {
            String currentDate = ImageLoadHandler.formatCurrentDate();
            String url = "getUserfevoritesdetails.php?uid=1234567J2ME&date=" + currentDate + "";
            System.out.println("Befor going to loading screen");

            this.loadingScreen = new FavoritesLoadingScreen(url, responseHandler);

        } else {

            this.populateList();
        }

        selectCommand = new MenuCommand("Select", Command.SCREEN, 0);

        exitCommand = new MenuCommand("Exit", Command.EXIT, 1);

        System.out.println("Before adding the commands");
        backCommand = new MenuCommand("Back", Command.BACK, 1);
        favoritesList.addCommand(backCommand);
        favoritesList.addCommand(exitCommand);

        favoritesList.setSelectCommand(selectCommand);
        favoritesList.setListener(this);

    }

    void populateList() {

        // Setting stopped ends the loading screen's animation. Clearing the field makes any later
        // call skip this step.
        if (this.loadingScreen != null) {
            this.loadingScreen.stopped = true;
            this.loadingScreen = null;
        }

        // Captured here for the select command: populateList appends one item per entry in list
        // order, so a menu index maps straight onto this list.
        this.favoritesData = settings.getFavorites();
        System.out.println("Size before drawing the list" + favoritesData.size);
        System.out.println(" - - - " + this.favoritesData.size);
        for (int i = 0; i < favoritesData.size; i++) {
            FavoriteDetail favorite = (FavoriteDetail) this.favoritesData.get(i);
            favoritesList.appendItem(favorite.name, null, Styles.nameItemStyle);
        }
        AppState.getDisplay().showScreen(this.favoritesList);
    }

    /**
     * Commands are matched by identity against the three built in the constructor; any other
     * command does nothing.
     */
    public final void commandAction(MenuCommand c, DisplayableScreen d) {
        if (c == backCommand) {
            EmergencyScreenRouter screen = new EmergencyScreenRouter(midlet, session, city, navigator, eventRecord);
            return;
        } else if (c == exitCommand) {
            if (midlet != null) {
                midlet.closeApplication();
            }
        } else if (c == selectCommand) {
            // Example: selecting the third row gives index 2, which reads the third FavoriteDetail
            // appended by populateList.
            int index = favoritesList.getSelectedIndex();
            FavoriteDetail category = (FavoriteDetail) this.favoritesData.get(index);
            DetailScreen detailScreen = new DetailScreen(midlet, session, city, navigator, eventRecord, category);
            return;

        }
    }
}
