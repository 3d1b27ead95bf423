package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A table of items with a fixed number of columns and rows and an optional title line. With a
 * selection mode set (setSelectionMode) one cell is selected at a time and the arrow keys move the
 * selection between the filled cells.
 */
public class GridBase extends ItemContainer
{
	/** colour painted behind the selected cell */
	private static final int SELECTION_COLOR = 0xC8DCF0;

	private int columns;
	private int rows;
	private Object[][] cells;
	private String title;
	private int selectionMode;
	private int[] columnX;
	private int[] rowY;
	private int[] rowHeights;
	private int columnWidth;
	private int titleHeight;

	/** set while the cells are being refilled: no repaints then */
	protected boolean layingOut;
	/**
	 * -1 means no selection. The first arrow key then selects the first selectable cell.
	 */
	public int selectedRow = -1;
	public int selectedColumn = -1;
	/** width and height of the last layout, used to lay out again with the same size */
	protected int layoutWidth;
	protected int layoutHeight;

	public GridBase(int columns, int rows, AttributeMap style)
	{
		super(null, false, style, -1);
		this.columns = columns;
		this.rows = rows;
		this.cells = new Object[rows][columns];
	}

	/**
	 * Puts an item (or null for an empty cell) into the cell at col, row.
	 */
	public void setCell(int col, int row, Object value)
	{
		// The old item is detached before the new one is attached, so putting the same item back
		// keeps its parent.
		Object old = this.cells[row][col];
		if (old instanceof Item)
			((Item) old).parent = null;
		this.cells[row][col] = value;
		if (value instanceof Item)
			((Item) value).parent = this;
		// Any cell change marks the layout as stale, so it is computed again before the next
		// paint.
		this.initialized = false;
		if (!this.layingOut)
			repaint();
	}

	public Object getCell(int col, int row)
	{
		return this.cells[row][col];
	}

	/**
	 * Sets the selection mode; any non-zero mode makes the cells selectable.
	 */
	public void setSelectionMode(int mode)
	{
		this.selectionMode = mode;
		// A selectable grid needs a non-zero appearanceMode. A mode already set is kept.
		if (mode != 0 && this.appearanceMode == 0)
			this.appearanceMode = 3;
	}

	public void setTitle(String title)
	{
		this.title = title;
		this.initialized = false;
		if (!this.layingOut)
			repaint();
	}

	public String getTitle()
	{
		return this.title;
	}

	/**
	 * Selects the cell at col, row.
	 */
	public void select(int col, int row)
	{
		this.selectedColumn = col;
		this.selectedRow = row;
		if (!this.layingOut)
			repaint();
	}

	public int size()
	{
		// This counts cells, not filled cells. With 3 columns and 2 rows it is 6 even when every
		// cell is empty.
		return this.columns * this.rows;
	}

	private Font getTitleFont()
	{
		Font f = null;
		if (this.attributes != null)
			f = this.attributes.getFont();
		if (f == null)
			f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		return f;
	}

