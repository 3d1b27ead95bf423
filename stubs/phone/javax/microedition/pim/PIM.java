/*
 * Stand-in for JSR-75's javax.microedition.pim.PIM (no served package provides PIM). Only the
 * contact list is offered, read-only. The phone book is a text file: the path in the system
 * property "cityroam.phonebook", or else the resource /phonebook.txt shipped with the stand-ins
 * (stubs/phone/phonebook.txt). Each line is "Name;number[;number...]"; empty lines and lines
 * starting with '#' are skipped. The file is read each time the list is opened.
 */
package javax.microedition.pim;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

public abstract class PIM
{
	public static final int CONTACT_LIST = 1;
	public static final int EVENT_LIST = 2;
	public static final int TODO_LIST = 3;
	public static final int READ_ONLY = 1;
	public static final int WRITE_ONLY = 2;
	public static final int READ_WRITE = 3;

	public static final String PHONEBOOK_PROPERTY = "cityroam.phonebook";

	private static PIM instance;

	protected PIM()
	{
	}

	public static synchronized PIM getInstance()
	{
		if (instance == null)
			instance = new FilePIM();
		return instance;
	}

	/**
	 * Returns ContactList in this stub, whereas in JSR-75 openPIMList returns PIMList, which
	 * callers there cast.
	 */
	public abstract ContactList openPIMList(int pimListType, int mode) throws PIMException;

	private static final class FilePIM extends PIM
	{
		public ContactList openPIMList(int pimListType, int mode) throws PIMException
		{
			if (pimListType != CONTACT_LIST)
				throw new PIMException("only the contact list is available");
			// Only READ_ONLY is accepted here; JSR-75 also opens lists WRITE_ONLY or READ_WRITE
			// and throws SecurityException only when access is not permitted.
			if (mode != READ_ONLY)
				throw new SecurityException("the phone book is read-only");
			String path = System.getProperty(PHONEBOOK_PROPERTY);
			InputStream in = null;
			try
			{
				if (path != null && path.length() > 0)
					in = new FileInputStream(path);
				else
				{
					path = "/phonebook.txt";
					in = PIM.class.getResourceAsStream(path);
				}
				if (in == null)
					throw new PIMException("phone book not found: " + path);
				return new FileContactList(read(in));
			}
			catch (IOException e)
			{
				throw new PIMException("cannot read the phone book " + path + ": " + e.getMessage());
			}
			finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}

		private static Vector read(InputStream in) throws IOException
		{
			Reader r = new InputStreamReader(in, "UTF-8");
			Vector contacts = new Vector();
			StringBuffer line = new StringBuffer();
			int c;
			do
			{
				c = r.read();
				if (c == -1 || c == '\n')
				{
					Contact contact = parse(line.toString().trim());
					if (contact != null)
						contacts.addElement(contact);
					line.setLength(0);
				}
				else if (c != '\r')
					line.append((char) c);
			}
			while (c != -1);
			return contacts;
		}

		private static Contact parse(String line)
		{
			if (line.length() == 0 || line.charAt(0) == '#')
				return null;
			Vector parts = new Vector();
			int start = 0;
			while (true)
			{
				int sep = line.indexOf(';', start);
				String part = (sep < 0 ? line.substring(start) : line.substring(start, sep)).trim();
				if (part.length() > 0)
					parts.addElement(part);
				if (sep < 0)
					break;
				start = sep + 1;
			}
			if (parts.size() == 0)
				return null;
			String name = (String) parts.elementAt(0);
			String[] numbers = new String[parts.size() - 1];
			for (int i = 0; i < numbers.length; i++)
				numbers[i] = (String) parts.elementAt(i + 1);
			return new FileContact(name, numbers);
		}
	}

	private static final class FileContactList implements ContactList
	{
		private final Vector contacts;
		private boolean closed;

		FileContactList(Vector contacts)
		{
			this.contacts = contacts;
		}

		public String getName()
		{
			// The name is fixed in this stub; on a phone it is the name the device gives its list.
			return "Contacts";
		}

		public Enumeration items() throws PIMException
		{
			if (closed)
				throw new PIMException("the list is closed");
			return contacts.elements();
		}

		public void close() throws PIMException
		{
			if (closed)
				throw new PIMException("the list is closed");
			closed = true;
		}
	}

	private static final class FileContact implements Contact
	{
		private final String name;
		private final String[] numbers;

		FileContact(String name, String[] numbers)
		{
			this.name = name;
			this.numbers = numbers;
		}

		public int countValues(int field)
		{
			if (field == FORMATTED_NAME)
				return 1;
			if (field == TEL)
				return numbers.length;
			return 0;
		}

		public String getString(int field, int index)
		{
			if (field == FORMATTED_NAME && index == 0)
				return name;
			if (field == TEL && index >= 0 && index < numbers.length)
				return numbers[index];
			throw new IndexOutOfBoundsException("no value " + index + " for field " + field);
		}
	}
}
