package unnamed;

/**
 * Receives the favorites response for GlobalFavoritesScreen and passes it to the favorites parser together
 * with the screen's parse callback.
 */
final class GlobalFavoritesResponseListener implements ResponseListener
{
    private final GlobalFavoritesScreen screen;

    GlobalFavoritesResponseListener(final GlobalFavoritesScreen screen) {
        super();
        this.screen = screen;
    }

    public final void handleResponse(final String str) {
        System.out.println("Response = " + str);
        // The parser instance is not kept. The result reaches the screen through parseCallback,
        // which stops the loader.
        new FavoritesParser(str, this.screen.parseCallback);
    }

    /**
     * On error the spinner stops and the reference is cleared, but no other screen is shown.
     */
    public final void handleError(final String string) {
        // A second error, or one after parsing has cleared loader, finds null and does nothing.
        if (this.screen.loader != null) {
            (this.screen.loader).stopped = true;
            this.screen.loader = null;
        }
    }
}
