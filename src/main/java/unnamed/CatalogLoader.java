package unnamed;

import java.util.Hashtable;

public final class CatalogLoader
{
	public CatalogLoader(String response, ParseCallback callback)
	{
		// Creates the static tables if needed, so getEventRecordTable does not return null.
		AppState.getInstance();
		Hashtable eventRecordTable = AppState.getEventRecordTable();
		// Cleared first, so the table holds only this response's single record.
		eventRecordTable.clear();
		XmlNode node = XmlParser.parseXml(response);
		String s = "\nroot ";
		System.out.println((new StringBuffer()).append(s).append(node.name).append(", has ").append(node.getChildCount()).append(" children").toString());
		XmlNode node1 = node.getChild(0);
		s = "count = ";
		System.out.println((new StringBuffer()).append(s).append(node1.text).toString());
		// The root's first child must be a count. The second must have at least ten children in
		// fixed order: id, name, introduction, description, start, end, venue, address, contact,
		// extra info.
		XmlNode node2 = node.getChild(1);
		Object obj = "\nchild ";
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append(((String) (obj))).append(node.name).append(", has ");
		int k = node2.getChildCount();
		System.out.println(stringbuffer.append(k).append(" children").toString());
		EventRecord appmenu = new EventRecord();
		String s1 = (node1 = node2.getChild(0)).text;
		String s2 = (node1 = node2.getChild(1)).text;
		String s3 = (node1 = node2.getChild(2)).text;
		String s4 = (node1 = node2.getChild(3)).text;
		String s5 = (node1 = node2.getChild(4)).text;
		String s6 = (node1 = node2.getChild(5)).text;
		String s7 = (node1 = node2.getChild(6)).text;
		String s8 = (node1 = node2.getChild(7)).text;
		String s9 = (node1 = node2.getChild(8)).text;
		String s10 = (node1 = node2.getChild(9)).text;
		System.out.println((new StringBuffer()).append("Id =").append(s1).append("Two Liner = ").append(s3).toString());
		appmenu.id = s1;
		 appmenu.name = s2;
		appmenu.introduction = s3;
		 appmenu.description = s4;
		appmenu.startTime = s5;
		appmenu.endTime = s6;
		 appmenu.venue = s7;
		appmenu.address = s8;
		appmenu.contact = s9;
		 appmenu.extraInfo = s10;
		eventRecordTable.put(appmenu.id, appmenu);
		// The callback fires only after the record is stored under its id.
		callback.onParsed();
	}
}
