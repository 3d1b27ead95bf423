/*
 * Stand-in for the Nokia UI API's DirectGraphics (com.nokia.mid.ui), which no served package
 * provides. Only the members the app calls (GraphicsUtil, FilledPolygon) are here; they draw on
 * the plain lcdui Graphics in the RGB part of the ARGB colour (the alpha byte is ignored).
 */
package com.nokia.mid.ui;

public interface DirectGraphics
{
	/** Draws the closed outline through nPoints points, in the colour's RGB. */
	void drawPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);

	/** Fills the polygon through nPoints points, in the colour's RGB. */
	void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);
}
