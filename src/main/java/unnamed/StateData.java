/*
 * One state from the server reply: its name, its cities by label in two tables and in order in a
 * list, and its special options by title.
 */
package unnamed;

import java.util.Hashtable;

public final class StateData
{
    public Hashtable zoneTable;
    public Hashtable specialOptionTable;
    public String name;
    public ItemList zoneList;
    public Hashtable zoneMenu;

    public StateData()
    {
        zoneTable = new Hashtable();
        specialOptionTable = new Hashtable();
        zoneList = new ItemList();
        zoneMenu = new Hashtable();
    }
}
