package unnamed;

/**
 * Receives the favorites response and passes it to FavoritesParser together with the screen's
 * parse listener.
 */
final class FavoritesScreenResponseListener implements ResponseListener
{
    private final FavoritesScreen screen;
    
    FavoritesScreenResponseListener(final FavoritesScreen screen) {
        super();
        this.screen = screen;
    }
    
    public final void handleResponse(final String str) {
        System.out.println("Response = " + str);
        // The parser instance is not kept. Results reach the screen only through parseCallback,
        // and this method never stops the spinner itself.
        new FavoritesParser(str, this.screen.parseCallback);
    }
    
    /**
     * On error the spinner stops and the reference is cleared, but no other screen is shown.
     */
    public final void handleError(final String string) {
        // A second error finds null and does nothing.
        if (this.screen.loadingScreen != null) {
            (this.screen.loadingScreen).stopped = true;
            this.screen.loadingScreen = null;
        }
    }
}
