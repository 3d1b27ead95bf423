package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Spinner shown after a zone is chosen. It fetches the zone's banner first and then the category
 * list; once the categories are parsed ReadyCallback stops it and opens the category screen.
 */
public final class CategoryLoadingScreen extends BaseScreen implements Runnable
{
    private Thread loaderThread;
    private int frame = 0;
    private Image[] frames = new Image[10];
    TableMidlet midlet;

    String day;
    String time;
    StateData state;
    Zone city;
    String customDate;
    boolean stopped = false;

    Image banner = null;
    String bannerUrl = null;
    String bannerPath = null;
    ImageLoaderThread bannerLoader;
    private FetchThread bannerRequest = null;
    private FetchThread categoryRequest = null;

    private ResponseListener bannerHandler = new RequestCallback(this);
    private ResponseListener categoryHandler = new ResponsePrinter(this);
    UrlCallback bannerUrlCallback = new ThumbUrlLoader(this);
    ParseCallback parseCallback = new ReadyCallback(this);
    ImageLoadListener bannerListener = new ThumbImageLoadCallback(this);

    public CategoryLoadingScreen(TableMidlet midlet, String day, String time, StateData state, Zone city, String customDate)
    {
        this.midlet = midlet;
        this.day = day;
        this.time = time;
        this.state = state;
        this.city = city;
        this.customDate = customDate;
        setFullScreen(true);

        // A failed image load is ignored, so a frame may stay null.
        try {
            frames[0] = Image.createImage("/1.png");
            frames[1] = Image.createImage("/2.png");
            frames[2] = Image.createImage("/3.png");
            frames[3] = Image.createImage("/4.png");
            frames[4] = Image.createImage("/5.png");
            frames[5] = Image.createImage("/6.png");
            frames[6] = Image.createImage("/7.png");
            frames[7] = Image.createImage("/8.png");
            frames[8] = Image.createImage("/9.png");
            frames[9] = Image.createImage("/10.png");
        } catch (Exception ex) {
        }

        try {
            // The animation thread starts before the banner request so the spinner runs while it
            // loads; the category request follows once the banner is loaded or has failed.
            loaderThread = new Thread(this);
            loaderThread.start();

            bannerRequest = new FetchThread(false, "getBanner.php?pos=1&type=1&cid=" + city.key, "", bannerHandler);
            bannerRequest.start();
            midlet.getDisplay().showScreen(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void paint(Graphics g)
    {
        int screenWidth = Screen.getScreenWidth();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, getHeight());

        // The banner may arrive after the first paint, so it is drawn only once set.
        if (banner != null)
        {
            int bx = (screenWidth - banner.getWidth()) / 2;
            g.drawImage(banner, bx, 40, 0);
        }

        int x = (screenWidth - 72) / 2;
        int y = getHeight() - 50;
        if (frames[frame] != null)
        {
            g.drawImage(frames[frame], x, y, 0);
        }
    }

    public void run()
    {
        System.out.println("Starting Laoding ");
        while (!stopped)
        {
            frame = (frame + 1) % 10;
            try {
                Thread.sleep(500);
                repaintCurrent();
            } catch (Exception e) {
            }
        }
        System.out.println("Stop Laoding ");
    }

    /**
     * Starts the category list request for the owner's zone; a second call while one is running
     * is ignored, and a failure to start is ignored.
     */
    static void startCategoryRequest(CategoryLoadingScreen screen)
    {
        try {
            if (screen.categoryRequest != null)
            {
                return;
            }
            screen.categoryRequest = new FetchThread(true, "getCategory.php?cid=" + screen.city.key, "", screen.categoryHandler);
            screen.categoryRequest.start();
        } catch (Exception e) {
        }
    }
}
