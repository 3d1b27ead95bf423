/*
 * Splash screen shown while start-up data loads, drawing a logo, an optional advertisement banner
 * and a ten-frame spinner on black. The constructor loads the images, starts an animation thread
 * that advances the frame every half second until stopped is set, starts the banner request and
 * shows the screen. The listener and callback fields are built with this screen, so responses can
 * reach its package-visible fields.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StateLoadingScreen extends BaseScreen implements Runnable {
    private Thread loaderThread;
    private int frame = 0;
    volatile boolean stopped = false;
    private Image[] frames = new Image[10];
    private Image logo = null;
    TableMidlet midlet;

    ImageLoaderThread bannerLoader;
    Image advertisement=null;
    private FetchThread bannerRequest=null;
    private FetchThread stateRequest=null;
    private AppState app = AppState.getInstance();

    final ParseCallback parseCallback = new StateParseCallback(this); 

    /**
     * Field initializers run before the constructor body, so bannerHandler already exists when the
     * banner request starts.
     */
    private ResponseListener bannerHandler = new StateBannerResponseListener(this);
    private ResponseListener stateHandler = new StateResponseListener(this);
    UrlCallback bannerUrlCallback = new StateBannerUrlCallback(this);
    ImageLoadListener bannerListener = new StateBannerImageListener(this);




    public StateLoadingScreen(TableMidlet _midlet) {
        midlet = _midlet;
        setFullScreen(true);
        // The display is set before any screen is shown or requested through AppState.
        app.setDisplay(midlet.getDisplay());
        
        // A failing image load is swallowed, and the images after it in this block stay unloaded.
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

            logo = Image.createImage("/logo.png");
        } catch (Exception ex) {
        }

        try {
            loaderThread = new Thread(this);
            loaderThread.start();

            bannerRequest = new FetchThread(false, "getBannerfscreen.php?pos=1&type=1&cid=0","",bannerHandler);
            bannerRequest.start();
            midlet.getDisplay().showScreen(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



protected final void paint (Graphics g)
    {
        System.out.println("Inside draw");
              int screenWidth=Screen.getScreenWidth();
        int height=getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0,screenWidth,height);
        // The logo is centred by a fixed width of 150; on a 240-pixel-wide screen x is 45.
        int x = (screenWidth - 150)/2;
        int y = 20;
        g.drawImage(logo, x, y, 0);
        if(advertisement!=null)
                {
                        System.out.println("in side advertisement");
                        // The banner is centred by its own width and drawn below the logo at y
                        // 110.
                        x = (screenWidth -advertisement.getWidth()) /2;
                        y = 110;

                        System.out.println("advertisement"+x+" "+y);
                        g.drawImage(advertisement, x, y, 0);
                }

        // The spinner is centred by a fixed width of 72 and drawn 50 pixels above the bottom; with
        // width 240 and height 320 it lands at 84, 270.
        x = (screenWidth - 72)/2;
        y = getHeight() - 50;

        g.drawImage(frames[frame], x, y, 0);
    }

    /**
         * Run method to animate the symbol
         */
    public void run() {
        System.out.println("Starting Laoding ");
        while (!stopped) {
            // Wrapping modulo 10 keeps frame inside the frames array, so frame 9 goes back to 0.
            frame = (frame+1) % 10;
                try {
                        Thread.sleep(500);
                        // repaintCurrent repaints whichever screen Screen.instance holds; stopped
                        // is checked only between sleeps, so one more cycle can run after it is
                        // set.
                        repaintCurrent();
                } catch (Exception e) {
                }
        }

        System.out.println("Stop Laoding ");

   }

    static void requestState(StateLoadingScreen screen) {
        try {
            // The state fetch reports to stateHandler; a failure while starting it is swallowed.
            screen.stateRequest = new FetchThread(true, "getState.php", "",screen.stateHandler);
            screen.stateRequest.start();
        } catch (Exception e) {
        }
    }

}
