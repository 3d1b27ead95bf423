/*
 * Stand-in for the Nokia UI API's DirectUtils (com.nokia.mid.ui), which no served package
 * provides. getDirectGraphics wraps an lcdui Graphics in a DirectGraphics that draws with it.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils
{
	public static DirectGraphics getDirectGraphics(Graphics g)
	{
		return new Direct(g);
	}

	private static final class Direct implements DirectGraphics
	{
		private final Graphics g;

		Direct(Graphics g)
		{
			this.g = g;
		}

		public void drawPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor)
		{
			if (nPoints <= 0)
				return;
			int old = g.getColor();
			// The alpha byte is dropped, so translucent colours draw opaque, unlike Nokia's
			// DirectGraphics, which blends by alpha.
			g.setColor(argbColor & 0xFFFFFF);
			for (int i = 0; i < nPoints; i++)
			{
				int j = (i + 1) % nPoints;
				g.drawLine(xPoints[xOffset + i], yPoints[yOffset + i], xPoints[xOffset + j], yPoints[yOffset + j]);
			}
			g.setColor(old);
		}

		// scan-line fill (even-odd rule), sampled at the middle of each pixel row
		public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor)
		{
			if (nPoints < 3)
				return;
			int minY = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;
			for (int i = 0; i < nPoints; i++)
			{
				int y = yPoints[yOffset + i];
				if (y < minY)
					minY = y;
				if (y > maxY)
					maxY = y;
			}
			int old = g.getColor();
			g.setColor(argbColor & 0xFFFFFF);
			int[] xs = new int[nPoints];
			for (int row = minY; row < maxY; row++)
			{
				// crossings of the row's centre line, in doubled coordinates to stay in integers
				int cy2 = 2 * row + 1;
				int n = 0;
				for (int i = 0; i < nPoints; i++)
				{
					int j = (i + 1) % nPoints;
					int x1 = xPoints[xOffset + i], y1 = yPoints[yOffset + i];
					int x2 = xPoints[xOffset + j], y2 = yPoints[yOffset + j];
					if ((2 * y1 <= cy2 && 2 * y2 > cy2) || (2 * y2 <= cy2 && 2 * y1 > cy2))
					{
						// x at the crossing, rounded to the nearest pixel boundary
						long num = (long) (cy2 - 2 * y1) * (x2 - x1);
						long den = 2L * (y2 - y1);
						double x = x1 + (double) num / den;
						xs[n++] = (int) Math.floor(x + 0.5);
					}
				}
				// sort the crossings (few of them)
				for (int a = 1; a < n; a++)
				{
					int v = xs[a];
					int b = a - 1;
					while (b >= 0 && xs[b] > v)
					{
						xs[b + 1] = xs[b];
						b--;
					}
					xs[b + 1] = v;
				}
				for (int k = 0; k + 1 < n; k += 2)
				{
					if (xs[k + 1] > xs[k])
						g.fillRect(xs[k], row, xs[k + 1] - xs[k], 1);
				}
			}
			g.setColor(old);
		}
	}
}
