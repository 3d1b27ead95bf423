package unnamed;

import java.util.Hashtable;

public final class XmlCityParser
{
	
	/**
	 * Clears the shared orders table, then refills it. Root child 0 holds the count; each later
	 * child is read by position, children 0 to 6.
	 */
	public XmlCityParser(final String xml, ParseCallback callback){
		
		System.out.println("XMl parsing class");
		AppState.getInstance();
		Hashtable orders =	AppState.getSpecialDetailTable();
		orders.clear();
		XmlNode root = XmlParser.parseXml(xml);
		System.out.println("\nroot " +root.name+ ", has " + root.getChildCount() + " children");
		XmlNode templateNode = root.getChild(0);
		System.out.println("count = " + templateNode.text);
		
		
		for(int i = 1; i<root.getChildCount(); i++)
		{
			XmlNode info =  root.getChild(i);
			System.out.println("\nchild " +root.name+ ", has " + info.getChildCount() + " children");
			SpecialEventDetail eventDetail = new SpecialEventDetail();
			String val1 = info.getChild(0).text;
			String val2 = info.getChild(1).text;
			String val3 = info.getChild(2).text;
			String val4 = info.getChild(3).text;
			String val5 = info.getChild(4).text;
			String val6 = info.getChild(5).text;
			String val7 = info.getChild(6).text;
			eventDetail.id = val1;
			eventDetail.name = val2;
			eventDetail.address = val3;
			eventDetail.contact = val4;
			eventDetail.startTime = val5;
			eventDetail.endTime = val6;
			eventDetail.description = val7;
			

			// Keyed by the first value, so a repeated key replaces the earlier entry.
			orders.put(eventDetail.id  , eventDetail);
				
		}
		// Called synchronously, only after every entry has been stored.
		callback.onParsed();
	}


}
