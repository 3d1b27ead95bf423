/*
 * Builds the first screen of the app, in one of two layouts. When the MIDlet-Version property
 * differs from AppState.getVersion(), it shows a single-item prompt whose Update and Select
 * commands both try to open the download URL. Otherwise it lists city names from
 * AppState.getStateList() with favourites, about, help and exit commands. One commandAction serves
 * both layouts: it looks up the highlighted item's text in the state table before checking which
 * command fired. It then opens the day picker, the download page, favourites, help or about, or
 * ends the MIDlet.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public final class HomeScreen implements CommandActionHandler
{
    private TableMidlet midlet;
    private MenuCommand selectCommand, exitCommand;
    private MenuCommand favouriteCommand;
    private MenuCommand updateCommand;
    private MenuCommand helpCommand;
    private MenuForm form;
    /**
     * Maps a displayed city name to its StateData; the lookup in commandAction needs the names
     * shown to be keys here.
     */
    private Hashtable stateMap;

    private ItemList stateList = null;
    private AppState appState;
    private MenuCommand aboutCommand;

    /**
     * Creates the city chooser, or an update prompt when the MIDlet version
     * differs from the application version.
     *
     * @param midlet the midlet
     * @throws IOException when the logo image cannot be loaded
     */
    public HomeScreen(TableMidlet midlet) throws IOException
    {
        this.midlet = midlet;
        this.appState = AppState.getInstance();
        this.stateMap = AppState.getStateTable();
        
        System.out.println("Midlet - Version " + midlet.getAppProperty("MIDlet-Version"));
        System.out.println(" - Here  - - - ");
        System.out.println("Application version " + AppState.getVersion());
        if(!midlet.getAppProperty("MIDlet-Version").equals(AppState.getVersion()))
        {
             this.form = new MenuForm("Update Available", Choice.IMPLICIT ,Styles.MAIN_FORM);
            //#style error
            this.form.appendItem("A new Version of this application is available. Click to download", null,Styles.ERROR);

            this.updateCommand = new MenuCommand("Update", Command.BACK, 1);
            // Select on the prompt's single item looks up the message text in the state table;
            // unless that text is a key there, appData is null and the download page is opened as
            // well.
            this.selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
            this.form.setSelectCommand(this.selectCommand);
            
            this.form.addCommand(this.updateCommand);
            this.form.setCommandListener(this);
             
            
            midlet.getDisplay().showScreen(this.form);
                
        } else {
            this.form = new MenuForm("Choose City", Choice.IMPLICIT,Styles.MAIN_FORM); 
          
            AppState.getInstance();
            this.stateList = AppState.getStateList();
            // The 25x25 logo is placed 30 pixels from the right edge at the top; a load failure
            // propagates as the constructor's IOException before the form is shown.
            ScreenInfo.setImage(Image.createImage("/app-logo-25x25.png"));
            ScreenInfo.setAnchor(Screen.getScreenWidth() - 30, 0);
            
            //#style individual
            for(int i = 0; i < stateList.size; i++)
            {
            	StateData state = (StateData)stateList.get(i);
                this.form.appendItem(state.name, null,Styles.INDIVIDUAL);
            }
                        
            
            // Priorities run from 0 for Select to 4 for Exit; in MIDP a lower value marks a more
            // important command.
            this.helpCommand = new MenuCommand("Help", Command.SCREEN, 2);
            this.exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);
            this.favouriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);
            
           
            this.selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
            this.aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
            
            this.form.addCommand(this.favouriteCommand);
            this.form.addCommand(this.aboutCommand);
            this.form.setSelectCommand(this.selectCommand);
            
            this.form.addCommand(this.helpCommand);
            this.form.addCommand(this.exitCommand);
            
            this.form.setCommandListener(this);
            
            
                
            midlet.getDisplay().showScreen(this.form);
        }
    }

    /**
     * Handles user actions.
     *
     * @param menuCommand the menu command
     * @param screen the screen
     */
    public void commandAction(MenuCommand menuCommand, DisplayableScreen screen)
    {
    	// The selection is resolved for every command, including Exit and Help, so favourites
    	// receives the highlighted city's data, or null, as its second argument.
    	int selectedIndex = this.form.getSelectedIndex();
		String stateName = this.form.getItem(selectedIndex).getText();
		StateData appData = (StateData)stateMap.get(stateName);
        System.out.println(menuCommand.getLabel());
        if(menuCommand == this.selectCommand)
        {
        	
            System.out.println("State obj is - - - >"+appData);
            	
           // Null means the highlighted text is not a key in stateMap; instead of a day picker,
           // the platform is asked to open the download URL, and a failure is only printed.
           if(appData == null)
            {
            	// no data for the selected city: open the download page
            	try 
            	{
            		System.out.println("This is here in home before calling");
            		midlet.platformRequest(AppState.getDownloadUrl());
        	
            	} 
               
            	catch (ConnectionNotFoundException e) 
            	{
        				e.printStackTrace();
        		}            	
            }
            else
            {
            	new DayPickerForm(midlet,appData,null);
            }
        }
        else if(menuCommand == this.helpCommand)
        {
            new HelpScreen(midlet);
        }
        else if(menuCommand == this.exitCommand)
        {
        	this.midlet.destroyApp(true);
        }
        else if (menuCommand == this.favouriteCommand)
        {
			// The shared AppState.sourceScreen is set to "StateScreen" before the favourites
			// screen is built; only appData is passed, and the other eight arguments are null.
			AppState.sourceScreen = "StateScreen";
			new GlobalFavoritesScreen(midlet, appData, null, null, null, null, null, null, null, null);
        }
        
        else if (menuCommand == this.updateCommand)
        {
        	try
        	{
        		System.out.println("inside update command");
        		midlet.platformRequest(AppState.getDownloadUrl());
        		
        	}
        	   
        	catch (ConnectionNotFoundException e) 
        	{
				e.printStackTrace();
				}
			
        }  
        
        else if (menuCommand == this.aboutCommand)
        {
        	new AboutScreen(1, midlet);
        	
        	
        }
    }
    
   
}
