/*
 * Displays the shared help text on a gray form with one Back command. The constructor only stores
 * the list context and shows the form. commandAction handles the back command alone and recreates
 * GlobalEventListScreen from the stored day, time, settings, result sink, categories and custom
 * date.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

/**
 * Help page whose Back rebuilds the GlobalEventListScreen from the stored context.
 */
final class GlobalEventListHelpScreen implements CommandActionHandler
{
    /**
     * All fields besides backCommand are read only in commandAction, where they become the
     * arguments of the new list screen.
     */
    private TableMidlet midlet;
    private String day,time;
    private MenuCommand backCommand;
    private StateData settings;
    private Zone resultSink;
    private String customDate;
    private
    Category categoryItem;
    private SubCategory categorySelection;

    /**
     * customDate comes before the two category parameters here, so callers must use this order
     * even though customDate moves to the end when passed on.
     */
    public GlobalEventListHelpScreen(TableMidlet midlet, String day, String time, StateData settings, Zone resultSink,
        String customDate,
             Category categoryItem,
             SubCategory categorySelection)
    {
        this.midlet = midlet;
        this.day = day;

        this.time=time;
        this.settings = settings;
        this.resultSink=resultSink;
        this.customDate = customDate;
       
        this.categoryItem = categoryItem;
        this.categorySelection = categorySelection;
        //#style GrayForm
        ItemForm form = new ItemForm("Help Section",Styles.GRAY_FORM);

       
        this.backCommand = new MenuCommand("Back", Command.BACK, 1);
     
        //#style paragraph
        form.addText(Strings.aboutText(), Styles.PARAGRAPH);
        form.addCommand(this.backCommand);
        form.setCommandListener(this);

        midlet.getDisplay().showScreen(form);
    }

    public void commandAction(MenuCommand menuCommand, DisplayableScreen ci)
    {
        if(menuCommand == this.backCommand)
        {
            // GlobalEventListScreen takes categoryItem and categorySelection before customDate, which is a
            // different order from this constructor's parameters.
            new GlobalEventListScreen(midlet,this.day,this.time,this.settings,this.resultSink,this.categoryItem,this.categorySelection,this.customDate);
        }
    }
}
