package unnamed;

final class CategoryParseCallback implements ParseCallback {
    private final CategoryLoadingScreen owner;

    CategoryParseCallback(CategoryLoadingScreen owner) { this.owner = owner; }

    /**
     * Sets the owner's stop flag first, then opens the category list with the owner's current
     * filters.
     */
    public final void onParsed() {
        this.owner.stopped = true;
        // The new screen gets the filters the loading screen was created with.
        new CategoryListScreen(this.owner.midlet, this.owner.day, this.owner.time, this.owner.state, this.owner.city, this.owner.customDate);
    }
}
