/*
 * Shows the shared help text from Strings.aboutText() on a gray form with a single Back command,
 * which opens a new DayPickerForm for the stored state with null as its third argument.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

final class DayHelpScreen implements CommandActionHandler
{
    private TableMidlet midlet;
    private StateData state;
    private MenuCommand backCommand;

    public DayHelpScreen(TableMidlet midlet, StateData state, String categoryId)
    {
        this.midlet = midlet;
        this.state = state;

        //#style GrayForm
        ItemForm form = new ItemForm("Help Section",Styles.GRAY_FORM);

      
        // Back is the only command added, so commandAction reacts to nothing else.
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
            new DayPickerForm(midlet,this.state,null);
        }
    }
}
