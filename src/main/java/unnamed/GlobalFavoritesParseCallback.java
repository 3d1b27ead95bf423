package unnamed;

/**
 * Parse callback that stops GlobalFavoritesScreen's loading spinner and then shows the favorites.
 */
final class GlobalFavoritesParseCallback implements ParseCallback
{
    private final GlobalFavoritesScreen screen;

    GlobalFavoritesParseCallback(final GlobalFavoritesScreen screen) {
        super();
        this.screen = screen;
    }

    public final void onParsed() {
        // Clearing loader before showFavorites means a later error callback finds null and leaves
        // the list alone.
        if (this.screen.loader != null) {
            (this.screen.loader).stopped = true;
            this.screen.loader = null;
        }
        this.screen.showFavorites();
    }
}
