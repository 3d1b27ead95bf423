package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * The constructor opens the screen that matches AppState.previousScreen. An unknown value opens
 * nothing, and a null value throws.
 */
public final class OptionScreenFactory
{
    public OptionScreenFactory(TableMidlet midlet, AppData appData, ServiceOption option,
            CategorySelection rootCategory, EventInfo event, String action)
    {
        if(AppState.previousScreen.equals("SpecialOptionCategory")){
            new SpecialOptionCategoryScreen(midlet, option, action, appData);

        }else if (AppState.previousScreen.equals("SpecialOptionTwoLiner")){            
            new EventListForm(midlet, option, action, appData, rootCategory);
        }else if (AppState.previousScreen.equals("SpecialOptionDetail")){
            new SpecialOptionDetailScreen(midlet, event, action, option, appData, rootCategory);
        }

    }


}
