/*
 * Shows the shared help text on a gray form. On Back, it opens a new EventDetailForm built from
 * the event and navigation context captured by the constructor. The back command is the only one
 * handled.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

final class EventHelpScreen implements CommandActionHandler
{
    /**
     * Every field other than backCommand is kept only to rebuild EventDetailForm; none of them is
     * read while the help is shown.
     */
    private TableMidlet midlet;
    private EventTwoLiner event;
    private MenuCommand backCommand;
    private String day,time,customDate;
    private StateData settings;
    private Zone resultSink;
    private
    Category categoryItem;
    private SubCategory categorySelection;

    public EventHelpScreen(TableMidlet midlet, EventTwoLiner event, String day, String time, StateData settings, Zone resultSink,
            Category categoryItem,
            SubCategory categorySelection, String customDate)
    {
        this.midlet = midlet;
        this.event = event;
        this.day = day;

        this.time=time;
        this.customDate=customDate;
        this.resultSink=resultSink;
        this.settings = settings;
       this.categoryItem = categoryItem;
        this.categorySelection = categorySelection;
        
        //#style GrayForm
        ItemForm form = new ItemForm("Help Section",Styles.GRAY_FORM);

      
        this.backCommand = new MenuCommand("Back", Command.BACK, 1);
    
        //#style paragraph
        form.addText(Strings.aboutText(), Styles.PARAGRAPH);

        form.addCommand(this.backCommand);
        form.setCommandListener(this);
        // The form is shown last, after setCommandListener, so Back is handled as soon as the form
        // is visible.
        midlet.getDisplay().showScreen(form);
    }

    public void commandAction(MenuCommand menuCommand, DisplayableScreen ci)
    {
        if(menuCommand == this.backCommand)
        {
            // The arguments are passed in EventDetailForm's order, with customDate last.
            new EventDetailForm(midlet,this.event,this.day,this.time,this.settings,this.resultSink,this.categoryItem,this.categorySelection,this.customDate);
        }
    }
}
