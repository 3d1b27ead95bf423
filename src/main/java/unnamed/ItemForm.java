package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A screen of free items: styled texts, images and other items, one below the other.
 */
public class ItemForm extends ListOwner {

    public ItemForm(String title, AttributeMap style) {
        super(title, style, true);
    }

    /**
     * Adds a styled text.
     */
    public void addText(String text, AttributeMap style) {
        addItem(new WrappedTextItem(null, text, style), style);
    }

    /**
     * The same operation as addText.
     */
    public void append(String text, AttributeMap style) {
        addText(text, style);
    }

    /**
     * Adds an item; a given style replaces the item's own.
     */
    public void addItem(Item item, AttributeMap style) {
        // A non-null style goes through Item.setStyle, which re-reads layout, paddings and margins
        // and marks the item for a new layout.
        if (style != null) {
            item.setStyle(style);
        }
        this.content.addItem(item);
        repaintCurrent();
    }

    /**
     * The same operation as addItem.
     */
    public void appendItem(Item item, AttributeMap style) {
        addItem(item, style);
    }

    /**
     * Adds an image.
     */
    public void addImage(Image image, AttributeMap style) {
        addItem(new IconItem(null, image, style), style);
    }

    /**
     * Removes all items.
     */
    public void deleteAll() {
        // Clearing also drops focus and resets the scroll position.
        this.content.clear();
        repaintCurrent();
    }
}
