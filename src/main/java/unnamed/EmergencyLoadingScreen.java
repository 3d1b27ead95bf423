/*
 * Shows a full-screen black canvas with a ten-frame spinner while emergency entries for one
 * category and city are fetched. The constructor loads the frames, starts its own animation
 * thread, starts a FetchThread whose response goes to EmergencyEntryResponseListener, and then
 * makes this canvas current. The run loop keeps advancing frames until the package-visible stopped
 * flag is set.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EmergencyLoadingScreen extends BaseScreen implements Runnable {

	private int frame = 0;
	private Image[] frames = new Image[10];

	TableMidlet midlet;

	Zone city;

	StateData state;

	EmergencyCategory category;

	private ResponseListener responseHandler;

	private Thread thread;

	/**
	 * Volatile so that a write from another thread is seen by the run loop without extra locking.
	 */
	volatile boolean stopped = false;

	final ParseCallback callback = new EmergencyEntryParseCallback(this);

	public EmergencyLoadingScreen(TableMidlet midlet, StateData state, Zone city, EmergencyCategory category) {
		super();
		this.responseHandler = new EmergencyEntryResponseListener(this);
		AppState.getInstance();
		this.midlet = midlet;
		this.category = category;
		this.city = city;
		this.state = state;
		setFullScreen(true);

		// A failed load ends the sequence and is swallowed, leaving that slot and the later ones
		// null.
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

		thread = new Thread(this);
		thread.start();

		System.out.println("Emergency category" + category.name + "   category id" + category.id);
		System.out.println("City is" + city.label + " City id " + city.key);
		FetchThread request = new FetchThread(false,
				"getEmergencydetails.php?cat_id=" + category.id + "&cid=" + city.key + "", "", this.responseHandler);
		request.start();

		midlet.getDisplay().showScreen(this);

	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, Screen.getScreenWidth(), getHeight());

		// On a 240-pixel-wide screen x is (240 - 72) / 2 = 84, and y sits 50 pixels above the
		// bottom edge.
		int x = (Screen.getScreenWidth() - 72) / 2;
		int y = getHeight() - 50;

		g.drawImage(frames[frame], x, y, 0);

	}

	public void run() {

		System.out.println("Starting Laoding ");
		while (!stopped) {
			System.out.println("Starting thread");
			// Wraps from 9 back to 0 so the ten frames loop; with the 500 ms sleep a full cycle
			// takes five seconds.
			frame = (frame + 1) % 10;
			try {
				Thread.sleep(500);
				System.out.println("calling repaint");
				repaintCurrent();
			} catch (Exception e) {
			}
		}
		System.out.println("Stop Laoding ");

	}

}
