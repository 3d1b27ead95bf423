/*
 * Abstracts the display operations screens need: colours, showing screens, serial callbacks.
 */
package unnamed;

public interface ScreenHost {
    int getColor(int index);
    void setCurrent(Screen screen);
    void setCurrent(DisplayableScreen screen);
    void callSerially(Runnable task);
}
