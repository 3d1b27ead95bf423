/*
 * Item whose content size is its image's size, drawn by the low two layout bits. initContent uses
 * the image's width and height, or zero for no image. setImage calls requestInit so parents lay
 * out again, and paint draws nothing without an image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item showing an image.
 */
public class ImageItem extends Item
{
	private Image image;
	private String altText;

	/**
	 * @param label not shown
	 * @param image the image, may be null
	 * @param layout layout flags
	 * @param altText text describing the image
	 */
	public ImageItem(String label, Image image, int layout, String altText)
	{
		super(label, layout, 0, null);
		this.image = image;
		this.altText = altText;
	}

	public Image getImage()
	{
		return this.image;
	}

	public void setImage(Image image)
	{
		this.image = image;
		requestInit();
	}

	public String getAltText()
	{
		return this.altText;
	}

	protected void initContent(int firstLineWidth, int availWidth, int availHeight)
	{
		if (this.image == null)
		{
			this.contentWidth = 0;
			this.contentHeight = 0;
		}
		else
		{
			this.contentWidth = this.image.getWidth();
			this.contentHeight = this.image.getHeight();
		}
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if (this.image == null)
			return;
		// Bits 3 centre between the borders and 2 align to rightBorder; other values draw at x.
		// Borders 10 and 110 centre at 60.
		if ((this.layout & 3) == 3)
			g.drawImage(this.image, (leftBorder + rightBorder) / 2, y, Graphics.TOP | Graphics.HCENTER);
		else if ((this.layout & 3) == 2)
			g.drawImage(this.image, rightBorder, y, Graphics.TOP | Graphics.RIGHT);
		else
			g.drawImage(this.image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	protected String getTypeName()
	{
		return "img";
	}
}
