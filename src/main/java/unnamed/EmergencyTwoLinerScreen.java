/*
 * Lists every entry from AppState's emergency entry list under the category's name and copies the
 * same entries, in row order, into the shown-entry list. Commands go back to the category screen,
 * look up the selected row's label in the entry table for Select and Help, open favourites, open
 * AboutScreen case 10 with this screen's context, or destroy the app.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * <p>Lists the entries of the selected emergency category.</p>
 * 
 *
 */
public final class EmergencyTwoLinerScreen implements CommandActionHandler
{
	private TableMidlet midlet;
	
	private MenuForm list;
	
	private StateData state;
	private Zone zone;
	private EmergencyCategory category;

	
	private MenuCommand helpCommand;
	private MenuCommand exitCommand;
	private MenuCommand favouriteCommand;
	private MenuCommand selectCommand;
	private MenuCommand backCommand;
	private MenuCommand infoCommand;
	
	/**
	 * Creates the list screen and shows it.
	 * @param midlet the MIDlet
	 */
	public EmergencyTwoLinerScreen( TableMidlet midlet, StateData state, Zone zone, EmergencyCategory category )
	{
		System.out.println("Emergency category two liner" );
		this.midlet = midlet;
		this.state = state;
		this.zone = zone;
		this.category = category;		
		AppState.getInstance();
		// category must be non-null because its name becomes the form title.
		list = new MenuForm(category.name,Choice.IMPLICIT, Styles.emergencyListStyle);		
		// The rows are appended before the commands are added and before the form is shown.
		populateList();		
		infoCommand = new MenuCommand(Strings.title, Command.SCREEN,3);
		helpCommand = new MenuCommand("Help", Command.SCREEN,2);
		exitCommand = new MenuCommand("Exit", Command.SCREEN,4);
		favouriteCommand = new MenuCommand("My Favourite", Command.SCREEN,1);
		selectCommand = new MenuCommand("Select", Command.SCREEN,0);
		backCommand = new MenuCommand("Back",  Command.BACK,1);
		
		list.addCommand(helpCommand);
		list.addCommand(backCommand);
		list.addCommand(exitCommand);
		list.addCommand(favouriteCommand);
		list.addCommand(infoCommand);
		list.setSelectCommand(selectCommand);
		list.setCommandListener(this);
		midlet.getDisplay().showScreen(list);
		
	}
	
	public final void commandAction ( MenuCommand c, DisplayableScreen d)
	{		
		if (c==backCommand){
			new EmergencyCategoryScreen(midlet, state, zone);			
		} else if(c==helpCommand){
			int index = list.getSelectedIndex();
			String selString = list.getString(index);	
			AppState.getInstance();
			
			// Hashtable.get returns null for an unknown label; the help screen stores that null
			// and reads it only for its "EmergencyDetail" target.
			EmergencyEntry entry = (EmergencyEntry) AppState.getEmergencyEntryTable().get(selString);
			new EmergencyHelpScreen(midlet,state,zone,category,entry,"EmergencyTwoLiner");
		} else if (c==this.selectCommand){
			int index = list.getSelectedIndex();
			String selString = list.getString(index);		
			AppState.getInstance();
			
			EmergencyEntry entry = (EmergencyEntry) AppState.getEmergencyEntryTable().get(selString);
			new EmergencyDetailScreen(midlet, state, zone, category, entry);			
		}else if(c==exitCommand){			
			// destroyApp(true) is called directly from the command handler.
			midlet.destroyApp(true);
		}else if(c==favouriteCommand){
			// This shared static tag is set before FavoritesScreen is built, and null is passed in
			// place of an entry.
			AppState.sourceScreen = "EmergencyTwoLiner";
			new FavoritesScreen(midlet,state,zone,category,null);
		} else if (c == this.infoCommand) {
			// The order must match the casts in AboutScreen case 10.
			Object[] args = { this.state, this.zone,this.category };
			new AboutScreen(10, this.midlet, args);
		}
	}
	
	/**
	 * Rebuilds the rows and the shown-entry list from AppState's emergency entry list; it is
	 * called once, from the constructor.
	 */
	private void populateList(){
		System.out.println("two liners view draw");
		AppState.getInstance();
		
		// The shown emergency entry list is emptied and refilled in the same order as the rows.
		ItemList viewRecords=AppState.getShownEmergencyEntryList();
		viewRecords.clear();
		
		AppState.getInstance();
		ItemList records = AppState.getEmergencyEntryList();
		// size is read as a field of ItemList, not called as a method.
		for (int i = 0; i < records.size; i++) {
			EmergencyEntry entry = (EmergencyEntry) records.get(i);
			// Row labels are entry names. Select and Help look these up in AppState.getEmergencyEntryTable().
			list.appendItem(entry.name, null, Styles.emergencyItemStyle);
			viewRecords.add(entry);
		}
	}
	
}
