/*
 * Parses an XML reply whose root's second child lists category nodes, each with id then name as
 * its first two children. It rebuilds AppState's shared category table, keyed by name, and the
 * category list, then calls callback.onParsed synchronously before the constructor returns.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Parses the XML list of entries into the shared table and list, then calls back.
 */
public final class EmergencyCategoryParser {
	public EmergencyCategoryParser(String xml, ParseCallback callback) {
		AppState.getInstance();
		Hashtable eventTables = AppState.getEmergencyCategoryTable();
		// Both collections are cleared first, so each reply replaces earlier categories instead of
		// adding to them.
		eventTables.clear();
		ItemList categoryList = AppState.getEmergencyCategoryList();
		categoryList.clear();
		XmlNode root = XmlParser.parseXml(xml);

		System.out.println("\nroot " + root.name + ", has " + root.getChildCount()
				+ " children");

		XmlNode countNode = root.getChild(0);
		System.out.println("count = " + countNode.text);

		XmlNode categoriesNode = root.getChild(1);
		for (int j = 0; j < categoriesNode.getChildCount(); j++){
			XmlNode categoryNode = categoriesNode.getChild(j);
			EmergencyCategory category = new EmergencyCategory();
			category.id = categoryNode.getChild(0).text;
			category.name = categoryNode.getChild(1).text;
			System.out.println(category.id + category.name);
			// With duplicate names, the table keeps the last category while the list keeps every
			// one.
			eventTables.put(category.name, category);
			categoryList.add(category);
		}
		
		System.out.println(" XML Parsing finished ");
		callback.onParsed();
	}
}
