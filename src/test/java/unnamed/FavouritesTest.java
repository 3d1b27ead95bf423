package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;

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
	static CoordinateListener myFavourite() throws Exception
	{
		CoordinateListener s = AppHarness.current();
		AppHarness.command("My Favourite");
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
		CoordinateListener s = myFavourite();
		assertEquals("My Favorite [Currently no favorites added to your List]", EventsTest.show(s));
		AppHarness.command("Back");
		assertEquals("Choose City", AppHarness.title(AppHarness.waitForChange(s)));

		// the user's favourites as the server keeps them: a global and a special event
		String add = AppHarness.server.getBaseUrl() + "adduserfavorites.php?user_id=1234567J2ME&event_id=";
		for (String id : new String[] { "5001&event_type=global", "7004&event_type=special" })
		{
			InputStream in = new URL(add + id).openStream();
			in.close();
		}
		s = myFavourite();
		assertEquals("My Favorite [Jazz Night at Hauz Khas, Laser and Light Show]", EventsTest.show(s));
		s = EventsTest.pick("Jazz Night");
		assertEquals("Details [Event Name, Jazz Night at Hauz Khas, Event Information, Live jazz every evening, Venue,"
				+ " The Piano Man, Address, Safdarjung Enclave Market, New Delhi, Contact(s), +911141234567, Start Time,"
				+ " 7:30 PM, End Time, 10:30 PM, Description, A quartet plays standards and new pieces; entry includes"
				+ " one drink., Extra Information, Free entry before 8 PM]", EventsTest.show(s));
	}
}
