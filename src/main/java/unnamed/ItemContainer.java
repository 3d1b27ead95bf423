package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of items. It lays its items out top to bottom, moves the focus between
 * focusable items with UP and DOWN, and scrolls the focused item into the visible height set by
 * the screen (setScrollHeight).
 */
public class ItemContainer extends Item
{
	/** colour painted behind the focused item */
	private static final int FOCUS_COLOR = 0xC8DCF0;

	public ItemList items;
	public int focusedIndex = -1;
	public Item focusedItem;
	public boolean autoFocusEnabled;
	public int autoFocusIndex;
	protected boolean focusFirst;
	/** visible height; 0 means the container does not scroll */
	protected int scrollHeight;
	/** scroll position, 0 or negative */
	protected int yOffset;
	private int lastX;
	private int lastY;

	public ItemContainer(boolean focusFirst)
	{
		this(null, focusFirst, null, -1);
	}

	public ItemContainer(boolean focusFirst, AttributeMap style)
	{
		this(null, focusFirst, style, -1);
	}

	/**
	 * @param label not shown
	 * @param focusFirst focus the first focusable item when laid out
	 * @param style the style
	 * @param height the visible height, -1 for none
	 */
	public ItemContainer(String label, boolean focusFirst, AttributeMap style, int height)
	{
		super(label, 0, 0, style);
		this.items = new ItemList();
		this.focusFirst = focusFirst;
		this.autoFocusEnabled = focusFirst;
		if (height > 0)
			this.scrollHeight = height;
	}

	// ---------------------------------------------------------------- list

	public void addItem(Item item)
	{
		item.parent = this;
		this.items.add(item);
		this.initialized = false;
		repaint();
	}

	public void insertItem(int index, Item item)
	{
		item.parent = this;
		this.items.add(index, item);
		// Keeps focusedIndex on the same item when an item is inserted at or before it. An index
		// of -1 is never shifted.
		if (this.focusedIndex >= index)
			this.focusedIndex++;
		this.initialized = false;
		repaint();
	}

	public Item removeItem(int index)
	{
		Item removed = (Item) this.items.remove(index);
		// Removing the focused item leaves nothing focused. With auto focus, the next layout may
		// focus another item.
		if (index == this.focusedIndex)
		{
			removed.focus(false);
			this.focusedIndex = -1;
			this.focusedItem = null;
		}
		else if (index < this.focusedIndex)
		{
			this.focusedIndex--;
		}
		removed.parent = null;
		this.initialized = false;
		repaint();
		return removed;
	}

	public Item getItem(int index)
	{
		return (Item) this.items.get(index);
	}

	public int size()
	{
		return this.items.size;
	}

	public Item[] getItems()
	{
		Item[] array = new Item[this.items.size];
		this.items.toArray(array);
		return array;
	}

	public void clear()
	{
		for (int i = 0; i < this.items.size; i++)
			((Item) this.items.get(i)).parent = null;
		this.items.clear();
		// Drops focus and scroll position as well, so a refilled container starts at the top.
		if (this.focusedItem != null)
			this.focusedItem.focus(false);
		this.focusedItem = null;
		this.focusedIndex = -1;
		this.yOffset = 0;
		this.initialized = false;
		repaint();
	}

	// ---------------------------------------------------------------- layout

	public void setScrollHeight(int height)
	{
		if (height != this.scrollHeight)
		{
			this.scrollHeight = height;
			scrollToFocused();
		}
	}

	public int getScrollHeight()
	{
		return this.scrollHeight;
	}

	public int getScrollOffset()
	{
		return this.yOffset;
	}

	public void setScrollOffset(int offset)
	{
		this.yOffset = offset;
		clampOffset();
	}

	public int getWidth()
	{
		return this.itemWidth;
	}

	public int getHeight()
	{
		return this.itemHeight;
	}

