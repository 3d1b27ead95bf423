package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static holder that paints one shared scroll item, either anchored at a stored y or at the
 * origin.
 */
public final class ScrollPainter {
    public static ScrollItem scrollItem = new AlertBody(null, null, Styles.defaultStyle);
    private static boolean enabled = true;
    private static int scrollOffset;
    private static int anchorY;
    private static boolean anchored;

    private ScrollPainter() {
    }

    public static boolean isEnabled() { return enabled; }

    public static void setImage(Image image) { ((AlertBody) scrollItem).setImage(image); }

    /**
     * Anchoring resets the offset and horizontal scroll, then refreshes the current screen if it
     * is a RefreshScreen.
     */
    public static void setAnchor(int y, int x) {
        anchorY = y;
        scrollOffset = 0;
        scrollItem.scrollY = y;
        scrollItem.scrollX = 0;
        anchored = true;
        if (Styles.navigator != null) {
            DisplayableScreen current;
            if ((current = Styles.navigator.current()) != null && current instanceof RefreshScreen) { RefreshScreen.refresh(); }
        }
    }

    public static void setHandler(BaseScreen handler) { scrollItem.handler = handler; }

    public static void paint(Graphics g, int containerWidth) {
        if (!enabled) { return; }
        if (anchored) {
            scrollItem.paintScroll(anchorY, scrollOffset, anchorY, containerWidth, g);
        } else {
            scrollItem.paintScroll(0, 0, 0, containerWidth, g);
        }
    }
}
