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
		ItemContainer screen = (ItemContainer) parent;
		ItemContainer container = screen;		
		int currentIndex = container.focusedIndex;
		int width = 0;
		int height = 0;	
		Item[] itemsToLayout = screen.getItems();
		for(int i=0; i < itemsToLayout.length ; i++ )	 {
			Item item = itemsToLayout[i] ;	
	     // first get the width for the current Item:
	        int itemWidth = item.getItemWidth(availWidth, availWidth, availHeight);
	        int allocatedWidth = item.itemHeight;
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
	        height +=  allocatedWidth + ( lastItem ? 0 : this.itemSpacing );	
	        if (i == currentIndex )	  {
	        	 ScrollableColumn parentScrollable = this;
	            // Scrolls so the focused item's top meets the top of the view, or so its bottom
	            // meets the bottom of the view.
	            if ( itemY +  super.scrollOffset < 0 )
	            {
	                // selected item is on top of the ScrollableColumn:
	                parentScrollable.setScrollOffset(-itemY, true);
	            }
	            else  {
	            	 ScrollableColumn parentScrollable1 = this;
	                if ( height +  targetScrollOffset > availHeight )	                {
	                    // selected item is below view:
	                    parentScrollable1.setScrollOffset(availHeight - height, true);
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
			 this.horizontalWrap = true;
			} else {
			 this.horizontalWrap = false;
			}	

	}
	
	public final AttributeMap focusChild( int index, Item item, int direction,AttributeMap scrollDirection)	{
		// adjust scrolling:
		if (item != null) {
			// Scrolling is adjusted only when the content is taller than the view; a null item
			// returns null without calling super.
			if (this.overflowing && item != null) {
				// check if we have to scroll up / down:
				if (item != null ) {
					ScrollableColumn parentScrollable = this;
					if ( targetScrollOffset + item.relativeY < 0) {
						// scroll up:
						parentScrollable.setScrollOffset(-item.relativeY, true);
					 } else   {
						ScrollableColumn parentScrollable1 = this;
						if ( targetScrollOffset + item.relativeY + item.itemHeight > totalHeight )    {
							// scroll down:
							parentScrollable1.setScrollOffset(totalHeight - item.relativeY - item.itemHeight,true);
						}
					}
				}
			}
		} else  {
			return null;
		}
		return  super.focusChild(index, item, direction, scrollDirection);
	} 	
	
	protected final void applyLayoutStyle(AttributeMap style)    {
		 super.applyLayoutStyle( style );				
	}	
	
	protected final void paintChildren(ItemContainer ticker, Item[] items, int x, int y, int width, int x2, int cX, int cY, int cW, int cH, Graphics g) {
		if (this.horizontalWrap) {
			// When horizontalWrap is set, the start x is shifted back by the content width from x2.
			x =  x2 - this.maxWidth;
		}
		// clip if necessary:
		if (this.overflowing) {
			 g.clipRect(x, y, x2 - x + 1, (  maxWidth + 1));
		}	
		 ScrollableColumn parentSuper = this;
		 // The scroll offset is added to the y position of the children.
		 super.paintChildren(ticker, items, x, y +  parentSuper.scrollOffset ,width , x2, cX, cY, cW, cH, g );			
		if (this.overflowing) {
			// reset clipping
			g.setClip(cX, cY, cW, cH);
		}
	}	
	
	/**
	 * Indicates whether this item is overflowing.
	 */
	private boolean overflowing;

	/**
	 * Indicates whether the content is painted aligned to the right edge.
	 */
	private boolean horizontalWrap;
 }
