package unnamed;

import java.util.Hashtable;

/**
 * One node of the tree that XmlParser.parseXml builds: an element with its name, its attributes,
 * its text and its child elements.
 */
public class XmlNode
{
	public String name;
	public String text;
	public XmlNode parent;
	public ItemList children;
	public Hashtable attributes;
	/**
	 * The XmlPullParser event type the node was created for, such as START_TAG.
	 */
	public int type;

	/**
	 * Creates a node without attributes and adds it to the children of its parent.
	 *
	 * @param parent the parent node, null for the root
	 * @param name the element name
	 * @param type the parser event type that created the node
	 */
	public XmlNode(XmlNode parent, String name, int type)
	{
		this(parent, name, null, type);
	}

	/**
	 * Creates a node and adds it to the children of its parent.
	 *
	 * @param parent the parent node, null for the root
	 * @param name the element name
	 * @param attributes the attributes, or null when there are none
	 * @param type the parser event type that created the node
	 */
	public XmlNode(XmlNode parent, String name, Hashtable attributes, int type)
	{
		this.parent = parent;
		this.name = name;
		this.attributes = attributes;
		this.type = type;
		// Every node gets a list, even a leaf, so getChildCount and getChild never meet a null
		// list.
		this.children = new ItemList();
		if (parent != null)
		{
			// The constructor links the node into the tree, so creating it with a parent is
			// enough, and children keep the order they were created in.
			parent.children.add(this);
		}
	}

	/**
	 * Returns the child element at the given position.
	 *
	 * @param index the position, starting at 0
	 * @return the child
	 */
	public XmlNode getChild(int index)
	{
		return (XmlNode) this.children.get(index);
	}

	/**
	 * Returns the number of child elements.
	 *
	 * @return the number of children
	 */
	public int getChildCount()
	{
		// size is a field of ItemList, read directly rather than through a method.
		return this.children.size;
	}
}
