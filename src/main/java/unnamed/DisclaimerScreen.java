/*
 * The whole form is built and shown inside the constructor, and this object is set as its
 * listener, so commandAction receives the two menu choices. Image.createImage throws IOException
 * when a resource cannot be loaded, and that exception leaves the constructor before
 * display.showScreen is reached.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * Shows the logo, the disclaimer image and the text. Accept continues to StateLoadingScreen, and
 * Reject ends the MIDlet.
 */
public final class DisclaimerScreen implements CommandActionHandler
{
    private ItemForm form = null;
    private TableMidlet midlet;
    private MenuCommand acceptCommand;
    private MenuCommand rejectCommand;
    public DisclaimerScreen(TableMidlet midlet,Screen display) throws IOException
    {
     AppState.getInstance();
     this.midlet = midlet;
     form = new ItemForm(null, Styles.formStyle);
     // commandAction compares commands by identity, so these instances are the ones that must be
     // added to the form. Accept uses the BACK command type, which affects where the platform
     // places it.
     this.rejectCommand=new MenuCommand("Reject",Command.EXIT,1);
     this.acceptCommand=new MenuCommand("Accept",Command.BACK,1);
     Image image = null;
     image = Image.createImage("/logo.png");
     form.addImage(image, Styles.logoStyle);

     new ImageItem(null, image, 0, null);
     image = Image.createImage("/discliamer.png");
     form.addImage(image, Styles.imageStyle);
     form.setListener(this);
     form.addText("The information contained on the mobile application is for general information purposes only. We endeavour to keep the information up-to-date and correct, we make no representations or warranties of any kind, express or implied, about the completeness, accuracy, reliability, suitability or availability with respect to the Mobile Applicaton or the information, products, services, or related graphics contained on the for any purpose. Visit  www.appmaker.example for more information."  ,  Styles.textStyle);
     form.addCommand(acceptCommand);
     form.addCommand(rejectCommand);
     display.showScreen(form);
    }
    /**
     * Any command other than these two is ignored.
     */
    public final void commandAction(MenuCommand cmd,DisplayableScreen screen)
    {
        if(cmd==acceptCommand)
        {
            // The next screen is constructed and not kept here.
            new StateLoadingScreen(midlet);
        }
        else if(cmd==rejectCommand)
        {
            midlet.notifyDestroyed();
        }

    }
}
