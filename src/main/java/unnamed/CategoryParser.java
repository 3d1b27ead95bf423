package unnamed;

import java.util.Hashtable;

public final class CategoryParser
{
	/**
	 * Rebuilds the shared category list and name table from the XML; both are cleared first, so a
	 * reparse never keeps stale categories.
	 */
	public CategoryParser(String xml, ParseCallback callback)
	{
		XmlNode root = XmlParser.parse(xml);
		System.out.println("\nroot " + root.name + ", has " + root.childCount() + " children");

		XmlNode temp = root.child(0);
		System.out.println("count = " + temp.text);

		AppState.getInstance();
		Hashtable categoriesByName = AppState.getCategoryTable();
		ItemList list = AppState.getCategoryList();
		list.removeAllElements();
		categoriesByName.clear();

		// 1 to skip child(0) - the <count> tag
		for (int i = 1; i < root.childCount(); i++) {
			XmlNode categoryNode = root.child(i);
			System.out.println("\nchild " + root.name + ", has " + categoryNode.childCount() + " children");

			CategoryItem categoryItem = new CategoryItem();

			for (int j = 0; j < categoryNode.childCount(); j++) {
				XmlNode node = categoryNode.child(j);
				String tag = node.name;
				System.out.println("child " + node.name);

				if (tag.equals("cat_id")) {
					categoryItem.categoryId = node.text == null ? "" : node.text;

				} else if (tag.equals("name")) {
					categoryItem.name = node.text == null ? "" : node.text;

				} else if (tag.equals("subcats")) {
					for (int k = 0; k < node.childCount(); k++) {
						XmlNode subcat = node.child(k);
						// Each subcat is assumed to hold id, name and last name at children 0, 1
						// and 2 in that order.
						String id = subcat.child(0).text;
						String name = subcat.child(1).text;
						String last = subcat.child(2).text;
						CategorySelection subcategoryItem = new CategorySelection();
						id = (id == null ? "" : id);
						name = (name == null ? "" : name);
						last = (last == null ? "" : last);
						subcategoryItem.categoryId = id;
						subcategoryItem.subCategoryId = name;
						subcategoryItem.lastSubCategory = last;
						// Subcategories are keyed by their last value; two with the same value
						// keep only the later one.
						categoryItem.subcategories.put(last, subcategoryItem);
					}
				}
			}

			list.addElement(categoryItem);
			// Two categories with the same name keep only the later one in the table, while the
			// list holds both.
			categoriesByName.put(categoryItem.name, categoryItem);
		}

		// Runs only after the list and table are fully rebuilt.
		callback.onParsed();
	}

}
