/*
 * Handles the reply to adding a special item to favorites. Both outcomes first call cancelRequest
 * on the owning screen. A response is parsed with CountAndUrlParser into addFavoriteCallback. An
 * error shows an alert over the owner's detail form.
 */
package unnamed;

final class SpecialFavoriteResponseListener
	implements ResponseListener
{
	
	SpecialFavoriteResponseListener(SpecialOptionDetailScreen detailScreen)
	{
		
		owner = detailScreen;
		
	}

	public final void handleResponse(String s)
	{
		SpecialOptionDetailScreen.cancelRequest(owner);
		new CountAndUrlParser(s, owner.addFavoriteCallback);
	}
	
	public final void handleError(String s)
	{
		SpecialOptionDetailScreen.cancelRequest(owner);
		AlertScreen alertscreen = new AlertScreen(s, Styles.alertStyle);
		AppState.getDisplay().showScreenWithParent(alertscreen, owner.detailForm);
	}

	private final SpecialOptionDetailScreen owner;
}
