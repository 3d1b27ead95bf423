/*
 * Paints a shadow-like border of lineCount one-pixel lines, each a step of a colour gradient and
 * each shifted one pixel further out along the two edges picked by mode. The four-int constructor
 * ignores its arguments and fixes mode 1, six gradient colours, and border widths of 6 on top and
 * right only.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * <p>Paints lines in gradient colors along the edges selected by the mode, like a shadow.</p>
 *
 */
public final class CornerBracketBorder extends Border
{
	private int mode;
	
	/**
	 * Entry i colours line i, so the array needs at least lineCount entries.
	 */
	private int[] colors;
	
	private int lineCount;

	/**
	 * Creates a new border; the given values are not used.
	 */
	public CornerBracketBorder ( int tlr, int tlv, int trr, int trv )
	{
		super( 6,6,6,6);
		this.mode = 1;
		this.colors = GraphicsUtil.gradientColors( 0xAAFFFF00, 0x22000022, 6);
		this.lineCount = 6;
		// super sets all four widths to 6; zeroing left and bottom afterwards keeps an inset only
		// on top and right.
		this.borderWidthLeft = 0;
		this.borderWidthBottom = 0;
	}

	public final void paint(int x, int y, int width, int height, Graphics g)
	{
		int x2 = x + width - this.borderWidthRight;
		int y2 = y + height - this.borderWidthBottom;
		x += this.borderWidthLeft - 1;
		y += this.borderWidthTop - 1;
		for (int i = 0; i < this.lineCount; i++)
		{	
			int color=colors[i];
			
			switch(mode){
			case 0:
				GraphicsUtil.drawLine( color, x2 + i, y  + i, x2 + i, y2 + i, g );
				GraphicsUtil.drawLine( color, x + i, y2  + i, x2 + i, y2 + i, g );
				break;
			case 1:
				// Mode 1 example with x=0, y=0, width=50, height=30: x2=44, y2=30, x becomes -1
				// and y becomes 5, so line i=2 runs vertically at x=46 from y=3 to 28 and
				// horizontally at y=3 from x=1 to 46.
				GraphicsUtil.drawLine( color, x2 + i, y  - i, x2 + i, y2 - i, g );
				GraphicsUtil.drawLine( color, x + i, y  - i, x2 + i, y - i, g );
				break;
			case 2:
				GraphicsUtil.drawLine( color, x  - i, y  + i, x - i, y2 + i, g );
				GraphicsUtil.drawLine( color, x - i, y2  + i, x - i, y2 + i, g );
				break;
			case 3:
				GraphicsUtil.drawLine( color, x  - i, y  - i, x - i, y2 - i, g );
				GraphicsUtil.drawLine( color, x - i, y  - i, x2 - i, y - i, g );
				break;
			case 4:
				GraphicsUtil.drawLine( color, x - i , y + 1 + i, x - i, y2 - i, g );
				GraphicsUtil.drawLine( color, x2 + 1  + i, y + 1 + i, x2 + i , y2 - i, g );
				GraphicsUtil.drawLine( color, x + 1 + i, y2  + i, x2 - i, y2 + i, g );
				GraphicsUtil.drawLine( color, x + 1 + i, y  - i, x2 - i, y - i, g );
				break;
			default:
				break;
			}
		}
		
	}

	/**
	 * Leaves lineCount at 0, so paint draws no lines.
	 */
	public CornerBracketBorder()
	{
	}

}
