package unnamed;

import java.util.Hashtable;

/**
 * Parses the getState.php reply: the application version, the download URL and every state with
 * its cities (zones) and special options. The shared state table and list are cleared first, then
 * the callback is called.
 */
public final class StateXmlLoader
{
	public StateXmlLoader(String xml, ParseCallback callback)
	{
		XmlNode root = XmlParser.parseXml(xml);
		System.out.println("\nroot " + root.name + ", has " + root.getChildCount() + " children");

		AppState.getInstance();
		Hashtable states = AppState.getStateTable();
		ItemList stateList = AppState.getStateList();
		states.clear();
		stateList.clear();

		// The children of <states> are told apart by name: count, version, download and state.
		for (int i = 0; i < root.getChildCount(); i++)
		{
			XmlNode node = root.getChild(i);
			String tag = node.name;
			if (tag.equals("version"))
			{
				AppState.setVersion(node.text);
			}
			else if (tag.equals("download"))
			{
				AppState.setDownloadUrl(node.text);
			}
			else if (tag.equals("state"))
			{
				StateData state = new StateData();
				for (int j = 0; j < node.getChildCount(); j++)
				{
					XmlNode stateChild = node.getChild(j);
					String stateTag = stateChild.name;
					if (stateTag.equals("name"))
					{
						state.name = stateChild.text;
					}
					else if (stateTag.equals("cities"))
					{
						for (int k = 0; k < stateChild.getChildCount(); k++)
						{
							XmlNode cityNode = stateChild.getChild(k);
							Zone city = new Zone();
							for (int m = 0; m < cityNode.getChildCount(); m++)
							{
								XmlNode field = cityNode.getChild(m);
								if (field.name.equals("id"))
								{
									city.key = field.text;
								}
								else if (field.name.equals("name"))
								{
									city.label = field.text;
								}
							}
							// Cities are looked up by their label.
							state.zoneTable.put(city.label, city);
							state.zoneMenu.put(city.label, city);
							state.zoneList.add(city);
						}
					}
					else if (stateTag.equals("soptions"))
					{
						for (int k = 0; k < stateChild.getChildCount(); k++)
						{
							XmlNode optionNode = stateChild.getChild(k);
							SpecialOption option = new SpecialOption();
							for (int m = 0; m < optionNode.getChildCount(); m++)
							{
								XmlNode field = optionNode.getChild(m);
								if (field.name.equals("id"))
								{
									option.categoryId = field.text;
								}
								else if (field.name.equals("title"))
								{
									option.title = field.text;
								}
								else if (field.name.equals("daterange"))
								{
									option.dateRange = field.text;
								}
							}
							// Special options are looked up by their title.
							state.specialOptionTable.put(option.title, option);
						}
					}
				}
				System.out.println("state " + state.name + ", " + state.zoneList.size + " cities");
				states.put(state.name, state);
				stateList.add(state);
			}
		}

		System.out.println(" State XML parsing finished ");
		callback.onParsed();
	}
}
