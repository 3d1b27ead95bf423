/*
 * Shows the user's favorites as a list and loads them from the server first when AppState holds
 * none. The constructor either starts a FavoritesLoadingScreen for the current date or, when
 * favorites are cached, calls populateList directly. populateList stops any pending request,
 * appends one row per favorite and shows the form. Select opens the detail of the favorite at the
 * highlighted row.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public final class FavoriteListForm implements CommandActionHandler
{
	private MenuForm form = null;

	private AppState appState = null;

	private ItemList items = null;

	FavoritesLoadingScreen loadRequest;

	private MenuCommand selectCommand;

	private MenuCommand backCommand;

	private MenuCommand exitCommand;

	private StateData appData;

	private SpecialOption optionData;

	private SubCategory categorySelection;

	private SpecialTwoLiner event;

	private TableMidlet midlet;

	private String selectedDate;

	public FavoriteListForm(TableMidlet midlet, StateData appData, SpecialOption optionData, SubCategory categorySelection, SpecialTwoLiner event, String selectedDate)
	{
		this.appState = AppState.getInstance();
		this.midlet = midlet;
		this.appData = appData;
		this.optionData = optionData;
		this.categorySelection = categorySelection;
		this.event = event;
		this.selectedDate = selectedDate;
		this.form = new MenuForm("My Favorite", Choice.IMPLICIT, Styles.listStyle);

		System.out.println("In side Fav screen Screen");
		ItemList favorites = appState.getFavorites();
		if (favorites.size == 0)
		{
			String date = ImageLoadHandler.formatCurrentDate();
			// The query uses a fixed user id and the date from ImageLoadHandler.formatCurrentDate.
			// On this path the form is not shown until populateList runs.
			String url = "getUserfevoritesdetails.php?uid=1234567J2ME" + "&date=" + date + "";
			System.out.println("Befor going to loading screen");
			loadRequest = new FavoritesLoadingScreen(url, responseListener);
		}
		else
		{
			populateList();
		}

		selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
		
		this.exitCommand = new MenuCommand("Exit", Command.EXIT, 1);
		System.out.println("Before adding the commands");
		this.backCommand = new MenuCommand("Back", Command.BACK, 1);

		form.addCommand(backCommand);
		form.addCommand(exitCommand);
		form.setSelectCommand(selectCommand);
		form.setCommandListener(this);
	}

	/**
	 * Initialized before the constructor body runs, so it is ready when the constructor passes it
	 * to FavoritesLoadingScreen.
	 */
	private ResponseListener responseListener = new FavoriteListResponseListener(this);

	ParseCallback parseCallback =new FavoriteListParseCallback(this);

	void populateList()
	{
		// Flags a pending load as stopped and clears the reference before the rows are drawn from
		// the cached favorites.
		if (loadRequest != null)
		{
			FavoritesLoadingScreen request = loadRequest;
			request.stopped = true;
			loadRequest = null;
		}
		items = appState.getFavorites();
		System.out.println("Size before drawing the list" + items.size);
		System.out.println(" - - - " + items.size);
		// The rows follow the order of items, which lets Select use the highlighted index directly
		// as an index into items.
		for (int i = 0; i < items.size; i++)
		{
			FavoriteDetail detail = (FavoriteDetail)items.get(i);
			form.appendItem(detail.name, null, Styles.listItemStyle);
		}
		
		AppState.getDisplay().showScreen(form);
	}

	public final void commandAction(MenuCommand command, DisplayableScreen instance)
	{
		if(command == backCommand)
		{
			SpecialOptionScreenRouter optionScreen=new SpecialOptionScreenRouter(midlet,appData,optionData,categorySelection,event,selectedDate);
		}
		else if(command==exitCommand)
		{
			if(midlet!=null)
				midlet.closeApplication();
		}
		else if (command == selectCommand)
		{
			int index = form.getSelectedIndex();
			// items is set in populateList, which is also where this file first shows the form, so
			// by the time Select can fire the list is in place.
			FavoriteDetail detail = (FavoriteDetail)items.get(index);
			EventDetailScreen eventDetail=new EventDetailScreen(midlet,appData,optionData,categorySelection,event,selectedDate,detail);
			
		}
		
	}
}
