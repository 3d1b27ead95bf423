/*
 * Shows a help form with the about text and a single Back command. Choosing Back builds a new
 * SpecialOptionCategoryScreen from the stored option, date and state.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

final class SpecialOptionCategoryHelpScreen implements CommandActionHandler
{
	private TableMidlet midlet;
	private  MenuCommand backCommand;
	private StateData state;
	private String date;
	private SpecialOption option;

	/**
	 * Option, date and state are kept only to rebuild the previous screen when Back is
	 * chosen.
	 */
	public SpecialOptionCategoryHelpScreen (TableMidlet midlet, SpecialOption option, String date, StateData state)
	{
		this.midlet = midlet;
		this.option = option;
		this.date = date;
		this.state = state;

		ItemForm form = new ItemForm("Help Section", Styles.helpFormStyle);

		this.backCommand = new MenuCommand("Back", Command.BACK, 1);
		form.addText (  Strings.aboutText(), Styles.helpTextStyle);
		form.addCommand(this.backCommand);
		form.setListener(this);
		midlet.getDisplay().showScreen(form);
	}

	public final void commandAction(MenuCommand command, DisplayableScreen screen)
	{
		// Only Back is handled; any other command is ignored.
		if (command == this.backCommand)
		{
			// A fresh screen is built with the same arguments rather than returning to an earlier
			// instance.
			new SpecialOptionCategoryScreen ( this.midlet, this.option, this.date, this.state);
		}
		
	}

	
}
