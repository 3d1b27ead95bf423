/*
 * Does two separate jobs. An instance built with a FavoritesLoadingScreen acts as a UrlCallback:
 * it copies AppState.bannerUrl into the owner, strips the host prefix and starts an
 * ImageLoaderThread with the owner's listener. The static helpers split text on a delimiter, wrap
 * text into lines by measured font width, and shorten text with an ellipsis to fit a width. The
 * static methods share no state. The no-argument constructor leaves owner null, so only instances
 * made with an owner can serve as the callback.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class TextUtils implements UrlCallback
{
    private FavoritesLoadingScreen owner;
    
    TextUtils(FavoritesLoadingScreen owner){
    	 this.owner=owner;
    }
    
    /**
     * Ignores the url argument. The path comes from AppState.bannerUrl with the host prefix
     * stripped.
     */
    public final void onUrl(String url)
    {
    	System.out.println("image http path is - - "+AppState.bannerUrl);
    	// Only creating and starting the loader are inside the try. A null AppState.bannerUrl
    	// reaches trim outside it.
    	owner.bannerUrl=AppState.bannerUrl;
    	owner.bannerUrl=owner.bannerUrl.trim();
    	owner.bannerPath=ImageLoadHandler.replaceAllOccurrences(owner.bannerUrl, "http://appmaker.example/", "");
    	try{
    	System.out.println("image url for fetchin is - - >"+owner.bannerPath);
    	owner.bannerLoader=new ImageLoaderThread(owner.bannerPath,owner.bannerListener);
 		owner.bannerLoader.start();
    	}catch(Exception e){e.printStackTrace();}
    }
    public TextUtils()
    {
    }

    /**
     * Empty fields are kept: "a,,b" gives ["a", "", "b"] and "a," gives ["a", ""]. Text with no
     * delimiter comes back as a one-element array holding the same string.
     */
    public static String[] split(String text, char delimiter)
    {
        ItemList results = null;

        char chars[] = text.toCharArray();
        int start = 0;

        for (int i = 0; i < chars.length; i++) {
            char c;
            if ((c = chars[i]) == delimiter) {
                if (results == null)
                    results = new ItemList();

                String match = new String(chars, start, i - start);
                results.add(match);
                start = i + 1;
            }
        }

        if (results == null)
            return new String[] { text };

        String match =
            new String(chars, start, chars.length - start);
        results.add(match);
        return (String[]) results.toArray(new String[results.size]);
    }

  /**
   * Appends to lines without clearing it, and the maxLines check counts entries already in the
   * list. The first line may be width wide and later lines maxWidth. When align is 1 and maxLines
   * is 1, the text is added unwrapped. After the decrement, once lines.size reaches the lowered
   * limit, all remaining text becomes one final line with no further wrapping.
   */
  public static void wrapText(String text, Font font, int width, int maxWidth,ItemList lines, int maxLines, int align)
{
		if (align == 1 && maxLines == 1) 
		{
			lines.add(text);
			return;
		} 
		
		maxLines--;

		char chars[] = text.toCharArray();
		int start = 0;

		int lastSpacePos = -1;
		int lastSpacePosWidth = 0;
		int lineWidth = 0;

		for (int i = 0; i < chars.length; i++)
		{
			char c = chars[i];

			lineWidth += font.charWidth(c);

			// A newline ends the line and resets the width count; the newline itself is not part
			// of either line.
			if (c == '\n')
			{
					String match = new String(chars, start, i - start);
					lines.add(match);
					lastSpacePos = -1;
					start = i + 1;
					lineWidth = 0;
					width = maxWidth;
					// the loop's i++ then reads the character at start
					i = start - 1;
			} 
			else if (lineWidth >= width && i > 0)
			{
				if (lines.size == maxLines)
				{
					String match = 
						new String(chars, start, chars.length - start);
					lines.add(match);
					break;
				}

				// A visible character overflowed. With no earlier space the word is broken right
				// before it. Otherwise the line ends at the last space, which is dropped. Example:
				// width 50, every character 6 wide, "hello world": the overflow comes at 'r' with
				// lineWidth 54, the line "hello" is added, and lineWidth becomes 54-36=18 for
				// "wor".
				if (c != ' ' && c != '\t')
				{
					if (lastSpacePos == -1)
					{
						String match = 
							new String(chars, start, i - start);
						lines.add(match);
						start = i;
						lineWidth = font.charWidth(chars[i]);
					}
					else
					{
						lineWidth -= lastSpacePosWidth;

						String match = 
							new String(chars, start, lastSpacePos - start);
						lines.add(match);
						start = lastSpacePos + 1;
						lastSpacePos = -1;
					}
				}
				else
				{
					// Overflow landed on whitespace. Unless the measured text is wider than the
					// running count and there is an earlier space, the text before this whitespace
					// becomes the line and the next line starts after it.
					String match = new String(chars, start, i - start);

					if (lastSpacePos != -1 && 
						font.stringWidth(match) > lineWidth) 
					{
						if (i > start + 1) i--;
						
						match = 
							new String(chars, start, lastSpacePos - start);
						lines.add(match);
						start = lastSpacePos;
						lineWidth -= lastSpacePosWidth;
						lastSpacePos = i;
						lastSpacePosWidth = lineWidth;
					}
					else
					{
						lines.add(match);
						start = ++i;
						lineWidth = 0;
						lastSpacePos = -1;
					}
				}
			// Every line after the first break is measured against maxWidth.
			width = maxWidth;
			} 
			else if (c == ' ' || c == '\t')
			{
				lastSpacePos = i;
				lastSpacePosWidth = lineWidth;
			}
		}
				
		// The leftover text is added unless the maxLines cutoff already added it. The test uses
		// maxLines+1 because maxLines was lowered on entry.
		if (lines.size != maxLines + 1)
		{
			String match = new String(chars, start,
									  chars.length - start);
			lines.add(match);
		}
	}  
   
  /**
   * With creaseLocation 0, characters are removed from the end and the ellipsis goes after the
   * text; with 1, they are removed from the start and the ellipsis goes before. Text that already
   * fits comes back unchanged. If even the ellipsis is wider than availWidth, the ellipsis itself
   * is trimmed and returned with no text. Each pass removes one character and measures again.
   */
  public static String truncate(String text, Font font,int availWidth, String ellipsis, int creaseLocation)
	{
		try{
			int strWidth;
			int ellipsisWidth = font.stringWidth(ellipsis);
			int width = (strWidth = font.stringWidth(text)) + ellipsisWidth;
			
			if (availWidth < ellipsisWidth) 
			{
				String truncated = ellipsis;
				int truncWidth = ellipsisWidth;
				
				do {
					if (creaseLocation == 0)
					{
						truncated = truncated.substring(0, truncated.length() - 1);
					} 
					else if (creaseLocation == 1) 
					{
						truncated = truncated.substring(1);
					}
					
					truncWidth = font.stringWidth(truncated);
				} while (truncWidth > availWidth);

				return truncated;
			} 
			else if (strWidth <= availWidth)
				return text; 
			else
			{
				do {
					if (creaseLocation == 0) 
					{
						text = text.substring(0, text.length() - 1);
					} 
					else if (creaseLocation == 1)
					{
						text = text.substring(1);
					}
					
					width = font.stringWidth(text) + ellipsisWidth;
				} while (width > availWidth);
				
				if (creaseLocation == 0) 
				{
					return new StringBuffer().append(text).append(ellipsis).toString();
				} 
				else 
				{
					return new StringBuffer().append(ellipsis).append(text).toString();
				}			
			}
			
			
			}catch(ArrayIndexOutOfBoundsException e)
			{
				// An ArrayIndexOutOfBoundsException raised in the measuring or cutting gives an
				// empty result.
				return "";
			}
		
	}
}