	/**
	 * Stacks the items from top to bottom, each with the full width; centred and right-aligned
	 * items are placed within it.
	 */
	protected void initContent(int firstLineWidth, int availWidth, int availHeight)
	{
		int y = 0;
		int width = 0;
		int size = this.items.size;
		for (int i = 0; i < size; i++)
		{
			Item item = (Item) this.items.get(i);
			item.parent = this;
			// Every child gets the full width both as first line and as available width.
			// paddingVertical is only added between items. Example: heights 20 and 30 with padding
			// 4 give contentHeight 54.
			int h = item.getItemHeight(availWidth, availWidth, availHeight);
			int w = item.itemWidth;
			item.relativeY = y;
			item.relativeX = 0;
			if (w < availWidth)
			{
				if (item.isLayoutCenter())
					item.relativeX = (availWidth - w) / 2;
				else if (item.isLayoutRight())
					item.relativeX = availWidth - w;
			}
			if (w > width)
				width = w;
			y += h;
			if (i < size - 1)
				y += this.paddingVertical;
		}
		this.contentWidth = width;
		this.contentHeight = y;
		// Auto focus runs only when nothing is focused. An autoFocusIndex out of range falls back
		// to 0, and the search goes forward only, without wrapping.
		if (this.focusedItem == null && size > 0 && (this.autoFocusEnabled || this.focusFirst))
		{
			int start = this.autoFocusEnabled ? this.autoFocusIndex : 0;
			if (start < 0 || start >= size)
				start = 0;
			for (int i = start; i < size; i++)
			{
				Item item = (Item) this.items.get(i);
				if (isFocusable(item))
				{
					focusChild(i, item, 0, true);
					break;
				}
			}
		}
		// Content height may have shrunk, so the offset is brought back into range.
		clampOffset();
	}

	/**
	 * A container counts as focusable if it is interactive itself or if any descendant, at any
	 * depth, is.
	 */
	private static boolean isFocusable(Item item)
	{
		if (item instanceof ItemContainer)
		{
			ItemContainer c = (ItemContainer) item;
			if (c.appearanceMode != 0)
				return true;
			for (int i = 0; i < c.items.size; i++)
				if (isFocusable((Item) c.items.get(i)))
					return true;
			return false;
		}
		return item.appearanceMode != 0;
	}

	public boolean isFocusable()
	{
		return isFocusable(this);
	}

	private void clampOffset()
	{
		if (this.scrollHeight <= 0)
		{
			this.yOffset = 0;
			return;
		}
		// The offset stays within [min(0, scrollHeight - contentHeight), 0]. Example: view 100 and
		// content 250 allow -150 to 0. Content 80 forces 0.
		int min = this.scrollHeight - this.contentHeight;
		if (min > 0)
			min = 0;
		if (this.yOffset < min)
			this.yOffset = min;
		if (this.yOffset > 0)
			this.yOffset = 0;
	}

	// ---------------------------------------------------------------- focus

	/**
	 * Moves the focus to item at index, scrolling it into view.
	 */
	public void focusChild(int index, Item item, int direction, boolean force)
	{
		// force re-focuses the current item, which is used on layout. direction lets a container
		// entered by UP focus its last child.
		if (item == this.focusedItem && !force)
			return;
		if (this.focusedItem != null && this.focusedItem != item)
			this.focusedItem.focus(false);
		this.focusedIndex = index;
		this.focusedItem = item;
		if (item != null)
		{
			item.focus(true);
			if (item instanceof ItemContainer)
			{
				ItemContainer c = (ItemContainer) item;
				if (c.focusedItem == null)
					c.focusFirstFrom(direction);
			}
		}
		scrollToFocused();
		repaint();
	}

