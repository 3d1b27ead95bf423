/*
 * Draws a square frame of one color whose thickness is given once and passed as all four border
 * widths. It paints one rectangle outline per pixel of thickness, stepping inward by a pixel each
 * time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BorderBox extends Border 
{
	private int color;
	
	public BorderBox(int thickness, int borderColor)
	{
		super(thickness, thickness, thickness, thickness);
		color = borderColor;
	}
	 
	/**
	 * drawRect covers width plus one pixels, so width and height are reduced by one to keep the
	 * outline inside the box. For thickness 3 and width 20, the outlines start at offsets 0, 2 and
	 * 1, with widths 19, 15 and 17.
	 */
	public final void paint(int x, int y, int width, int height, Graphics g) 
	{
	  width -= 1;
	  height -= 1;
	  g.setColor(color);
	  g.drawRect(x, y, width, height);
	  // one nested rectangle for every further pixel of border width
	  if (borderWidthLeft > 1) {
	    for (int i = borderWidthLeft - 1; i > 0; i--)
	      g.drawRect(x + i, y + i, width - (i << 1), height - (i << 1));
	  }
	}

	public BorderBox()
	{
	}
}
