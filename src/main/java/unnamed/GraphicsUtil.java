package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

/**
 * <p>Provides drawing and color helper operations.</p>
 */
public final class GraphicsUtil {
	/** Small gaussian blur kernel for 3x3. */
	private static final byte[][] SMALL_GAUSS_KERNEL =
		new byte[][] { new byte[] { 1, 2, 1 }, new byte[] { 2, 4, 2 },
				new byte[] { 1, 2, 1 } };

	/** Big gaussian blur kernel for 5x5. */
	private static final byte[][] BIG_GAUSS_KERNEL =
		new byte[][] { new byte[] { 0, 1, 2, 1, 0 },
				new byte[] { 1, 3, 5, 3, 1 }, new byte[] { 2, 5, 9, 5, 2 },
				new byte[] { 1, 3, 5, 3, 1 }, new byte[] { 0, 1, 2, 1, 0 }, };

	/**
	 * Creates an array of <code>count</code> colors that are a linear
	 * interpolation between <code>startColor</code> and <code>endColor</code>.
	 * 
	 * @param startColor the color at index 0
	 * @param endColor the color at index <code>count - 1</code>
	 * @param count the number of colors in the resulting array
	 * @return an array with <code>count</code> numbers of ARGB colors
	 */
	public static final int[] gradientColors(int startColor, int endColor,
			int count) {
		// Zero or negative counts give an empty array rather than failing.
		if (count <= 0)
			return new int[0];

		int[] colors = new int[count];

		int length = colors.length;
		if (length != 0) {
			if (length == 1) {
				colors[0] = startColor;
			} else {
				int startA = (startColor >>> 24);
				int startR = (startColor >>> 16) & 0xFF;
				int startG = (startColor >>> 8) & 0xFF;
				int startB = (startColor & 0xFF);

				int endA = (endColor >>> 24);
				int endR = (endColor >>> 16) & 0xFF;
				int endG = (endColor >>> 8) & 0xFF;
				int endB = (endColor & 0xFF);

				// Channels use 8 fractional bits so small steps are not lost; for example red 0 to
				// 255 over 4 colors gives (255<<8)/3 = 21760, i.e. 85 per step.
				int deltaA = ((endA - startA) << 8) / (length - 1);
				int deltaR = ((endR - startR) << 8) / (length - 1);
				int deltaG = ((endG - startG) << 8) / (length - 1);
				int deltaB = ((endB - startB) << 8) / (length - 1);

				int alpha = startA << 8;
				int red = startR << 8;
				int green = startG << 8;
				int blue = startB << 8;

				// the first is always the start color
				colors[0] = startColor;

				// calculate the remaining ones
				for (int i = 1; i < length; i++) {
					alpha += deltaA;
					red += deltaR;
					green += deltaG;
					blue += deltaB;

					// Shifting the fixed-point values back removes the 8 fractional bits; the
					// division rounds toward zero, so the last color can fall short of endColor by
					// a little.
					colors[i] =
						((alpha << 16) & 0xFF000000) | ((red << 8) & 0xFF0000)
								| (green & 0xFF00) | (blue >>> 8);
				}
			}
		}

		return colors;
	}

	/**
	 * Draws a line between the specified points in the specified color.
	 * 
	 * @param color the ARGB color of the line
	 * @param x1 the first point's x coordinate
	 * @param y1 the first point's y coordinate
	 * @param x2 the second point's x coordinate
	 * @param y2 the second point's y coordinate
	 * @param g the graphics object to draw on
	 */
	public static void drawLine(int color, int x1, int y1, int x2, int y2,
			Graphics g) {
		int xOffset = 0;
		int yOffset = 0;
		int[] xPoints = new int[] { x1, x2 };
		int[] yPoints = new int[] { y1, y2 };

		// Uses the Nokia DirectGraphics API because it takes an ARGB color, which plain Graphics
		// drawing does not; it works only on devices that provide it.
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		// A two-point polygon draws as a single line segment.
		dg.drawPolygon(xPoints, xOffset, yPoints, yOffset, 2, color);
	}
}
