package unnamed;

/**
 * Starts the banner download from the address it receives, after trimming it and removing the
 * fixed host prefix. A null address or an exception while starting the loader falls through to
 * requestState.
 */
final class StateBannerUrlCallback
    implements UrlCallback
{
    private final StateLoadingScreen owner;

    StateBannerUrlCallback(StateLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    public final void onUrl(String s)
    {
        System.out.println((new StringBuffer()).append("image http path is - - ").append(s).toString());
        if(s != null)
        {
            String tempString = s.trim();
            String urlString = ImageLoadHandler.replaceAllOccurrences(tempString, "http://content.example/", "");
            try
            {
                System.out.println((new StringBuffer()).append("image url for fetchin is - - >").append(urlString).toString());
                owner.bannerLoader = new ImageLoaderThread(urlString, owner.bannerListener);
                owner.bannerLoader.start();
                // Returning here leaves requestState to the banner listener, so it is not called
                // twice.
                return;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        StateLoadingScreen.requestState(owner);
    }
}
