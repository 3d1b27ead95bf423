package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading canvas for the event list; it shows a banner and a spinner, and either reuses cached
 * events or fetches them.
 */
public final class EventLoadingScreen extends BaseScreen implements Runnable {

	private volatile boolean stopped = false;

	private int frame = 0;
	private Image[] frames = new Image[10];
	private Thread thread;
	TableMidlet midlet;

	Image banner;

	String day, time;

	StateData state;

	private FetchThread request;
	private FetchThread bannerRequest;

	Zone city;

	Category category;

	SubCategory subCategory;
	
	String selectedDate =null;
	
	String selectedTime=null;
	ImageLoaderThread bannerLoader;
	private ResponseListener bannerHandler ;

	private ResponseListener globalEventHandler;

	UrlCallback bannerUrlCallback;

	String customDate;

	private ImageLoadListener bannerListener;

	final ParseCallback parseCallback;

	public EventLoadingScreen(TableMidlet midlet, String day, String time, StateData state, Zone city,
			Category category, SubCategory subCategory, String date) {
		this.bannerHandler = new ResponseHandler3(this);
		this.request = null;
		this.banner = null;
		this.bannerUrlCallback = new ImageUrlHandler(this);
		this.parseCallback = new ParseFinishListener2(this);
		this.globalEventHandler = new ErrorAwareResponseHandler(this);
		this.bannerListener = new ImageLoadCallback2(this);
		
		this.midlet = midlet;
		this.day = day;
		this.time = time;
		this.state = state;
		this.city = city;
		this.category = category;
		this.subCategory = subCategory;
		this.customDate = date;
		setFullScreen(true);

		System.out.println("Category id is - - -  "+this.category.categoryId);
		System.out.println("Sub Category id is - - -  "+this.subCategory.subCategoryId);
		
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
		} catch (Exception e) {
		}
		
		
		
		try
        {
            thread = new Thread(this);
            thread.start();
            // The banner fetch runs independently of the event fetch, and ResponseHandler3
            // fills the banner field.
            bannerRequest = new FetchThread(false, "getBanner.php?type=1&cat_id=" + category.categoryId + "&scat_id="
                    + subCategory.subCategoryId + "&cid=" + city.key + "", "", bannerHandler);
            bannerRequest.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
		
		AppState.getInstance();

        // Any day other than Today or Tomorrow maps to 3, which means a custom date taken from
        // AppState.
        int intday = 0;

        int intTime = 0;
        Hashtable events = AppState.getEventTable();
        if (day.equals("Today")) {
            intday = 1;
        } else if (day.equals("Tomorrow")) {
            intday = 2;
        } else {
            intday = 3;
        }

        // Any time other than the three named ones maps to 4.
        if (time.equals("Morning")) {
            intTime = 1;
        } else if (time.equals("Afternoon")) {
            intTime = 2;
        } else if (time.equals("Evening")) {
            intTime = 3;
        } else {
            intTime = 4;
        }

        System.out.println("Custom date is" + AppState.selectedDate);
        
        
        System.out.println("Custom date specific date is - - - >" + AppState.selectedDate);
        // For day code 3, the constructor's date argument is replaced by the global custom date.
        if (intday == 3)
        {
            customDate = AppState.selectedDate;
        }
        
        System.out.println("intday-->" + intday + " intTime--> " + intTime);
        System.out.println("cityId-->" + city.key + "  category Id - - " + category.categoryId
                + " subCategory Id- - " + subCategory.subCategoryId);
        
        
        System.out.println("this is in two liners before the check . . . ");
        System.out.println("Now check the custon date if null the go in side if");
        System.out.println("custom date" + customDate);
        System.out.println("Last SubCategory Selecetd" + subCategory.name);
        if (customDate == null)
        {
            System.out.println("custom date was null so i am inside if now i will check for if two liner size is greater than zero");
            System.out.println("size ======= " + events.size());
            // Cached events are reused only when the table is non-empty and the same selection
            // object as last time is passed.
            if (events.size() > 0 && subCategory.equals(AppState.loadedSubCategory))
            {
                System.out.println("two liner size greater than zero so go to draw liner");
                System.out.println("!@!#@!#!$@#%#$^%$%^" + category);
                System.out.println("!@!#@!#!$jvbdvkbdkvdskvjd@#%#$^%$%^" + subCategory);
                // When the cache is reused, GlobalEventListScreen is opened directly and this canvas is
                // never made current, so its spinner stops here.
                stopLoading();
                new GlobalEventListScreen(midlet, day, time, state, city, category, subCategory, customDate);
            } else
            {
                // The selection is recorded before fetching so a later call with the same
                // selection takes the cached path.
                AppState.loadedSubCategory = subCategory;
                System.out.println("two liner size less than zero therefor http call now");
                // the request is not started here
                request = new FetchThread(true, "getglobalEvent.php?day=" + intday + "&time=" + intTime + "&city="
                        + city.key + "&category=" + category.categoryId + "&subcategory=" + subCategory.subCategoryId
                        + "", "", globalEventHandler);

                // In this branch the request is only built. It runs once startRequest is called,
                // and until then the spinner keeps going.
                midlet.getDisplay().showScreen(this);
            }
        }
        else
        {
            System.out.println("This time the custom date was not null therefore i am in side else part of custom date");
            if (events.size() > 0 && subCategory.equals(AppState.loadedSubCategory))
            {
                System.out.println("two liner size is greater than zero so no http call");
                stopLoading();
                new GlobalEventListScreen(midlet, day, time, state, city, category, subCategory, customDate);
            } else
            {
                AppState.loadedSubCategory = subCategory;
                System.out.println("else part of custom date where two liner size is less than zero so there will be http call");
                System.out.println("city - - " +city.key);
                System.out.println("category id - - " +category.categoryId);
                System.out.println("sub category id - - " +subCategory.subCategoryId);
                System.out.println("customdate - - " +customDate);
                
                request = new FetchThread(true, "getglobalEvent.php?day=" + intday + "&time=" + intTime + "&city="
                        + city.key + "&category=" + category.categoryId + "&subcategory=" + subCategory.subCategoryId
                        + "&cdate=" + customDate+"", "", globalEventHandler);
                // With a custom date the fetch starts immediately and the cdate parameter is
                // added.
                request.start();
                
                
                midlet.getDisplay().showScreen(this);
            }
        }

        


	}
	
	/**
	 * Ends the spinner thread; it is expected to be called when loading finishes.
	 */
	void stopLoading(){
		stopped = true;
	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, Screen.getScreenWidth(), getHeight());

		// The banner may arrive after the first paint, so it is drawn only once set.
		if (banner != null) {
			int bx = (Screen.getScreenWidth() - banner.getWidth()) / 2;
			g.drawImage(banner, bx, 40, 0);
		}

		int x = (Screen.getScreenWidth() - 72) / 2;
		int y = getHeight() - 50;

		g.drawImage(frames[frame], x, y, 0);
	}

	public void run() {
		System.out.println("Starting Laoding ");
		while(!stopped){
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
	 * Static accessor used by the callbacks to reach the private listener.
	 */
	static ImageLoadListener getBannerListener(EventLoadingScreen screen) {
		return screen.bannerListener;
	}

	// starts the pending event request, ignoring any failure
	static void startRequest(EventLoadingScreen screen) {
		try {
			screen.request.start();
		} catch (Exception e) {
		}
	}

}
