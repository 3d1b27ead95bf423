package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

import cityroam.server.CityroamData;
import cityroam.server.CityroamServer;
import de.enough.polish.sample.table.TableMidlet;

/**
 * Test harness: starts the replacement server in-process on a free port and the MIDlet in
 * MicroEmulator's headless mode (system class loader, so the test sees the app's classes), from a
 * copy of src/main/jad/Cityroam.jad whose Cityroam-Server points at that server. It reads the
 * current screen and works it like the user: soft-key commands by label and keys. MicroEmulator
 * keeps one MIDlet per JVM, so each test class starts the app once (surefire forks per class).
 */
public final class AppHarness
{
	public static final String JAD = "src/main/jad/Cityroam.jad";
	public static final long TIMEOUT = 15000;

	public static CityroamServer server;
	public static TableMidlet midlet;
	/** The URLs the MIDlet asked the phone to open (platformRequest), in order. */
	public static final List platformRequests = Collections.synchronizedList(new ArrayList());
	/** Set when the MIDlet called notifyDestroyed. */
	public static volatile boolean destroyed;

	private AppHarness()
	{
	}

	/** Starts the server on a free port and returns its base URL ("http://localhost:PORT/"). */
	public static String startServer() throws Exception
	{
		// One server is reused by every call in the JVM until stopServer clears it.
		if (server == null)
		{
			server = new CityroamServer();
			// Port 0 lets the system choose a free port; getBaseUrl reports the one chosen.
			server.start(0);
		}
		return server.getBaseUrl();
	}

	/** Starts the server on a free port with the usual data file and the given records after it. */
	public static String startServer(String extraRecords) throws Exception
	{
		String data = new String(Files.readAllBytes(Paths.get("stubs/server/cityroam-data.txt")), "UTF-8");
		// The extra records are read after the usual data, each block closed by a newline.
		server = new CityroamServer(CityroamData.read(new StringReader(data + "\n" + extraRecords + "\n")));
		server.start(0);
		return server.getBaseUrl();
	}

	public static void stopServer()
	{
		if (server != null)
			server.stop();
		// Cleared, so the next startServer creates a fresh server.
		server = null;
	}

	/** Starts the server and then the MIDlet against it. */
	public static TableMidlet start() throws Exception
	{
		return start(startServer());
	}

