package unnamed;

/**
 * Parse callback for FavoriteListForm; it only touches the owner's loadRequest and populateList.
 */
final class FavoriteListParseCallback implements ParseCallback 
{
	private final FavoriteListForm owner;
	
	FavoriteListParseCallback(FavoriteListForm parent)
	{
		this.owner = parent;	
	}
	
	/**
	 * Stops and clears the pending load before the list is rebuilt from the parsed data.
	 */
	public final void onParsed()
	{
		System.out.println("Alex Example");	
		// The null check lets a later callback, after an error has cleared the request, go
		// straight to the rebuild.
		if (owner.loadRequest != null) 
		{
			owner.loadRequest.stopped = true;
			owner.loadRequest = null;
		}
		owner.populateList();
	}

}