	/**
	 * Every column gets the same width; a row is as high as its highest item.
	 */
	protected void initContent(int firstLineWidth, int availWidth, int availHeight)
	{
		this.layoutWidth = availWidth + getNonContentWidth();
		this.layoutHeight = availHeight + getNonContentHeight();
		int spacing = this.paddingHorizontal;
		// Spacing goes only between columns. Example: width 100, 3 columns and spacing 5 give (100
		// - 10) / 3 = 30.
		int colWidth = (availWidth - (this.columns - 1) * spacing) / this.columns;
		// Keeps the width positive when many columns share a narrow area.
		if (colWidth < 1)
			colWidth = 1;
		this.columnWidth = colWidth;
		this.columnX = new int[this.columns];
		for (int c = 0; c < this.columns; c++)
			this.columnX[c] = c * (colWidth + spacing);
		this.titleHeight = this.title == null ? 0 : getTitleFont().getHeight() + this.paddingVertical;
		this.rowY = new int[this.rows];
		this.rowHeights = new int[this.rows];
		int y = this.titleHeight;
		for (int r = 0; r < this.rows; r++)
		{
			int h = 0;
			for (int c = 0; c < this.columns; c++)
			{
				Object o = this.cells[r][c];
				if (o instanceof Item)
				{
					Item item = (Item) o;
					// Each item is laid out at the column width and then centred in its column by
					// the resulting itemWidth.
					int ih = item.getItemHeight(colWidth, colWidth, availHeight);
					item.relativeX = this.columnX[c] + (colWidth - item.itemWidth) / 2;
					item.relativeY = y;
					if (ih > h)
						h = ih;
				}
			}
			this.rowY[r] = y;
			this.rowHeights[r] = h;
			// A row with no items adds neither height nor padding, but it still records its y.
			if (h > 0)
				y += h + this.paddingVertical;
		}
		this.contentWidth = availWidth;
		// The height includes the title and the padding after the last non-empty row.
		this.contentHeight = y;
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if (this.title != null)
		{
			Font f = getTitleFont();
			g.setFont(f);
			g.setColor(this.attributes != null ? this.attributes.getFontColor() : 0);
			g.drawString(this.title, x + this.contentWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
		}
		// rowY is null until the first initContent, so before layout only the title is drawn.
		if (this.rowY == null)
			return;
		int sr = this.selectedRow;
		int sc = this.selectedColumn;
		// Only a filled cell inside the grid is highlighted. An out-of-range or empty selection
		// draws no highlight.
		if (this.selectionMode != 0 && sr >= 0 && sr < this.rows && sc >= 0 && sc < this.columns && this.cells[sr][sc] != null)
		{
			g.setColor(SELECTION_COLOR);
			g.fillRect(x + this.columnX[sc], y + this.rowY[sr], this.columnWidth, this.rowHeights[sr]);
		}
		for (int r = 0; r < this.rows; r++)
		{
			for (int c = 0; c < this.columns; c++)
			{
				Object o = this.cells[r][c];
				if (o instanceof Item)
				{
					Item item = (Item) o;
					item.isShown = true;
					int ix = x + item.relativeX;
					item.paintItem(ix, y + item.relativeY, ix, ix + item.itemWidth, g);
				}
			}
		}
	}

	private boolean isSelectable(int col, int row)
	{
		if (col < 0 || col >= this.columns || row < 0 || row >= this.rows)
			return false;
		Object o = this.cells[row][col];
		return o instanceof Item && ((Item) o).appearanceMode != 0;
	}

	/**
	 * Moves the selection: LEFT and RIGHT by one cell (continuing on the row before or after),
	 * UP and DOWN by one row. Returns false when the selection cannot move that way.
	 */
	protected boolean traverse(int keyCode, int gameAction)
	{
		if (this.selectionMode == 0)
			return false;
		int col = this.selectedColumn;
		int row = this.selectedRow;
		// With no selection yet, any arrow key selects the first selectable cell in row order.
		if (col < 0 || row < 0)
		{
			for (int r = 0; r < this.rows; r++)
				for (int c = 0; c < this.columns; c++)
					if (isSelectable(c, r))
					{
						select(c, r);
						return true;
					}
			return false;
		}
		if (gameAction == Canvas.LEFT)
		{
			// LEFT from column 0 goes to the last column of the row above. RIGHT mirrors this at
			// the last column.
			col--;
			if (col < 0)
			{
				col = this.columns - 1;
				row--;
			}
		}
		else if (gameAction == Canvas.RIGHT)
		{
			col++;
			if (col >= this.columns)
			{
				col = 0;
				row++;
			}
		}
		else if (gameAction == Canvas.UP)
		{
			row--;
		}
		else if (gameAction == Canvas.DOWN)
		{
			row++;
		}
		else
		{
			return false;
		}
		// A move off the grid or onto an empty or unselectable cell is refused. The selection
		// never jumps over gaps.
		if (!isSelectable(col, row))
			return false;
		select(col, row);
		return true;
	}

	/**
	 * Arrow keys move the selection (traverse); other keys go to the container.
	 */
	public boolean handleKeyPressed(int keyCode, int gameAction)
	{
		if (this.selectionMode != 0 && (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT || gameAction == Canvas.UP || gameAction == Canvas.DOWN))
		{
			if (traverse(keyCode, gameAction))
			{
				repaint();
				return true;
			}
			// A refused move returns false without passing the key on to the container.
			return false;
		}
		return super.handleKeyPressed(keyCode, gameAction);
	}

	public void setStyle(AttributeMap style)
	{
		super.setStyle(style);
	}

	protected String getTypeName()
	{
		return "table";
	}
}
