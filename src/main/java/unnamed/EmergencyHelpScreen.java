/*
 * Shows a fixed help text form whose only command is Back. Back rebuilds the screen named by
 * targetName from the stored state, zone, category and entry.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

final class EmergencyHelpScreen implements CommandActionHandler {
	private TableMidlet midlet;

	private MenuCommand helpBackCommand;

	private StateData state;

	private Zone zone;

	private EmergencyCategory category;

	/**
	 * A tag chosen by the caller; EmergencyTwoLinerScreen passes "EmergencyTwoLiner".
	 */
	private String targetName;

	/**
	 * Read only for the "EmergencyDetail" target and may be null when the caller's table lookup
	 * found nothing.
	 */
	private EmergencyEntry entry;

	public EmergencyHelpScreen(TableMidlet midlet,StateData state,Zone zone, EmergencyCategory category,EmergencyEntry entry,String targetName) {
		this.midlet = midlet;
		this.state = state;
		this.zone = zone;
		this.category = category;
		this.entry = entry;
		this.targetName = targetName;
		System.out.println(" - - - - Here - - - ");
		ItemForm helpForm = new ItemForm("Help Section", Styles.formStyle);
		String text="Now plan your day with Daywise -your mobile fun guide, as you can access city"
			+"information category and region wise.\n\n"
			+"How to use:\n"
			+"Select your City\n"
			+"Select your Day\n"
			+ "Select your Time\n"
			+ "Select your Zone\n"
			+ "Select the Categories\n"
			+ "Now you can access information of all the events taking place.\n\n"
			+ "Special Features:\n"
			+ "1.Special Event category gives you information about exclusive event." + "\n"
			+ "2.Favorites helps you view your selected events." + "\n"
			+ "3.SMS feature helps you share the event details." + "\n"
			+ "4.Emergency category gives you all the emergency contact info." + "\n"
			+ "5.One can directly call on the number provided on the detail page of the event.\n\n"
			+ "For any further information please feel free to call on 011-00000000 or visit "
			+ "our\nwebsite www.daywise.example\n";
		
	
		// Back is the only command added, so it is the only one commandAction acts on.
		helpBackCommand = new MenuCommand("Back", Command.BACK, 1);
		helpForm.addText(text,Styles.helpTextStyle);

		helpForm.addCommand(helpBackCommand);

		helpForm.setCommandListener(this);
		midlet.getDisplay().showScreen(helpForm);
	}

	public final void commandAction(MenuCommand c, DisplayableScreen d) {
		System.out.println(" this is inside the command listener");
		if (c == helpBackCommand) {
			// Names are matched ignoring case. An unknown name leaves the help form showing. Each
			// screen displays itself from its constructor.
			if(targetName.equalsIgnoreCase("EmergencyTwoLiner")){
				new EmergencyTwoLinerScreen(midlet, state, zone, category);
			}else if (targetName.equalsIgnoreCase("ECity")) {
				new EmergencyZoneListForm(midlet, state);
			}else if(targetName.equalsIgnoreCase("EmergencyCategoryList")){
				new EmergencyCategoryScreen(midlet, state, zone);
			}else if(targetName.equalsIgnoreCase("EmergencyDetail")){
				new EmergencyDetailScreen(midlet,state,zone,category,entry);
			}
		} 
		
	}
	
}
