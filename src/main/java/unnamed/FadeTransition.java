package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fades the new screen in over a fixed number of steps by raising the alpha of its cached pixels.
 */
public final class FadeTransition extends ScreenTransition
{
	private int steps = 6;
	private int step;

	public FadeTransition()
	{
		needsRgbData = true;
	}

	protected final void enter(AttributeMap attributes, Screen display, int width, int height, DisplayableScreen last, DisplayableScreen next, boolean isForward)
	{
		step = 0;
		super.enter(attributes, display, width, height, last, next, isForward);
		// The first frame starts at alpha 255/6 = 42, not at zero.
		applyAlpha(255/steps, pixels);
	}

	protected final boolean animate()
	{
		step++;
		// After six steps the pixel buffer is released and false ends the transition, so the last
		// drawn frame has alpha 255*5/6 = 212.
		if (step >= steps) {
			step = 0;
			pixels = null;
			return false;
		}
		applyAlpha(255*step/steps, pixels);
		return true;
	}

	/**
	 * Applies the specified opacity to the given pixels.
	 * 
	 * @param alpha the opacity,  0 &lt;= <code>alpha</code> &lt;= 255
	 * @param pixels the image data in ARGB format
	 */
	private static void applyAlpha(int alpha, int[] pixels)
	{
		// Every pixel is first made opaque and then given the new alpha, so repeated calls set the
		// alpha rather than multiply it; RGB is left unchanged.
		int mask = alpha << 24 | 0xFFFFFF;
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i] | 0xFF000000;
			pixels[i]= p & mask;
		}
	}

	public final void drawContent(Graphics g)
	{
		g.drawImage(lastScreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawRGB(pixels, 0, width, 0, 0, width, height, true);
	}

	
}
