/*
 * Lays out the chosen entry's venue, address, contacts and description as label and value text,
 * then shows the form straight away. Creating an instance is therefore how navigation happens.
 * Most commands open another screen, built with the same midlet, state, zone, category and, where
 * needed, the entry, so that screen can come back to this context. Next and Previous look up the
 * entry's position in AppState's shown list with equals; at either end of the list they remove
 * their own command from this form instead.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

/**
 * Shows one record from AppState's shown emergency entry list. Next and Previous build a new screen for the
 * neighbouring record in that list.
 */
public final class EmergencyDetailScreen implements CommandActionHandler
{
   private TableMidlet midlet;
   private StateData state;
   private Zone zone;
   private EmergencyCategory category;
   private EmergencyEntry contact;
   private ItemForm form;
   private MenuCommand helpCommand;
   private MenuCommand exitCommand;
   private MenuCommand favouriteCommand;
   private MenuCommand selectCommand;
   private MenuCommand backCommand;
   private MenuCommand nextCommand;
   private MenuCommand previousCommand;
   private MenuCommand callCommand;
   private MenuCommand sendCommand;
   private MenuCommand aboutCommand;
   private ItemList contactList = null;
   
   public EmergencyDetailScreen(final TableMidlet midlet,final StateData state,final Zone zone,final EmergencyCategory category,final EmergencyEntry contact)
   {
    this.midlet = midlet;
    this.state = state;
    this.zone = zone;
    this.category = category;
    this.contact = contact;
    AppState appState=AppState.getInstance();
    // The list is read once. Next and Previous compute positions against this reference.
    contactList=appState.getShownEmergencyEntryList();
    System.out.println("Size of the list is - - - >"+contactList.size);
    form=new ItemForm("Emergency Details",Styles.titleStyle);
    System.out.println("Obj detail is - - - >"+contact.id);
    form.addText("Name",Styles.labelStyle);
    form.addText(contact.venue,Styles.valueStyle);
    form.addText("Address",Styles.labelStyle);
    form.addText(contact.address,Styles.valueStyle);
    form.addText("Contact(s)",Styles.labelStyle);
    form.addText(contact.contact,Styles.valueStyle);
    form.addText("Description",Styles.labelStyle);
    form.addText(contact.description,Styles.valueStyle);
    // Within the SCREEN type, a lower priority number ranks higher in the menu, so Call, Next and
    // Previous come before Help, Send, About and Exit.
    aboutCommand=new MenuCommand(Strings.title,Command.SCREEN,5);
    nextCommand=new MenuCommand("Next",Command.SCREEN,1);
    previousCommand=new MenuCommand("Previous",Command.SCREEN,2);
    callCommand=new MenuCommand("Call",Command.SCREEN,3);
    form.addCommand(callCommand);
    form.addCommand(nextCommand);
    form.addCommand(previousCommand);
    helpCommand=new MenuCommand("Help",Command.SCREEN,4);
    exitCommand=new MenuCommand("Exit",Command.SCREEN,6);
    favouriteCommand=new MenuCommand("My Favourite",Command.SCREEN,0);
    selectCommand=new MenuCommand("Select",Command.SCREEN,0);
    backCommand=new MenuCommand("Back",Command.BACK,1);
    sendCommand=new MenuCommand("Send",Command.SCREEN,5);
    form.addCommand(helpCommand);
    form.addCommand(backCommand);
    form.addCommand(exitCommand);
    form.addCommand(favouriteCommand);
    form.addCommand(sendCommand);
    form.addCommand(aboutCommand);
    form.setListener(this);
    midlet.getDisplay().showScreen(form);
   }
   /**
    * Commands are matched by identity with the instances created in the constructor.
    */
   public final void commandAction(MenuCommand cmd,DisplayableScreen screen)
   {
       if(cmd==backCommand)
       {
           // Back rebuilds the two-line list for the same zone and category.
           new EmergencyTwoLinerScreen(midlet,state, zone,category);
       }
       else if(cmd==helpCommand)
       {
           // The literal "EmergencyDetail" tells the help screen which screen it was opened from.
           new EmergencyHelpScreen(midlet,state, zone, category,contact,"EmergencyDetail");
       }
       else if(cmd==selectCommand)
       {
           
       }
       else if(cmd==exitCommand)
       {
          midlet.destroyApp(true);
       }
       else if(cmd==favouriteCommand)
       {
           // The static source tag is set before FavoritesScreen is built, so it is already in
           // place while that constructor runs.
           AppState.sourceScreen="EmergencyDetail";
           new FavoritesScreen(midlet,state, zone,category,contact);
       }
       else if(cmd==nextCommand)
       {
        int i = indexOfContact(contact);
        System.out.println("index if next"+i);
        // Example: in a list of 3, index 2 is the last entry, so Next is removed. The removal
        // affects only this form; a new screen built for a middle entry adds Next again.
        if (i != contactList.size - 1)
        {
         EmergencyEntry next = (EmergencyEntry)contactList.get(i + 1);
         new EmergencyDetailScreen(midlet,state, zone, category,next);
        }
        else
        {
         form.removeCommand(nextCommand);
        }
   }
  else if(cmd==previousCommand)
  {
      int i = indexOfContact(contact);
      System.out.println("index if pre"+i);
      // At index 0 there is no earlier entry, so Previous is removed from this form.
      if (i != 0)
      {
       EmergencyEntry previous = (EmergencyEntry)contactList.get(i - 1);
       new EmergencyDetailScreen(midlet,state, zone, category,previous);
      }
      else
      {
       form.removeCommand(previousCommand);
      }
  }
  else if(cmd==callCommand)
  {
      // Call dials contact, the same field shown under "Contact(s)".
      midlet.call(contact.contact);
  }
  else if(cmd==sendCommand)
  {
     new EmergencyContactsScreen(midlet, state, zone, category,contact);
  }
  else if(cmd==aboutCommand)
  {
      // The parameters go in a fixed order: state, zone, category, entry.
      Object[] params = new Object[4];
      params[0] = state;
      params[1] = zone;
      params[2] = category;
      params[3] = contact;
      new AboutScreen(11, midlet, params);
  }
   }
   // Returns the list size when the record is not in the list.
   private int indexOfContact(EmergencyEntry target)
   {
    // This is a linear scan using equals, so the first matching entry's index is returned.
    int i = 0;
    while (i < contactList.size)
    {
     EmergencyEntry listed = (EmergencyEntry)contactList.get(i);
     if (listed.equals(target))
     {
      return i;
     }
     i++;
    }
    return i;
   }
}
