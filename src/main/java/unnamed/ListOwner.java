package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A titled, styled screen that owns one ItemContainer: it paints the title, the container and
 * the ScreenInfo item, passes keys to the container and routes its commands to the listener set
 * with setCommandListener or setListener.
 */
public abstract class ListOwner extends BaseScreen {
    /**
     * The style of this screen; attribute 62 may hold its screen change animation.
     */
    protected AttributeMap attributes;
    /**
     * Whether the screen change animation of the style is used.
     */
    protected boolean animated = true;
    /**
     * The items of this screen.
     */
    protected ItemContainer content;
    /**
     * The application's command handler.
     */
    private CommandActionHandler commandListener;
    /**
     * The command taken over from an item with setItemCommand, removed again with removeItemCommand.
     */
    private MenuCommand itemCommand;

    /**
     * With createContainer false, content stays null, and every method here checks for that.
     */
    protected ListOwner(String title, AttributeMap style, boolean createContainer) {
        super();
        this.attributes = style;
        if (createContainer) {
            this.content = new ItemContainer(true, null);
            this.content.screen = this;
        }
        // The forwarder is installed through the base class, because setListener here is
        // overridden to store the application handler instead.
        super.setListener(new CommandForwarder(this));
        setTitle(title);
    }

    /**
     * Sets the handler that receives this screen's commands.
     */
    public void setCommandListener(CommandActionHandler listener) {
        this.commandListener = listener;
    }

    /**
     * The same operation as setCommandListener.
     */
    public void setListener(CommandActionHandler listener) {
        setCommandListener(listener);
    }

    /**
     * Handles a command of this screen: a command of the content (its own or the one shown with
     * setItemCommand) goes to the content first; all others, and those it leaves, go to the command
     * listener.
     */
    protected void onCommand(MenuCommand cmd) {
        ItemContainer container = this.content;
        // Only when handleCommandAction returns true does the content keep the command. Otherwise
        // it goes to the listener.
        if (container != null
                && (cmd == this.itemCommand || (container.commands != null && container.commands.contains(cmd)))
                && container.handleCommandAction(cmd)) {
            repaintCurrent();
            return;
        }
        callCommandListener(cmd);
    }

    /**
     * Passes the command to the command listener.
     */
    public void callCommandListener(MenuCommand cmd) {
        if (this.commandListener != null) {
            this.commandListener.commandAction(cmd, this);
        }
    }

    /**
     * Whether the key is the fire key; the 5 key is a number, not fire.
     */
    public static boolean isFireGameAction(int keyCode, int gameAction) {
        return gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5;
    }

    /**
     * Shows the given command of an item on this screen.
     */
    protected void setItemCommand(MenuCommand cmd, Item item) {
        // A null command or the one already shown changes nothing. The previous item command is
        // removed first, so at most one is shown.
        if (cmd != null && cmd != this.itemCommand) {
            if (this.itemCommand != null) {
                removeCommand(this.itemCommand);
            }
            this.itemCommand = cmd;
            addCommand(cmd);
        }
    }

    /**
     * Removes the command that setItemCommand showed for an item.
     */
    protected void removeItemCommand(Item item) {
        // Does nothing when no item command is shown.
        if (this.itemCommand != null) {
            MenuCommand cmd = this.itemCommand;
            this.itemCommand = null;
            removeCommand(cmd);
        }
    }

    public void setStyle(AttributeMap style) {
        this.attributes = style;
        repaintCurrent();
    }

    protected String getTypeName() {
        return "screen";
    }

    /**
     * Animates the content; the changed area is added to the region.
     */
    public void update(long currentTime, ClippingRegion repaintRegion) {
        if (this.content != null) {
            this.content.animate(currentTime, repaintRegion);
        }
    }

    protected void paint(Graphics g) {
        int width = Screen.getScreenWidth();
        int height = getHeight();
        // The whole screen is cleared to white before the title and content are drawn.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);

        int y = 0;
        String title = getTitle();
        if (title != null) {
            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            g.setFont(font);
            g.setColor(0x000000);
            // The title is centred 2 pixels below the top. The content starts 4 pixels below the
            // font height, with the separator line one pixel above it.
            g.drawString(title, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
            y = font.getHeight() + 4;
            g.drawLine(0, y - 1, width, y - 1);
        }

        if (this.content != null) {
            int contentHeight = height - y;
            // Lays the content out for the full width and the height left below the title.
            this.content.getItemHeight(width, width, contentHeight);
            // The container scrolls itself within the height left below the title.
            this.content.setScrollHeight(contentHeight - this.content.getNonContentHeight());
            // The clip is saved so the content is confined below the title, and it is restored
            // before ScreenInfo is drawn.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            g.clipRect(0, y, width, contentHeight);
            this.content.paintItem(0, y, 0, width, g);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        // Drawn last, so it lies over the title and the content.
        ScreenInfo.paint(g, width);
    }

    /**
     * The content gets the key first; up and down move its focus or scroll it.
     */
    protected void onKeyPressed(int keyCode) {
        if (this.content != null) {
            this.content.handleKeyPressed(keyCode, getGameAction(keyCode));
        }
        // Repaints after every key, whether or not the content used it.
        repaintCurrent();
    }

    protected void onKeyRepeated(int keyCode) {
        // Only up and down repeat. Held fire or number keys are not passed on again.
        int gameAction = getGameAction(keyCode);
        if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            onKeyPressed(keyCode);
        }
    }

    /**
     * Releasing a key ends the press the content started, which fires a list's select command.
     */
    protected void onKeyReleased(int keyCode) {
        if (this.content != null) {
            this.content.handleSelectKey(keyCode, getGameAction(keyCode));
        }
        repaintCurrent();
    }

    /**
     * Repaints this screen (items call it when they change).
     */
    public void repaint() {
        repaintCurrent();
    }

    /**
     * The game action of the key, or 0 when the key has none.
     */
    private static int getGameAction(int keyCode) {
        // Any exception, including one for an unknown key code or a missing screen instance, maps
        // to 0.
        try {
            return Screen.instance.getGameAction(keyCode);
        } catch (Exception e) {
            return 0;
        }
    }
}
