package unnamed;

import java.util.Hashtable;

/**
 * Reads a list reply whose root holds a count node followed by one node per two-liner.
 */
public final class SpecialTwoLinerParser {
    /**
     * Parses the response and fills the lookup table with its entries,
     * then notifies the callback.
     */
    public SpecialTwoLinerParser(String response,ParseCallback callback) {
        
        // The shared invoice table is cleared first, so each response fully replaces earlier
        // entries.
        AppState app=AppState.getInstance();
        Hashtable twoLinerTable=app.getSpecialEventTable();
        twoLinerTable.clear();
        XmlNode root = XmlParser.parseXml(response);
        	System.out.println("\nroot " +root.name + ", has "+ root.getChildCount()+" children");
        	// The root's first child holds the count, so the entries start at index 1.
        	XmlNode countNode=root.getChild(0);
        	System.out.println("count = "+countNode.text);
        // The loop is bounded by getChildCount, not by the count text. A reply holding only the
        // count node leaves the table empty and still calls back.
        for (int index = 1; index < root.getChildCount(); index++) {
            XmlNode child=root.getChild(index);
                System.out.println("\nchild " +root.name + ", has "+ child.getChildCount()+" children");
               // Building Detail Items 
                SpecialTwoLiner entry=new SpecialTwoLiner();
               // Fields are read by position, not by name, so each entry needs at least two
               // children.
               XmlNode ID_node = child.getChild(0);
               String ID = ID_node.text;
               XmlNode two_liner_node = child.getChild(1);
               String two_liner=two_liner_node.text;
               System.out.println("Id ="+ID+"Two Liner = "+two_liner);
               // Each entry's first child goes to key and its second to label. The label is the
               // table key, so a duplicate label replaces the earlier entry.
               entry.key=ID;
               entry.label=two_liner;
               twoLinerTable.put(entry.label, entry); 
        }
        // The callback runs on this thread, after the table has been fully filled.
        callback.onParsed();
        
        System.out.println("XMLparsing has finished - - - - ");
    }
}
