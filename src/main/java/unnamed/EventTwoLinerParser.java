/*
 * Parses an XML string into two-liner records, clearing and refilling AppState's shared event
 * table and event list, then calls the callback's onParsed. The root's first child is only logged
 * as a count. Each later child gives an id from its first child and a label from its second.
 */
package unnamed;

import java.util.Hashtable;

//xmlfile for listItem
public final class EventTwoLinerParser {
//<editor-fold defaultstate="collapsed" desc="parse Category ">

    public EventTwoLinerParser(String str, ParseCallback m) {

        AppState.getInstance();
        Hashtable eventTable = AppState.getEventTable();
        eventTable.clear();
        ItemList items = AppState.getEventList();
        items.clear();

        XmlNode root = XmlParser.parseXml(str);


        System.out.println("\nroot " + root.name + ", has " + root.getChildCount() + " children");
        XmlNode child1 = root.getChild(0);
        System.out.println("count = " + child1.text);

        for (int i = 1; i < root.getChildCount(); i++) {
            XmlNode child = root.getChild(i);
            System.out.println("\nchild " + root.name + ", has " + child.getChildCount() + " children");

            EventTwoLiner r = new EventTwoLiner();
            XmlNode idNode = child.getChild(0);
            String id = idNode.text;
            XmlNode labelNode = child.getChild(1);
            String label = labelNode.text;
            System.out.println("Id =" + id + "Two Liner = " + label);
            r.key = id;
            r.label = label;

            // The table is keyed by label, not id, so two records with the same label leave only
            // the later one in the table, while the list keeps both.
            eventTable.put(r.label, r);
            items.add(r);
        }
        m.onParsed();

    }
    //</editor-fold>


}
