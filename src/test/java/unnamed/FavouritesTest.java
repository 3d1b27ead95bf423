package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.net.URL;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 8: My Favourite: an empty list says so; the favourites list from the server; one favourite's details. */
public class FavouritesTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	/** Fires My Favourite and waits for the favourites list (past the spinner). */
	static DisplayableScreen myFavourite() throws Exception
	{
		DisplayableScreen s = AppHarness.current();
		AppHarness.command("My Favourite");
		// Passes over the spinner until a ListOwner screen is shown.
		do
			s = AppHarness.waitForChange(s);
		while (!(s instanceof ListOwner));
		return s;
	}

	@Test
	public void emptyThenListAndDetails() throws Exception
	{
		AppHarness.start();
		AppHarness.acceptDisclaimer();
		DisplayableScreen s = myFavourite();
		assertEquals("My Favorite [Currently no favorites added to your List]", EventsTest.show(s));
		AppHarness.command("Select"); // the placeholder row has no favourite behind it
		// The same screen stays current, so Select on the placeholder does nothing.
		assertSame(s, AppHarness.current());
		AppHarness.command("Back");
		assertEquals("Choose City", AppHarness.title(AppHarness.waitForChange(s)));

		// the user's favourites as the server keeps them: a global and a special event
		String add = AppHarness.server.getBaseUrl() + "adduserfavorites.php?user_id=1234567J2ME&event_id=";
		// Adds the favourites by calling the server directly. The user id must match the one the
		// app sends, or the list below stays empty.
		for (String id : new String[] { "5001&event_type=global", "7004&event_type=special" })
		{
			InputStream in = new URL(add + id).openStream();
			// The reply is not read. Opening the stream is enough to send the request.
			in.close();
		}
		s = myFavourite();
		assertEquals("My Favorite [Jazz Night at Hauz Khas, Laser and Light Show]", EventsTest.show(s));
		s = EventsTest.pick("Jazz Night");
		// In a favourite's details, the second label is Event Information, not Event Introduction
		// as in the event list's details.
		assertEquals("Details [Event Name, Jazz Night at Hauz Khas, Event Information, Live jazz every evening, Venue,"
				+ " The Piano Man, Address, Safdarjung Enclave Market, New Delhi, Contact(s), +911141234567, Start Time,"
				+ " 7:30 PM, End Time, 10:30 PM, Description, A quartet plays standards and new pieces; entry includes"
				+ " one drink., Extra Information, Free entry before 8 PM]", EventsTest.show(s));

		// the same favourites from the emergency and the special screens, with Next and Previous
		AppHarness.command("Back");
		s = AppHarness.waitForChange(s);
		AppHarness.command("Back");
		EmergencyTest.waitFor(s, "Choose City");
		EmergencyTest.pick("Delhi", "Select Day");
		EmergencyTest.pick("Emergency", "Delhi");
		assertEquals("My Favorite [Jazz Night at Hauz Khas, Laser and Light Show]", EventsTest.show(myFavourite()));
		// My Favourite is reached here from the emergency zone list, and below from a special
		// option.
		s = nextAndPrevious(EventsTest.pick("Jazz Night"));
		AppHarness.command("Back");
		s = EmergencyTest.waitFor(s, "My Favorite");
		AppHarness.command("Back");
		s = EmergencyTest.waitFor(s, "Delhi");
		AppHarness.command("Back");
		s = EmergencyTest.waitFor(s, "Select Day");
		AppHarness.selectRow("Diwali Festival");
		// The special option first shows a screen with an empty title. FIRE moves past it to the
		// option's screen.
		s = EmergencyTest.waitFor(s, "");
		AppHarness.gameKey(Canvas.FIRE);
		EmergencyTest.waitFor(s, "Diwali Festival");
		assertEquals("My Favorite [Jazz Night at Hauz Khas, Laser and Light Show]", EventsTest.show(myFavourite()));
		nextAndPrevious(EventsTest.pick("Jazz Night"));
	}

	/** On the first of the two favourites' details: Next to the second and no further, Previous back and no further. */
	static DisplayableScreen nextAndPrevious(DisplayableScreen s) throws Exception
	{
		AppHarness.command("Next");
		s = AppHarness.waitForChange(s);
		assertEquals("Laser and Light Show", AppHarness.texts(s)[1]);
		AppHarness.command("Next");
		// Next on the last favourite leaves the same screen current.
		assertSame(s, AppHarness.current());
		AppHarness.command("Previous");
		s = AppHarness.waitForChange(s);
		assertEquals("Jazz Night at Hauz Khas", AppHarness.texts(s)[1]);
		AppHarness.command("Previous");
		// Previous on the first favourite leaves the same screen current.
		assertSame(s, AppHarness.current());
		return s;
	}
}
