package unnamed;

/**
 * Replaces the shared favourites list with the events in the XML and then signals completion.
 */
public final class FavoritesParser {

    /**
     * Reads the Favorites detail from XML. Callback is used to signal that the
     * Favorite items are loaded.
     */
    public FavoritesParser(String Xml, ParseCallback c) {
        System.out.println("Favorite detail XML parsing : : ");
        AppState appState = AppState.getInstance();
        ItemList Favorites = appState.getFavorites();
        // The list is cleared before parsing, so a parse that throws partway leaves the favourites
        // partly filled.
        Favorites.clear();
        
        FavoriteDetail fav = null;
        System.out.println(" ----------Favorite detail XML parsing : : ");
        XmlNode root = XmlParser.parse(Xml);
        System.out.println("\nroot " + root.name + ", has " + root.childCount() + " children");

        XmlNode child = root.child(0);  // count

        System.out.println("count = " + child.text);

        System.out.println("Child count is " + root.childCount());
        int i, j;
        XmlNode ch = null;
        XmlNode sub_child = null;
        String name = null;
        // Child 0 is the count, so the events start at index 1.
        for (i = 1; i < root.childCount(); i++) {
            // get the  --  each child element i.e.<event>
            child = root.child(i);
            System.out.println("\nchild " + child.name + ", has " +
                    child.childCount() + " children");

            fav = new FavoriteDetail();
            // inside deals with text in the event
            for (j = 0; j < child.childCount(); j++) {
                //get the j  event child  i.e. <id>
                ch = child.child(j);
                name = ch.name;
                System.out.println("name of the node is " + ch.name);
                if (name.equals("id")) {
                    // the id is not used
                } else if (name.equals("Eventtype")) {
                    fav.eventType = ch.text;
                } else if (name.equals("details")) {
                    //details include -  <detail> inside event
                    //global events also carry a start time and an extra field
                    if (fav.eventType.equalsIgnoreCase("global")) {
                        System.out.println("Sub Child get count of details" + ch.childCount());
                        sub_child = ch.child(1);
                        System.out.println(" -----------  >" + sub_child.name);
                        // Child 0 of details is skipped. Global events have a start time at 3 and
                        // an extra field at 9, while the others shift endTime to index 3 and have
                        // no startTime.
                        fav.name = ch.child(1).text;

                        fav.venue = ch.child(2).text;

                        fav.startTime = ch.child(3).text;

                        fav.endTime = ch.child(4).text;

                        fav.price = ch.child(5).text;

                        fav.info = ch.child(6).text;

                        fav.contact = ch.child(7).text;

                        fav.website = ch.child(8).text;

                        fav.extra = ch.child(9).text;

                    } else {
                        fav.name = ch.child(1).text;

                        fav.venue = ch.child(2).text;

                        fav.endTime = ch.child(3).text;

                        fav.price = ch.child(4).text;

                        fav.info = ch.child(5).text;

                        fav.contact = ch.child(6).text;

                        fav.website = ch.child(7).text;
                    }
                }
            }
            Favorites.addFavorite(fav);
        }
        c.onParsed();
    }
}
