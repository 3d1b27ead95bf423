package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Base of every item on a screen: size and position, margins, paddings and layout flags, the
 * style, commands and listener, focus and pressed state, and the link to its screen.
 * <p>Sizes: the content area is contentWidth x contentHeight; the item area adds paddings,
 * border widths and margins and is itemWidth x itemHeight. relativeX/relativeY are set by the
 * parent container.</p>
 */
public class Item
{
	/** layout flags (as in the style's flags): 1 left, 2 right, 3 centre, 0x10 top, 0x20 bottom, 0x30 vcentre, 0x800 expand */
	public int layout;
	public boolean isLayoutExpand;
	/** 0 plain, 1 hyperlink, 2 button, 3 interactive */
	public int appearanceMode;
	public String label;
	public AttributeMap attributes;
	public Item parent;
	public ListOwner screen;
	public boolean isShown;
	public boolean isFocused;
	public boolean isPressed;
	public boolean initialized;
	private boolean styleApplied;

	public int contentWidth;
	public int contentHeight;
	public int itemWidth;
	public int itemHeight;
	public int relativeX;
	public int relativeY;
	public int availableWidth;
	public int availableHeight;

	public int paddingHorizontal;
	public int paddingVertical;
	public int paddingLeft;
	public int paddingRight;
	public int paddingTop;
	public int paddingBottom;
	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public int marginBottom;

	protected ItemPainter background;
	protected Border border;

	public ItemList commands;
	public MenuCommand defaultCommand;
	public ItemCommandListener commandListener;

	public Item()
	{
		this(null, 0, 0, null);
	}

	public Item(AttributeMap style)
	{
		this(null, 0, 0, style);
	}

	public Item(String label, int layout, int appearanceMode, AttributeMap style)
	{
		this.label = label;
		this.layout = layout;
		this.appearanceMode = appearanceMode;
		this.attributes = style;
	}

	// ---------------------------------------------------------------- style

	/**
	 * Applies a new style: layout, paddings and margins (readAlignment), then the visual
	 * attributes (applyStyle). The item is laid out again on next use.
	 */
	public void setStyle(AttributeMap style)
	{
		this.attributes = style;
		this.styleApplied = true;
		if (style != null)
		{
			readAlignment(style);
			applyStyle(style, true);
		}
		this.initialized = false;
	}

	/**
	 * Stores the style together with its background and border, without reading the other
	 * attributes again.
	 */
	public void setStyle(AttributeMap style, boolean resetStyle)
	{
		if (style == null)
			return;
		this.attributes = style;
		this.background = style.background;
		this.border = style.border;
	}

	/**
	 * Reads layout flags, paddings and margins from the style.
	 */
	public void readAlignment(AttributeMap style)
	{
		this.layout = style.flags;
		this.isLayoutExpand = (this.layout & 0x800) == 0x800;
		int w = this.availableWidth;
		this.paddingTop = style.getPaddingTop(w);
		this.paddingRight = style.getPaddingRight(w);
		this.paddingBottom = style.getPaddingBottom(w);
		this.paddingLeft = style.getPaddingLeft(w);
		this.marginTop = style.getMarginTop(w);
		this.marginLeft = style.getMarginLeft(w);
		this.marginRight = style.getMarginRight(w);
		this.marginBottom = style.getMarginBottom(w);
		this.paddingHorizontal = style.getPaddingHorizontal(w);
		this.paddingVertical = style.getPaddingVertical(w);
	}

	/**
	 * Takes background and border from the style.
	 */
	public void applyStyle(AttributeMap style, boolean onlyVisualAttributes)
	{
		if (style == null)
			return;
		this.attributes = style;
		this.background = style.background;
		this.border = style.border;
	}

	/**
	 * Unlike the two-argument form, this goes through setStyle and so re-reads alignment and
	 * forces a new layout.
	 */
	public void applyStyle(AttributeMap style)
	{
		setStyle(style);
	}

	/**
	 * Runs once, at the first init. It picks up a style given to the constructor, which the
	 * constructor itself does not read.
	 */
	private void ensureStyle()
	{
		if (!this.styleApplied)
		{
			this.styleApplied = true;
			if (this.attributes != null)
			{
				readAlignment(this.attributes);
				applyStyle(this.attributes, true);
			}
		}
	}

	// ---------------------------------------------------------------- layout

	public int getBorderTop()
	{
		return this.border == null ? 0 : this.border.borderWidthTop;
	}

	public int getBorderBottom()
	{
		return this.border == null ? 0 : this.border.borderWidthBottom;
	}

	public int getBorderLeft()
	{
		return this.border == null ? 0 : this.border.borderWidthLeft;
	}

	public int getBorderRight()
	{
		return this.border == null ? 0 : this.border.borderWidthRight;
	}

