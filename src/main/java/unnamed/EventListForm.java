/*
 * Lists the events of a chosen special option and sends the menu commands on. The constructor
 * titles the form with the chosen subcategory's name, or with AppState's selected special category
 * when there is none. When AppState's special event table is empty it shows a single notice row;
 * otherwise it appends one styled row per event through addEventItems. commandAction maps the
 * highlighted row's text back to an event through the same table before acting on the command.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class EventListForm implements CommandActionHandler
{
	private MenuForm form = null;
	
	private TableMidlet midlet;

	private MenuCommand helpCommand;

	private MenuCommand exitCommand;

	private MenuCommand favoriteCommand;

	private MenuCommand backCommand;

	private MenuCommand selectCommand;

	private MenuCommand aboutCommand;
	/**
	 * The chosen date, passed on to the screens opened from this list.
	 */
	private String date;
	private SpecialOption dataSource;
	private StateData appData = null;
	private SubCategory categorySelection = null;
	
	public EventListForm(TableMidlet midlet, SpecialOption specialOption, String date, StateData appData, SubCategory categorySelection)
	{
		this.date = date;
		this.midlet = midlet;
		this.dataSource = specialOption;
		this.appData = appData;
		this.categorySelection = categorySelection;
		
		System.out.println("Special option category two liner");
		
		AppState.getInstance();
		Hashtable events=AppState.getSpecialEventTable();
		
		// An empty table gets a form without the list style and a single notice row, so the list
		// is never blank.
		if(events.isEmpty())
		{
			if(categorySelection!=null)
			{
				form = new MenuForm(categorySelection.name, Choice.IMPLICIT);

			}
			else
			{
			// With no subcategory the title comes from AppState.selectedSpecialCategory, which
			// must already be set before this screen opens.
			Category categoryItem=AppState.selectedSpecialCategory;
			form = new MenuForm(categoryItem.name, Choice.IMPLICIT);
			}
			form.append("No active events taking place. Please make a new selection",null);
		}
		else
		{
		if(categorySelection!=null)
		{
			form = new MenuForm(categorySelection.name, Choice.IMPLICIT,Styles.listStyle);

		}
		else
		{
		Category categoryItem=AppState.selectedSpecialCategory;
		
		 form = new MenuForm(categoryItem.name,Choice.IMPLICIT,Styles.listStyle);
		
		}
		
		addEventItems();
		}
		
		backCommand = new MenuCommand("Back", Command.BACK, 1);

		aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
		
		helpCommand = new MenuCommand("Help", Command.SCREEN, 2);

		exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);

		favoriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);

		selectCommand = new MenuCommand("Select", Command.SCREEN, 0);

		form.addCommand(helpCommand);
		form.addCommand(exitCommand);
		form.addCommand(backCommand);
		form.addCommand(favoriteCommand);
		form.addCommand(aboutCommand);

		// The notice row is selectable too, so Select can fire with no option behind it; it then
		// does nothing.
		form.setSelectCommand(selectCommand);
		form.setCommandListener(this);
		
		midlet.getDisplay().showScreen(form);
	}

	/**
	 * Method to display the two liner's for which the Special Option is selected
	 */
	private void addEventItems()
	{
		AppState.getInstance();
		ItemList items = AppState.getShownSpecialEventList();
		// The shown list is cleared and refilled in the same pass that appends the rows, so entry
		// i of the list matches row i. Hashtable enumeration order is not defined, so this order
		// can differ from insertion order.
		items.clear();
		System.out.println("this is inside- - - draw two liner ");
		AppState.getInstance();
		Hashtable events=AppState.getSpecialEventTable();
		Enumeration enumeration=events.keys();
		while(enumeration.hasMoreElements())
		{
			String type=(String)enumeration.nextElement();
			SpecialTwoLiner objValue=(SpecialTwoLiner)events.get(type);
			System.out.println("objValue -- - -"+objValue);
			// The row shows the event's label, while the table holds the event under its key.
			// commandAction finds the event again by the row text, so a row resolves only when the
			// key equals the label.
			form.appendItem(objValue.label,null,Styles.listItemStyle);
			items.add(objValue);
		}
		
	}
	public final void commandAction(MenuCommand cmd, DisplayableScreen instance)
	{
		int selectedindex = form.getSelectedIndex();
        String selectedOption = form.getString(selectedindex);
    	System.out.println("selected is - - - "+selectedOption);
    	AppState.getInstance();
    	Hashtable events=AppState.getSpecialEventTable();
    	SpecialTwoLiner objValue=(SpecialTwoLiner)events.get(selectedOption);
    	// the empty list only holds a notice, which has no option behind it
    	if (objValue != null)
    		System.out.println(" - - - -  ->>>>>>>>>>"+objValue.label);
    	
    	
    	if (cmd == backCommand)
		{
			SpecialOptionCategoryScreen dayEventScreen=new SpecialOptionCategoryScreen(midlet,dataSource,date,appData);
		}
		else if(cmd == aboutCommand)
		{
			Object[] params = {dataSource, date, appData, categorySelection};
			AboutScreen mainMenu=new AboutScreen(7, midlet, params);
		}
		else if (cmd == selectCommand && objValue != null)
		{
			AppState.sourceScreen="SpecialOptionTwoLiner";
			SpecialOptionDetailScreen twoLinerDetailScreen=new SpecialOptionDetailScreen(midlet,objValue,date,dataSource,appData,categorySelection);

		}
		else if(cmd==helpCommand)
		{
			EventListHelpScreen help=new EventListHelpScreen(midlet,dataSource,date,appData,categorySelection);
		}
		
		else if(cmd==favoriteCommand)
		{

			AppState.sourceScreen = "SpecialOptionTwoLiner";
			// Unlike Select, My Favourite runs even when no event was resolved, and then passes a
			// null event on.
			FavoriteListForm favoriteScreen=new FavoriteListForm(midlet,appData,dataSource,categorySelection,objValue,date);
		}
		else if(cmd==exitCommand)
		{
			midlet.destroyApp(true);
		}
	}
	
	
}
