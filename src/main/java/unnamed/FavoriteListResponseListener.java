package unnamed;

/**
 * Response listener for FavoriteListForm. A response goes on to parsing, and an error only ends
 * the pending load.
 */
final class FavoriteListResponseListener implements ResponseListener {
	private final FavoriteListForm owner;

	FavoriteListResponseListener(FavoriteListForm parent) {
		this.owner = parent;
	}

	/**
	 * The raw response goes to FavoritesParser together with the owner's parse callback.
	 */
	public final void handleResponse(String response) { 
		System.out.println("Response = " + response);
		// The parser is created only for its effect and the instance is not kept. Results come
		// back through parseCallback.
		new FavoritesParser(response,
				owner.parseCallback);
	}

	
	public final void handleError(String err) {
		// Stops and drops the pending request. A repeated error finds null and does nothing.
		if (owner.loadRequest != null) {
			owner.loadRequest.stopped = true;
			owner.loadRequest = null;
		}
	}
}
