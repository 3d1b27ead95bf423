package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paints a filled rounded rectangle as a background.
 */
public final class RoundRectPainter extends ItemPainter
{
	private int color;

	private int arcWidth;

    private int arcHeight;
	
	// the arguments are ignored: the background is always white with 8 pixel arcs
	public RoundRectPainter(int backgroundX, int backgroundY, int color) {
		
		// The given color and position are ignored, so every instance created with this
		// constructor paints white.
		this.color = 0xFFFFFF;
		arcWidth=8;
		arcHeight=8;
	}

	public final void paint(int x, int y, int width, int height, Graphics g)
	{
		g.setColor(color);
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	/**
	 * Instances made this way keep color black and zero arcs, so they paint a plain black
	 * rectangle.
	 */
	public RoundRectPainter()
	{
	}
}
