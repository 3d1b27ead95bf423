package unnamed;

import java.util.Hashtable;

/**
 * Parses the emergency details reply of one category into the shared table (name to entry) and
 * list (entries in order), then calls the callback.
 */
public final class EmergencyCategoryXmlLoader
{
	public EmergencyCategoryXmlLoader(String xml, ParseCallback callback)
	{
		XmlNode root = XmlParser.parseXml(xml);
		System.out.println("\nroot " + root.name + ", has " + root.getChildCount() + " children");

		AppState.getInstance();
		// Cleared first so they hold only this response.
		Hashtable entries = AppState.getEmergencyEntryTable();
		ItemList entryList = AppState.getEmergencyEntryList();
		entries.clear();
		entryList.clear();

		XmlNode countNode = root.getChild(0);
		System.out.println("count = " + countNode.text);

		// 1 to skip child 0, the count. Each entry holds id, name, description, venue, address
		// and contact at children 0 to 5.
		for (int i = 1; i < root.getChildCount(); i++)
		{
			XmlNode entryNode = root.getChild(i);
			EmergencyEntry entry = new EmergencyEntry();
			entry.id = entryNode.getChild(0).text;
			entry.name = entryNode.getChild(1).text;
			entry.description = entryNode.getChild(2).text;
			entry.venue = entryNode.getChild(3).text;
			entry.address = entryNode.getChild(4).text;
			entry.contact = entryNode.getChild(5).text;
			// Keyed by name, so a duplicate name replaces the table entry while the list keeps
			// both.
			entries.put(entry.name, entry);
			entryList.add(entry);
		}

		System.out.println(" XML Parsing finished ");
		callback.onParsed();
	}
}
