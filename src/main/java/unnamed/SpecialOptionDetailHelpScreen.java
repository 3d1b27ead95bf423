/*
 * Shows the about text as a help form with a Back command as soon as it is constructed. The
 * selected event, date, option, data store and category are kept only so Back can build a new
 * SpecialOptionDetailScreen for the same event. It does not return to an earlier screen object.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

final class SpecialOptionDetailHelpScreen 
	implements CommandActionHandler
{
	public SpecialOptionDetailHelpScreen(TableMidlet midlet1, SpecialTwoLiner selectedEvent, String selectedDate, SpecialOption option, StateData appData,
			SubCategory categorySelection)
	{
		
		midlet = midlet1;
		event = selectedEvent;
		date = selectedDate;
		dataSource = option;
		store = appData;
		profile = categorySelection;
		ItemForm form = new ItemForm("Help Section", Styles.formStyle);
		backCommand = new MenuCommand("Back", Command.BACK, 1);
		form.addText(Strings.aboutText(), Styles.textStyle);
		form.addCommand(backCommand);
		form.setCommandListener(this);
		midlet1.getDisplay().showScreen(form);
	}
	
	public final void commandAction(MenuCommand command, DisplayableScreen displayable)
	{
		if(command == backCommand)
		{
			new SpecialOptionDetailScreen(midlet, event, date, dataSource, store, profile);
		}
	}

	private TableMidlet midlet;
	private SpecialTwoLiner event;
	private String date;
	private SpecialOption dataSource;
	private StateData store;
	private MenuCommand backCommand;
	private SubCategory profile;
}