	/** horizontal space taken by margins, borders and paddings */
	protected int getNonContentWidth()
	{
		return this.marginLeft + this.marginRight + getBorderLeft() + getBorderRight() + this.paddingLeft + this.paddingRight;
	}

	/** vertical space taken by margins, borders and paddings */
	protected int getNonContentHeight()
	{
		return this.marginTop + this.marginBottom + getBorderTop() + getBorderBottom() + this.paddingTop + this.paddingBottom;
	}

	/**
	 * Lays the item out for the given widths: the content gets what is left after margins,
	 * borders and paddings.
	 */
	public void init(int firstLineWidth, int availWidth, int availHeight)
	{
		ensureStyle();
		this.availableWidth = availWidth;
		this.availableHeight = availHeight;
		int noContentWidth = getNonContentWidth();
		int noContentHeight = getNonContentHeight();
		int availContentWidth = availWidth - noContentWidth;
		int firstContentWidth = firstLineWidth - noContentWidth;
		if (availContentWidth < 1)
			availContentWidth = 1;
		if (firstContentWidth < 1)
			firstContentWidth = 1;
		this.initialized = true;
		initContent(firstContentWidth, availContentWidth, availHeight - noContentHeight);
		this.itemWidth = this.contentWidth + noContentWidth;
		this.itemHeight = this.contentHeight + noContentHeight;
		// Expanded, centred and right-aligned items, and content wider than the space, go through
		// ensureLayout. There an expanded item, or one narrower than the space, takes the full
		// available width.
		if (this.isLayoutExpand || this.contentWidth > availContentWidth || (this.layout & 3) == 3 || (this.layout & 3) == 2)
		{
			ensureLayout(availContentWidth);
		}
	}

	/**
	 * Computes contentWidth and contentHeight; the default item has no content.
	 */
	protected void initContent(int firstLineWidth, int availWidth, int availHeight)
	{
		this.contentWidth = 0;
		this.contentHeight = 0;
	}

	/**
	 * Gives the content the full available width (expanded, centred or right-aligned items).
	 */
	protected void ensureLayout(int availableWidth)
	{
		if (this.contentWidth < availableWidth || this.isLayoutExpand)
			this.contentWidth = availableWidth;
		this.itemWidth = this.contentWidth + getNonContentWidth();
		this.itemHeight = this.contentHeight + getNonContentHeight();
	}

	/**
	 * Lays out again only when not initialized or when availWidth changed. A change of
	 * firstLineWidth or availHeight alone reuses the cached size.
	 */
	public int getItemWidth(int firstLineWidth, int availWidth, int availHeight)
	{
		if (!this.initialized || availWidth != this.availableWidth)
			init(firstLineWidth, availWidth, availHeight);
		return this.itemWidth;
	}

	public int getItemHeight(int firstLineWidth, int availWidth, int availHeight)
	{
		if (!this.initialized || availWidth != this.availableWidth)
			init(firstLineWidth, availWidth, availHeight);
		return this.itemHeight;
	}

	public boolean isInitialized()
	{
		return this.initialized;
	}

	public void setInitialized(boolean initialized)
	{
		this.initialized = initialized;
	}

	/**
	 * Asks for a new layout, which also lays out the parents again.
	 */
	public void requestInit()
	{
		this.initialized = false;
		Item p = this.parent;
		while (p != null)
		{
			p.initialized = false;
			p = p.parent;
		}
		repaint();
	}

	/**
	 * Does nothing while the item is not attached to a screen through itself or a parent.
	 * Otherwise the whole current screen is repainted.
	 */
	public void repaint()
	{
		if (getScreen() != null)
			BaseScreen.repaintCurrent();
	}

	public int getLayout()
	{
		return this.layout;
	}

	public boolean isLayoutCenter()
	{
		return (this.layout & 3) == 3;
	}

	public boolean isLayoutRight()
	{
		return (this.layout & 3) == 2;
	}

	/**
	 * 0x30 (both bits) means vcentre, so only 0x20 alone counts as bottom.
	 */
	public boolean isLayoutBottom()
	{
		return (this.layout & 0x30) == 0x20;
	}

	/**
	 * Sets the appearance mode; 3 (interactive) makes the item focusable.
	 */
	public void setAppearanceMode(int appearanceMode)
	{
		this.appearanceMode = appearanceMode;
	}

	public boolean isFocusable()
	{
		return this.appearanceMode != 0;
	}

	// ---------------------------------------------------------------- painting

