/*
 * An alert screen built on ListOwner that shows one text item and, on any command action, returns
 * to the screen that was showing before it. onShow records the show time and the previous screen,
 * update animates the body and checks the timeout, and commandAction hands the stored screen to
 * Styles.screen.showScreen.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

public final class AlertScreen extends ListOwner implements CommandActionHandler {
    private static MenuCommand okCommand = Styles.okCommand;
    private int timeoutMillis = Alert.FOREVER;
    private long lastShownTime;
    private IconItem body;
    protected DisplayableScreen pendingScreen;
    /**
     * Counts commands added through addCommand minus those removed; when it drops to zero the
     * default OK command is put back.
     */
    private int commandCount;

    public AlertScreen(String text, AttributeMap style) {
        this(text, null, null, style);
    }

    private AlertScreen(String text, String body, Image image, AttributeMap style) {
        super(text, style, true);
        super.addCommand(okCommand);
        super.setCommandListener(this);
    }

    /**
     * The default OK command is removed whenever a command is added; commandCount tracks the commands
     * added, and a second one clears any timeout.
     */
    public final void addCommand(MenuCommand cmd) {
        super.removeCommand(okCommand);
        super.addCommand(cmd);
        ++this.commandCount;
        if (this.commandCount > 1) {
            this.timeoutMillis = Alert.FOREVER;
        }
    }

    public final void removeCommand(MenuCommand cmd) {
        super.removeCommand(cmd);
        --this.commandCount;
        if (this.commandCount == 0) {
            super.addCommand(okCommand);
        }
    }

    /**
     * A null handler makes the alert its own listener again instead of leaving none.
     */
    public final void setCommandListener(CommandActionHandler handler) {
        if (handler == null) { super.setCommandListener(this); } else { super.setCommandListener(handler); }
    }

    /**
     * The body item is made on the first call with Styles.alertStyle and added to the content;
     * later calls only change its text.
     */
    public final void setText(String text) {
        if (this.body == null) {
            AttributeMap style = null;
            Image image = null;
            if (style == null) {
                this.body = new IconItem(text, image, Styles.alertStyle);
            } else {
                this.body = new IconItem(text, image, style);
            }
            this.body.appearanceMode = 0;
            this.content.addItem(this.body);
        }
        this.body.setText(text);
    }

    protected final String getTypeName() { return "alert"; }

    public final void update(long time, ClippingRegion clip) {
        super.update(time, clip);
        if (this.body != null) { this.body.animate(time, clip); }
        // When the timeout is not FOREVER and more than timeoutMillis have passed since onShow,
        // the OK action runs; e.g. shown at 10000 with 3000 ms, it fires at 13001.
        if (this.timeoutMillis != Alert.FOREVER && time - this.lastShownTime > (long) this.timeoutMillis) { commandAction(okCommand, this); }
    }

    /**
     * The command and source are ignored: the stored screen is shown once and cleared, so a
     * repeated call does nothing.
     */
    public final void commandAction(MenuCommand cmd, DisplayableScreen screen) {
        DisplayableScreen display;
        if ((display = this.pendingScreen) == null) { return; }
        this.pendingScreen = null;
        Styles.screen.showScreen(display);
    }

    public final void onShow() {
        this.lastShownTime = System.currentTimeMillis();
        if (this.body == null && getTitle() != null) {
            setText(getTitle());
            setTitle((String) null);
        }
        DisplayableScreen display;
        // The screen that was current before this alert becomes the return target, unless one is
        // already stored or the alert itself is current.
        if (this.pendingScreen == null && (display = Styles.screen.getCurrentScreen()) != this && display != null) { this.pendingScreen = display; }
        super.onShow();
    }

    public final void setStyle(AttributeMap style) { super.setStyle(style); }
}
