/*
 * Shows the full record of one event and offers paging, calling, sending and favorites from it.
 * The constructor takes the record from AppState's event record table by the two-liner's key. If
 * the record is cached, the form is filled at once through showEventDetail; otherwise a
 * FetchThread asks the server for it, and the form stays unshown until showEventDetail is called
 * with the result. Next and Previous move through AppState's shown event list by building a fresh
 * EventDetailForm for the neighbour. Add To Favorite starts a FavoritesLoadingScreen that
 * cancelRequest can stop.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;

public final class EventDetailForm implements CommandActionHandler
{
	private TableMidlet midlet;
	/**
	 * Created in the constructor before the record is known, so showEventDetail can fill it
	 * whether it runs at once or after a fetch.
	 */
	ItemForm form = null;
	

	private MenuCommand helpCommand;

	private MenuCommand exitCommand;

	private MenuCommand favoriteCommand;

	private MenuCommand backCommand;

	private MenuCommand nextCommand;

	private MenuCommand previousCommand;

	private MenuCommand sendCommand;

	private MenuCommand aboutCommand;
	/**
	 * This is to add an event to favorite list.
	 */
	private MenuCommand addFavoriteCommand;
	/**
	 * To launch the telephone number to call
	 */
   
	private MenuCommand callCommand;
	private String day;
	private String time;
	private StateData appData;
	private Zone resultSink;
	private Category categoryItem;
	private SubCategory categorySelection;
	private String customDate;
	EventTwoLiner eventItem;
	String eventId;
	private ItemList eventList;
	private FavoritesLoadingScreen addFavoriteRequest = null;
	AppState appState;
	/**
	 * Holds the cached record when the constructor found one; Call reads the contact from here.
	 */
	EventRecord eventDetail;

	public EventDetailForm(TableMidlet midlet,EventTwoLiner eventItem,String day,String time,StateData appData,Zone resultSink,Category categoryItem,SubCategory categorySelection, String customDate)
	{
		this.midlet=midlet;
		this.day=day;
		this.time=time;
		this.appData=appData;
		this.resultSink=resultSink;
		this.categoryItem=categoryItem;
		this.categorySelection=categorySelection;
		this.customDate=customDate;
		this.eventItem=eventItem;
		
		this.eventId=eventItem.key;
		
		this.appState=AppState.getInstance();
		// Kept for Next and Previous, which step through it from the position that indexOf finds.
		this.eventList=AppState.getShownEventList();
		
		System.out.println("Liner id in user Global event details - - - >"+eventId);
		form = new ItemForm("Details", Styles.screenStyle);
		System.out.println("Liner id is"+eventId );
		Hashtable eventTable=AppState.getEventRecordTable();
		
		System.out.println("size of global list is - - "+eventTable.size());
		System.out.println("- - - - - - - ");
		EventRecord objValue=(EventRecord)AppState.getEventRecordTable().get(eventId);
		
		eventDetail=objValue;
		System.out.println("detail is "+objValue);
		// A record missing from the cache is requested with the event key as the eid parameter.
		// The constructor then returns without showing anything and leaves the response listener
		// to carry the result on.
		if(eventDetail==null)
		{
			FetchThread fetchThread = new FetchThread(false,"getglobalEventdetails.php?"+"eid="+eventId+"","",responseListener);
			fetchThread.start();
			return;
		}
		
		showEventDetail(eventDetail);

		
		
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor hands it to FetchThread, even though it is declared below the constructor.
	 */
	private ResponseListener responseListener = new EventDetailResponseListener(this);

	ParseCallback detailCallback=new EventDetailParseCallback(this);

	ParseCallback addFavoriteCallback=new EventFavoriteParseCallback(this);

	/**
	 * Fills the form with the fields of the event, adds the commands and shows the form.
	 */
	void showEventDetail(EventRecord eventDetail)
	{
		 	 
		 	
		 	form.addText("Event Name", Styles.labelStyle);
			form.addText(eventDetail.name, Styles.valueStyle);
			
			
			form.addText("Event Introduction" , Styles.labelStyle );
			form.addText(eventDetail.introduction, Styles.valueStyle);	
			
			form.addText("Venue" , Styles.labelStyle);
			form.addText(eventDetail.venue, Styles.valueStyle);
			
			form.addText("Address" , Styles.labelStyle);
			form.addText(eventDetail.address, Styles.valueStyle);

			form.addText("Contact(s)" , Styles.labelStyle);
			form.addText(eventDetail.contact, Styles.valueStyle);
			
			form.addText("Start Time" , Styles.labelStyle);
			form.addText(eventDetail.startTime, Styles.valueStyle);
			
			form.addText("End Time" , Styles.labelStyle);
			form.addText(eventDetail.endTime, Styles.valueStyle);
			
			
			form.addText("Description" , Styles.labelStyle);
			form.addText(eventDetail.description, Styles.valueStyle);
			
			form.addText("Extra Information" , Styles.labelStyle);
			form.addText(eventDetail.extraInfo, Styles.valueStyle);
		
		
		/**
		 * Initalize the buttons and commands.
		 */
		aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);

		helpCommand = new MenuCommand("Help", Command.SCREEN, 4);

		exitCommand = new MenuCommand("Exit", Command.SCREEN, 5);

		favoriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 6);
		backCommand = new MenuCommand("Back", Command.BACK, 1);
		
		nextCommand = new MenuCommand("Next", Command.SCREEN, 1);
		previousCommand = new MenuCommand("Previous", Command.SCREEN, 2);
		addFavoriteCommand = new MenuCommand("Add To Favorite", Command.SCREEN, 3);
		callCommand = new MenuCommand("Call", Command.SCREEN, 7);
		sendCommand = new MenuCommand("Send", Command.SCREEN, 8);
		/**
		 * Adding the buttons and commands
		 */
		form.addCommand(callCommand);
		form.addCommand(backCommand);
		
		form.addCommand(exitCommand);
		form.addCommand(helpCommand);
		form.addCommand(nextCommand);
		form.addCommand(previousCommand);
		form.addCommand(addFavoriteCommand);
		form.addCommand(favoriteCommand);
		form.addCommand(sendCommand);
		form.addCommand(aboutCommand);
		form.setCommandListener(this);
		
		midlet.getDisplay().showScreen(form);
		
	}

	/**
	 * Each navigating branch passes on the day, time, state, zone, category, subcategory and
	 * custom date this form was given, so the screens opened here keep the same context.
	 */
	public final void commandAction(MenuCommand cmd, DisplayableScreen instance)
	{
		System.out.println("command clicked - - - >"+cmd.getLabel());
		if (cmd == backCommand)
		{
			new GlobalEventListScreen(midlet,day,time,appData,resultSink,categoryItem,categorySelection,customDate);
		}
		else if(cmd == aboutCommand)
		{
			Object[] params = {eventItem, day, time, appData, resultSink, categoryItem, categorySelection, customDate};
			new AboutScreen(5, midlet, params);
		}
		else if(cmd==addFavoriteCommand)
		{
			
			
			AppState.sourceScreen="Add_To_Favorite";
			// The request always carries the same user id and marks the event as global. The
			// loading screen is kept so that cancelRequest can stop it.
			String url="adduserfavorites.php?user_id=1234567J2ME&event_id="+eventItem.key+"&event_type=global";
			
			
			this.addFavoriteRequest = new FavoritesLoadingScreen(url, addFavoriteListener);
		}
		else if(cmd==exitCommand)
		{
			midlet.destroyApp(true);
		}
		else if(cmd == helpCommand)
		{
			new EventHelpScreen(midlet, eventItem, day, time, appData, resultSink, categoryItem, categorySelection, customDate);
		}
		else if(cmd==nextCommand)
		{
			int currentIndex=indexOf(eventItem);
			// At the last position Next removes itself instead of paging. For example, with three
			// events and this one at index 2 the command disappears, while at index 0 or 1 the
			// following event opens in a new form.
			if(currentIndex!=eventList.size-1)
			{
			EventTwoLiner item=(EventTwoLiner)(eventList.get(currentIndex+1));
			new EventDetailForm(midlet,item,day,time,appData,resultSink,categoryItem,categorySelection,customDate);
			
			
			}
			else
			{
				form.removeCommand(nextCommand);
			}
		}
		else if(cmd==previousCommand)
		{
			int currentIndex=indexOf(eventItem);
			// At index 0 Previous is removed the same way; otherwise the event before this one
			// opens in a new form.
			if(currentIndex!=0)
			{
			EventTwoLiner item=(EventTwoLiner)(eventList.get(currentIndex-1));
			new EventDetailForm(midlet,item,day,time,appData,resultSink,categoryItem,categorySelection,customDate);
			
			}
			else
			{
				form.removeCommand(previousCommand);
			}
		}
		else if(cmd==favoriteCommand)
		{
			System.out.println(" This is inside view favorite Command");
			AppState.sourceScreen="GlobalDetail";
			GlobalFavoritesScreen stateForm=new GlobalFavoritesScreen(midlet,appData,resultSink,categoryItem,categorySelection,eventItem,day,time,customDate,eventId);
			
		}
		else if(cmd==callCommand)
		{
			System.out.println("Global event details  "+eventDetail);
			// Uses the contact field of the record held in eventDetail.
			midlet.call(eventDetail.contact);
		}
		else if(cmd==sendCommand)
		{
			new ContactsForm(midlet,eventItem,day,time,appData,resultSink,categoryItem,categorySelection,customDate);
		}
	}

	private ResponseListener addFavoriteListener = new EventFavoriteResponseListener(this);


	/**
	 * Returns the position of the item in the event list, or the list size when it is not in the list.
	 */
	private int indexOf(EventTwoLiner listItem)
	{
		// Matches with equals, so the result depends on how EventTwoLiner defines equality.
		for (int i = 0; i < eventList.size; i++)
		{
			EventTwoLiner currentItem = (EventTwoLiner)eventList.get(i);
			if (listItem.equals(currentItem))
				return i;
		}
		return eventList.size;
	}

	static void cancelRequest(EventDetailForm eventDetailForm)
	{
		if (eventDetailForm.addFavoriteRequest != null) {
			FavoritesLoadingScreen request = eventDetailForm.addFavoriteRequest;
			request.stopped = true;		
		}
	}
}
