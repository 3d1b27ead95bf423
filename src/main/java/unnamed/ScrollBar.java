package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar extends Item {

	private int barColor;
	private int thumbOffset; // offset for the thumb
	private int thumbLength; // length of the thumb
	private int minThumbLength = 1; // the minimum length of the thumb
	protected int viewLength; // the view length of this scrollbar, not the total size
	protected boolean visible; // determines whether this scrollbar is visible
	
	
	public ScrollBar() {
		super();

	}
	public ScrollBar(AttributeMap style) {
		super(style);
	}

	
	
	/**
	 * Returns 0 and hides the bar when the content fits the view. For example view 100 and content
	 * 400 at y = -200 give offset 50 and thumb 25.
	 */
	public final int computeThumb(int l, int viewSize, int contentSize,int y) {
		
		//  recalculate the thumb-length: this is the view length * view-length / content-size
		// offset is the offset in pixels from the top of this ScrollBar that the Thumb shall have
		if (viewSize < contentSize && contentSize != 0) {
			this.visible = true;
			this.viewLength = viewSize;
			// y is the scroll position and is negative when scrolled down, so the sign is flipped
			// to get a downward offset.
			int offset = contentSize == 0 ? 0 : -y * viewSize / contentSize;
			int thumbLength = contentSize == 0 ? 0 : viewSize * viewSize
					/ contentSize;
			// A positive y gives a negative offset; the thumb is shortened by the same amount and
			// pinned to the top.
			if ( offset < 0 ) {
				thumbLength = thumbLength + offset;
				offset = 0;
			}
			this.thumbOffset = offset;
			// itemWidth holds the last view length, so init runs again only when the view size
			// changes.
			if (!this.initialized || this.viewLength != this.itemWidth) {
				this.init(l, l, viewSize);
			}
			this.itemWidth = this.viewLength;

			// ensure that the thumb size does not get smaller than a minimum
			// size:
			if (thumbLength < this.minThumbLength) {
				thumbLength = this.minThumbLength;
			} else if (thumbLength < 0) {
				thumbLength = 0; // this is probably the case of intOverflow
									// (too much data)
			}
			this.thumbLength = thumbLength;
		} else {
			visible = false;
			return 0;
		}
		return itemHeight;
	}	
	
	
	protected final void initContent(int firstLineWidth, int availWidth, int availHeight) {
		 contentWidth = 2;
		 //  the thumb length (or height for a vertical bar):
		 contentHeight = viewLength - ( marginTop + marginBottom + paddingTop + paddingBottom + getBorderTop() + getBorderBottom() );
	}
	
	
	
	
	public final void paint(int x, int y, int width, int height, Graphics g) {
		if (!visible) {
			return;
		}
		super.paint(x, y, width, height, g);
	}
	
	 protected final void paintContent(int x, int y, int width, int height, Graphics g) {
		 boolean clipped = false;
		// Special case for overscroll the thumb beyond the end, cut it off:
		 int originalClipX = 0;
		 int originalClipY = 0;
		 int originalClipWidth = 0;
		 int originalClipHeight = 0;
		 // A thumb past the end of the bar is clipped to contentHeight, and the previous clip is
		 // restored afterwards.
		 if ( this.thumbOffset + this.thumbLength > this.contentHeight )
		 {
			 clipped = true;
			 originalClipX = g.getClipX();
			 originalClipY = g.getClipY();
			 originalClipWidth = g.getClipWidth();
			 originalClipHeight = g.getClipHeight();
			 //while paint the actual bar clip to this height of the bar as the thumb would get cropped:
			 g.clipRect( originalClipX, y, originalClipWidth, this.contentHeight);				 
		 }		 
		 g.setColor(barColor);
		// here we draw the thumb
		 g.fillRect(x , y + this.thumbOffset, this.contentWidth, this.thumbLength );
		 if ( clipped )
		 {
			 g.setClip( originalClipX, originalClipY, originalClipWidth, originalClipHeight);
		 }		 
	}	
	
	protected final String getTypeName() {
		return "scrollbar";
	}
	public final void applyStyle(AttributeMap style) {
		 super.applyStyle( style );
		 
		 Integer barCol = style.getInteger( 120 );
		 if(barCol != null) {
			 this.barColor = barCol.intValue();
		 }
		 
	}	
}
