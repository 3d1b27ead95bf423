/*
 * Full-screen splash that animates ten frames while it fetches special-option data, with the
 * request chosen by AppState.sourceScreen. The constructor loads the frames, then, for the
 * matching source, starts the animation thread and a FetchThread whose reply goes to a listener
 * built around this screen. run advances the frame every half second until the stopped flag is
 * set, and paint draws the current frame near the bottom. The SpecialOptionTwoLiner branch only
 * sends its request. It starts no animation and does not show this screen.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen that cycles ten frames on its own thread while a request, chosen by
 * AppState.sourceScreen, is sent in the background.
 */
public final class SpecialOptionLoadingScreen extends BaseScreen implements Runnable {

    private int frame = 0;
    private Image[] frames = new Image[10];
    /**
     * Volatile so that a write from another thread is seen by the animation loop, which exits at
     * its next check.
     */
    volatile boolean stopped = false;
    private Thread animationThread;   // thread that animates the splash
    TableMidlet midlet;
    SpecialOption option = null;
    String date = null;
    StateData state = null;
    SubCategory subCategory = null;
    SpecialTwoLiner event = null;

    final ParseCallback parseCallback = new SpecialOptionParseCallback((this));     // callback listener

    private ResponseListener responseHandler = new SpecialOptionResponseListener((this));

    public SpecialOptionLoadingScreen(TableMidlet midlet, SpecialOption option, String date, StateData state, SpecialTwoLiner event, SubCategory subCategory) {
        this.midlet = midlet;
        this.option = option;
        this.state = state;
        this.date = date;
        this.event = event;
        this.subCategory = subCategory;
        this.setFullScreen(true);
        System.out.println("After setting the values");

        // A failed load is only logged. That slot and every later slot stay null.
        try {
            // Load the images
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
            System.out.println("Caught the exception");
        }
        System.out.println("Befor if check setting the values");
        System.out.println("---------------" + AppState.sourceScreen);
        System.out.println("CalendarScreen");

        // The request to send depends on the screen that opened this one
        if (AppState.sourceScreen.equalsIgnoreCase("CalendarScreen")) {
            System.out.println("in side from calendar Screen");
            animationThread = new Thread(this);
            animationThread.start();
            // Example: categoryId 7 and date d give getSoptionCatsdatewise.php?id=7&date=d.
            String url = "getSoptionCatsdatewise.php?id=" + option.categoryId + "&date=" + date + "";

            FetchThread request = new FetchThread(false, url, "", responseHandler);
            request.start();
            midlet.getDisplay().showScreen(this);

        } else if (AppState.sourceScreen.equalsIgnoreCase("SpecialOptionCategory")) {
            animationThread = new Thread(this);
            animationThread.start();
            // A subcategory selects the per-subcategory query (sid). Without one, the query is per
            // category (cid).
            if (subCategory != null) {
                String url = "getSoptiontwoliner.php?sid=" + subCategory.categoryId + "&date=" + date + "";
                FetchThread request = new FetchThread(false, url, "", responseHandler);
                request.start();
            } else {
                // With no special category selection, the category id comes from
                // AppState.selectedSpecialCategory instead.
                Category category = AppState.selectedSpecialCategory;

                String url = "getSoptioncatwisetwoliner.php?cid=" + category.categoryId + "&date=" + date + "";
                FetchThread request = new FetchThread(false, url, "", responseHandler);
                request.start();
            }
            midlet.getDisplay().showScreen(this);
        } else if (AppState.sourceScreen.equalsIgnoreCase("SpecialOptionTwoLiner")) {
            // The current display stays up while this detail request runs, because this branch
            // neither animates nor calls showScreen.
            String url = "getSoptionCatdetails.php?evid=" + this.event.key + "";
            FetchThread request = new FetchThread(false, url, "", responseHandler);
            request.start();

        } else if (AppState.sourceScreen.equalsIgnoreCase("SpecialOptionDetail")) {
        }
    }

    // Paint the animation frame
    protected final void paint(Graphics g) {
        // Paint it black
        g.setColor(0, 0, 0);
        // The whole screen is cleared first, so the previous frame leaves nothing behind.
        g.fillRect(0, 0, Screen.getScreenWidth(), getHeight());

        // centered for a frame 72 pixels wide
        int x = (Screen.getScreenWidth() - 72) / 2;
        // Example: a 240-pixel-wide screen gives x = (240 - 72) / 2 = 84. y sits 50 pixels above
        // the bottom edge.
        int y = getHeight() - 50;

        // draw the frame in the middle centered horizontally
        g.drawImage(frames[frame], x, y, 0);
    }

    public final void run() {
        System.out.println("Starting Loading ");
        while (!stopped) {
            // Update the index
            frame++;
            // The index cycles 0 to 9: from 9 it becomes 10, then 0. It advances before the first
            // sleep, so frame 0 shows only until the first repaint.
            frame = frame % 10;

            // Paint the frame
            try {
                // Sleep
                Thread.sleep(500);
                System.out.println("calling repaint");
                // Interruptions and repaint errors are swallowed, so only the stopped flag ends
                // the loop.
                repaintCurrent();
            } catch (Exception e) {
            }
        }
        System.out.println("Stop Laoding ");

    }
}
