package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a gradient as a stack of horizontal lines.
 */
public final class GradientLine extends ItemPainter {
	/** Start color of gradient. */
	private int startColor;

	/** End color of gradient. */
	private int endColor;

	/**
	 * Stroke style of the lines. Valid values are {@code Graphics.SOLID} and
	 * {@code Graphics.DOTTED}.
	 */
	private int strokeStyle;

	/** Color range of start color. */
	private SizeValue startRange;

	/** Color range of end color. */
	private SizeValue endRange;

	/** Store the colors in the gradient. */
	private int[] gradientColors;

	/** The cached count when colors were generated. */
	private int cachedCount;

	/** First line and end line of the gradient part. */
	private int rangeStart;
	private int rangeEnd;

	public GradientLine(int startColor, int endColor, int numberOfColors,
			int startRange, int endRange, boolean cache) {
		this(startColor, endColor, Graphics.SOLID, new SizeValue(startRange, false), new SizeValue(endRange, false));
	}

	/**
	 * Creates a new gradient line.
	 *
	 * @param startColor
	 *            start color of gradient
	 * @param endColor
	 *            end color of gradient
	 * @param strokeStyle
	 *            stroke style for line (valid values are {@code Graphics.SOLID}
	 *            and {@code Graphics.DOTTED})
	 */
	private GradientLine(int startColor, int endColor, int strokeStyle,
			SizeValue startRange, SizeValue endRange) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.strokeStyle = strokeStyle;

		// Ranges are kept only when both are present and differ at 100; otherwise startRange stays
		// null and the gradient covers every line.
		if (startRange != null && endRange != null
				&& startRange.getValue(100) != endRange.getValue(100)) {
			this.startRange = startRange;
			if (endRange.getValue(100) < startRange.getValue(100)) {
				endRange = new SizeValue(100, true);
			}

			this.endRange = endRange;
		}
	}

	/**
	 * Draws a gradient line onto some graphics.
	 *
	 * @param x
	 *            the start point X of the line
	 * @param y
	 *            the start point Y of the line
	 * @param width
	 *            the width of the drawing area of the line in px
	 * @param numberOfLines
	 *            the number of lines to draw
	 * @param graphics
	 *            the graphics context that should be drawn on
	 */
	public final void paint(int x, int y, int width, int numberOfLines,
			Graphics graphics) {
		// paint nothing if there are no lines
		if (numberOfLines <= 0) {
			// A zero or negative count returns before the stroke style is changed, so the graphics
			// state is left untouched.
			return;
		}

		graphics.setStrokeStyle(strokeStyle);

		// recalculate cached gradient colors if the number of lines has changed
		int start = this.rangeStart;
		int end = this.rangeEnd;

		// Colors are rebuilt only on the first draw or when the line count changes; rangeStart and
		// rangeEnd are cached with them.
		if (gradientColors == null || cachedCount != numberOfLines) {
			int colorCount = numberOfLines;

			if (startRange != null) {
				this.rangeStart = startRange.getValue(numberOfLines);
				this.rangeEnd = endRange.getValue(numberOfLines);
				// The gradient holds one color per line in the range, e.g. 20 lines with range 5
				// to 15 give 10 colors, read as index i - start.
				colorCount = this.rangeEnd - this.rangeStart;

				start = this.rangeStart;
				end = this.rangeEnd;
			} else {
				// without ranges the gradient covers all lines
				end = numberOfLines;
				this.rangeEnd = numberOfLines;
			}

			gradientColors = GraphicsUtil.gradientColors(startColor, endColor,
					colorCount);
			cachedCount = numberOfLines;
		}

		graphics.setColor(startColor);

		for (int i = 0; i < numberOfLines; i++) {
			// Lines before start keep startColor; lines after end keep the last gradient color,
			// because the color is never reset.
			if (i >= start && i < end) {
				graphics.setColor(gradientColors[i - start]);
			}

			graphics.drawLine(x, y, width + x, y);

			// Each line is one pixel row, so the drawn height equals numberOfLines.
			y++;
		}

		// Restores the default stroke so later drawing on the same Graphics is not dotted.
		graphics.setStrokeStyle(Graphics.SOLID);
	}

	public GradientLine() {
	}
}
