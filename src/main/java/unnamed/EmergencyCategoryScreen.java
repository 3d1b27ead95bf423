/*
 * Shows the emergency categories of one Zone as a menu and routes each menu command to the next
 * screen. The constructor reuses the category table cached in AppState when it has entries;
 * otherwise it starts a FetchThread for the category list with serverListener instead of drawing.
 * drawCategoryList is the only place that creates the menu and the commands and registers this
 * object as listener, so commandAction can run only after it. Each command hands on the app data,
 * the zone and the selected category.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class EmergencyCategoryScreen implements CommandActionHandler
{
    private TableMidlet midlet;
    private MenuForm menuForm = null;
    private Hashtable cache = null;
    private MenuCommand backCommand, favouriteCommand, helpCommand, aboutCommand, selectCommand, exitCommand;
    private Zone resultSink;
    private StateData appData;

    /**
     * Both listeners are given this screen so the fetch and parse steps can report back to it.
     */
    private ResponseListener serverListener = new EmergencyCategoryResponseListener(this);
    ParseCallback parseListener = new EmergencyCategoryParseCallback(this);

    public EmergencyCategoryScreen(TableMidlet m, StateData a, Zone c)
    {
        midlet = m;
        resultSink = c;
        appData = a;

        AppState.getInstance();
        cache = AppState.getEmergencyCategoryTable();
        if(cache.size() > 0)
            drawCategoryList();
        else
        {
            FetchThread thread = new FetchThread(false, "getEmergencyCats.php", "", serverListener);
            thread.start();
        }
    }

    public final void commandAction(MenuCommand cmd, DisplayableScreen disp)
    {
        // With no selection the key is the empty string; the table is keyed by display name, so a
        // name missing from it gives a null item, which select, help and favourite still receive.
        String key = menuForm.getSelectedIndex() < 0 ? "" : menuForm.getString(menuForm.getSelectedIndex());
        AppState.getInstance();
        Hashtable cache = AppState.getEmergencyCategoryTable();
        EmergencyCategory item = (EmergencyCategory) cache.get(key);
        if(cmd == backCommand)
        {
            new EmergencyZoneListForm(midlet,appData);
        } else if(cmd == aboutCommand)
        {

            // The app data and zone travel to AboutScreen in a two-element array.
            Object args[] = new Object[2];
        args[0] = appData;
            args[1] = resultSink;
            new AboutScreen(9, midlet, args);
        }else if(cmd == exitCommand)
        {
            midlet.destroyApp(true);
        }else if(cmd == selectCommand)
        {
            new EmergencyLoadingScreen(midlet, appData, resultSink, item);
        }else if(cmd == helpCommand)
        {
            new EmergencyHelpScreen(midlet, appData, resultSink, item, null, "EmergencyCategoryList");
        } else if(cmd == favouriteCommand)
        {

            // Records this list as the source before FavoritesScreen opens.
            AppState.sourceScreen = "EmergencyCategoryList";
            new FavoritesScreen(midlet, appData, resultSink, item, null);
        }

    }

    void drawCategoryList()
    {
        System.out.println(" ########### Draw Emergency cat list ------");
        menuForm = new MenuForm(resultSink.label, Choice.IMPLICIT, Styles.categoryListStyle);
        AppState.getInstance();
        cache = AppState.getEmergencyCategoryTable();
        // Items are appended in the list's order, while commandAction finds categories by name in
        // the table, so both must hold the same names.
        ItemList list = AppState.getEmergencyCategoryList();

        for(int i = 0; i < list.size; i++)
        {
            EmergencyCategory ev = (EmergencyCategory) list.get(i);
            menuForm.appendItem(ev.name, null , Styles.categoryItemStyle);
        }
        aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
        backCommand = new MenuCommand("Back", Command.BACK, 1);
        helpCommand = new MenuCommand("Help", Command.SCREEN, 2);
        exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);
        favouriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);
        // Select has priority 0 and is set as the select command, so choosing an item runs the
        // select branch.
        selectCommand = new MenuCommand("Select", Command.SCREEN, 0);

        menuForm.addCommand(backCommand);
        menuForm.addCommand(exitCommand);
        menuForm.addCommand(helpCommand);
        menuForm.addCommand(favouriteCommand);
        menuForm.addCommand(aboutCommand);
        menuForm.setSelectCommand(selectCommand);
        menuForm.setCommandListener(this);
        midlet.getDisplay().showScreen(menuForm);
    }
}
