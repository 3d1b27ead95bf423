/*
 * Receives the server's reply for a special item's detail. It passes the text to
 * SpecialDetailParser along with the owning screen's detailCallback. Errors are only printed to
 * the console.
 */
package unnamed;

final class SpecialDetailResponseListener
	implements ResponseListener
{
	
	public final void handleResponse(String response)
	{
		System.out.println(new StringBuffer().append("Response : ").append(response).toString());
		new SpecialDetailParser(response, owner.detailCallback);
	}
	
	SpecialDetailResponseListener(SpecialOptionDetailScreen detailScreen)
	{
		
		owner = detailScreen;
		
	}

	public final void handleError(String s)
	{
		System.out.println(new StringBuffer().append("Error : ").append(s).toString());
	}
	
	private final SpecialOptionDetailScreen owner;
}
