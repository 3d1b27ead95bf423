package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static holder that paints one shared item, either anchored at a stored y or at the
 * origin.
 */
public final class ScreenInfo {
    /**
     * One item is shared by every screen. setImage casts it, so it must stay an IconItem.
     */
    public static Item item = new IconItem(null, null, Styles.defaultStyle);
    private static boolean enabled = true;
    private static int scrollOffset;
    private static int anchorY;
    private static boolean anchored;

    private ScreenInfo() {
    }

    public static boolean isEnabled() { return enabled; }

    public static void setImage(Image image) { ((IconItem) item).setIcon(image); }

    /**
     * Anchoring resets the offset and horizontal scroll, then refreshes the current screen if it
     * is a ListOwner.
     */
    public static void setAnchor(int y, int x) {
        anchorY = y;
        scrollOffset = 0;
        item.relativeY = y;
        item.relativeX = 0;
        anchored = true;
        if (Styles.screen != null) {
            DisplayableScreen current;
            // Repaints only when the current screen is a ListOwner, whose paint draws this item.
            if ((current = Styles.screen.getCurrentScreen()) != null && current instanceof ListOwner) { BaseScreen.repaintCurrent(); }
        }
    }

    public static void setHandler(ListOwner handler) { item.screen = handler; }

    public static void paint(Graphics g, int containerWidth) {
        if (!enabled) { return; }
        if (anchored) {
            // Only setAnchor assigns scrollOffset, and it always sets it to 0.
            item.paint(anchorY, scrollOffset, anchorY, containerWidth, g);
        } else {
            item.paint(0, 0, 0, containerWidth, g);
        }
    }
}
