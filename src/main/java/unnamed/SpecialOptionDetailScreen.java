package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;
import javax.microedition.lcdui.Command;

/**
 * Shows one special-option event's details, either from the AppState cache or after a fetch, with
 * Next and Previous moving through AppState's event list.
 */
public final class SpecialOptionDetailScreen implements CommandActionHandler{
	
	ItemForm detailForm = null;

	private TableMidlet midlet = null;

	private MenuCommand infoCommand = null;

	private MenuCommand backCommand = null;

	private String date = null;

	private StateData store = null;

	private SpecialOption options = null;

	private SubCategory subCategory = null;
	
	private SpecialTwoLiner event;

	private ItemList eventList = null;
	
	String eventId= null;
	
	private MenuCommand helpCommand ;

	private MenuCommand exitCommand ;

	private MenuCommand favoriteCommand ;

	private MenuCommand nextCommand ;

	private MenuCommand previousCommand ;
	
	private MenuCommand addFavoriteCommand = null;
	
	/** The Call command. */
	private MenuCommand callCommand;
	
	private MenuCommand sendCommand;
	
	/** The cache variable. */
	AppState cache = null;

	/** The special event details. */
	private SpecialEventDetail eventDetail = null;
	

	/** The pending request. */
	private FavoritesLoadingScreen addFavoriteRequest = null;


	public SpecialOptionDetailScreen(
			TableMidlet midlet,SpecialTwoLiner event, String date, SpecialOption options,
			StateData store,SubCategory subCategory) {
		
		this.midlet = midlet;
		this.event = event;
		this.date =  date;
		this.store = store;
		this.options = options;
		this.subCategory = subCategory;
		eventId = event.key;
		this.cache = AppState.getInstance();
		System.out.println("In side special options ");
		
		// Now create the list and look up the details.
		detailForm = new ItemForm("Details", Styles.screenStyle);
		// Details are cached by event id; a hit is drawn at once, and a miss starts a fetch and
		// leaves the screen undrawn until the listener responds.
		final Hashtable cachedDetails = AppState.getSpecialDetailTable();
		System.out.println(new StringBuffer().append("size of soPtions Map=").append(cachedDetails.size()).toString());
		this.eventDetail = (SpecialEventDetail) cachedDetails.get(event.key);
		System.out.println(new StringBuffer().append("special option").append(this.eventDetail).toString());
		if(this.eventDetail != null) {
			drawDetails(eventDetail);
		} else {
			System.out.println("in side http call");
			// Call the http to get the special detail.
			FetchThread fetch = new FetchThread(false, new StringBuffer().append("getSoptionCatdetails.php?evid=").
					append(eventId).append("").toString(),
					"", detailResponseListener);
			fetch.start();
		}
		
	}
	
	
	/**
	 * All commands are created and the form is shown here, so when the data comes from the fetch
	 * the commands and setCurrent happen only after the response.
	 */
	void drawDetails(final SpecialEventDetail detail) {
		System.out.println(" in side draw special detail");
		this.eventDetail = detail;
		this.detailForm.append("Event Name", Styles.labelStyle);
		this.detailForm.append(detail.name,
				Styles.valueStyle);

		this.detailForm.append("Address", Styles.labelStyle);
		this.detailForm.append(detail.address ,
				Styles.valueStyle);
		

		this.detailForm
				.append("Contact(s)", Styles.labelStyle);
		this.detailForm.append(detail.contact,
				Styles.valueStyle);
		
		this.detailForm
				.append("Start Time", Styles.labelStyle);
		this.detailForm.append(detail.startTime,
				Styles.valueStyle);

		this.detailForm
				.append("End Time", Styles.labelStyle);
		this.detailForm.append(detail.endTime,
				Styles.valueStyle);
		
		this.detailForm.append("Description", Styles.labelStyle);
		this.detailForm.append(detail.description,
				Styles.valueStyle);
		
		this.infoCommand = new MenuCommand(Strings.title, Command.SCREEN, 4);
		backCommand = new MenuCommand("Back", Command.BACK, 1);
		addFavoriteCommand=new MenuCommand("AddFavorite",Command.SCREEN,5);
		helpCommand = new MenuCommand("Help", Command.SCREEN,
				 1);
		exitCommand = new MenuCommand("Exit", Command.SCREEN,
				 5);
		nextCommand = new MenuCommand("Next", Command.SCREEN,
				 2);
		previousCommand = new MenuCommand("Previous", Command.SCREEN,
				 3);
		favoriteCommand = new MenuCommand("My Favourite", Command.SCREEN,
				 0);
		callCommand= new MenuCommand("Call",Command.SCREEN,6);
		sendCommand= new MenuCommand("Send",Command.SCREEN,7);
		this.detailForm.addCommand(callCommand);
		this.detailForm.addCommand(helpCommand);
		this.detailForm.addCommand(exitCommand);
		this.detailForm.addCommand(backCommand);
		this.detailForm.addCommand(nextCommand);
		this.detailForm.addCommand(previousCommand);
		this.detailForm.addCommand(infoCommand);
		this.detailForm.addCommand(favoriteCommand);
		this.detailForm.addCommand(addFavoriteCommand);
		this.detailForm.addCommand(sendCommand);

		this.detailForm.setCommandListener(this);
		this.midlet.getDisplay().showScreen(detailForm);
	}
	public final void commandAction(MenuCommand cmd, DisplayableScreen item) {

		if (cmd == backCommand) {
			new EventListForm(midlet,options,date, store,subCategory);
		
		} else if (cmd == infoCommand) {
			Object[] args = { event,date,options,store,subCategory };
			new AboutScreen(8, midlet, args);
			
		} else if (cmd == helpCommand) {	
			
			new SpecialOptionDetailHelpScreen(midlet,event,date,options,store,subCategory);
		} else if (cmd == favoriteCommand) {
			
			System.out.println(" in side fav command");
			AppState.sourceScreen =  "SpecialOptionDetail";
			new FavoriteListForm(midlet, store, options, subCategory,event,date);
		
		} else if (cmd == exitCommand) {
			this.midlet.destroyApp(true);

		} else if (cmd == nextCommand){
			System.out.println("This is inside nextCommand");
			// indexOfEvent also refills eventList, so it must run before eventList is read.
			int eventListIndex = indexOfEvent(event);
			// A missing event gives index count, which has no next event either.
			if(eventListIndex < this.eventList.size -1){
				final SpecialTwoLiner adjacentEvent = (SpecialTwoLiner) this.eventList.get(eventListIndex + 1);
				new SpecialOptionDetailScreen(this.midlet, adjacentEvent, this.date, this.options,this.store,subCategory) ;
			}else{
				this.detailForm.removeCommand(this.nextCommand);
			}
			
		}else if (cmd == previousCommand) {

			// determine the index of the event.
			int eventListIndex = indexOfEvent(event);
			// When the event is not found, index count has no previous event either.
			if(eventListIndex != 0 && eventListIndex != this.eventList.size) {
				// get the new item from the previous index.
				final SpecialTwoLiner adjacentEvent = (SpecialTwoLiner) this.eventList.get(eventListIndex - 1);
				new SpecialOptionDetailScreen(this.midlet, adjacentEvent, this.date, this.options,this.store,subCategory);
			} else {
				this.detailForm.removeCommand(this.previousCommand);
			}
		} else if(cmd ==  this.addFavoriteCommand){
			AppState.sourceScreen = "Add_To_Favorite";
			String url = new StringBuffer().append("adduserfavorites.php?user_id=1234567J2ME&event_id=")
					.append(this.event.key).append("&event_type=special").toString();
			addFavoriteRequest = new FavoritesLoadingScreen(url,
					addFavoriteListener);
			
		}else if(cmd == this.callCommand){
			// eventDetail is set by drawDetails, and Call is only added there.
			midlet.call(eventDetail.contact);
		}else if(cmd == this.sendCommand){
			new SpecialOptionContactsScreen(midlet,event,date,options,store,subCategory);
		}
	}
	
