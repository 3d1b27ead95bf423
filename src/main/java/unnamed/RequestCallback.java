package unnamed;

/**
 * Parses a successful response with the owner's touch handler; on error the category request is
 * started again.
 */
final class RequestCallback implements ResponseListener {
    private final LoadingScreen2 owner;

    RequestCallback(LoadingScreen2 owner) { this.owner = owner; }

    public final void handleResponse(String response) {
        LoadingScreen2 var;
        System.out.println("Response");
        new EventCountParser(response, (var = this.owner).touchHandler);
    }

    public final void handleError(String errorMessage) {
        LoadingScreen2.startCategoryRequest(this.owner);
    }
}