	/**
	 * Focuses the first focusable item, or the last one when entered by moving up.
	 */
	private void focusFirstFrom(int direction)
	{
		int size = this.items.size;
		if (direction == Canvas.UP)
		{
			for (int i = size - 1; i >= 0; i--)
				if (isFocusable((Item) this.items.get(i)))
				{
					focusChild(i, (Item) this.items.get(i), direction, true);
					return;
				}
		}
		else
		{
			int start = this.autoFocusEnabled ? this.autoFocusIndex : 0;
			if (start < 0 || start >= size)
				start = 0;
			for (int i = start; i < size; i++)
				if (isFocusable((Item) this.items.get(i)))
				{
					focusChild(i, (Item) this.items.get(i), direction, true);
					return;
				}
		}
	}

	public void focus(boolean focused)
	{
		super.focus(focused);
		if (!focused && this.focusedItem != null)
		{
			// For a nested container this call recurses, so the whole focus chain below is
			// cleared.
			this.focusedItem.focus(false);
			this.focusedItem = null;
			this.focusedIndex = -1;
		}
	}

	/**
	 * Top and bottom of the most deeply focused item, relative to this container's content.
	 */
	private int[] getFocusedArea()
	{
		int top = 0;
		ItemContainer c = this;
		Item item = null;
		while (c != null && c.focusedItem != null)
		{
			item = c.focusedItem;
			top += item.relativeY;
			if (item instanceof ItemContainer)
			{
				c = (ItemContainer) item;
				// A nested container's content starts below its margin, border and padding. These
				// are added only when the focus goes deeper into it.
				if (c.focusedItem != null)
					top += c.marginTop + c.getBorderTop() + c.paddingTop;
			}
			else
			{
				c = null;
			}
		}
		if (item == null)
			return null;
		return new int[] { top, top + item.itemHeight };
	}

	/**
	 * Scrolls so that the focused item is visible; an item taller than the view shows its top.
	 */
	protected void scrollToFocused()
	{
		// Containers that do not scroll pass the request up, so the nearest scrolling ancestor
		// brings the deep focus into view.
		if (this.scrollHeight <= 0)
		{
			if (this.parent instanceof ItemContainer)
				((ItemContainer) this.parent).scrollToFocused();
			return;
		}
		int[] area = getFocusedArea();
		if (area == null)
			return;
		// The bottom is checked before the top, so the top wins for a tall item. Example: view
		// 100, area [50, 200] gives -100, then -50.
		if (area[1] + this.yOffset > this.scrollHeight)
			this.yOffset = this.scrollHeight - area[1];
		if (area[0] + this.yOffset < 0)
			this.yOffset = -area[0];
		clampOffset();
	}

	/**
	 * Scrolls by a step when the content is taller than the view; returns whether it moved.
	 */
	private boolean scrollBy(int delta)
	{
		if (this.scrollHeight <= 0)
			return false;
		int old = this.yOffset;
		this.yOffset += delta;
		clampOffset();
		if (old != this.yOffset)
		{
			repaint();
			return true;
		}
		return false;
	}

	/**
	 * Moves the focus to the next (down) or previous (up) focusable item. An item that is still
	 * wholly outside the view is scrolled towards first.
	 */
	protected boolean shiftFocus(boolean down)
	{
		int size = this.items.size;
		// Scroll step is a third of the view, at least 10. Example: view 300 gives 100, and no
		// scroll height gives 10.
		int step = this.scrollHeight / 3;
		if (step < 10)
			step = 10;
		int i = this.focusedIndex;
		while (true)
		{
			i = down ? i + 1 : i - 1;
			if (i < 0 || i >= size)
				break;
			Item item = (Item) this.items.get(i);
			if (isFocusable(item))
			{
				if (this.scrollHeight > 0)
				{
					// A next item that starts below the view, or ends above it, is scrolled
					// towards instead of focused. When the scroll is already at its limit, this
					// returns false and the focus does not move.
					if (down && item.relativeY + this.yOffset > this.scrollHeight)
						return scrollBy(-step);
					if (!down && item.relativeY + item.itemHeight + this.yOffset < 0)
						return scrollBy(step);
				}
				focusChild(i, item, down ? Canvas.DOWN : Canvas.UP, false);
				return true;
			}
		}
		// Past the last focusable item it only scrolls. False at the ends leaves the key to the
		// caller.
		return scrollBy(down ? -step : step);
	}

