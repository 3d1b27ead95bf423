package unnamed;

final class CategoryParseCallback implements ParseCallback {
    private final CategoryLoadingScreen owner;

    CategoryParseCallback(CategoryLoadingScreen owner) { this.owner = owner; }

    /**
     * Sets the owner's stop flag first, then issues a new CategoryRequest with the owner's current
     * filters.
     */
    public final void onParsed() {
        ((CategoryLoadingScreen) this.owner).stopped = true;
        new CategoryListScreen(this.owner.midlet, this.owner.day, this.owner.time, this.owner.state, this.owner.city, this.owner.customDate);
    }
}
