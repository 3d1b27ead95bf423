/*
 * Parses a favourites XML reply into FavoriteDetail objects held in the shared list from AppState,
 * then signals completion through the callback. The list is cleared first and refilled in document
 * order, with one entry for each root child after the first. Root child 0 holds a count that is
 * only logged. Each entry's fields come from fixed positions inside its details element, and the
 * Eventtype value chooses which layout applies.
 */
package unnamed;

public final class FavoritesParser {

    /**
     * Reads the Favorites detail from XML. The callback is used to signal that the
     * Favorite items are loaded.
     */
    public FavoritesParser(String Xml, ParseCallback c) {
        System.out.println("Favorite detail XML parsing : : ");
        AppState appState = AppState.getInstance();
        ItemList Favorites = appState.getFavorites();
        // Clearing happens before parsing, so if the XML fails to parse, the list is left empty or
        // holding only the entries read so far, and onParsed is not called.
        Favorites.clear();
        
        FavoriteDetail fav = null;
        System.out.println(" ----------Favorite detail XML parsing : : ");
        XmlNode root = XmlParser.parseXml(Xml);
        System.out.println("\nroot " + root.name + ", has " + root.getChildCount() + " children");

        XmlNode child = root.getChild(0);  // count

        System.out.println("count = " + child.text);

        System.out.println("Child count is " + root.getChildCount());
        int i, j;
        XmlNode ch = null;
        XmlNode detailNode = null;
        String name = null;
        // The loop bound is the actual number of children, not the count text, so a count value
        // that disagrees has no effect.
        for (i = 1; i < root.getChildCount(); i++) {
            // get the  --  each child element i.e.<event>
            child = root.getChild(i);
            System.out.println("\nchild " + child.name + ", has " +
                    child.getChildCount() + " children");

            fav = new FavoriteDetail();
            // inside deals with text in the event
            for (j = 0; j < child.getChildCount(); j++) {
                //get the j  event child  i.e. <id>
                ch = child.getChild(j);
                name = ch.name;
                System.out.println("name of the node is " + ch.name);
                if (name.equals("id")) {
                    // the id is not used
                } else if (name.equals("Eventtype")) {
                    // Eventtype has to come before details inside an entry, because the details
                    // branch reads this value to choose its layout.
                    fav.eventType = ch.text;
                } else if (name.equals("details")) {
                    //details include -  <detail> inside event
                    //global events also carry a start time and an extra field
                    if (fav.eventType.equalsIgnoreCase("global")) {
                        System.out.println("Sub Child get count of details" + ch.getChildCount());
                        // Position 0 of details is never read in either layout.
                        detailNode = ch.getChild(1);
                        System.out.println(" -----------  >" + detailNode.name);
                        fav.name = ch.getChild(1).text;

                        fav.venue = ch.getChild(2).text;

                        fav.startTime = ch.getChild(3).text;

                        fav.endTime = ch.getChild(4).text;

                        fav.address = ch.getChild(5).text;

                        fav.information = ch.getChild(6).text;

                        fav.contact = ch.getChild(7).text;

                        fav.description = ch.getChild(8).text;

                        fav.extraInfo = ch.getChild(9).text;

                    } else {
                        // Non-global entries have no start time: position 3 is the end time, so
                        // every later field sits one index lower than in the global layout, and
                        // extraInfo is left unset.
                        fav.name = ch.getChild(1).text;

                        fav.venue = ch.getChild(2).text;

                        fav.endTime = ch.getChild(3).text;

                        fav.address = ch.getChild(4).text;

                        fav.information = ch.getChild(5).text;

                        fav.contact = ch.getChild(6).text;

                        fav.description = ch.getChild(7).text;
                    }
                }
            }
            Favorites.add(fav);
        }
        c.onParsed();
    }
}
