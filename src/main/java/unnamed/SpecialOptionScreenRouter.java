package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * The constructor opens the screen that matches AppState.sourceScreen. An unknown value opens
 * nothing, and a null value throws.
 */
public final class SpecialOptionScreenRouter
{
    public SpecialOptionScreenRouter(TableMidlet midlet, StateData appData, SpecialOption option,
            SubCategory subCategory, SpecialTwoLiner event, String date)
    {
        // Unlike the loading screen, this opens the screen the mode names, not the one after it.
        // It also compares with case-sensitive equals.
        if(AppState.sourceScreen.equals("SpecialOptionCategory")){
            new SpecialOptionCategoryScreen(midlet, option, date, appData);

        }else if (AppState.sourceScreen.equals("SpecialOptionTwoLiner")){            
            new EventListForm(midlet, option, date, appData, subCategory);
        }else if (AppState.sourceScreen.equals("SpecialOptionDetail")){
            new SpecialOptionDetailScreen(midlet, event, date, option, appData, subCategory);
        }

    }


}
