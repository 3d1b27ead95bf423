package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Receives the outcome of the state-screen banner download: a loaded image is stored as the
 * owner's advertisement, and either outcome then calls requestState, so the state list loads with
 * or without it.
 */
final class StateBannerImageListener
    implements ImageLoadListener
{
    private final StateLoadingScreen owner;

    StateBannerImageListener(StateLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    public final void onImageLoaded(Image img)
    {
        System.out.println(" Image Loading Success ");
        System.out.println((new StringBuffer()).append(" Image ").append(img).toString());
        owner.advertisement = img;
        StateLoadingScreen.requestState(owner);
    }

    public final void onImageFailed()
    {
        System.out.println(" Image Loading Fail No Image ");
        StateLoadingScreen.requestState(owner);
    }
}
