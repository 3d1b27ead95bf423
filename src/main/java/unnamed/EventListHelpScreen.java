/*
 * Shows a help form with the about text and a Back command as soon as it is constructed. It keeps
 * the event list's arguments so Back can build a new EventListForm from them, instead of returning
 * to an earlier screen object.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

final class EventListHelpScreen 
	implements CommandActionHandler
{
	public EventListHelpScreen(TableMidlet midlet1, SpecialOption option, String selectedDate, StateData appData, SubCategory categorySelection)
 {
		midlet = midlet1;
		dataSource = option;
		date = selectedDate;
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
			new EventListForm(midlet, dataSource, date, store, profile);
	}
	
	private TableMidlet midlet;
	private SpecialOption dataSource;
	private String date;
	private StateData store;
	private MenuCommand backCommand;
	private SubCategory profile;
}
