package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>UI element containing wrapped text (aligned left, right or centered).</p>
 * <p>Alignment is read from the style in {@link #readAlignment(AttributeMap)}.</p>
 *
 */
public class WrappedTextItem extends Item
{

	/** currently displayed text */
	private String text;

	private String[] lines;

	/** text color */
	private int color;


	/** currently selected font */
	protected Font font;


	/** max number of lines of text to display */
	private int maxLines = Integer.MAX_VALUE;

	/** suffix to append to the final line if we truncate the list of text lines */
	private String truncationSuffix = "...";

	/** number of pixels to insert between lines of text */
	private int lineSpacing = 0;

	/** horizontal alignment flags */
	private int alignment;

	/** set when the text has to be wrapped again */
	private boolean layoutDirty;
	/** cached value to avoid re-wrapping text if we can reuse what we already have */
	private int lastLayoutWidth;
	/** cached value to avoid re-wrapping text if we can reuse what we already have */
	private int cachedWidth;
	/** cached value to avoid re-wrapping text if we can reuse what we already have */
	private int cachedHeight;

	/**
	 * Constructs a new {@code WrappedTextItem}.
	 *
	 * @param label ignored
	 * @param text initial text
	 */
	public WrappedTextItem(String label, String text)
	{
		// The label argument is dropped; null is passed on instead.
		this(null, text, 0);
	}

	public WrappedTextItem(String label, String text, AttributeMap attributes)
	{
		this(null, text, 0, attributes);
	}

	/**
	 * appearanceMode is ignored; this always chains with flags 0 and no attributes.
	 */
	private WrappedTextItem(String label, String text, int appearanceMode)
	{
		this(label, text, 0, null);
	}

	public WrappedTextItem(String label, String text, int appearanceMode, AttributeMap attributes)
	{
		super(label, 0, appearanceMode, attributes);
		this.text = text;
	}

	/**
	 * Retrieves the text of the {@code WrappedTextItem}.
	 *
	 * @return the text of the {@code WrappedTextItem} (can be null)
	 */
	public final String getText()
	{
		return this.text;
	}

	/**
	 * Sets the text of the {@code WrappedTextItem}.
	 *
	 * @param text the text
	 */
	public final void setText(String text)
	{
		// Identity check: an equal but distinct string still marks the layout dirty.
		if (text != this.text)
		{
			this.text = text;
			if (text == null)
			{
				// With lines null, paint draws nothing until the next layout.
				this.lines = null;
			}
			this.layoutDirty = true;
			requestInit();
		}
	}

	/**
	 * Lookup order is the cached font, then the attributes' font, then the device default. The
	 * result is cached in font.
	 */
	private Font resolveFont()
	{
		Font af = font;
		if (af == null)
		{
			if (this.attributes != null)
			{
				af = this.attributes.getFont();
			}

			if (af == null)
			{
				af = Font.getDefaultFont();
			}

			font = af;
		}
		return font;
	}



	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		String[] l = this.lines;
		if (l == null)
		{
			return;
		}

		g.setFont(this.font);
		g.setColor(this.color);

		// Each step includes paddingVertical, the same spacing initContent uses to compute height.
		int lineHeight = resolveFont().getHeight() + this.paddingVertical;

		// middle of the line, where centred text is drawn
		int centerX = 0;
		// Only the low two alignment bits count: 3 centres, 2 right-aligns, anything else draws
		// left-aligned.
		boolean paintCentered = (this.alignment & 3) == 3;
		boolean paintRightAligned = (this.alignment & 3) == 2;
		if (paintCentered)
		{
			int width = rightBorder - leftBorder;
			// Example: leftBorder 10, rightBorder 110 gives mid 60, where each line is drawn with
			// the HCENTER anchor.
			int mid = leftBorder + (width / 2);
			centerX = mid;
		}
		int anchor = Graphics.LEFT;
		int paintX = x;
		int paintY = y;
		if (paintRightAligned)
		{
			paintX = x + this.itemWidth - this.paddingRight - this.marginRight;
			anchor = Graphics.RIGHT;
		}
		else if (paintCentered)
		{
			paintX = centerX;
			anchor = Graphics.HCENTER;
		}

		anchor |= Graphics.TOP;

		for (int i = 0; i < l.length; i++)
		{
			String line = l[i];
			g.drawString(line, paintX, paintY, anchor);
			paintY += lineHeight;
		}
}




	/**
	 * firstLineWidth is the width of the first line and lineWidth the width of later lines.
	 * Only lineWidth is kept as the cache key.
	 */
	protected void initContent(int firstLineWidth, int lineWidth, int availHeight)
	{

		String t = this.text;
		if (t != null && this.font == null)
		{
			this.font = Font.getDefaultFont();
		}
		if (t == null)
		{
			this.contentWidth = 0;
			this.contentHeight = 0;
			this.lines = null;
			return;
		}

		// Text is wrapped again only after a text or style change or a new lineWidth;
		// otherwise the cached size is restored.
		if (this.layoutDirty || lineWidth != this.lastLayoutWidth)
		{
			this.layoutDirty = false;
			this.lastLayoutWidth = lineWidth;

			String suffix = this.truncationSuffix;
			String[] wrapped;
			// With a non-positive width, the whole text stays on one line unwrapped.
			if (firstLineWidth > 0 && lineWidth > 0)
			{
				boolean hasLineBreaks = t.indexOf('\n') != -1;
				if (this.font.stringWidth(t) <= firstLineWidth && !hasLineBreaks)
				{
					wrapped = new String[] { t };
				}
				else
				{
					ItemList l = new ItemList();
					if (hasLineBreaks)
					{
						char[] chars = t.toCharArray();
						int lineStart = 0;
						char c = ' ';
						int lineCount = 0;
						for (int i = 0; i < chars.length; i++)
						{
							c = chars[i];
							// CR LF counts as a single break; the i++ further down skips its LF.
							boolean isCrLf = c == '\r' && i < chars.length - 1 && chars[i + 1] == '\n';
							if (c == '\n' || i == chars.length - 1 || isCrLf)
							{
								lineCount++;
								String line;
								// On the final character no separator follows, so that character
								// belongs to the line.
								if (i == chars.length - 1)
								{
									line = new String(chars, lineStart, i + 1 - lineStart);
								}
								else
								{
									line = new String(chars, lineStart, i - lineStart);
								}
								if (this.font.stringWidth(line) <= firstLineWidth)
								{
									l.add(line);
									if (l.size == this.maxLines)
									{
										break;
									}
								}
								else
								{
									TextUtils.wrapText(line, this.font, firstLineWidth, lineWidth, l, this.maxLines,
											this.lineSpacing);
								}
								if (isCrLf)
								{
									i++;
								}
								lineStart = i + 1;
								// From the second line on, every line uses the narrower or wider
								// follow-on width.
								firstLineWidth = lineWidth;
							}
						}
						// keep an empty last line when the text ends with a line break
						if (lineCount > 1 && c == '\n')
						{
							if (l.size != this.maxLines)
							{
								l.add("");
							}
						}
					}
					else
					{
						TextUtils.wrapText(t, this.font, firstLineWidth, lineWidth, l, this.maxLines, this.lineSpacing);
					}

					// Example: maxLines 2 with four wrapped lines shortens line 1 with the suffix
					// and drops lines 2 and 3.
					if (l.size >= this.maxLines)
					{
						String lastLine = (String) l.get(this.maxLines - 1);
						if (suffix == null)
						{
							suffix = "...";
						}
						String truncated = TextUtils.truncate(lastLine, this.font, firstLineWidth, suffix,
								this.lineSpacing);
						int index = this.maxLines - 1;
						if (index < 0 || index >= l.size)
						{
							throw new IndexOutOfBoundsException("the index [" + index
									+ "] is not valid for this list with the size [" + l.size + "].");
						}
						l.elements[index] = truncated;
						while (l.size > this.maxLines)
						{
							l.remove(l.size - 1);
						}
					}
					wrapped = (String[]) l.toArray(new String[l.size]);
				}
			}
			else
			{
				wrapped = new String[] { t };
			}
			this.lines = wrapped;

			int fontHeight = resolveFont().getHeight();
			// No gap follows the last line. Example: font height 12, gap 2, three lines gives 14 *
			// 3 - 2 = 40.
			this.contentHeight = (fontHeight + this.paddingVertical) * this.lines.length - this.paddingVertical;
			int maxW = 0;
			for (int i = 0; i < this.lines.length; i++)
			{
				String line = this.lines[i];
				int width = resolveFont().stringWidth(line);
				if (width > maxW)
				{
					maxW = width;
				}
			}
			this.contentWidth = maxW;

			this.cachedWidth = this.contentWidth;
			this.cachedHeight = this.contentHeight;
		}
		else
		{
			this.contentWidth = this.cachedWidth;
			this.contentHeight = this.cachedHeight;
		}
	}



	@Override
	protected void ensureLayout(int availableWidth)
	{
		// Wrapping is redone here only when the width shrinks below the current width; more room
		// keeps the existing lines.
		if (availableWidth < this.contentWidth)
		{
			initContent(availableWidth, availableWidth, this.availableHeight);
		}

		super.ensureLayout(availableWidth);
	}


	@Override
	public void readAlignment(AttributeMap style)
	{
		// An explicit integer under key 388 takes precedence over style.flags.
		Integer layout = style.getInteger(388);
		if (layout != null)
		{
			this.alignment = layout.intValue();
		}
		else
		{
			this.alignment = style.flags;
		}

		super.readAlignment(style);
	}

	public void applyStyle(AttributeMap style, boolean onlyVisualAttributes)
	{
		super.applyStyle(style, onlyVisualAttributes);
		if (onlyVisualAttributes)
		{
			// The colour set here is replaced below whenever the style supplies a value under -17.
			this.color = style.getFontColor();
			this.font = style.getFont();
			// the lines were broken for the old font
			this.layoutDirty = true;
		}

		ResolvableInt fontColor = style.getColorProperty(-17);
		if (fontColor != null)
		{
			this.color = fontColor.getValue();
		}
		Integer max = style.getInteger(369);

		if (max != null && max.intValue() != this.maxLines)
		{
			this.maxLines = max.intValue();
			// A zero or negative limit means no line limit.
			if (this.maxLines <= 0)
			{
				this.maxLines = Integer.MAX_VALUE;
			}
			this.layoutDirty = true;
		}
		Integer lineSpacing = style.getInteger(412);
		if (lineSpacing != null)
		{
			this.lineSpacing = lineSpacing.intValue();
		}
	}


	/**
	 * appearanceMode 2 maps to "button", 1 to "a", and any other value to "p".
	 */
	protected String getTypeName()
	{
		if (this.appearanceMode == 2)
		{
			return "button";
		}
		if (this.appearanceMode == 1)
		{
			return "a";
		}
		return "p";
	}
}
