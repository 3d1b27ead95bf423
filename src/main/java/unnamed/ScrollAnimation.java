/*
 * Eases an offset from scrollDistance back to 0 so the contents appear to scroll into place.
 * restart sets the offset to its full value. Each animate call shrinks it by a third of what
 * remains, at least minStep and capped by maxStep, and also limited by a linear deadline of
 * duration. The paint methods shift the rows, background and border by the current offset. animate
 * adds the changed viewport area to repaintRegion each frame until finished is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollAnimation extends ItemGroupBase
{
	private int offset;

	/**
	 * minStep is the smallest move per frame, in offset units. A maxStep of -1 means no cap, and a
	 * duration of -1 removes the time limit.
	 */
	private int minStep = 2;
	private int maxStep = -1;
	private int duration = 1600;

	private boolean finished;
	/**
	 * Set from System.currentTimeMillis, so animate's currentTime must be on that same millisecond
	 * clock for the elapsed-time check to work.
	 */
	private long startTime;

	public final void animate(long currentTime, ClippingRegion repaintRegion)
	{
		super.animate(currentTime, repaintRegion);

		if (!finished) {
			int offset = this.offset;
            int offsetY = scrollDistance;
            boolean goingUp = false;

            // The sign of the offset picks the direction: a positive offset is reduced to 0, a
            // negative one is raised to 0, and neither crosses 0.
            if (offset > 0)
                goingUp = true;

            int step;

            // Example: offset 30 gives step max(2, 10) = 10, leaving 20. Offset 4 gives step
            // max(2, 1) = 2, leaving 2.
            if (goingUp)
                step = Math.max(minStep, offset / 3);
            else
                step = Math.max(minStep, -offset / 3);

            if (maxStep != -1 && step > maxStep)
                step = maxStep;

            if (goingUp) {
                offset -= step;
                if (offset < 0) offset = 0;
            } else {
                offset += step;
                if (offset > 0) offset = 0;
            }

            if (duration != -1) {
                long elapsed = currentTime - this.startTime;

                // Once duration has passed, the offset snaps to 0 whatever remains.
                if (elapsed > duration) {
                    offset = 0;
                } else {
                    // The elapsed share of duration sets how much distance must already be
                    // covered. Example: scrollDistance 100 and 800 of 1600 ms elapsed gives
                    // totalDistance 50, so an upward offset may be at most 100-50=50.
                    int totalDistance = (int) (elapsed * offsetY / duration);

                    if (goingUp) {
                        int distance = offsetY - totalDistance;
                        if (distance < offset)
                            offset = distance;
                    } else {
                        int distance = totalDistance - offsetY;
                        if (distance > offset)
                            offset = distance;
                    }
                }
            }

            this.offset = offset;

            ItemContainer viewport = this.viewport;
            // The repaint area runs from the offset down to the viewport's bottom, widened by 2 on
            // every side.
            viewport.addRelativeRegion(repaintRegion, -2, offset - 2,
                                viewport.getWidth() + 4,
                                viewport.getHeight() - offset + 4);

            // Once the offset reaches 0, animate stops moving it and only calls the superclass.
            if (offset == 0)
                finished = true;
		}
	}

	/**
	 * Resets the offset to the full scrollDistance, clears the inherited restartPending flag and
	 * records the start time for the deadline check.
	 */
	private void restart()
	{
		offset = scrollDistance;
		restartPending = false;
		finished = false;
		startTime = System.currentTimeMillis();
	}

	public final void start()
	{
		super.start();
		// With no scroll distance there is nothing to animate, so the offset is left as it was.
		if (scrollDistance != 0) restart();
	}

	protected final void onItemLaidOut(Item item, int width, int x, int y)
	{
		super.onItemLaidOut(item, width, x, y);
		// A restart that is waiting on restartPending runs here, after the superclass has laid out
		// the item.
		if (restartPending) restart();
	}

	protected final void paintItems(ItemContainer row,
	                          Item[] rowItems,
	                          int x,
	                          int y,
	                          int leftBorder,
	                          int rightBorder,
	                          int clipX,
	                          int clipY,
	                          int clipWidth,
	                          int clipHeight,
	                          Graphics g)
	{
        boolean clipped;
        // Clipping is added only while the offset is non-zero, and the caller's clip is put back
        // after painting. Example: offset 20 and scrollDistance 100 draw the rows 20 lower, inside
        // a clip 100-20+4=84 high that starts 2 above the shifted y.
        if (clipped = offset != 0) {
            // For bleeding the contents outside of the viewport bounds
            // while scrolling, the inner clipping region must be extended.
            g.clipRect(x - 1, y - 1, rightBorder - leftBorder + 2, scrollDistance + 2);

            // Shift the rows by the current offset and clip to the scrolled area.
            y += offset;
            g.clipRect(clipX, y - 2, clipWidth,
                       scrollDistance - offset + 4);
        }

        super.paintItems(row, rowItems, x, y, leftBorder, rightBorder, clipX, clipY,
                         clipWidth, clipHeight, g);
        if (clipped)
            g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	public final void paintBackground(ItemPainter item, int x, int y, int width,
	                                 int height, Graphics g)
	{
		int offset = this.offset;
		// The background is moved down by the offset and shortened by the same amount, so its
		// bottom edge stays at y+height.
		super.paintBackground(item, x, y + offset, width, height - offset, g);
	}

	public final void paintBorder(Border item, int x, int y, int width,
	                               int height, Graphics g)
	{
		int offset = this.offset;
		// The border gets the same shift and shortening as the background, so both line up with
		// the scrolled rows.
		super.paintBorder(item, x, y + offset, width, height - offset, g);
	}

	protected final void setStyle(AttributeMap attrs)
	{
		super.setStyle(attrs);
	}
}
