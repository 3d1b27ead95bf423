package unnamed;

import java.util.Hashtable;

/**
 * Shows the details of the selected event once they have been loaded.
 * 
 */
final class DetailLoadCallback implements ParseCallback{

	private final SpecialOptionDetailScreen screen;
	
	DetailLoadCallback(SpecialOptionDetailScreen screen){
		this.screen = screen;
	}

	/**
	 * obj is null when no detail is stored under eventId, and it is passed on as is.
	 */
	public final void onParsed(){
		Hashtable data = AppState.getSpecialDetailTable();
		SpecialEventDetail obj = (SpecialEventDetail) data.get(screen.eventId);
		System.out.println("obj value is - - - "+obj);
		screen.drawDetails(obj);
		
	}
	
	
}
