package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Lists the phone's contacts so the selected emergency entry can be sent to one of them by SMS.
 * The address book is read on a separate thread.
 */
public final class EmergencyContactsScreen implements CommandActionHandler, Runnable {

    private MenuForm contactsList = null;
    private PIM pim;
    private ContactList contactList;
    private String contactName = "";
    private Thread loaderThread = null;
    private MenuCommand sendCommand;
    private MenuCommand backCommand;
    private TableMidlet midlet;
    private StateData state;
    private Zone zone;
    private EmergencyCategory category;
    private EmergencyEntry contact;
    /**
     * Built once in the constructor, so later changes to contact's fields do not reach the SMS
     * text.
     */
    private String entryText = null;

    /**
     * Builds the text of the entry as EmergencyDetailScreen shows it and starts reading the
     * address book.
     */
    public EmergencyContactsScreen(TableMidlet midlet, StateData state, Zone zone, EmergencyCategory category, EmergencyEntry contact) {
        this.midlet = midlet;
        this.state = state;
        this.zone = zone;
        this.category = category;
        this.contact = contact;

        contactsList = new MenuForm("Contacts", Choice.IMPLICIT, Styles.nameListStyle);

        // The same labels and fields as the "Emergency Details" form.
        this.entryText = "Name\n" + contact.venue + "\n\n" + "Address\n" + contact.address + "\n\n" + "Contact(s)\n" + contact.contact;

        pim = PIM.getInstance();
        // The address book is read on this thread, so the constructor returns at once.
        loaderThread = new Thread(this);
        loaderThread.start();
    }

    /**
     * If the list cannot be opened or read, contactsList stays empty but is still shown, and
     * Select then does nothing.
     */
    public final void run() {
        try {
            contactList = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
            System.out.println("Here in contacts   " + contactList.getName());
        } catch (PIMException pimExcep) {
            System.out.println("caught exception " + pimExcep.getMessage());
        }

        Enumeration contactListEnumeration = null;
        try {
            if (contactList != null) {
                contactListEnumeration = contactList.items();
            }
        } catch (PIMException ex) {
            ex.printStackTrace();
        }

        while (contactListEnumeration != null && contactListEnumeration.hasMoreElements()) {
            try {
                // A contact without a name or a number is skipped.
                Contact c = (Contact) contactListEnumeration.nextElement();
                contactName = c.getString(Contact.FORMATTED_NAME, 0) + "\r\n";
                System.out.println("Contact name:" + contactName);
                c.countValues(Contact.TEL);
                String number = c.getString(Contact.TEL, 0);
                // Item text is the name, "\r\n", "\n" and the first number; commandAction cuts
                // the number from it.
                contactsList.appendItem(contactName + "\n" + number, null, Styles.nameItemStyle);
            } catch (Exception e) {
                System.out.println("caught exception " + e);
            }
        }

        // The select command has an empty label.
        sendCommand = new MenuCommand("", Command.SCREEN, 0);
        // Commands and the listener are attached only after loading, so neither Select nor Back
        // responds while contacts are read.
        backCommand = new MenuCommand("Back", Command.BACK, 1);
        contactsList.addCommand(backCommand);
        contactsList.setSelectCommand(sendCommand);
        contactsList.setListener(this);
        // The list is shown only after every contact has been appended.
        midlet.getDisplay().showScreen(contactsList);
    }

    /**
     * Select sends the entry's text to the chosen contact; Back rebuilds the detail screen.
     */
    public final void commandAction(MenuCommand c, DisplayableScreen d) {
        if (c == sendCommand) {
            // With no rows there is no item to read, so Select is ignored.
            if (contactsList.size() == 0) {
                return;
            }
            String str = contactsList.getString(contactsList.getSelectedIndex());
            // Example: for "Name\r\n\n12345", indexOf finds the \n of the \r\n pair. substring
            // gives "\n12345" and trim leaves "12345".
            String number = str.substring(str.indexOf("\n") + 1).trim();
            try {
                // The entry text is sent; the list item supplies only the number.
                new SmsSender(this.entryText, number);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (c == backCommand) {
            new EmergencyDetailScreen(midlet, state, zone, category, contact);
        }
    }
}
