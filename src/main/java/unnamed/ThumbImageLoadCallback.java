package unnamed;

import javax.microedition.lcdui.Image;

final class ThumbImageLoadCallback
    implements ImageLoadListener
{
    private final LoadingScreen2 owner;

    ThumbImageLoadCallback(LoadingScreen2 loadingscreen2)
    {
        owner = loadingscreen2;
    }

    /**
     * Either outcome starts the category request, so the banner image is optional.
     */
    public final void onImageLoaded(Image img)
    {
        System.out.println(" Image Loading Success ");
        System.out.println((new StringBuffer()).append(" Image ").append(img).toString());
        owner.bannerImage = img;
        LoadingScreen2.startCategoryRequest(owner);
    }

    public final void onImageFailed()
    {
        System.out.println(" Image Loading Fail No Image ");
        LoadingScreen2.startCategoryRequest(owner);
    }
}
