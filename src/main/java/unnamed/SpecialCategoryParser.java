package unnamed;

import java.util.Hashtable;

/**
 * Parses the special-category XML in its constructor and refills the shared table in AppState. The
 * root's first child holds a count that is only logged; every later child becomes a Category keyed
 * by its name, and onParsed is called once all are stored.
 */
public final class SpecialCategoryParser
{
    public SpecialCategoryParser(String xml, ParseCallback listener)
    {
        XmlNode root = XmlParser.parseXml(xml);
        System.out.println("\nroot " + root.name + ", has " + root.getChildCount() + " children");
        XmlNode data = root.getChild(0);
        System.out.println("count = " + data.text);
        AppState.getInstance();
        Hashtable map = AppState.getSpecialCategoryTable();
        // The table is cleared first, so a parse that throws midway leaves it partly filled.
        map.clear();
        for(int i = 1; i < root.getChildCount(); i++)
        {
            XmlNode child = root.getChild(i);
            System.out.println("\nchild " + root.name + ", has " + child.getChildCount() + " children");
            Category item = new Category();
            for(int j = 0; j < child.getChildCount(); j++)
            {
                XmlNode node = child.getChild(j);
                String tag = node.name;
                System.out.println("@@@@*****+++####  child " + node.name);
                if(tag.equals("id"))
                    item.categoryId = node.text;
                else if(tag.equals("name"))
                    item.name = node.text;
                else if(tag.equals("scategoires"))
                {
                    for(int k = 0; k < node.getChildCount(); k++)
                    {
                        XmlNode sub = node.getChild(k);
                        // Each entry under this tag must have its id first and its name second;
                        // subcategories are keyed by name, so a repeated name replaces the earlier
                        // one.
                        String subId = sub.getChild(0).text;
                        String subName = sub.getChild(1).text;
                        SubCategory subCategory = new SubCategory();
                        subCategory.categoryId = subId;
                        subCategory.name = subName;
                        item.subcategories.put(subName, subCategory);
                    }
                }
            }
            // A category without a name tag has a null name, and Hashtable throws
            // NullPointerException on a null key; a repeated name replaces the earlier category.
            map.put(item.name, item);
        }
        listener.onParsed();
    }
}
