package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen animation cycling ten frames while a banner and the main request load.
 */
public final class FavoritesLoadingScreen extends BaseScreen implements Runnable
{
	
	private int i = 0;
	private Image[] images = new Image[10];
	private Thread runThread;
	public volatile boolean stopped = false;

	private AppState appState;
	ImageLoaderThread requestThread;

	Image banner = null;
	FetchThread requestHandler = null;
	String urlRequest = null;
	String bodyRequest = null;
	private ResponseListener imageLoadCallback = new XmlParser(this);
	UrlCallback xmlLoadCallback = new TextUtils(this);
	ImageLoadListener onImageLoadedCallback = new ImageLoadHandler(this);

	/**
	 * Creates the loading screen for a request to the given url.
	 */
	public FavoritesLoadingScreen(String url, ResponseListener handler)
	{
		
		try
		{
			
			// AppState.languageCode must be non-null here. The "Add_To_Favorite" flag is reset to
			// null and the request starts at once, with no animation and no screen change.
			if(AppState.languageCode.equals("Add_To_Favorite"))
			{
				AppState.languageCode = null;
				this.requestHandler = new FetchThread(true, url, "", handler);
				this.requestHandler.start();
				return;
			}
			
			this.appState = AppState.getInstance();
			
			System.out.println("check here");
			
			setFullScreen(true);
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
			
			this.runThread = new Thread(this);
			this.runThread.start();
			// The banner fetch reports to imageLoadCallback, separate from the caller's handler.
			FetchThread imageLoadHandler = new FetchThread(false, "getBanner.php?pos=2&type=2", "", this.imageLoadCallback);
			imageLoadHandler.start();
			this.requestHandler = new FetchThread(true, url, "", handler);
			
			AppState.getMessageSender().showScreen(this);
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
			int imgX = (Screen.getScreenWidth() - this.banner.getWidth()) / 2;
			g.drawImage(this.banner, imgX, 90, 0);
		}

		// Frames are centred as 72 px wide. Example: a 240 px screen gives x = 84, and they sit 50
		// px above the bottom.
		int xpos = (Screen.getScreenWidth() - 72) / 2;
		int ypos = getHeight() - 50;
		g.drawImage(this.images[this.i], xpos, ypos, 0);
	}

	public final void run()
	{
		System.out.println("Starting Laoding ");
		// Runs until stopped is set to true.
		while (!this.stopped)
		{
			// i stays within 0..9, so paint always indexes a loaded frame. Example: at 500 ms per
			// frame, one cycle takes 5 s.
			++this.i;
			this.i %= 10;
			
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
