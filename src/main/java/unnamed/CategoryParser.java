/*
 * Builds the shared category list and name table from a category XML reply, then signals the
 * caller. The constructor parses the text with XmlParser, empties AppState's category list and
 * table, and turns each root child after the first into a Category whose subcategories come from
 * its subcats tag. callback.onParsed runs only after every category has been stored.
 */
package unnamed;

import java.util.Hashtable;

public final class CategoryParser
{
	public CategoryParser(String xml, ParseCallback callback)
	{
		XmlNode root = XmlParser.parseXml(xml);
		System.out.println("\nroot " + root.name + ", has " + root.getChildCount() + " children");

		XmlNode temp = root.getChild(0);
		System.out.println("count = " + temp.text);

		AppState.getInstance();
		Hashtable categoriesByName = AppState.getCategoryTable();
		ItemList list = AppState.getCategoryList();
		// Both shared collections are emptied first, so a second parse replaces the earlier
		// categories instead of adding to them.
		list.clear();
		categoriesByName.clear();

		// 1 to skip child(0) - the <count> tag
		for (int i = 1; i < root.getChildCount(); i++) {
			XmlNode categoryNode = root.getChild(i);
			System.out.println("\nchild " + root.name + ", has " + categoryNode.getChildCount() + " children");

			Category categoryItem = new Category();

			for (int j = 0; j < categoryNode.getChildCount(); j++) {
				XmlNode node = categoryNode.getChild(j);
				String tag = node.name;
				System.out.println("child " + node.name);

				if (tag.equals("cat_id")) {
					categoryItem.categoryId = node.text == null ? "" : node.text;

				} else if (tag.equals("name")) {
					categoryItem.name = node.text == null ? "" : node.text;

				} else if (tag.equals("subcats")) {
					for (int k = 0; k < node.getChildCount(); k++) {
						XmlNode subcat = node.getChild(k);
						// Subcategory children are read by position, not by tag: child 0 goes to
						// categoryId, child 1 to subCategoryId, and child 2 to name and to the map
						// key.
						String id = subcat.getChild(0).text;
						String name = subcat.getChild(1).text;
						String last = subcat.getChild(2).text;
						SubCategory subcategoryItem = new SubCategory();
						id = (id == null ? "" : id);
						name = (name == null ? "" : name);
						last = (last == null ? "" : last);
						subcategoryItem.categoryId = id;
						subcategoryItem.subCategoryId = name;
						subcategoryItem.name = last;
						categoryItem.subcategories.put(last, subcategoryItem);
					}
				}
			}

			list.add(categoryItem);
			categoriesByName.put(categoryItem.name, categoryItem);
		}

		callback.onParsed();
	}

}
