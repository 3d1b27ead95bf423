/*
 * Fills the rectangle given to paint with one stored color, drawn as a four-point polygon through
 * Nokia DirectGraphics. The point arrays are kept between paints and are only rewritten when the
 * edges move.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

/**
 * <p>Shows a polygon filled with a particular color.</p>
 */
public final class FilledPolygon extends ItemPainter
{

	private int color;
	private transient int[] xPoints;
	private transient int[] yPoints;

	/**
	 * Creates a new polygon with the given color.
	 * 
	 * @param color the color used for filling th polygon
	 */
	public FilledPolygon(int color )
	{
		this.color = color;
	}

	public FilledPolygon()
	{
	}


	public final void paint(int x, int y, int width, int height, Graphics g)
	{
		DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
		// The arrays are allocated on first paint. The MIN_VALUE sentinel in slot 0 makes the edge
		// checks below differ, so the corners get filled in.
		if (this.xPoints == null || this.yPoints == null) {
			this.xPoints = new int[4];
			this.xPoints[0] = Integer.MIN_VALUE;
			this.yPoints = new int[4];
			this.yPoints[0] = Integer.MIN_VALUE;
		}
		// Corners run from the top-left, then top-right, bottom-right and bottom-left. Example: x
		// = 10 and width = 30 give x values 10, 40, 40, 10.
		if (this.xPoints[0] != x  || this.xPoints[1] != x + width) {
			this.xPoints[0] = x;
			this.xPoints[1] = x + width;
			this.xPoints[2] = x + width;
			this.xPoints[3] = x;
		}
		if (this.yPoints[0] != y || this.yPoints[2] != y + height ) {
			
			this.yPoints[0] = y;
			this.yPoints[1] = y;
			this.yPoints[2] = y + height;
			this.yPoints[3] = y + height;
		}
		directGraphics.fillPolygon(this.xPoints, 0, yPoints, 0, 4, this.color);

	}



	public final void release()
	{
	}



}
