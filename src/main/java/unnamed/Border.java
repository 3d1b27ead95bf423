package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Border of an item, painted around the given area inside the widths below.
 */
public abstract class Border
{
	/**
	 * Widths in pixels per side; the no-argument constructor leaves all four at zero.
	 */
	protected int borderWidthLeft;
	protected int borderWidthRight;
	protected int borderWidthTop;
	protected int borderWidthBottom;

	public Border()
	{
	}

	public Border(int left, int right, int top, int bottom)
	{
		this.borderWidthLeft = left;
		this.borderWidthRight = right;
		this.borderWidthTop = top;
		this.borderWidthBottom = bottom;
	}

	/**
	 * Subclasses paint around the area given by x, y, width and height.
	 */
	public abstract void paint(int x, int y, int width, int height, Graphics g);
}
