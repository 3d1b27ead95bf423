package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>Displays a small image/icon and a caption next to, above or below each other.</p>
 * <p>This item can be used for menu entries etc.</p>
 */

public class IconItem
extends WrappedTextItem
{

	/**
	 * Holds a Graphics anchor: LEFT, RIGHT, TOP, BOTTOM or HCENTER|VCENTER. Layout and paint
	 * compare against exactly these values, so any other value gets no text offset and is laid out
	 * like TOP.
	 */
	private int iconAlignment = Graphics.LEFT;
	
	private Image icon;
	private boolean hasText = true;
	private int iconWidth;
	private int iconHeight;

	/**
	 * Vertical shift applied to the text when the icon is taller than the text in a LEFT or RIGHT
	 * layout.
	 */
	private int iconYOffset;
	
	
	private int leftPadding;

	private int iconX;

	private int iconY;

	
	/**
	 * Creates a new IconItem consisting of an icon and a text label.
	 * @param text the text label
	 * @param icon the image.
	 * @param style the style for this item
	 */
	public IconItem( String text, Image icon, AttributeMap style )
	{
		this( null, text, icon, style );
	}
	
	/**
	 * Creates a new IconItem consisting of an icon and a text label.
	 * @param label not used
	 * @param text the text label
	 * @param icon the image.
	 * @param style the style for this item
	 */
	public IconItem( String label, String text, Image icon, AttributeMap style )
	{
		super( null, text, 3, style );
		
		if (icon != null) setIcon(icon);

	}
	
	protected String getTypeName(){
		return "icon";
	}
	
	/**
	 * The icon position found here is relative to the content. ensureLayout later corrects the x
	 * position for the available width.
	 */
	protected void initContent(int firstLineWidth, int lineWidth, int availHeight ){
		// this mean we have no icon
		if(this.icon==null){
			if(this.hasText){
				// item is just a text item
				super.initContent(firstLineWidth, lineWidth, availHeight);
				this.iconYOffset = 0;
			} else {
				// item has no content
				this.contentWidth = 0;
				this.contentHeight = 0;
			}
			return;
		}
		// this means we have an icon:
		
		int width = this.icon.getWidth();
		int height = this.icon.getHeight();
		int offsetY = 0;
		this.iconHeight = height;
		this.iconWidth = width;
		// is this an horizontal layout?
		if( (this.iconAlignment == Graphics.RIGHT) || (this.iconAlignment == Graphics.LEFT) )
		{
			// In LEFT and RIGHT layouts the icon width plus horizontal padding is taken from both
			// line widths. For example, icon 16, padding 4 and line 100 leave 80 for the text.
			width = width + this.paddingHorizontal;
			this.iconWidth = width;
			firstLineWidth = firstLineWidth - width;
			lineWidth = lineWidth - width;
			if (this.hasText)
			{
				// If the icon fills the line, the text gets the full width back, but the first
				// line stays reduced.
				if(lineWidth <= 0 )
				{
					lineWidth = lineWidth + width;
				}
				super.initContent(firstLineWidth, lineWidth, availHeight);
			} 
			else
			{
				// item has no text
				this.contentWidth = 0;
				this.contentHeight =  height;
			}
			// vertical layout bits: 0x10 top, 0x20 bottom, 0x30 or none centered
			if ( height > this.contentHeight )
			{
				switch (this.layout & 0x30)
				{
				case 0x20:
					this.iconYOffset = height - this.contentHeight;
					break;

				case 0x30:
				case 0:
					this.iconYOffset = (height - this.contentHeight) / 2;
					break;

				default:
					this.iconYOffset = 0;
					break;
				}
				
				this.contentHeight = height;
			}
			else 
			{
				// The text is at least as tall as the icon, so the icon moves instead of the text.
				offsetY = 0;
				this.iconYOffset = 0;
				switch (this.layout & 0x30)
				{
				case 0x20:
					offsetY = this.contentHeight - height;
					break;

				case 0x30:
				case 0:
					offsetY = (this.contentHeight - height) / 2;
					break;

				default:
					offsetY = 0;
					break;
				}
			}
			// When expanded with the icon on the right, the content spans the whole first line so
			// the icon sits at the right edge.
			if (this.isLayoutExpand
					&& (this.iconAlignment == Graphics.RIGHT)) {
				this.contentWidth = firstLineWidth;
			}
			// iconWidth here includes the horizontal padding.
			this.contentWidth += width;
		} 
		else // alignment is not left or right of the text:
		{
			if ( this.hasText )
			{
				super.initContent(firstLineWidth, lineWidth, availHeight);
			} 
			else
			{
				// item has no text
				this.contentWidth = 0;
				this.contentHeight = 0;
			}
			// In vertical layouts the icon height plus vertical padding is stacked onto the text
			// height.
			height = height + this.paddingVertical;
			this.iconHeight = height;
			this.contentHeight += height;
			if (width > this.contentWidth ) 
			{
				this.contentWidth = width;
			}
		}
		
		
		// ------- compute the position of the Icon
		
		int x = 0;
		int y = offsetY;
		
		if( this.iconAlignment != Graphics.LEFT )
		{
			if (this.iconAlignment == Graphics.RIGHT)
			{
				x = firstLineWidth;
			}
			else
			{
				if (this.isLayoutExpand)
				{
					// Centered within the full line when expanded, otherwise within the content.
					// The shift by one halves the difference.
					x = (lineWidth - width) >> 1;
				} 
				else
				{
					x = (this.contentWidth-width) >> 1;
				}
				if (this.iconAlignment == Graphics.BOTTOM)
				{
					// For BOTTOM, height already includes the padding, so the icon ends at the
					// bottom of the content.
					y += this.contentHeight - height;
				}
			}
		}
		
		
		this.iconX = x;
		this.iconY = y;

	}
	
	protected final void ensureLayout( int availableWidth )
	{
		// ------- adjust the position of the Icon to the available width
		
		
		if( this.iconAlignment == Graphics.TOP ||
				this.iconAlignment == Graphics.BOTTOM )
		{
			// Half of the extra width moves a centered icon over. For example, available 120 and
			// content 80 gives +20.
			int diff = availableWidth - this.contentWidth;
			this.iconX += diff / 2;
		}
		else if( this.iconAlignment == Graphics.RIGHT )
		{
			// A right icon is placed flush with the right edge, padding included in iconWidth.
			this.iconX = availableWidth - this.iconWidth;
		}
		
		super.ensureLayout( availableWidth );
		
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if (this.icon != null)
		{
			int startX = x + this.leftPadding;
			// The icon is drawn first. The text area is then shifted or narrowed so the text does
			// not overlap it. BOTTOM and centered layouts leave it unchanged.
			g.drawImage(this.icon, startX + this.iconX, y + this.iconY, Graphics.TOP | Graphics.LEFT);
			
			if (this.iconAlignment == Graphics.LEFT)
			{
				y     += this.iconYOffset;
				leftBorder+=this.iconWidth;
				startX += this.iconWidth;
			}
			else if (this.iconAlignment == Graphics.RIGHT)
			{
				y += this.iconYOffset;
				rightBorder -= this.iconWidth;
			}
			else if( this.iconAlignment == Graphics.TOP)
			{
				y += this.iconHeight;
			}
			// For LEFT this moves x past the icon. For the other layouts x is unchanged.
			x = startX - this.leftPadding;
		}
		if( this.hasText )
		{
			super.paint(x, y, leftBorder, rightBorder, g);
		}
	}


	/**
	 * Reads the alignment of this icon relative to its textual content and the icon image.
	 * 
	 * @param style
	 *            the attributes for this item
	 */
	public void readAlignment(AttributeMap style)
	{
		// attribute 7: icon alignment
		Integer layoutInt = style.getInteger(7);
		
		if (layoutInt!=null) {
			
			switch (layoutInt) 
			{
			case 0:
				this.iconAlignment = Graphics.LEFT;
				break;
			case 1:
				this.iconAlignment = Graphics.RIGHT;
				break;
			case 2:
				this.iconAlignment = Graphics.TOP;
				break;
			case 3:
				this.iconAlignment = Graphics.BOTTOM;
				break;
			case 4:
				this.iconAlignment = Graphics.HCENTER | Graphics.VCENTER;
				break;
			}
			
		}
		
		// attribute 6: icon image path
		String iconPath = style.getString(6);
		if( iconPath != null ) 
		{
			Item item = this;
			Item parent = this.parent;
			// Climbs until it reaches a UrlResolver or the root. item ends as the resolver's
			// direct child, which is passed on for resolving.
			while ( parent != null && !(parent instanceof UrlResolver) && parent.parent != null) 
			{
				 item = parent;
				 parent = parent.parent;				 
			}
			
			if( parent instanceof UrlResolver )
			{
				iconPath = ((UrlResolver)parent).resolveUrl( iconPath, item );
			}
			
			try 
			{
				Image img = Styles.loadImage(iconPath, true);
				
				if (img != null)
				{
					this.icon = img;
				}
			} catch (IOException e) 
			{
				// the icon stays unchanged
			}
		}
		
		super.readAlignment(style);
	}


	public void applyStyle(AttributeMap style, boolean onlyVisualAttributes )
	{
		super.applyStyle(style, onlyVisualAttributes);
		
		// attribute 81: left padding
		Integer paddingLeftInt = style.getInteger(81);
		if (paddingLeftInt != null)
		{
			this.leftPadding = paddingLeftInt.intValue();
		}

	}


	public final void setIcon(Image image)
	{
		// After layout iconWidth and iconHeight can include padding. A new image whose size
		// differs from these triggers a full re-init and no repaint.
		if (image != this.icon)
		{
			this.icon = image;
			if (this.isInitialized() && image != null
					&& (iconWidth!=image.getWidth() || iconHeight!=image.getHeight()))
			{
				requestInit();
				return;
			}
			if (this.isShown)
			{
				repaint();
			}
		}

	}
	
	
	/**
	 * Resets the alignment of the icon to the left of the text.
	 * @param align not used
	 */
	public final void resetAlignment( int align )
	{
		// Clearing the initialized flag makes the next layout use the LEFT alignment.
		this.iconAlignment = Graphics.LEFT;
		setInitialized(false);
	}

}
