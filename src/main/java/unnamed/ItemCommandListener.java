package unnamed;

/**
 * Receives the commands of an item.
 */
public interface ItemCommandListener {
    /**
     * Called by Item.handleCommandAction with the fired command and the item that owns it.
     */
    void commandAction(MenuCommand cmd, Item item);
}
