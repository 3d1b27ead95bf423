package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A view that arranges the items of a container (layoutChildren) and paints them
 * (paintChildren), with a scroll offset that moves towards its target when animated.
 */
public abstract class LayoutView extends ContainerView
{
	protected boolean allowsScrolling;
	protected boolean supportsScrollbar;
	protected boolean wrapsAround;
	protected int itemSpacing;
	/** current scroll offset */
	protected int scrollOffset;
	/** scroll offset the view moves to */
	protected int targetScrollOffset;
	protected Item focusedItem;
	protected int appearanceMode;
	protected int maxWidth;
	protected int totalHeight;

	public LayoutView()
	{
	}

	/**
	 * Sets the scroll offset; with smooth set the view only moves there while animated.
	 */
	public void setScrollOffset(int offset, boolean smooth)
	{
		this.targetScrollOffset = offset;
		if (!smooth)
			this.scrollOffset = offset;
	}

	public int getScrollOffset()
	{
		return this.scrollOffset;
	}

	/**
	 * Arranges the items of parent and sets maxWidth and totalHeight.
	 */
	protected abstract void layoutChildren(Item parent, int availWidth, int availHeight, int availContentWidth);

	protected void layout(ItemContainer owner, int x, int width, int availHeight)
	{
		// The full width is passed both as the available width and as the content width.
		layoutChildren(owner, width, availHeight, width);
	}

	/**
	 * Remembers the focused item; returns no previous style.
	 */
	public AttributeMap focusChild(int index, Item item, int direction, AttributeMap focusedStyle)
	{
		this.focusedItem = item;
		return null;
	}

	protected void applyLayoutStyle(AttributeMap style)
	{
		// The style's horizontal padding becomes the spacing between items.
		this.itemSpacing = style.getPaddingHorizontal(0);
		setAttributes(style);
	}

	protected void paint(int px, int py, int w, int h, Graphics g)
	{
		if (this.owner == null)
			return;
		// The borders are px and px + w, and the current clip of g is passed on unchanged.
		paintChildren(this.owner, this.owner.getItems(), px, py, px, px + w,
				g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight(), g);
	}

	protected void paintChildren(ItemContainer container, Item[] items, int x, int y, int leftBorder, int rightBorder,
			int clipX, int clipY, int clipWidth, int clipHeight, Graphics g)
	{
		for (int i = 0; i < items.length; i++)
		{
			Item item = items[i];
			// Each item is placed by its relative position, and its own left edge and that edge
			// plus its width serve as its borders.
			int ix = x + item.relativeX;
			item.paintItem(ix, y + item.relativeY, ix, ix + item.itemWidth, g);
		}
	}

	/**
	 * Moves the scroll offset a third of the way (at least one pixel) to its target.
	 */
	public void handleEvent(long currentTime, ClippingRegion region)
	{
		// Example: with offset 0 and target 10, the steps are 3, 2, 1, 1, 1, 1, 1, until the
		// difference is zero.
		int diff = this.targetScrollOffset - this.scrollOffset;
		if (diff != 0)
		{
			int step = diff / 3;
			// Integer division truncates, so a gap of one or two gives 0. The one-pixel step makes
			// sure the target is still reached.
			if (step == 0)
				step = diff > 0 ? 1 : -1;
			this.scrollOffset += step;
			// The whole owner area is marked for repaint, because every item moves with the
			// offset.
			if (this.owner != null)
				this.owner.addRelativeRegion(region, 0, 0, this.owner.getWidth(), this.owner.getHeight());
		}
	}
}
