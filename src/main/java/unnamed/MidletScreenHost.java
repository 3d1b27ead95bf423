/*
 * Adapts a MIDlet's lcdui Display to ScreenHost by delegating each call; instances come only from
 * create, which fetches the Display once.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class MidletScreenHost implements ScreenHost {
    private Display display;

    private MidletScreenHost(MIDlet midlet) { this.display = Display.getDisplay(midlet); }

    public final void callSerially(Runnable task) { this.display.callSerially(task); }

    public final int getColor(int colorType) { return this.display.getColor(colorType); }

    public final void setCurrent(Screen screen) { this.display.setCurrent(screen); }

    /**
     * The cast throws ClassCastException if the screen is not a Displayable.
     */
    public final void setCurrent(DisplayableScreen screen) { this.display.setCurrent((Displayable) screen); }

    public static MidletScreenHost create(MIDlet midlet) { return new MidletScreenHost(midlet); }
}
