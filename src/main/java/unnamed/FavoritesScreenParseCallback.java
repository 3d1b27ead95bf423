/*
 * Runs once favorites parsing finishes: stops the favorites screen's loading spinner if one is
 * set, then has the screen populate its list.
 */
package unnamed;

final class FavoritesScreenParseCallback implements ParseCallback
{
    private final FavoritesScreen screen;
    
    FavoritesScreenParseCallback(final FavoritesScreen screen) {
        super();
        this.screen = screen;
    }
    
    public final void onParsed() {
        System.out.println("Jordan Reyes");
        if (this.screen.loadingScreen != null) {
            (this.screen.loadingScreen).stopped = true;
        }
        this.screen.populateList();
    }
}
