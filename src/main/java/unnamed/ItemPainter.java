package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Background of an item: fills the given area.
 */
public abstract class ItemPainter
{
	public ItemPainter()
	{
	}

	/**
	 * Paints over the area that starts at x, y with the given width and height.
	 */
	public abstract void paint(int x, int y, int width, int height, Graphics g);

	/**
	 * Releases buffers or images this background holds; the default holds none.
	 */
	public void release()
	{
	}
}
