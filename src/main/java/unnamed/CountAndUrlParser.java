package unnamed;

/**
 * Each constructor parses a response straight away, stores the result in AppState and then calls
 * the callback.
 */
public class CountAndUrlParser
{
	/**
     * Reads the event count from XML.
     */
    public CountAndUrlParser(String Xml, ParseCallback c)
    {
    	
    	XmlNode root = XmlParser.parseXml(Xml);
        System.out.println("\nroot " + root.name + ", has " +
        root.getChildCount() + " children");
    	
    	// The first child carries the count and is stored as text.
    	XmlNode child = root.getChild(0);  // count
        System.out.println("count = " + child.text );
        
        // The count is stored as the raw text of child 0 and is not converted to a number. The
        // callback runs only after it is stored.
        AppState.replyCount = child.text;
       
           c.onParsed();           
      
    } 
     
    /**
     * Reads the path of the image from XML.
     */
    public CountAndUrlParser(String Xml, UrlCallback c)
    {
    	
    	XmlNode root = XmlParser.parseXml(Xml);
        System.out.println("\nroot "+root.name+", has " +
        root.getChildCount() + " children");
        // Cleared first so that a response with a count of zero leaves no earlier image URL
        // behind.
        AppState.bannerUrl = null;
    	XmlNode child = root.getChild(0);  // count
    	// The comparison is exact, so "00" or a count with spaces still goes on to read child 1.
    	if(child.text.equals("0"))
    	{
    		//the count is 0 so no image, just pass null and the form
    		//will be loaded without image
    		c.onUrl(null);
    		// Returning here means child 1 is never read, so bannerUrl keeps the null set above.
    		return ;
    	}
        System.out.println("count = " + child.text );
        child = root.getChild(1);  // image path
       
        System.out.println(" image url is   ---->" + child.text );
        // Stored before the callback, so the receiver can read AppState.bannerUrl as well as the
        // argument.
        AppState.bannerUrl = child.text;
        
        System.out.println("\nchild " + root.name + ", has " +
         child.getChildCount() + " children");
        
       c.onUrl(child.text);
    }
}
