/*
 * Keeps a view's position, size and scroll state for its owner container. attach records the owner
 * and width before calling the subclass layout, so layout can rely on them. Attribute updates copy
 * the owner's paddingHorizontal into contentHeight and paddingVertical into height, and take the
 * scroll offset from the map's flags. The remaining hooks are empty defaults for subclasses to
 * override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for the views that lay out and paint the items of their owner ItemContainer. The owner is
 * set on attach, and height fields are copied from it when attributes are applied.
 */
public abstract class ContainerView
{
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int contentHeight;
    protected int scrollOffset;
    protected transient ItemContainer owner;

    protected final void attach(ItemContainer owner, int x, int width, int availHeight)
    {
        this.owner = owner;
        this.width = width;
        layout(owner, x, width, availHeight);
    }

    protected abstract void layout(ItemContainer owner, int x, int width, int availHeight);

    protected abstract void paint(int px, int py, int w, int h, Graphics g);

    /**
     * setAttributes and applyAttributes behave the same; both ignore a null map.
     */
    public final void setAttributes(AttributeMap aMap)
    {
        if(aMap != null)
            updateFromAttributes(aMap);
    }

    protected final void applyAttributes(AttributeMap aMap)
    {
        if(aMap != null)
            updateFromAttributes(aMap);
    }

    protected void updateFromAttributes(AttributeMap aMap)
    {
        // Before attach the owner is null, so the heights keep their earlier values.
        if(owner != null)
        {
            contentHeight = owner.paddingHorizontal;
            height = owner.paddingVertical;
        }
        scrollOffset = aMap.flags;
        updateScroll(true);
    }

    /**
     * Only a false argument copies the heights from the owner; with true, as updateFromAttributes
     * passes, nothing changes.
     */
    protected final void updateScroll(boolean flags)
    {
        if(!flags && owner != null)
        {
            contentHeight = owner.paddingHorizontal;
            height = owner.paddingVertical;
        }
    }

    public void handleEvent(long l, ClippingRegion region){}
    public void reset(){}
    public boolean onPointerPressed(int px, int py){return false;}
    protected boolean isFocusable(ItemContainer owner){return true;}

    public void paintItem(ItemPainter item, int px, int py, int w, int h, Graphics g)
    {
        item.paint(px, py, w, h, g);
    }

    public void paintBackground(Border bg, int px, int py, int w, int h, Graphics g)
    {
        // A null border throws NullPointerException.
        bg.paint(px, py, w, h, g);
    }
}
