/*
 * Builds and shows a help form as soon as it is constructed, then waits for its Back command. The
 * constructor creates the form with the about text and Back, registers itself as the command
 * listener and hands the form to the midlet's display.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;
import javax.microedition.lcdui.Command;

/**
 * Help page of the city list; Back builds the city list again.
 */
final class HelpScreen implements CommandActionHandler
{
    private TableMidlet midlet;
    private MenuCommand backCommand;

    public HelpScreen(TableMidlet midlet)
    {
        this.midlet = midlet;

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
        // Compared by identity, so only the command created in the constructor matches; any other
        // command is ignored.
        if(menuCommand == this.backCommand)
        {
            try
            {
                new HomeScreen(midlet);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
