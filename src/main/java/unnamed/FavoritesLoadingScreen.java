/*
 * Shows a full-screen loading view with a ten-frame animation and an optional banner. When
 * sourceScreen is "Add_To_Favorite" the constructor only starts the caller's request. Otherwise it
 * loads the frames, starts the animation thread and a banner fetch, and shows the screen. run then
 * advances the frame and repaints, and paint draws the banner and the current frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FavoritesLoadingScreen extends BaseScreen implements Runnable
{
	
	private int frame = 0;
	private Image[] images = new Image[10];
	private Thread animationThread;
	/**
	 * Volatile so the animation loop sees a write from another thread; run exits once it becomes
	 * true.
	 */
	public volatile boolean stopped = false;

	private AppState appState;
	ImageLoaderThread bannerLoader;

	Image banner = null;
	FetchThread request = null;
	String bannerUrl = null;
	String bannerPath = null;
	private ResponseListener bannerHandler = new XmlParser(this);
	UrlCallback bannerUrlCallback = new TextUtils(this);
	ImageLoadListener bannerListener = new ImageLoadHandler(this);

	/**
	 * Creates the loading screen for a request to the given url.
	 */
	public FavoritesLoadingScreen(String url, ResponseListener handler)
	{
		
		try
		{
			
			// AppState.sourceScreen must be non-null here. The "Add_To_Favorite" flag is reset to
			// null and the request starts at once, with no animation and no screen change.
			if(AppState.sourceScreen.equals("Add_To_Favorite"))
			{
				AppState.sourceScreen = null;
				this.request = new FetchThread(true, url, "", handler);
				this.request.start();
				return;
			}
			
			this.appState = AppState.getInstance();
			
			System.out.println("check here");
			
			setFullScreen(true);
			// A missing resource throws into the catch below, so the animation thread never starts
			// and the screen is not shown.
			this.images[0] = Image.createImage("/1.png");
			this.images[1] = Image.createImage("/2.png");
			this.images[2] = Image.createImage("/3.png");
			this.images[3] = Image.createImage("/4.png");
			this.images[4] = Image.createImage("/5.png");
			this.images[5] = Image.createImage("/6.png");
			this.images[6] = Image.createImage("/7.png");
			this.images[7] = Image.createImage("/8.png");
			this.images[8] = Image.createImage("/9.png");
			this.images[9] = Image.createImage("/10.png");
			
			this.animationThread = new Thread(this);
			this.animationThread.start();
			// The banner fetch reports to bannerHandler, separate from the caller's handler.
			FetchThread bannerRequest = new FetchThread(false, "getBanner.php?pos=2&type=2", "", this.bannerHandler);
			bannerRequest.start();
			this.request = new FetchThread(true, url, "", handler);
			
			AppState.getDisplay().showScreen(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected final void paint(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, Screen.getScreenWidth(), getHeight());

		if(this.banner != null)
		{
			// The banner is centred horizontally at y 90; a 200-pixel banner on a 240-pixel screen
			// gives x 20.
			int imgX = (Screen.getScreenWidth() - this.banner.getWidth()) / 2;
			g.drawImage(this.banner, imgX, 90, 0);
		}

		// Each frame is taken as 72 pixels wide: on a 240-pixel screen xpos is 84, placed 50
		// pixels above the bottom.
		int xpos = (Screen.getScreenWidth() - 72) / 2;
		int ypos = getHeight() - 50;
		g.drawImage(this.images[this.frame], xpos, ypos, 0);
	}

	public final void run()
	{
		System.out.println("Starting Laoding ");
		while (!this.stopped)
		{
			// The frame advances before sleeping, so frames step 1, 2 … 9, 0 every 500 ms, a full
			// cycle every five seconds.
			++this.frame;
			this.frame %= 10;
			
			try 
			{
				Thread.sleep(500);
				repaintCurrent();
			}
			catch (Exception e) {}
		}
		System.out.println("Stop Laoding ");
	}
}
