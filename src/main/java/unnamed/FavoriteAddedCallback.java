package unnamed;

import java.util.Hashtable;

/**
 * Tells the user whether the event has been added to the favorites.
 * 
 */
final class FavoriteAddedCallback implements ParseCallback{

	private final SpecialOptionDetailScreen screen;
	
	FavoriteAddedCallback(SpecialOptionDetailScreen screen){
		this.screen = screen;
	}

	public final void onParsed(){
		// The request results are cleared before the alert is built.
		screen.cache.getFavorites().clear();
		String msg;
		Hashtable orders = AppState.getSpecialDetailTable();
		SpecialEventDetail obj = (SpecialEventDetail)orders.get(screen.eventId);
		System.out.println("object va;ue is"+obj);
		// Only replyCount "0" counts as newly added. obj is dereferenced only in that branch.
		if(AppState.replyCount.equals("0")) {
			msg = obj.name + " added to your favorite list";
		} else {
			msg = "Event Already in MyFavorite List";
		}
		AlertScreen as = new AlertScreen("",Styles.alertStyle);
		as.setTitle("Info");
		as.setText(msg);
		AppState.getDisplay().showScreenWithParent(as, screen.detailForm);
	}
}
