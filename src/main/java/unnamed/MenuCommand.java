package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A command of the screens: an lcdui Command with a label, a type and a priority.
 */
public class MenuCommand extends Command {

    /**
     * The label, type and priority go unchanged to the lcdui Command.
     */
    public MenuCommand(String label, int commandType, int priority) {
        super(label, commandType, priority);
    }
}
