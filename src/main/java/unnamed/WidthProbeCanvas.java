package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * An empty canvas, only asked for its width before the Screen singleton exists.
 */
final class WidthProbeCanvas extends Canvas {

    WidthProbeCanvas() {
    }

    /**
     * Paints nothing; only the width of this canvas is read.
     */
    protected void paint(Graphics g) {
    }
}
