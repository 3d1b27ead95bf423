package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * The constructor opens the screen that matches AppState.languageCode. An unknown value opens
 * nothing, and a null value throws.
 */
public final class SpecialOptionScreenRouter
{
    public SpecialOptionScreenRouter(TableMidlet midlet, AppData appData, CategoryRef option,
            CategorySelection subCategory, KeyValue event, String date)
    {
        if(AppState.languageCode.equals("SpecialOptionCategory")){
            new SpecialOptionCategoryScreen(midlet, option, date, appData);

        }else if (AppState.languageCode.equals("SpecialOptionTwoLiner")){            
            new EventListForm(midlet, option, date, appData, subCategory);
        }else if (AppState.languageCode.equals("SpecialOptionDetail")){
            new SpecialOptionDetailScreen(midlet, event, date, option, appData, subCategory);
        }

    }


}