	// ---------------------------------------------------------------- keys and commands

	/**
	 * The focused item gets the key first. Then FIRE selects (handleSelectKey) or fires the
	 * default command, and UP/DOWN move the focus or scroll.
	 */
	public boolean handleKeyPressed(int keyCode, int gameAction)
	{
		Item item = this.focusedItem;
		if (item != null && item.handleKeyPressed(keyCode, gameAction))
		{
			// The key may have moved focus inside the child container, so scrolling is checked
			// again.
			if (item instanceof ItemContainer)
				scrollToFocused();
			repaint();
			return true;
		}
		if (gameAction == Canvas.FIRE)
		{
			if (item != null && handleSelectKey(keyCode, gameAction))
			{
				repaint();
				return true;
			}
			if (this.defaultCommand != null)
				return handleCommandAction(this.defaultCommand);
			return false;
		}
		if (gameAction == Canvas.DOWN || gameAction == Canvas.UP)
		{
			return shiftFocus(gameAction == Canvas.DOWN);
		}
		return false;
	}

	protected boolean handleSelectKey(int keyCode, int gameAction)
	{
		Item item = this.focusedItem;
		if (item != null)
			return item.handleSelectKey(keyCode, gameAction);
		return super.handleSelectKey(keyCode, gameAction);
	}

	public void applyStyle(AttributeMap style, boolean onlyVisualAttributes)
	{
		super.applyStyle(style, onlyVisualAttributes);
	}

	// ---------------------------------------------------------------- painting and animation

	/**
	 * Paints the items below each other, shifted by the scroll offset and clipped to the
	 * visible height; the focused item gets a highlight behind it.
	 */
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		// Kept for addRelativeRegion, which maps against the position of the last paint.
		this.lastX = x;
		this.lastY = y;
		// The clip is saved and restored at the end, so the narrowing to scrollHeight does not
		// affect later painting.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		if (this.scrollHeight > 0)
			g.clipRect(leftBorder, y, rightBorder - leftBorder, this.scrollHeight);
		int top = g.getClipY();
		int bottom = top + g.getClipHeight();
		int size = this.items.size;
		for (int i = 0; i < size; i++)
		{
			Item item = (Item) this.items.get(i);
			int itemY = y + this.yOffset + item.relativeY;
			// Items wholly outside the clip are skipped, and only painted items get isShown set.
			if (itemY > bottom || itemY + item.itemHeight < top)
				continue;
			item.isShown = true;
			// Only a focused leaf is highlighted, and only in a focused or top-level container.
			// Nested containers highlight their own focused item.
			if (item == this.focusedItem && !(item instanceof ItemContainer) && (this.isFocused || this.parent == null))
			{
				g.setColor(FOCUS_COLOR);
				g.fillRect(leftBorder, itemY, rightBorder - leftBorder, item.itemHeight);
			}
			int itemX = x + item.relativeX;
			// The right border is at least the item's own width, so wide items are not cut at the
			// line.
			item.paintItem(itemX, itemY, itemX, itemX + Math.max(item.itemWidth, rightBorder - itemX), g);
		}
		g.setClip(clipX, clipY, clipW, clipH);
	}

	/**
	 * Adds the given area, relative to this container, to the repaint region.
	 */
	public void addRelativeRegion(ClippingRegion region, int x, int y, int width, int height)
	{
		region.addRegion(this.lastX + x, this.lastY + y, width, height);
	}

	public void animate(long currentTime, ClippingRegion repaintRegion)
	{
		for (int i = 0; i < this.items.size; i++)
			((Item) this.items.get(i)).animate(currentTime, repaintRegion);
	}

	protected String getTypeName()
	{
		return "container";
	}
}
