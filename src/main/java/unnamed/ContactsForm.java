/*
 * Lists the phone's contacts by name and first phone number, and sends the current event's name,
 * venue and start time by SMS to the chosen contact. The constructor copies the navigation
 * context, builds the message text from the record in AppState's event table and starts a thread.
 * On that thread, run reads the address book, fills the MenuForm, attaches the commands and only
 * then shows the screen. commandAction either passes the selected entry to SmsSender or builds a
 * new EventDetailForm from the same stored context.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class ContactsForm implements CommandActionHandler ,Runnable
{
	private TableMidlet midlet;
	private MenuForm screen = null;
	private MenuCommand selectCommand, backCommand;
	/**
	 * Apart from event, whose key is read in the constructor, the fields from day through
	 * customDate are only handed back to EventDetailForm when Back is chosen.
	 */
	private EventTwoLiner event;
	private StateData state;
	private AppState appState = null;
	private Zone resultSink;
	private String day;
	private String time;
	private Category categoryItem;
	private SubCategory categorySelection;
	private String customDate;
	private String eventKey;
	private EventRecord eventDetails;
	private String eventInfo = null;
	private Thread thread = null;

	private PIM pim;

	private ContactList contactList;
	private String contactName = "";

	/**
	 * Creates a new ContactsForm
	 * 
	 * @param midlet
	 *            the midlet
	 */
	public ContactsForm(TableMidlet midlet, EventTwoLiner event, String day, String time, StateData state,
	        Zone resultSink, Category categoryItem,
	        SubCategory categorySelection, String customDate)
	{
		this.midlet = midlet;
		this.event = event;
		this.day = day;
		this.time = time;
		this.state = state;
		this.resultSink = resultSink;

		this.categoryItem = categoryItem;
		this.categorySelection = categorySelection;
		this.customDate = customDate;

		this.screen = new MenuForm("Contacts", Choice.IMPLICIT,
		        Styles.CONTACTS_FORM);
		this.eventKey = event.key;
		appState = AppState.getInstance();
		// The event must already be in the event map under event.key, otherwise details is null and
		// the fields below throw.
		this.eventDetails = (EventRecord) AppState.getEventRecordTable().get(this.eventKey);

		EventRecord details = this.eventDetails;
		String name = details.name;
		String eventTime = details.startTime;
		String eventLocation = details.venue;

		// eventInfo is the SMS body, for example "Event Name\nGala\n\nEvent Venue\nHall\n\nStart
		// Time\n19:00".
		this.eventInfo = "Event Name\n" + name + "\n" + "\n" + "Event Venue\n" + eventLocation + "\n"
		        + "\n" + "Start Time" + "\n" + eventTime;

		pim = PIM.getInstance();
		// The address book is read on its own thread, and the screen appears only when run reaches
		// its end.
		this.thread = new Thread(this);
		this.thread.start();

	}
	public void run()
	{

		try
		{

			// Open the ContactList with read-only access
			this.contactList = (ContactList) pim.openPIMList(PIM.CONTACT_LIST,
			        PIM.READ_ONLY);
			System.out.println("Here in contacts   " + contactList.getName());
		}
		catch (Exception pe)
		{
			// a PIMException, or a SecurityException when access is denied: the list stays empty
			System.out.println("caught exception " + pe);
			pe.printStackTrace();
		}

		// An empty enumeration is used when the list could not be opened or its items could not be
		// read, so the loop below then runs zero times.
		Enumeration contacts = new Vector().elements();

		try
		{
			// Get a list of all items
			System.out.println("inside list");
			if (contactList != null) contacts = contactList.items();
			System.out.println("enumertation" + contacts);
		}
		catch (PIMException e)
		{
			e.printStackTrace();
		}

		System.out.println("Enumeration" + contacts.hasMoreElements());
		while (contacts.hasMoreElements())
		{
			Contact contact = null;
			try
			{
				// getString throws when a contact has no formatted name or no phone number at
				// index 0; the catch below then skips only that contact.
				contact = (Contact) contacts.nextElement();
				// formatted name at index 0
				this.contactName = contact.getString(Contact.FORMATTED_NAME, 0);
				// Each item's text is name, CRLF, LF, number, for example "Ann\r\n\n5550100";
				// commandAction relies on this layout.
				this.contactName += "\r\n";
				System.out.println("Contact name:" + this.contactName);
				contact.countValues(Contact.TEL);
				// Display contact name
				String contactNumber = contact.getString(Contact.TEL, 0);

				this.screen.appendItem(this.contactName + "\n" + contactNumber,
				        null, Styles.ERROR);
			}
			catch (Exception pe)
			{
				System.out.println("caught exception " + pe);
			}
		}
		// The names and numbers are copied, so the address book is closed again.
		try
		{
			if (contactList != null) contactList.close();
		}
		catch (PIMException e)
		{
			e.printStackTrace();
		}

		// Commands and the listener are attached only after every item has been added, so no
		// selection can reach commandAction before the list is complete.
		this.selectCommand = new MenuCommand("", Command.SCREEN, 0);
		this.backCommand = new MenuCommand("Back", Command.BACK, 1);
		this.screen.addCommand(this.backCommand);
		this.screen.setSelectCommand(this.selectCommand);
		this.screen.setCommandListener(this);

		midlet.getDisplay().showScreen(this.screen);

	}
	
	/**
	 * Handles user actions.
	 * 
	 * @param menuCommand
	 *            the menu command
	 * @param screen
	 *            the screen
	 */
	public void commandAction(MenuCommand menuCommand, DisplayableScreen screen)
	{
		int i = this.screen.getSelectedIndex();
		// An index of -1, meaning nothing is selected, gives an empty string.
		String string = i < 0 ? "" : this.screen.getString(i);
		if (menuCommand == this.selectCommand)
		{

			// Keeps the text from the first newline onward, so "Ann\r\n\n5550100" becomes
			// "\n\n5550100": the line breaks plus the number, which SmsSender receives as its
			// second argument.
			string = string.substring(string.indexOf("\n"));

			try
			{
				new SmsSender(this.eventInfo, string);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

		}
		else if (menuCommand == this.backCommand)
		{

			// Back builds a new EventDetailForm from the stored context instead of returning to an
			// earlier instance.
			new EventDetailForm(midlet, this.event, this.day, this.time, this.state,
			        this.resultSink, this.categoryItem, this.categorySelection, this.customDate);
		}
	}
}
