package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Represents a border with round corners, which uses a monochrome foreground color for the border.
 *
 */
public final class RoundRectBorder extends Border
{
	private int color;
	private int arcWidth;
	private int arcHeight;

	/**
	 * Creates a new border
	 * @param color the foreground color which is used for this border
	 * @param inset the width of the border in pixels
	 * @param arcWidth not used, the corners always use an arc of 10 pixels
	 * @param arcHeight not used, the corners always use an arc of 10 pixels
	 */
	public RoundRectBorder ( int color, int inset, int arcWidth, int arcHeight )
	{
		super( inset, inset, inset, inset );
		this.color = color;
		// The arcs are always 10, whatever is passed.
		this.arcWidth = 10;
		this.arcHeight = 10;
	}

	public final void paint(int x, int y, int width, int height, Graphics g)
	{
		g.setColor( this.color );
		// drawRoundRect covers width+1 by height+1 pixels. Decrementing keeps the outline inside
		// the given area.
		width--;
		height--;
		g.drawRoundRect( x, y, width, height, this.arcWidth, this.arcHeight );
		// Draws inset-1 extra rings, each one pixel further in. For example, inset 3 gives rings
		// at 0, 2 and 1.
		for (int i = this.borderWidthLeft-1; i > 0; i--)
		{
			g.drawRoundRect( x + i, y + i, width -i*2, height -i*2, this.arcWidth, this.arcHeight );
		}
	}

	/**
	 * Leaves color and arcs at 0 and all widths at the Border defaults.
	 */
	public RoundRectBorder()
	{
	}
}
