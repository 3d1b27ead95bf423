package unnamed;

/**
 * Applies a menu command to a screen widget.
 */
public interface ScreenBinder {
    void apply(MenuCommand cmd, Item screenWidget);
}
