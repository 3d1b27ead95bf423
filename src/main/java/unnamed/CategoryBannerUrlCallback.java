/*
 * Turns the banner address held in AppState into a path, stores both on the owning
 * CategoryLoadingScreen and starts an ImageLoaderThread that reports to the owner's banner
 * listener. If creating or starting that thread throws, the category request starts at once, so
 * the screen still loads without a banner.
 */
package unnamed;

final class CategoryBannerUrlCallback
    implements UrlCallback
{
    private final CategoryLoadingScreen owner;

    CategoryBannerUrlCallback(CategoryLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    /**
     * Ignores its argument and reads AppState.bannerUrl; if that is null, trim throws before the
     * try block.
     */
    public final void onUrl(String s)
    {
        System.out.println((new StringBuffer()).append("image http path is - - ").append(AppState.bannerUrl).toString());
        owner.bannerUrl = AppState.bannerUrl;
        owner.bannerUrl = owner.bannerUrl.trim();
        // Removes the fixed host prefix wherever it occurs, so the loader receives a relative
        // path.
        owner.bannerPath = ImageLoadHandler.replaceAllOccurrences(owner.bannerUrl, "http://content.example/", "");
        try
        {
            System.out.println((new StringBuffer()).append("image url for fetchin is - - >").append(owner.bannerPath).toString());
            owner.bannerLoader = new ImageLoaderThread(owner.bannerPath, owner.bannerListener);
            owner.bannerLoader.start();
        }
        catch(Exception exception)
        {
            CategoryLoadingScreen.startCategoryRequest(owner);
        }
    }
}
