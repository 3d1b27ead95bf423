package de.enough.polish.sample.table;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import unnamed.DisclaimerScreen;
import unnamed.StateLoadingScreen;
import unnamed.Screen;
import unnamed.Strings;

/**
 * The Cityroam MIDlet. startApp shows the splash and then the disclaimer; Accept there goes on to
 * StateLoadingScreen and the city list. The screens reach the display, the exit and the dialler
 * through this class.
 */
public class TableMidlet extends MIDlet
{
	/**
	 * Set in startApp, or earlier by getDisplay if a screen asks for it first.
	 */
	private Screen display;
	private boolean started = false;

	protected void startApp()
	{
		// startApp is called again after a pause; the screens are already there.
		if (started)
			return;
		started = true;

		// The JAD attribute points the app at its server; without it Strings keeps its default.
		String server = getAppProperty("Cityroam-Server");
		if (server != null && server.trim().length() > 0)
		{
			server = server.trim();
			if (!server.endsWith("/"))
				server = server + "/";
			Strings.baseUrl = server;
		}

		// The first call shows the splash; a screen shown meanwhile waits until it ends.
		display = Screen.getInstance(this);
		try
		{
			new DisclaimerScreen(this, display);
		}
		catch (IOException e)
		{
			// Without the disclaimer images the app goes straight on to loading.
			e.printStackTrace();
			new StateLoadingScreen(this);
		}
	}

	protected void pauseApp()
	{
	}

	/**
	 * Ends the MIDlet; it is the Exit of the screens.
	 */
	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}

	public void closeApplication()
	{
		// The screens' Exit commands and this method all end in notifyDestroyed.
		destroyApp(true);
	}

	public Screen getDisplay()
	{
		if (display == null)
			display = Screen.getInstance(this);
		return display;
	}

	/**
	 * Dials the number shown on a details screen.
	 */
	public void call(String number)
	{
		try
		{
			// trim drops spaces around the number before the tel: URL is built; a null number
			// throws here and is not caught.
			platformRequest("tel:" + number.trim());
		}
		catch (ConnectionNotFoundException e)
		{
			// If the platform cannot place the call, the error is only printed and the current
			// screen stays.
			e.printStackTrace();
		}
	}
}
