/*
 * Shows the zones of one state as an implicit list and sends the menu commands on to the next
 * screens. The constructor looks up the state in AppState's state table by appData.name, appends
 * one row per zone label in list order and shows the form at once. commandAction maps the
 * highlighted row's label back to a Zone through that same state's zone table and passes it on.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class EmergencyZoneListForm implements CommandActionHandler
{
	private TableMidlet midlet;

	private MenuForm form;

	private MenuCommand selectCommand;

	private MenuCommand helpCommand;

	private MenuCommand exitCommand;

	private MenuCommand favoriteCommand;

	private MenuCommand backCommand;

	private MenuCommand aboutCommand;

	private StateData appData;

	private Hashtable zonesByName = null;

	public EmergencyZoneListForm(TableMidlet midlet, StateData appData)
	{
		this.midlet=midlet;
		this.appData=appData;
		
		
		form = new MenuForm(appData.name, Choice.IMPLICIT, Styles.screenStyle);

		AppState.getInstance();
		Hashtable stateTable=AppState.getStateTable();
		// The lookup relies on appData.name being a key of the shared state table.
		StateData stateData=(StateData)stateTable.get(appData.name);
		zonesByName=stateData.zoneTable;
		ItemList list=stateData.zoneList;
		for (int i = 0; i < list.size; i++)
		{
			Zone resultSink=(Zone)list.get(i);
			form.append(resultSink.label, null);
		}
		/**
		 * Initalize the buttons and commands.
		 */
		aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);

		helpCommand = new MenuCommand("Help", Command.SCREEN, 2);

		exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);

		favoriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);

		selectCommand = new MenuCommand("Select", Command.SCREEN, 0);

		backCommand = new MenuCommand("Back", Command.BACK, 1);

		/**
		 * Adding the buttons and commands.
		 */
		form.addCommand(backCommand);
		form.addCommand(helpCommand);
		form.addCommand(exitCommand);
		form.addCommand(favoriteCommand);
		form.addCommand(aboutCommand);
		
		selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
		
		form.setSelectCommand(selectCommand);
		form.setCommandListener(this);

		
		midlet.getDisplay().showScreen(form);
	}

	public final void commandAction(MenuCommand cmd, DisplayableScreen instance)
	{
		int selectedindex = form.getSelectedIndex();
        // With no row highlighted the index is negative, so an empty label is used instead of
        // calling getString. selectedZone is then null unless a zone is keyed by an empty label,
        // and Select, Help and My Favourite receive that null.
        String selectedOption = selectedindex < 0 ? "" : form.getString(selectedindex);
		Zone selectedZone = (Zone)zonesByName.get(selectedOption);

		if (cmd == selectCommand)
		{
			new EmergencyCategoryScreen(midlet,appData,selectedZone);

		}

		else if(cmd==aboutCommand)
		{
			Object[] params = {appData};
			new AboutScreen(13, midlet, params);
		}

		else if(cmd==backCommand)
		{
			new DayPickerForm(midlet,appData,null);
		}

		else if(cmd==helpCommand)
		{
		
			new EmergencyHelpScreen(midlet,appData,selectedZone,null,null,"ECity");
		}

		else if (cmd == favoriteCommand)
		{
			// Records this list as the origin in shared static state before the favorites screen
			// is built.
			AppState.sourceScreen="ECity";
			new FavoritesScreen(midlet,appData,selectedZone,null,null);
		}

		else if(cmd==exitCommand)
		{
			midlet.destroyApp(true);
		}
		
	}
}
