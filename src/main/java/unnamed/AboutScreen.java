/*
 * Shows an about form built from the MIDlet's name, vendor and version properties plus a fixed
 * notice, then waits for a command. Any command reopens the screen picked by screenId,
 * constructing it with the entries of args cast by position. Callers choose the screen id and must
 * build args in the exact order and types that the matching case casts.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;

/**
 * <p>About text screen; any command opens the screen given by the screen id.</p>
 * 
 *
 */
public final class AboutScreen implements CommandActionHandler
{
	
	private MenuCommand backCommand;
	private ItemForm aboutForm;
	/**
	 * Selects the branch in commandAction: 1 to 13 each build a screen, and any other value does
	 * nothing.
	 */
	private int screenId;
	/**
	 * Stays null when the two-argument constructor is used; case 1 never reads it, but every other
	 * case indexes it, and the resulting exception only reaches the catch block.
	 */
	private Object[] args;
	private TableMidlet midlet;
	
	/**
	 * Creates a new "about" screen
	 * @param screenId id of the screen to open afterwards
	 * @param midlet the MIDlet
	 */
	public AboutScreen(int screenId, TableMidlet midlet )
	{
		this.screenId = screenId;
		this.midlet = midlet;
		this.aboutForm = new ItemForm("About", Styles.formStyle );
		this.backCommand = new MenuCommand( "Back", Command.BACK, 1 );
		// The leading wrapped text of two line breaks pushes the about lines down from the top of
		// the form.
		this.aboutForm.addItem( new WrappedTextItem(null,"\n\n"), null );
		// These values come from the MIDlet's descriptor or manifest attributes via
		// getAppProperty.
		this.aboutForm.addText( midlet.getAppProperty("MIDlet-Name"),Styles.aboutTextStyle);
		this.aboutForm.addText( midlet.getAppProperty("MIDlet-Vendor"),Styles.aboutTextStyle);
		this.aboutForm.addText( "Version: " +midlet.getAppProperty("MIDlet-Version"),Styles.aboutTextStyle);
		this.aboutForm.addText("\nCopyright 2010 Sample Labs. All rights reserved.",Styles.aboutTextStyle);
		this.aboutForm.addCommand( backCommand );
		this.aboutForm.setCommandListener( this );
		// The form is shown from inside the constructor, so callers only need to create the
		// object.
		midlet.getDisplay().showScreen( this.aboutForm );
	}
	
	/**
	 * Creates a new "about" screen
	 * @param screenId id of the screen to open afterwards
	 * @param midlet the MIDlet
	 * @param args arguments for initializing the screen that is opened afterwards
	 */
	public AboutScreen(int screenId, TableMidlet midlet, Object[] args){
		this(screenId, midlet);
		// args is set after this(...) has already shown the form, which is fine because it is read
		// only when a command arrives.
		this.args = args;
	}
	
	/**
	 * The command and displayable are ignored, so Back and any other command lead to the same
	 * navigation.
	 */
	public final void commandAction(MenuCommand c, DisplayableScreen d) {
		try {
			// The order of args is a contract with each caller: for example, case 10 expects
			// {state, zone, category}, exactly as EmergencyTwoLinerScreen builds it.
			switch (this.screenId) {
			case 1:
				new HomeScreen(midlet);
				break;
			case 2:
				new DayPickerForm(midlet,
				(StateData) args[0], (String) args[1]);
				break;
			case 3:
				new CitySelectionScreen(midlet,
				(String) args[0], (String) args[1], (StateData) args[2], (String)args[3]);
				break;
			case 4:
				new GlobalEventListScreen(midlet,
				(String) args[0], (String) args[1], (StateData) args[2],
				(Zone) args[3], (Category) args[4],
				(SubCategory) args[5], (String) args[6]);
				break;
			case 5:
				new EventDetailForm(midlet,
				(EventTwoLiner) args[0], (String) args[1], (String) args[2],
				(StateData) args[3], (Zone) args[4],
				(Category) args[5], (SubCategory) args[6],
				(String) args[7]);
				break;
			case 6:
				new SpecialOptionCategoryScreen(midlet,
				(SpecialOption) args[0], (String) args[1], (StateData) args[2]);
				break;
			case 7:
				new EventListForm(midlet,
				(SpecialOption) args[0], (String) args[1], (StateData) args[2],(SubCategory) args[3]);
				break;
			case 8:
				new SpecialOptionDetailScreen(
				midlet, (SpecialTwoLiner) args[0],(String)args[1],(SpecialOption) args[2],(StateData) args[3],(SubCategory) args[4]);
				break;
			case 9:
				new EmergencyCategoryScreen(midlet, (StateData) args[0],(Zone) args[1]);
				break;
			case 10:
				new EmergencyTwoLinerScreen(midlet,
				(StateData) args[0], (Zone) args[1], (EmergencyCategory) args[2]);
				break;
			case 11:
				new EmergencyDetailScreen(midlet,
				(StateData) args[0], (Zone) args[1], (EmergencyCategory) args[2], (EmergencyEntry) args[3]);
				return;
			case 12:
				new CategoryListScreen(midlet,
				(String) args[0], (String) args[1], (StateData) args[2],
				(Zone) args[3], (String) args[4]);
				break;
			case 13:
				new EmergencyZoneListForm(midlet, (StateData) args[0]);
				break;
			default:
				return;
			}
		} catch (Exception e) {
			System.err.println("Error : "+e);
			e.printStackTrace();
		}
	}
}
