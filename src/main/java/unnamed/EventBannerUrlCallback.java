package unnamed;

/**
 * Ignores the url argument. The image path comes from AppState.bannerUrl with the host prefix
 * stripped.
 */
final class EventBannerUrlCallback implements UrlCallback
{
    private final EventLoadingScreen owner;

    EventBannerUrlCallback(EventLoadingScreen owner)
    {
        this.owner = owner;
    }

    public final void onUrl(String url)
    {
        System.out.println("image http path is - - " + AppState.bannerUrl);
        // When there is no path, onImageFailed is called at once so the flow still continues.
        if (AppState.bannerUrl != null) {
            String imageUrl = AppState.bannerUrl;
            // Trimmed first so surrounding whitespace cannot stop the prefix from matching.
            imageUrl = imageUrl.trim();
            // A url without the prefix passes through unchanged.
            String imagePath = ImageLoadHandler.replaceAllOccurrences(imageUrl, "http://appmaker.example/", "");
            try {
                System.out.println("image url for fetchin is - - >" + imagePath);
                owner.bannerLoader = new ImageLoaderThread(imagePath, EventLoadingScreen.getBannerListener(owner));
                owner.bannerLoader.start();
                return;
            } catch (Exception e) {
                // If the loader cannot be created or started, the event request still starts,
                // without a banner.
                EventLoadingScreen.startRequest(owner);
                return;
            }
        }
        // No image to fetch: continue straight away.
        EventLoadingScreen.getBannerListener(owner).onImageFailed();
    }
}