	/**
	 * This method shall return the index of the given event in the
	 * AppState events list.
	 * 
	 * @param event The event.
	 * @return the index of the first event equal to the given one,
	 * or the list size if there is none.
	 */
	private int indexOfEvent(SpecialTwoLiner event) {
		System.out.println("**** 1");
		this.eventList = AppState.getShownSpecialEventList();
		System.out.println(new StringBuffer().append("two liner List size ").append(eventList.size).toString());
		int index = 0;
		for(index = 0; index < eventList.size; index++) {
			SpecialTwoLiner eventInList = (SpecialTwoLiner) eventList.get(index);
			if(eventInList.equals(event)) {
				break;
			}
		}
		return index;
	}
	
	/** The detail response listener. */
	private ResponseListener detailResponseListener = new SpecialDetailResponseListener(this);	

	/** The listener for the add-favorite request. */
	private ResponseListener addFavoriteListener = new SpecialFavoriteResponseListener(this);

	/**
	 * Cancel request.
	 *
	 * @param screen the screen
	 */
	static void cancelRequest(final SpecialOptionDetailScreen screen) {
		// Only sets a flag; the request keeps running and is expected to check stopped itself.
		if(screen.addFavoriteRequest != null) {
			screen.addFavoriteRequest.stopped = true;
		}
	}
	
	/** The proceed action once details have been parsed. */
	ParseCallback detailCallback = new SpecialDetailParseCallback(this);

	/** Told when the add-to-favourite reply is parsed. */
	ParseCallback addFavoriteCallback = new SpecialFavoriteParseCallback(this);

	
}
