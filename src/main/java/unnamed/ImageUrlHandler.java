package unnamed;

/**
 * Ignores the url argument. The image path comes from AppState.appVersion with the host prefix
 * stripped.
 */
final class ImageUrlHandler implements UrlCallback
{
    private final EventListScreen owner;

    ImageUrlHandler(EventListScreen owner)
    {
        this.owner = owner;
    }

    public final void onUrl(String url)
    {
        System.out.println("image http path is - - " + AppState.appVersion);
        // When there is no path, onComplete is called at once so the flow still continues.
        if (AppState.appVersion != null) {
            owner.imageUrl = AppState.appVersion;
            owner.imageUrl = owner.imageUrl.trim();
            owner.imagePath = ImageLoadHandler.replaceAllOccurrences(owner.imageUrl, "http://appmaker.example/", "");
            try {
                System.out.println("image url for fetchin is - - >" + owner.imagePath);
                owner.imageLoader = new ImageLoaderThread(owner.imagePath, EventListScreen.getImageCallback(owner));
                owner.imageLoader.start();
                return;
            } catch (Exception e) {
                EventListScreen.onImageLoadFailed(owner);
                return;
            }
        }
        // No image to fetch: continue straight away.
        EventListScreen.getImageCallback(owner).onComplete();
    }
}
