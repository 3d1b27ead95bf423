package unnamed;

import java.util.Hashtable;

public final class AppData
{
    public Hashtable map;
    public Hashtable cache;
    public String name;
    public ItemList list;
    public Hashtable extraMap;

    /**
     * Every collection starts empty rather than null.
     */
    public AppData()
    {
        map = new Hashtable();
        cache = new Hashtable();
        list = new ItemList();
        extraMap = new Hashtable();
    }
}
