package unnamed;

import javax.microedition.lcdui.Image;

/**
 * <p>Listener implementation which updates the {@link EventLoadingScreen}'s view of the banner
 * image after the image-loading operation has completed.</p>
 *
 */
final class EventBannerImageListener implements ImageLoadListener
{
	/**
	 * One listener per loading screen; both outcomes end in startRequest on that screen.
	 */
	private final EventLoadingScreen owner;

	EventBannerImageListener (EventLoadingScreen owner)
	{
		this.owner = owner;
	}

	/**
	 * Stores the image as the owner's banner first, then starts the owner's request.
	 */
	public final void onImageLoaded (Image image)
	{
System.out.println(" Image Loading Success ");
System.out.println(" Image " +  image);
		// Set before the request starts, so any repaint from here on can draw the banner.
		this.owner.banner = image;

		EventLoadingScreen.startRequest(this.owner);
	}

	/**
	 * The banner stays unset on failure, but the request still starts, so loading never waits on
	 * the banner.
	 */
	public final void onImageFailed ()
	{
//debug
	System.out.println(" Image Loading Fail No Image ");
		EventLoadingScreen.startRequest(this.owner);
	}
}
