package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical stack of items that adjusts the scroll offset so the focused item stays visible.
 */
public final class ScrollableColumn extends LayoutView {

	public ScrollableColumn()	{
		this.allowsScrolling = false;
		this.supportsScrollbar = true;
		this.wrapsAround = false;
	}
	
  protected final void layoutChildren(Item parent, int availWidth, int availHeight, int availContentWidth)	{
		ItemContainer container = (ItemContainer) parent;
		int currentIndex = container.focusedIndex;
		int width = 0;
		int height = 0;	
		Item[] itemsToLayout = container.getItems();
		for(int i=0; i < itemsToLayout.length ; i++ )	 {
			Item item = itemsToLayout[i] ;	
	     // first get the width for the current Item:
	        int itemWidth = item.getItemWidth(availWidth, availWidth, availHeight);
	        int itemHeight = item.itemHeight;
	        if (itemWidth > width)    {
	             width = itemWidth;
	        }
	        boolean lastItem = (i == itemsToLayout.length - 1);
	        // move the last item to the bottom if it asks for it:
	        if ( lastItem &&  item.isLayoutBottom() &&  height + item.itemHeight < availHeight )	  {
	             height =  availHeight -  item.itemHeight;
	        }
	        int itemY = height;
	        // calculate relative position of item:
	        item.relativeY = height;
	        item.relativeX = 0;
	        height +=  itemHeight + ( lastItem ? 0 : this.itemSpacing );	
	        if (i == currentIndex )	  {
	            // Scrolls so the focused item's top meets the top of the view, or so its bottom
	            // meets the bottom of the view.
	            if ( itemY +  super.scrollOffset < 0 )
	            {
	                // selected item is on top of the ScrollableColumn:
	                setScrollOffset(-itemY, true);
	            }
	            else  {
	                if ( height +  targetScrollOffset > availHeight )	                {
	                    // selected item is below view:
	                    setScrollOffset(availHeight - height, true);
	                }
	            }
	            focusedItem = item;
	        }
	        
	        if (item.appearanceMode != 0)  {
	             appearanceMode = 3;
	        }
		}			
		// align the items horizontally:
		 for (int i = 0; i < itemsToLayout.length; i++)
		  {
		   Item item = itemsToLayout[i];
		   if  (item.isLayoutCenter() ) {		
		    // Centring adds half of the spare width; for example a width of 120 and an item width
		    // of 80 shift the item right by 20.
		    item.relativeX = item.relativeX + (( width - item.itemWidth ) >> 1);
		   } else if ( item.isLayoutRight() ) {
		    item.relativeX = item.relativeX + ( width - item.itemWidth );
		   }
		  }
		maxWidth = width;
		this.overflowing = height > availHeight;
		totalHeight = height;
		// Both layout bits have to be set; 0x800 is the same value as 2048.
		if (  ( container.getLayout() & 2) == 2 && ( container.getLayout() & 0x800) == 2048)	{
			 this.rightAligned = true;
			} else {
			 this.rightAligned = false;
			}	

	}
	
	public final AttributeMap focusChild( int index, Item item, int direction,AttributeMap focusedStyle)	{
		// adjust scrolling:
		if (item != null) {
			// Scrolling is adjusted only when the content is taller than the view; a null item
			// returns null without calling super.
			if (this.overflowing && item != null) {
				// check if we have to scroll up / down:
				if (item != null ) {
					if ( targetScrollOffset + item.relativeY < 0) {
						// scroll up:
						setScrollOffset(-item.relativeY, true);
					 } else   {
						if ( targetScrollOffset + item.relativeY + item.itemHeight > totalHeight )    {
							// scroll down:
							setScrollOffset(totalHeight - item.relativeY - item.itemHeight,true);
						}
					}
				}
			}
		} else  {
			return null;
		}
		return  super.focusChild(index, item, direction, focusedStyle);
	} 	
	
	protected final void applyLayoutStyle(AttributeMap style)    {
		 super.applyLayoutStyle( style );				
	}	
	
	protected final void paintChildren(ItemContainer container, Item[] items, int x, int y, int leftBorder, int rightBorder, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g) {
		if (this.rightAligned) {
			// When rightAligned is set, the start x is shifted back by the content width from rightBorder.
			x =  rightBorder - this.maxWidth;
		}
		// clip if necessary:
		if (this.overflowing) {
			 g.clipRect(x, y, rightBorder - x + 1, (  maxWidth + 1));
		}	
		 // The scroll offset is added to the y position of the children.
		 super.paintChildren(container, items, x, y +  scrollOffset ,leftBorder , rightBorder, clipX, clipY, clipWidth, clipHeight, g );			
		if (this.overflowing) {
			// reset clipping
			g.setClip(clipX, clipY, clipWidth, clipHeight);
		}
	}	
	
	/**
	 * Indicates whether this item is overflowing.
	 */
	private boolean overflowing;

	/**
	 * Indicates whether the content is painted aligned to the right edge.
	 */
	private boolean rightAligned;
 }
