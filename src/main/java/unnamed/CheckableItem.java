package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>An item that can show a checkbox or radio symbol next to its text.</p>
 *
 */
public final class CheckableItem extends IconItem
{
	/** static image */
	private static Image radioOnImage;

	/** static image */
	private static Image radioOffImage;

	/** static image */
	private static Image checkOnImage;

	/** static image */
	private static Image checkOffImage;

	private boolean isCheckbox;
	private Image selectedImage;
	private Image unselectedImage;
	public boolean selected;
	private Image currentImage;
	private int imageGap;
	private int labelOffsetY;
	private boolean hasImage;
	private int type;
	private int foreground;
	private int symbolOffsetY;


	/**
	 * Creates a new {@link CheckableItem} of type 3 (list item) without image
	 *
	 * @param label the text contents of the item, may be null
	 * @param image ignored
	 * @param type ignored
	 */
	public CheckableItem(String label, Image image, int type)
	{
		// Only label is used: the item is always type 3 with no image and no style, so no symbol
		// is drawn.
		this(label, null, 3, null);
	}
	/**
	 * Creates a new {@link CheckableItem}
	 *
	 * @param label the text contents of the item, may be null
	 * @param image the image contents of the item, may be null
	 * @param type the type of this item: 1 radio box, 2 checkbox, 3 list item
	 * @param style the CSS style
	 */
	public CheckableItem(String label, Image image, int type, AttributeMap style)
	{
		super(label, image, style);
		this.type = type;
		// Only types 1 and 2 draw a symbol; isCheckbox separates checkbox from radio.
		this.hasImage = (type == Choice.EXCLUSIVE) || (type == Choice.MULTIPLE);
		this.isCheckbox = (type == Choice.MULTIPLE);
		this.appearanceMode = 3;
	}