	/**
	 * Paints background and border in the item area at x, y, then the content through paint.
	 * leftBorder and rightBorder limit the line the item stands in.
	 */
	public void paintItem(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		// Background and border fill the item area minus margins. Example: itemWidth 100 with
		// margins 5 and 5 gives a 90 wide box at x + 5.
		int bx = x + this.marginLeft;
		int by = y + this.marginTop;
		int bw = this.itemWidth - this.marginLeft - this.marginRight;
		int bh = this.itemHeight - this.marginTop - this.marginBottom;
		if (this.background != null)
			this.background.paint(bx, by, bw, bh, g);
		if (this.border != null)
			this.border.paint(bx, by, bw, bh, g);
		int cx = bx + getBorderLeft() + this.paddingLeft;
		int cy = by + getBorderTop() + this.paddingTop;
		int cl = leftBorder + this.marginLeft + getBorderLeft() + this.paddingLeft;
		int cr = rightBorder - this.marginRight - getBorderRight() - this.paddingRight;
		// For left-aligned items that do not expand, the right border is pulled in to the content
		// width. Centred and right-aligned items keep the full line, since they place themselves
		// against it.
		if (cr > cx + this.contentWidth && !this.isLayoutExpand && (this.layout & 3) != 2 && (this.layout & 3) != 3)
			cr = cx + this.contentWidth;
		paint(cx, cy, cl, cr, g);
	}

	/**
	 * Paints the content at x, y between leftBorder and rightBorder.
	 */
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		paintContent(x, y, leftBorder, rightBorder, g);
	}

	protected void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
	}

	protected String getTypeName()
	{
		return "item";
	}

	// ---------------------------------------------------------------- screen and commands

	public ListOwner getScreen()
	{
		// The nearest screen up the parent chain wins.
		Item item = this;
		while (item != null)
		{
			if (item.screen != null)
				return item.screen;
			item = item.parent;
		}
		return null;
	}

	public void setCommandListener(ItemCommandListener listener)
	{
		this.commandListener = listener;
	}

	public void addCommand(MenuCommand cmd)
	{
		if (cmd == null)
			return;
		if (this.commands == null)
			this.commands = new ItemList();
		if (!this.commands.contains(cmd))
			this.commands.add(cmd);
	}

	public void removeCommand(MenuCommand cmd)
	{
		if (this.commands != null)
		{
			this.commands.remove(cmd);
			if (this.commands.size == 0)
				this.commands = null;
		}
		// The default command is cleared even when it was not in the list.
		if (this.defaultCommand == cmd)
			this.defaultCommand = null;
	}

	/**
	 * The default command is fired by FIRE on the focused item.
	 */
	public void setDefaultCommand(MenuCommand cmd)
	{
		this.defaultCommand = cmd;
		// Plain items become interactive (3) so that FIRE reaches them. This also happens for a
		// null command. Any other mode is kept.
		if (cmd != null)
			addCommand(cmd);
		if (this.appearanceMode == 0)
			this.appearanceMode = 3;
	}

	/**
	 * Fires a command of this item: to its listener when it has one, otherwise to the screen's
	 * command listener. Returns false when nobody was there to take it.
	 */
	protected boolean handleCommandAction(MenuCommand cmd)
	{
		// An item listener takes precedence. The screen's listener is used only when the item has
		// none.
		if (this.commandListener != null)
		{
			this.commandListener.commandAction(cmd, this);
			return true;
		}
		ListOwner s = getScreen();
		if (s != null)
		{
			s.callCommandListener(cmd);
			return true;
		}
		return false;
	}

	/**
	 * Tells the parents that the state (for example the selection) of this item changed.
	 */
	public void notifyStateChanged()
	{
		Item p = this.parent;
		if (p != null)
			p.initialized = false;
		repaint();
	}

	/**
	 * Ends the pressed state started by FIRE.
	 */
	public void release()
	{
		if (this.isPressed)
		{
			this.isPressed = false;
			repaint();
		}
	}

	// ---------------------------------------------------------------- keys, focus, animation

	/**
	 * FIRE on an interactive item presses it; with a default command the command is fired at
	 * once and the key is consumed.
	 */
	public boolean handleKeyPressed(int keyCode, int gameAction)
	{
		if (gameAction == Canvas.FIRE && this.appearanceMode != 0)
		{
			// With a default command the press is released at once, before the command runs.
			// Without one the item stays pressed until handleSelectKey on key release, and false
			// lets the container handle FIRE too.
			this.isPressed = true;
			if (this.defaultCommand != null)
			{
				release();
				handleCommandAction(this.defaultCommand);
				return true;
			}
		}
		return false;
	}

	/**
	 * Key release; ends a pressed state.
	 */
	public boolean handleKeyReleased(int keyCode, int gameAction)
	{
		return handleSelectKey(keyCode, gameAction);
	}

	protected boolean handleSelectKey(int keyCode, int gameAction)
	{
		if (this.isPressed)
		{
			release();
		}
		return false;
	}

	public void focus(boolean focused)
	{
		this.isFocused = focused;
	}

	public void animate(long currentTime, ClippingRegion repaintRegion)
	{
	}

	public void showNotify()
	{
		this.isShown = true;
	}

	public void hideNotify()
	{
		this.isShown = false;
	}
}
