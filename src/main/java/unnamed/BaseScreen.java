package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for the different screens shown on the Screen canvas.
 */
public abstract class BaseScreen implements DisplayableScreen {

    /**
     * Switches the screen to full screen mode.
     * <p/>
     *
     * @param enabled not used; full screen mode is always switched on.
     */
    public void setFullScreen(boolean enabled) {
        try {
            // Does nothing when there is no canvas yet; exceptions from the device are ignored.
            if (Screen.instance != null) Screen.instance.setFullScreenMode(true);
        } catch (Exception e) {

        }
    }

    /**
     * Key press hook, does nothing by default.
     *
     * @param keyCode the code of the pressed key.
     */
    protected void onKeyPressed(int keyCode) {
    }

    /**
     * Key release hook, does nothing by default.
     *
     * @param keyCode the code of the released key.
     */
    protected void onKeyReleased(int keyCode) {
    }

    /**
     * Key repeat hook, does nothing by default.
     *
     * @param keyCode the code of the repeated key.
     */
    protected void onKeyRepeated(int keyCode) {
    }

    /**
     * Forces a redraw of the "current" BaseScreen of this midlet.
     */
    public static void repaintCurrent() {
        Screen screen = Screen.instance;
        if (screen != null) screen.repaint();
    }

    /**
     * Indicates whether this screen is "showing".
     */
    boolean shown;

    /**
     * Commands of this screen.
     */
    private IdentityArrayList commands; // lazy creation

    /**
     * The listener which will be notified by command actions.
     */
    private CommandActionHandler listener;

    /**
     * The title.
     */
    private String title;

    /**
     * Shows this screen: installs its commands, listener and title.
     */
    protected final void showScreen() {

        if (commands != null) {

            // Local copy of the array for the loop.
            Object[] array = commands.elements;

            Screen screen = Screen.instance;
            // Screens with commands leave full screen mode so the commands have room to show.
            screen.setFullScreenMode(false);

            MenuCommand command;

            // The backing array can be longer than count, and removeCommand nulls the slot it
            // frees. The loop therefore stops at the first null.
            for (int i = 0; i < array.length && (command = (MenuCommand) array[i]) != null; i++) {
                screen.addCommand(command);
            }
            // The listener is installed only when this screen has commands.
            screen.setCommandHandler(listener);
        }

        if (title != null) Screen.instance.setTitle(title);

        // sets the shown properties.
        this.shown = true;


        // notifies the onShow() callback that we are showing.
        onShow();
    }

    /**
     * Hides this screen; commands that the active view also uses stay.
     */
    protected final void hideScreen() {

        if (commands != null) {

            // Local copy of the array for the loop.
            Object[] array = commands.elements;

            Screen screen = Screen.instance;
            // A command that the now-active view also holds stays on the canvas; removing it would
            // take it from that view as well.
            BaseScreen currentScreen = screen.activeView;

            MenuCommand command;
            for (int i = 0; i < array.length && (command = (MenuCommand) array[i]) != null; i++) {
                if (currentScreen != null &&
                    currentScreen.commands != null &&
                    currentScreen.commands.contains(command)) continue;
                screen.removeCommand(command);
            }
        }
        this.shown = false;

        onHide();
    }

    /**
     * Called when this screen is hidden; hides it via {@link #hideScreen()}.
     */
    protected final void onHidden() {
        hideScreen();
    }

    /**
     * Will be called-back when this screen is shown.
     */
    protected void onShow() {
        // hook for subclasses.
    }

    /**
     * Will be called-back when this screen is hidden.
     */
    protected void onHide() {
        // hook for subclasses.
    }

    /**
     * Must override that one to do actual paint of the screen.
     *
     * @param g the Graphics context to paint the screen.
     * @see Screen
     */
    protected abstract void paint(Graphics g);

    /**
     * Receives the new size; does nothing by default.
     *
     * @param newWidth
     * @param newHeight
     */
    public void sizeChanged(final int newWidth, final int newHeight) {
        // hook for subclasses.
    }


    /**
     * Gets the height of the screen.
     */
    public final int getHeight() {
        // With commands the canvas height is used, otherwise the display height.
        return commands != null ? Screen.instance.fullHeight : Screen.getScreenHeight();
    }

    /**
     * Sets the command listener.
     *
     * @param listener
     */
    public void setListener(CommandActionHandler listener) {
        this.listener = listener;
    }

    /**
     * Adds a command to this screen.
     *
     * @param command
     */
    public void addCommand(MenuCommand command) {
        // A repeated add stores another reference, but the canvas gets the command only once, on
        // the first add.
        if (commands == null) commands = new IdentityArrayList();
        boolean isNew = !commands.contains(command);
        commands.add(command);
        if (isNew && shown) Screen.instance.addCommand(command);
    }

    /**
     * Removes a command from this screen.
     *
     * @param cmd
     */
    public void removeCommand(MenuCommand cmd) {

        if (this.commands == null) return;

        int index = -1;
        // A null command is rejected before the list is scanned, matching IdentityArrayList's
        // rule.
        if (cmd == null) throw new IllegalArgumentException("IdentityArrayList cannot contain null.");
        // Only the first matching reference is removed, with later elements shifted down and the
        // last slot nulled. A command added twice therefore needs two removals.
        for (int i = 0; i < this.commands.count; i++)
            if (this.commands.elements[i] == cmd) {
                index = i;
                break;
            }
        if (index != -1) {
            for (int i = index + 1; i < this.commands.count; i++)
                this.commands.elements[i - 1] = this.commands.elements[i];
            this.commands.count--;
            this.commands.elements[this.commands.count] = null;
        }

        // The command leaves the canvas only when this screen is showing and no copy of it is
        // left.
        if (this.shown && !this.commands.contains(cmd)) {
            Screen.instance.removeCommand(cmd);
        }
    }

    /**
     * Sets the title of the screen.
     *
     * @param t
     */
    public void setTitle(String t) {
        this.title = t;
        // A title set while hidden is stored and applied by showScreen.
        if (shown) Screen.instance.setTitle(t);
    }

    public String getTitle() {
        return title;
    }
}
