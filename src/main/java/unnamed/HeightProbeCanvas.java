package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * An empty canvas, only asked for its height before the Screen singleton exists.
 */
final class HeightProbeCanvas extends Canvas {

    HeightProbeCanvas() {
    }

    /**
     * Nothing is drawn. The canvas is only used for its height.
     */
    protected void paint(Graphics g) {
    }
}
