package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the screen change animations: it snapshots the outgoing and the incoming screen,
 * stands in as the current screen while subclasses draw the frames, and shows the incoming
 * screen when the animation is over or cancelled.
 */
public abstract class ScreenTransition extends BaseScreen implements Runnable {
    /**
     * The incoming screen, shown when the animation ends.
     */
    protected DisplayableScreen nextScreen;
    /**
     * The incoming screen as a BaseScreen, or null.
     */
    protected BaseScreen target;
    /**
     * The outgoing screen as it looked when the animation started.
     */
    protected Image lastScreenImage;
    /**
     * Whether subclasses need the incoming screen as ARGB data in pixels.
     */
    protected boolean needsRgbData;
    /**
     * The incoming screen as ARGB data, only filled when needsRgbData is set.
     */
    protected int[] pixels;
    protected int width;
    protected int height;
    protected Screen display;
    private boolean cancelled;

    public ScreenTransition() {
    }

    /**
     * Starts the animation from the last to the next screen.
     */
    public void start(AttributeMap attributes, Screen display, int width, int height,
            DisplayableScreen last, DisplayableScreen next, boolean isForward) {
        enter(attributes, display, width, height, last, next, isForward);
    }

    /**
     * Takes both snapshots; subclasses override this to set up their own state and call it.
     */
    protected void enter(AttributeMap attributes, Screen display, int width, int height,
            DisplayableScreen last, DisplayableScreen next, boolean isForward) {
        // Reset so the same instance can be started again after an earlier run ended.
        this.cancelled = false;
        this.display = display;
        this.width = width;
        this.height = height;
        this.nextScreen = next;
        // For a screen that is not a BaseScreen, target is null and the incoming snapshot stays
        // plain white.
        this.target = next instanceof BaseScreen ? (BaseScreen) next : null;

        // Both snapshots use the given width and height, not the screen's own size.
        this.lastScreenImage = Image.createImage(width, height);
        Graphics g = this.lastScreenImage.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        if (last instanceof BaseScreen) {
            ((BaseScreen) last).paint(g);
        }

        // Local: only its ARGB data, if any, is kept after enter returns.
        Image nextImage = Image.createImage(width, height);
        g = nextImage.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        if (this.target != null) {
            this.target.paint(g);
        }
        // needsRgbData must be set before enter runs, or pixels stays null. Example: 240 by 320
        // needs 76800 ints.
        if (this.needsRgbData) {
            this.pixels = new int[width * height];
            nextImage.getRGB(this.pixels, 0, width, 0, 0, width, height);
        } else {
            this.pixels = null;
        }
    }

    /**
     * Ends the animation at its next step.
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Advances the animation by one step; false ends it.
     */
    protected abstract boolean animate();

    /**
     * Draws the current frame.
     */
    public abstract void drawContent(Graphics g);

    protected void paint(Graphics g) {
        drawContent(g);
        // The next step runs after this frame has been painted.
        this.display.navigator.callSerially(this);
    }

    public void run() {
        // Once cancelled, a step that is still queued does nothing and does not show the next
        // screen.
        if (this.cancelled) {
            return;
        }
        if (animate()) {
            this.display.repaint();
        } else {
            // Set before showScreen so that a step queued by a final paint does nothing. The
            // outgoing snapshot is released.
            this.cancelled = true;
            this.lastScreenImage = null;
            this.display.showScreen(this.nextScreen);
        }
    }
}