	/**
	 * Retrieves the type name of an item.
	 *
	 * @return the type name
	 */
	protected final String getTypeName() {
		if (this.type == Choice.EXCLUSIVE) {
			return "radiobox";
		} else if (this.type == Choice.MULTIPLE) {
			return "checkbox";
		} else if (this.type == Choice.IMPLICIT) {
			return "listitem";
		} else {
			return "popup";
		}
	}
	
	
	/**
	 * Symbol images are made on first layout and shared through the static fields. They take the
	 * foreground of the first item that creates them.
	 */
	protected final void initContent(int firstLineWidth, int lineWidth, int availHeight)
	{
		if (!this.hasImage)
		{
			super.initContent(firstLineWidth, lineWidth, availHeight);
			return;
		}
		
		

		if (this.selectedImage == null)
		{
			Image search;
			if (this.isCheckbox)
			{
				if (CheckableItem.checkOnImage == null)
				{
					// Checked box: a 12 x 12 double border crossed by both diagonals.
					CheckableItem.checkOnImage = Image.createImage(12, 12);
					Graphics g = CheckableItem.checkOnImage.getGraphics();
					g.setColor(this.foreground);
					g.drawRect(0, 0, 11, 11);
					g.drawRect(1, 1, 9, 9);
					g.drawLine(0, 0, 11, 11);
					g.drawLine(11, 0, 0, 11);
				}
				search = CheckableItem.checkOnImage;
			}
			else
			{
				if (CheckableItem.radioOnImage == null)
				{
					// Radio symbol: an 11 x 11 image filled with foreground, a white circle inside
					// it, and a filled dot added for the on state.
					CheckableItem.radioOnImage = Image.createImage(11, 11);
					Graphics g = CheckableItem.radioOnImage.getGraphics();
					g.setColor(this.foreground);
					g.fillRect(0, 0, 12, 12);
					g.setColor(0xFFFFFF);
					g.fillArc(1, 1, 9, 9, 0, 360);
					g.setColor(this.foreground);
					g.fillArc(3, 3, 5, 5, 0, 360);
				}
				search = CheckableItem.radioOnImage;
			}
			this.selectedImage = search;
		}

		if (this.unselectedImage == null)
		{
			Image search;
			if (this.isCheckbox)
			{
				if (CheckableItem.checkOffImage == null)
				{
					CheckableItem.checkOffImage = Image.createImage(12, 12);
					Graphics g = CheckableItem.checkOffImage.getGraphics();
					g.setColor(this.foreground);
					g.drawRect(0, 0, 11, 11);
					g.drawRect(1, 1, 9, 9);
				}
				search = CheckableItem.checkOffImage;
			}
			else
			{
				if (CheckableItem.radioOffImage == null)
				{
					CheckableItem.radioOffImage = Image.createImage(11, 11);
					Graphics g = CheckableItem.radioOffImage.getGraphics();
					g.setColor(this.foreground);
					g.fillRect(0, 0, 12, 12);
					g.setColor(0xFFFFFF);
					g.fillArc(1, 1, 9, 9, 0, 360);
				}
				search = CheckableItem.radioOffImage;
			}
			this.unselectedImage = search;
		}

		int imageWidth = 0;
		if (this.selectedImage != null)
		{
			imageWidth = this.selectedImage.getWidth();
		}
		if (this.unselectedImage.getWidth() > imageWidth)
		{
			imageWidth = this.unselectedImage.getWidth();
		}
		// The text loses the widest symbol plus itemPadding. Example: a 12 px box with padding 2
		// leaves 14 px less width.
		imageWidth += this.paddingHorizontal;
		this.imageGap = imageWidth;

		int imageHeight = 0;
		if (this.selectedImage != null)
		{
			imageHeight = this.selectedImage.getHeight();
		}
		if (this.unselectedImage.getHeight() > imageHeight)
		{
			imageHeight = this.unselectedImage.getHeight();
		}


		super.initContent(firstLineWidth - imageWidth, lineWidth - imageWidth, availHeight);
		this.contentWidth += imageWidth;

		// check vertical alignment:
		if (this.contentHeight < imageHeight)
		{
			this.symbolOffsetY = 0;
			if ((this.layout & 0x30) == 0x30)
			{
				// paint adds labelOffsetY to the text's y. Example: symbol 12, text 8, centred
				// gives 2.
				this.labelOffsetY = (imageHeight - this.contentHeight) / 2;
			}
			else if ((this.layout & 0x20) == 0x20)
			{
				this.labelOffsetY = imageHeight - this.contentHeight;
			}
			else
			{
				this.labelOffsetY = 0;
			}
			// adjust itemHeight:
			this.contentHeight = imageHeight;
		}
		else
		{
			if ((this.layout & 0x30) == 0x30)
			{
				// paint adds symbolOffsetY to the symbol's y, not the text's.
				this.symbolOffsetY = (this.contentHeight - imageHeight) / 2;
			}
			else if ((this.layout & 0x20) == 0x20)
			{
				this.symbolOffsetY = this.contentHeight - imageHeight;
			}
			else
			{
				this.symbolOffsetY = 0;
			}
			this.labelOffsetY = 0;
		}

		if (this.selected)
		{
			this.currentImage = this.selectedImage;
		}
		else
		{
			this.currentImage = this.unselectedImage;
		}
	}

	public final void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if (this.hasImage)
		{
			int imageX = x;
			int imageY = y + this.symbolOffsetY;
			x += this.imageGap;
			leftBorder += this.imageGap;
			if (this.currentImage != null)
			{
				g.drawImage(this.currentImage, imageX, imageY, Graphics.LEFT | Graphics.TOP);
			}
			y += this.labelOffsetY;
		}
		super.paint(x, y, leftBorder, rightBorder, g);
	}



	public final void readAlignment(AttributeMap style)
	{
		super.readAlignment(style);
		if (this.hasImage)
		{
			// Read only for symbol items; it must be set before the first layout to colour newly
			// drawn symbols.
			this.foreground = style.getFontColor();

		}
	}

	/**
	 * Before the first layout both images are null, so selecting only takes visible effect once
	 * layout has run.
	 */
	public final void setSelected(boolean isSelected)
	{
		if (isSelected == this.selected)
		{
			return;
		}
		this.selected = isSelected;
		if (isSelected)
		{
			this.currentImage = this.selectedImage;
		}
		else
		{
			this.currentImage = this.unselectedImage;
		}
	}
}
