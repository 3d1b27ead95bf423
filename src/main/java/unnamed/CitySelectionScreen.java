package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Shows the cities of the selected state as a menu and handles its commands.
 */
public final class CitySelectionScreen implements CommandActionHandler
{
	private MenuForm form;
	private MenuCommand backCommand, helpCommand, exitCommand, favouriteCommand, selectCommand, aboutCommand;
	private StateData selectedState;
	private String selectedTime, selectedDay;
	private TableMidlet midlet;
	private Hashtable citiesByName;
	private String customDate;
	
	
	/**
	 * Building an instance is enough to show the city menu, because the constructor ends by making
	 * the form current.
	 */
	public CitySelectionScreen(TableMidlet midlet, String selectedDay, String selectedTime, StateData selectedState, String customDate)
	{
		this.selectedDay = selectedDay;
		this.selectedState = selectedState;
		this.selectedTime = selectedTime;
		this.midlet = midlet;
		this.customDate = customDate;
		
		
		// debug
		new CheckableItem("text", null, 3);
		 
		 
		System.out.println("custom Date is" + customDate);
		this.form = new MenuForm(selectedState.name, Choice.IMPLICIT, Styles.cityListStyle);
		AppState.getInstance();
		Hashtable stateTable = AppState.getStateTable();
		// The selected state's entry must already be in the state table; a missing
		// entry makes stateData null and the next line throws.
		StateData stateData = (StateData) stateTable.get(selectedState.name);
		this.citiesByName = stateData.zoneTable;
		Hashtable cities = stateData.zoneMenu;
		// Labels come from zoneMenu in sorted-key order, but selection looks them up in zoneTable, so
		// every shown label must also be a key of zoneTable.
		String[] names = ImageLoadHandler.sortedKeys(cities);
		for(int i = 0; i < names.length; ++i)
			this.form.append(((Zone) cities.get(names[i])).label, null);
			
		this.exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);
		this.aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
		this.helpCommand = new MenuCommand("Help", Command.SCREEN, 2);
		this.favouriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);
		this.selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
		this.backCommand = new MenuCommand("Back", Command.BACK, 1);
		this.form.addCommand(backCommand);
		this.form.addCommand(favouriteCommand);
		this.form.addCommand(aboutCommand);
		this.form.addCommand(helpCommand);
		this.form.addCommand(exitCommand);
		
		// Select is registered through setSelectCommand, not addCommand like Back, My Favourite,
		// Home, Help and Exit.
		this.form.setSelectCommand(selectCommand);
		this.form.setListener(this);
		midlet.getDisplay().showScreen(this.form);
	}

	/**
	 * Commands are matched by identity against the fields. Each branch moves on by constructing
	 * the next screen and passes along the current day, time, state and custom date.
	 */
	public final void commandAction(MenuCommand command, DisplayableScreen screen)
	{
		if (command == this.selectCommand)
		{
			// The displayed text is the lookup key; if it is absent from citiesByName, data is
			// null and data.label throws.
			String citySelected = form.getString(form.getSelectedIndex());
			Zone data =  (Zone)citiesByName.get(citySelected);
			System.out.println("day selected --->" + selectedDay);
			System.out.println("time selected --->" + selectedTime);
			System.out.println("state selected --->" + selectedState.name);
			System.out.println("citySelected selected --->" + data.label);
			System.out.println("Custom date is --->" +  customDate);
			new CategoryLoadingScreen(midlet, selectedDay, selectedTime, selectedState, data, customDate);
				
		
		}
		else if (command == this.backCommand)
		{
			new DayPickerForm(midlet , selectedState , null);
			
		}
		else if (command == this.helpCommand)
		{
			new CitySelectionHelpScreen(midlet, selectedDay, selectedTime, selectedState, customDate);
		}
		else if (command == this.favouriteCommand){
			// Assigned before GlobalFavoritesScreen is constructed, so the value is already set while that
			// constructor runs.
			AppState.sourceScreen = "CityList";
			new GlobalFavoritesScreen(midlet, selectedState, null, null, null, null, selectedDay, selectedTime, customDate, null);
				
		}else if (command == this.aboutCommand){
			// Home passes its context as a four-element array in fixed order: day, time, state,
			// custom date.
			Object[] args = new Object[4];
			args[0] = selectedDay;
			args[1] = selectedTime;
			args[2] = selectedState;
			args[3] = customDate; 
			new AboutScreen(3, midlet, args);
				
		}else if (command == this.exitCommand){
			midlet.destroyApp(true);
				
		}
	}

}
