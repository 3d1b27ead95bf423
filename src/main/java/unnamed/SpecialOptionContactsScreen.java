/*
 * Lists the phone's address-book contacts so a summary of a special event can be sent by SMS. The
 * constructor looks up the event detail in AppState's special detail table by the two-liner's key,
 * builds the message text and starts a thread. run opens the contact list read-only and appends
 * one name-and-number item per contact. It then closes the list, attaches the commands and shows
 * the menu. commandAction sends the text to the selected entry, or goes back to a
 * SpecialOptionDetailScreen built from the same arguments.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class SpecialOptionContactsScreen implements CommandActionHandler, Runnable {
//<editor-fold defaultstate="collapsed" desc="variable">

    private MenuForm contactsList = null;
    private PIM pim;
    private ContactList contactList;
    private String contactName = "";
    private Thread loaderThread = null;
    private MenuCommand sendCommand;
    private MenuCommand backCommand;
    private TableMidlet midlet;
    private SpecialTwoLiner event;
    private String date;
    private SpecialOption option;
    private StateData state;
    private SubCategory subCategory;
    private String eventText = null;
    private AppState settings = null;
    private SpecialEventDetail eventDetails = null;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="constructor">

    /**
     * Initiate the screen display
     * @param midlet midlet which provies main functionality
     */
    public SpecialOptionContactsScreen(TableMidlet midlet, SpecialTwoLiner eventDetails, String date, SpecialOption option, StateData state, SubCategory subCategory) {
        this.midlet = midlet;
        this.event = eventDetails;
        this.date = date;
        this.state = state;
        this.option = option;
        this.subCategory = subCategory;

        settings = AppState.getInstance();
        Hashtable orders = AppState.getSpecialDetailTable();

        // Precondition: the table holds an entry for this key, because its fields are read on the
        // next lines.
        this.eventDetails = (SpecialEventDetail) orders.get(eventDetails.key);

        String name = this.eventDetails.name;
        String venue = this.eventDetails.address;
        String startTime = this.eventDetails.startTime;
        contactsList = new MenuForm("Contacts", Choice.IMPLICIT, Styles.nameListStyle);

        // Example: name Fair, venue Hall and start 6pm give "Event Name\nFair\n\nEvent
        // Venue\nHall\n\nStart Time\n6pm".
        this.eventText = "Event Name\n" + name + "\n\n" + "Event Venue\n" + venue + "\n\n" + "Start Time\n" + startTime;

        // Get the PIM and the address book in a separate thread
        pim = PIM.getInstance();
        // The address book is read on its own thread, so the constructor returns without waiting
        // for it.
        loaderThread = new Thread(this);
        loaderThread.start();

    }

    public final void run() {
        // Open the contact address book
        try {
            contactList = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
            System.out.println("Here in contacts   " + contactList.getName());

        } catch (Exception pimExcep) {
            // a PIMException, or a SecurityException when access is denied: the list stays empty
            System.out.println("caught exception " + pimExcep);
            pimExcep.printStackTrace();
        }


        // Empty by default, so the loop below does nothing when the list could not be opened or
        // read.
        Enumeration contactListEnumeration = new Vector().elements();

        try {
            System.out.println("inside list");
            if (contactList != null) contactListEnumeration = contactList.items();
            System.out.println("enumertation" + contactListEnumeration);

        } catch (PIMException ex) {
            ex.printStackTrace();
        }

        // Get all the contact items
        System.out.println("Enumeration" + contactListEnumeration.hasMoreElements());


        while (contactListEnumeration.hasMoreElements()) {
            try {
                // A failure for a single contact, such as getString at index 0 on a field with no
                // value, is caught, and only that contact is skipped.
                Contact c = (Contact) contactListEnumeration.nextElement();

                // Item text layout is name, CR LF, LF, then the first number. commandAction
                // depends on this layout to cut out the number.
                contactName = c.getString(Contact.FORMATTED_NAME, 0) + "\r\n";
                System.out.println("Contact name:" + contactName);

                int numbers = c.countValues(Contact.TEL);
                String contacts = c.getString(Contact.TEL, 0);
                contactsList.appendItem(contactName + "\n" + contacts, null, Styles.nameItemStyle);

            } catch (Exception e) {
                System.out.println("caught exception " + e);

            }
        }
        // The names and numbers are copied, so the address book is closed again.
        try {
            if (contactList != null) contactList.close();
        } catch (PIMException e) {
            e.printStackTrace();
        }


        // Commands and the listener are attached only after every contact has been appended. The
        // unlabeled send command serves as the select action.
        sendCommand = new MenuCommand("", Command.SCREEN, 0);

        backCommand = new MenuCommand("Back", Command.BACK, 1);
        contactsList.addCommand(backCommand);
        contactsList.setSelectCommand(sendCommand);
        contactsList.setListener(this);
        midlet.getDisplay().showScreen(contactsList);


    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="sendcmd">

    /**
     * Process a command e.g. "back"
     * @param c command which was selected
     * @param d displayable on which the command was performed
     */
    public final void commandAction(MenuCommand c, DisplayableScreen d) {

        // A negative selected index, meaning no selection, gives an empty string rather than
        // calling getString.
        String str = contactsList.getSelectedIndex() < 0 ? "" : contactsList.getString(contactsList.getSelectedIndex());
        if (c == sendCommand) {
            // Keeps everything from the first LF. Example: "Ann\r\n\n555" gives "\n\n555", which
            // is passed on as the recipient.
            String name = str.substring(str.indexOf("\n"));
            try {
                SmsSender share = new SmsSender(this.eventText, name);

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (c == backCommand) {
            // Going back rebuilds the detail screen from the arguments this screen was given.
            SpecialOptionDetailScreen specialOption = new SpecialOptionDetailScreen(midlet, event, date, option, state, subCategory);

        }
    }
//</editor-fold>
}
