/*
 * Stand-in for JSR-75's javax.microedition.pim.Contact: one phone book entry with its formatted
 * name and its numbers. Only the members ContactsForm and SpecialOptionContactsScreen call are here.
 */
package javax.microedition.pim;

public interface Contact
{
	int FORMATTED_NAME = 105;
	int TEL = 115;

	/** Number of values the field holds (FORMATTED_NAME: 1, TEL: the numbers). */
	int countValues(int field);

	/** The value at the index; throws IndexOutOfBoundsException when there is none. */
	String getString(int field, int index);
}
