package unnamed;

/**
 * Parses a successful response with the owner's touch handler; on error the category request is
 * started again.
 */
final class CategoryBannerResponseListener implements ResponseListener {
    private final CategoryLoadingScreen owner;

    CategoryBannerResponseListener(CategoryLoadingScreen owner) { this.owner = owner; }

    public final void handleResponse(String response) {
        CategoryLoadingScreen var;
        System.out.println("Response");
        new CountAndUrlParser(response, (var = this.owner).bannerUrlCallback);
    }

    public final void handleError(String errorMessage) {
        CategoryLoadingScreen.startCategoryRequest(this.owner);
    }
}
