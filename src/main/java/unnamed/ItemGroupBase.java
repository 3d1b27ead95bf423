/*
 * Stacks a container's items in one column: layout places each at x 0 and at the sum of the
 * heights before it, stores the container as viewport and the total height in scrollDistance.
 * paint then draws the items at those offsets. Ticks reach animate through handleEvent, and start
 * only sets restartPending.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A view that stacks the items of its container (the viewport) below each other. Subclasses
 * animate the painting; scrollDistance is the height of the stacked items.
 */
public abstract class ItemGroupBase extends ContainerView
{
	protected int scrollDistance;
	protected ItemContainer viewport;
	protected boolean restartPending;

	public void animate(long currentTime, ClippingRegion repaintRegion)
	{
	}

	public void handleEvent(long currentTime, ClippingRegion region)
	{
		animate(currentTime, region);
	}

	/**
	 * Called when the view is shown; the animation restarts with the next layout.
	 */
	public void start()
	{
		this.restartPending = true;
	}

	protected void layout(ItemContainer owner, int x, int width, int availHeight)
	{
		this.viewport = owner;
		Item[] items = owner.getItems();
		int y = 0;
		for (int i = 0; i < items.length; i++)
		{
			Item item = items[i];
			// The same width goes in as both width arguments; with heights 20 and 30 the items sit
			// at y 0 and 20, and scrollDistance becomes 50.
			int h = item.getItemHeight(width, width, availHeight);
			item.relativeX = 0;
			item.relativeY = y;
			// Subclasses see each item after its relative position is set.
			onItemLaidOut(item, width, 0, y);
			y += h;
		}
		this.scrollDistance = y;
	}

	protected void onItemLaidOut(Item item, int width, int x, int y)
	{
	}

	protected void paint(int px, int py, int w, int h, Graphics g)
	{
		// Before the first layout there is no viewport, so nothing is drawn.
		if (this.viewport == null)
			return;
		paintItems(this.viewport, this.viewport.getItems(), px, py, px, px + w,
				g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight(), g);
	}

	protected void paintItems(ItemContainer container, Item[] items, int x, int y, int leftBorder, int rightBorder,
			int clipX, int clipY, int clipWidth, int clipHeight, Graphics g)
	{
		for (int i = 0; i < items.length; i++)
		{
			Item item = items[i];
			int ix = x + item.relativeX;
			// An item never gets less than its own width: ix 10, itemWidth 200, rightBorder 120
			// gives a right edge of 210.
			item.paintItem(ix, y + item.relativeY, ix, ix + Math.max(item.itemWidth, rightBorder - ix), g);
		}
	}

	public void paintBackground(ItemPainter background, int x, int y, int width, int height, Graphics g)
	{
		background.paint(x, y, width, height, g);
	}

	public void paintBorder(Border border, int x, int y, int width, int height, Graphics g)
	{
		border.paint(x, y, width, height, g);
	}

	protected void setStyle(AttributeMap attrs)
	{
		setAttributes(attrs);
	}
}
