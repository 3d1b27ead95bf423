package unnamed;

/**
 * Parses a successful response with the owner's banner URL callback; on error the category request
 * is started again.
 */
final class CategoryBannerResponseListener implements ResponseListener {
    private final CategoryLoadingScreen owner;

    CategoryBannerResponseListener(CategoryLoadingScreen owner) { this.owner = owner; }

    public final void handleResponse(String response) {
        System.out.println("Response");
        // The parser reports through bannerUrlCallback, which starts the image load.
        new CountAndUrlParser(response, this.owner.bannerUrlCallback);
    }

    public final void handleError(String errorMessage) {
        // If the banner cannot be fetched, the screen goes straight on to the categories.
        CategoryLoadingScreen.startCategoryRequest(this.owner);
    }
}
