/*
 * Shows the user's favorites as a menu list and routes its commands. When the shared favorites
 * list is empty, the constructor starts a fetch through a loading screen; otherwise it builds the
 * list at once through showFavorites, which adds one row per favorite and displays the form. Back
 * and Select open other screens with the navigation values this object was built with, and Exit
 * closes the midlet.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public final class GlobalFavoritesScreen implements CommandActionHandler
{
    private MenuForm favoritesList;
    FavoritesLoadingScreen loader=null;
    /**
     * The values from state through eventId are only carried along, passed unchanged to the router
     * on Back and to the detail screen on Select.
     */
    private StateData state;
    private AppState app;
    private Zone city;
    private Category categoryItem;
    private SubCategory categorySelection;
    private EventTwoLiner listItem;
    private String day;
    private String time;
    private String customDate;
    private String eventId;
    private ItemList favoritesData;
    private MenuCommand selectCommand;
    private MenuCommand backCommand;
    private MenuCommand exitCommand;
    private TableMidlet midlet;
    
    public GlobalFavoritesScreen(TableMidlet _midlet,StateData state,Zone city,Category categoryItem,SubCategory category,EventTwoLiner list,String day,String time,String customDate,String eventId)
    {
     this.midlet=_midlet;
     this.state=state;
     this.city=city;
     this.categoryItem=categoryItem;
     this.categorySelection=category;
     this.listItem=list;  
     this.day=day;
     this.time=time;
     this.customDate=customDate;
     this.eventId=eventId;
     app=AppState.getInstance();
     favoritesList = new MenuForm("My Favorite",List.IMPLICIT,Styles.MENU_STYLE); 
     System.out.println("In side state Screen");
     // An empty shared list triggers a fetch; otherwise the stored favorites are shown without a
     // new request.
     ItemList inbox=app.getFavorites();	        
     if(inbox.size==0)
     {
    	 System.out.println("Be for the url");
    	String url="getUserfevoritesdetails.php?uid=1234567J2ME&date="+ImageLoadHandler.formatCurrentDate();
    	System.out.println("Befor going to loading screen");
        // responseHandler is declared further down but is already set here, because Java runs
        // field initializers before the constructor body.
        loader=new FavoritesLoadingScreen(url,responseHandler);    	 
     }
     else{
    	 showFavorites();
     }
     
     
     selectCommand = new MenuCommand("Select", Command.SCREEN, 0); 
     exitCommand = new MenuCommand("Exit", Command.EXIT, 1); 
     System.out.println("Before adding the commands");
     backCommand = new MenuCommand( "Back", Command.BACK, 1 );
    favoritesList.addCommand(backCommand);
    favoritesList.addCommand(exitCommand);
    // Select goes through setSelectCommand rather than addCommand, so on this implicit list it
    // becomes the default command, which MenuForm shows only once the list has at least one row.
    favoritesList.setSelectCommand(selectCommand);
    favoritesList.setListener(this);
     
    }

    private ResponseListener responseHandler = new GlobalFavoritesResponseListener(this);
    ParseCallback parseCallback = new GlobalFavoritesParseCallback(this);
    
    
    
    void showFavorites()
      {
    		 System.out.println("in side draw list");
           	 // The field is refreshed from the shared state on every call, so commandAction
           	 // indexes the same list that produced the rows.
           	 this.favoritesData=app.getFavorites();
           	System.out.println("Size before drawing the list" +this.favoritesData.size);
           	System.out.println(" - - - "+favoritesData.size);
           	// An empty list gets a single placeholder row in the empty style, with no favorite
           	// behind it.
           	if(this.favoritesData.size==0)
           	{
           		this.favoritesList.appendItem("Currently no favorites added to your List",null, Styles.EMPTY_STYLE);
           	}else{
           	// Rows are appended in list order, so row i shows the name of favorites entry i.
           	for( int index = 0; index < this.favoritesData.size; index++ )
    	        {
    	  	      FavoriteDetail note=(FavoriteDetail)favoritesData.get(index);
    	  	       this.favoritesList.appendItem(note.name,null, Styles.ITEM_STYLE);
    	        }
           	}    	        	
    	        
    	        AppState.getDisplay().showScreen(this.favoritesList);
    	        
        
}
    
   public final void commandAction( MenuCommand command, DisplayableScreen displayable )
    { 
		
    	if(command==this.backCommand)
    	{
    		// Back rebuilds the earlier screen from the same values.
    		new GlobalScreenRouter(midlet,state,city,categoryItem,categorySelection,listItem,day,time,customDate,eventId);
    	}
    	else if(command == this.exitCommand)
    	{
    			// Exit does nothing when no midlet was supplied.
    			if(this.midlet!=null) this.midlet.closeApplication();
    			
    	} else if ( command == this.selectCommand && favoritesData.size > 0 ) 
    	{  
    		// The selected row is mapped straight to the inbox entry at that index; the placeholder
    		// row of an empty inbox has none, and Select then does nothing.
    		int selectedIndex = favoritesList.getSelectedIndex();
    		FavoriteDetail selectedItem = (FavoriteDetail)favoritesData.get(selectedIndex);
    		new FavoriteDetailScreen(midlet,state,city,categoryItem,categorySelection,listItem,day,time,customDate,eventId,selectedItem);
 	    }

    }

}