	/** Starts the MIDlet headless from the JAD, with Cityroam-Server set to the given URL. */
	public static synchronized TableMidlet start(String serverUrl) throws Exception
	{
		// MicroEmulator keeps one MIDlet per JVM, so a second start is refused.
		if (midlet != null)
			throw new IllegalStateException("the MIDlet runs already in this JVM");
		File jad = writeJad(serverUrl);
		// The system class loader makes the app's Screen.instance the same static the harness
		// reads.
		Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", jad.getAbsolutePath(),
				TableMidlet.class.getName() });
		// Installed after launch; only calls made from here on are recorded.
		MIDletBridge.setMicroEmulator(new Recorder(MIDletBridge.getMicroEmulator()));
		long end = System.currentTimeMillis() + TIMEOUT;
		// Polls every 20 ms until the current MIDlet is the app, or fails after TIMEOUT.
		while (!(MIDletBridge.getCurrentMIDlet() instanceof TableMidlet))
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the MIDlet did not start");
			Thread.sleep(20);
		}
		midlet = (TableMidlet) MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	/** Waits until the MIDlet has called notifyDestroyed. */
	public static void waitForDestroyed() throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + TIMEOUT; !destroyed; Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the MIDlet did not end; current: " + describe(current()));
	}

	/** Waits for the MIDlet's first platformRequest and returns its URL. */
	public static String waitForPlatformRequest() throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + TIMEOUT; platformRequests.isEmpty(); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no platformRequest; current: " + describe(current()));
		// Always the first request; later ones stay in the list behind it.
		return (String) platformRequests.get(0);
	}

	/** Accepts the disclaimer and waits for the city list. */
	public static MenuForm acceptDisclaimer() throws Exception
	{
		waitFor(ItemForm.class);
		command("Accept");
		return (MenuForm) waitFor(MenuForm.class);
	}

	/** MicroEmulator as the MIDlet reaches it (MIDletBridge): records platformRequest and notifyDestroyed, then passes them on. */
	private static final class Recorder implements MicroEmulator
	{
		private final MicroEmulator emulator;

		Recorder(MicroEmulator emulator)
		{
			this.emulator = emulator;
		}

		public boolean platformRequest(String url)
		{
			platformRequests.add(url);
			return emulator.platformRequest(url);
		}

		public void notifyDestroyed(MIDletContext context)
		{
			// Only the app's own end counts; other MIDlets passing through here do not set the
			// flag.
			if (context != null && context.getMIDlet() instanceof TableMidlet)
				destroyed = true;
			emulator.notifyDestroyed(context);
		}

		public RecordStoreManager getRecordStoreManager()
		{
			return emulator.getRecordStoreManager();
		}

		public Launcher getLauncher()
		{
			return emulator.getLauncher();
		}

		public String getAppProperty(String key)
		{
			return emulator.getAppProperty(key);
		}

		public InputStream getResourceAsStream(String name)
		{
			return emulator.getResourceAsStream(name);
		}

		public void destroyMIDletContext(MIDletContext context)
		{
			emulator.destroyMIDletContext(context);
		}

		public int checkPermission(String permission)
		{
			return emulator.checkPermission(permission);
		}
	}

	/** A temporary copy of the JAD with the server attribute replaced (or added). */
	public static File writeJad(String serverUrl) throws Exception
	{
		List lines = new ArrayList();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(JAD), "UTF-8"));
		try
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				// Every existing Cityroam-Server line is dropped, so the JAD holds at most one.
				if (!line.startsWith("Cityroam-Server:"))
					lines.add(line);
			}
		}
		finally
		{
			in.close();
		}
		// With null the attribute is left out entirely.
		if (serverUrl != null)
			lines.add("Cityroam-Server: " + serverUrl);
		File f = File.createTempFile("Cityroam", ".jad");
		// The copy is removed when the JVM exits.
		f.deleteOnExit();
		Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		try
		{
			for (int i = 0; i < lines.size(); i++)
				out.write(lines.get(i) + "\n");
		}
		finally
		{
			out.close();
		}
		return f;
	}

	/** The one canvas the app draws on. */
	public static Screen screen()
	{
		return Screen.instance;
	}

	/** The screen shown on the canvas (null during the splash); a running transition gives its target. */
	public static DisplayableScreen current()
	{
		Screen s = screen();
		if (s == null)
			return null;
		DisplayableScreen c = s.getCurrentScreen();
		// During a transition the target is reported, so callers see the screen that is coming.
		if (c instanceof ScreenTransition && ((ScreenTransition) c).target != null)
			return ((ScreenTransition) c).target;
		return c;
	}

	/** Waits until a screen of the type is current, no transition runs and the canvas shows it. */
	public static DisplayableScreen waitFor(Class type) throws InterruptedException
	{
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true)
		{
			Screen s = screen();
			DisplayableScreen c = s == null ? null : s.getCurrentScreen();
			// Both the type and settled are needed; the type alone can match before the canvas has
			// installed the screen.
			if (type.isInstance(c) && settled(s, c))
				return c;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no " + type.getName() + " after " + TIMEOUT + " ms; current: " + describe(c));
			Thread.sleep(20);
		}
	}

	/** Waits until the current screen is another one than the given. */
	public static DisplayableScreen waitForChange(DisplayableScreen from) throws InterruptedException
	{
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true)
		{
			Screen s = screen();
			DisplayableScreen c = s.getCurrentScreen();
			// A running transition does not count as a change; only the settled new screen does.
			if (c != null && c != from && !(c instanceof ScreenTransition) && settled(s, c))
				return c;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the screen did not change from " + describe(from));
			Thread.sleep(20);
		}
	}

	// no transition runs and the canvas shows the screen with its commands (showScreen names the
	// target current for a moment before it installs it)
	private static boolean settled(Screen s, DisplayableScreen c)
	{
		// A screen that is not a BaseScreen only needs no transition running; a BaseScreen must
		// also be the active view.
		return !(s.activeView instanceof ScreenTransition) && (s.activeView == c || !(c instanceof BaseScreen));
	}

	public static String title(DisplayableScreen s)
	{
		return s instanceof BaseScreen ? ((BaseScreen) s).getTitle() : null;
	}

	/** The rows of a list (MenuForm), else the texts of the screen's items. */
	public static String[] rows(DisplayableScreen s)
	{
		if (s instanceof MenuForm)
		{
			MenuForm m = (MenuForm) s;
			String[] r = new String[m.size()];
			for (int i = 0; i < r.length; i++)
				r[i] = m.getString(i);
			return r;
		}
		return texts(s);
	}

	/** The texts of the screen's items in order (items without text are left out). */
	public static String[] texts(DisplayableScreen s)
	{
		List out = new ArrayList();
		if (s instanceof ListOwner && ((ListOwner) s).content != null)
			collect(((ListOwner) s).content, out);
		return (String[]) out.toArray(new String[out.size()]);
	}

	private static void collect(Item item, List out)
	{
		// Containers are flattened depth first, so nested items keep their order.
		if (item instanceof ItemContainer)
		{
			ItemContainer c = (ItemContainer) item;
			for (int i = 0; i < c.size(); i++)
				collect(c.getItem(i), out);
			return;
		}
		String text = null;
		try
		{
			// Items share no text method, so any public getText() is called by reflection.
			Method m = item.getClass().getMethod("getText", new Class[0]);
			Object v = m.invoke(item, new Object[0]);
			if (v instanceof String)
				text = (String) v;
		}
		catch (NoSuchMethodException e)
		{
			// an item without text
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		if (text == null)
			text = item.label;
		if (text != null)
			out.add(text);
	}

	/** The labels of the soft-key commands now on the canvas. */
	public static String[] commandLabels() throws Exception
	{
		Vector v = commands();
		String[] r = new String[v.size()];
		for (int i = 0; i < r.length; i++)
			r[i] = ((Command) v.elementAt(i)).getLabel();
		return r;
	}

	private static Vector commands() throws Exception
	{
		// getCommands is not public, hence the reflection and setAccessible.
		Method m = Displayable.class.getDeclaredMethod("getCommands", new Class[0]);
		m.setAccessible(true);
		Vector v = (Vector) m.invoke(screen(), new Object[0]);
		// A copy, so the command handling below cannot change the list being searched.
		return v == null ? new Vector() : new Vector(v);
	}

	/** Fires the soft-key command with the label, as the user's key would (Screen's commandAction). */
	public static void command(String label) throws Exception
	{
		Vector v = commands();
		for (int i = 0; i < v.size(); i++)
		{
			Command c = (Command) v.elementAt(i);
			if (label.equals(c.getLabel()))
			{
				// Goes through the display, as a real soft-key press would, with the canvas as the
				// displayable.
				display().commandAction(c, screen());
				settle();
				return;
			}
		}
		throw new AssertionError("no command \"" + label + "\" on " + describe(current()) + "; there are "
				+ java.util.Arrays.asList(commandLabels()));
	}

	/** Presses and releases a key (a key code as Canvas gives it). */
	public static void key(int keyCode) throws Exception
	{
		display().keyPressed(keyCode);
		// A release follows every press, so the key never stays held.
		display().keyReleased(keyCode);
		settle();
	}

	/** Presses the key of a game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
	public static void gameKey(int gameAction) throws Exception
	{
		key(screen().getKeyCode(gameAction));
	}

	/** Moves the focus down to the row of the current list with the keys, then presses FIRE. */
	public static void selectRow(int row) throws Exception
	{
		MenuForm list = (MenuForm) current();
		// No selection (-1) counts as row 0.
		int from = list.getSelectedIndex() < 0 ? 0 : list.getSelectedIndex();
		for (int i = from; i < row; i++)
			gameKey(Canvas.DOWN);
		for (int i = from; i > row; i--)
			gameKey(Canvas.UP);
		gameKey(Canvas.FIRE);
	}

	/** Selects the first row whose text contains the given text. */
	public static void selectRow(String text) throws Exception
	{
		String[] r = rows(current());
		for (int i = 0; i < r.length; i++)
		{
			// Substring match: the first row that contains the text wins, even if a later row
			// matches exactly.
			if (r[i] != null && r[i].indexOf(text) >= 0)
			{
				selectRow(i);
				return;
			}
		}
		throw new AssertionError("no row with \"" + text + "\" in " + java.util.Arrays.asList(r));
	}

	private static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	// lets MicroEmulator's event thread handle what was queued
	private static void settle() throws InterruptedException
	{
		// A fixed pause, not a guarantee; callers still wait with waitFor or waitForChange.
		Thread.sleep(100);
	}

	public static String describe(DisplayableScreen c)
	{
		// current() is null while the splash shows, since Screen.instance does not exist yet.
		if (c == null)
			return "none (splash)";
		return c.getClass().getName() + " \"" + title(c) + "\"";
	}
}
