/*
 * Stand-in for JSR-75's javax.microedition.pim.ContactList: the phone book, read from the text
 * file PIM names. Only the members ContactsForm and SpecialOptionContactsScreen call are here.
 */
package javax.microedition.pim;

import java.util.Enumeration;

public interface ContactList
{
	String getName();

	/** The Contacts in the order of the file. */
	Enumeration items() throws PIMException;

	/** Ends the use of the list; items() then throws. */
	void close() throws PIMException;
}
