package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 3: city -> day and time -> zone -> category -> subcategory -> events -> details, Next, Previous. */
public class EventsTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	/** Selects the row with the text and waits for the next list or form (past any spinner). */
	static DisplayableScreen pick(String row) throws Exception
	{
		DisplayableScreen from = AppHarness.current();
		AppHarness.selectRow(row);
		return after(from);
	}

	/** Waits for the list or form that follows the screen (past any spinner). */
	static DisplayableScreen after(DisplayableScreen from) throws Exception
	{
		// Screens that are not a ListOwner, such as the loading spinner, are passed over. Each
		// wait is for a change from the last screen seen, not from the first.
		do
			from = AppHarness.waitForChange(from);
		while (!(from instanceof ListOwner));
		return from;
	}

	/** "title [rows]" of the screen. */
	static String show(DisplayableScreen s)
	{
		return AppHarness.title(s) + " " + Arrays.asList(AppHarness.rows(s));
	}

	/** Accepts the disclaimer, then picks Delhi, the day, the time and South Delhi; returns its category list. */
	static DisplayableScreen southDelhi(String day, String time) throws Exception
	{
		AppHarness.acceptDisclaimer();
		pick("Delhi");
		pick(day);
		pick(time);
		return pick("South Delhi");
	}

	/** From the start to the details of the Jazz Night (Today, Evening, Music, Live Bands). */
	static DisplayableScreen jazzDetails() throws Exception
	{
		southDelhi("Today", "Evening");
		AppHarness.selectRow("Music"); // opens its subcategories below it
		pick("Live Bands");
		return pick("Jazz Night");
	}

	@Test
	public void eventListDetailsNextPrevious() throws Exception
	{
		// a second evening event of the same list, so that Next and Previous have somewhere to go
		AppHarness.startServer("event|5099|1|10|101|every|3|Sufi Evening|Sufi Evening - Nizamuddin|Qawwali|Songs.|8:00 PM|"
				+ "10:00 PM|Dargah|Nizamuddin West|+911100000000|-");
		AppHarness.start();

		DisplayableScreen s = southDelhi("Today", "Evening");
		assertEquals("South Delhi [Music, Food and Drink, Movies, Sports]", show(s));
		AppHarness.selectRow("Music");
		// Selecting a category opens no new screen. Its subcategories are put into the same list,
		// right below it.
		assertEquals("South Delhi [Music, Classical, DJ Nights, Live Bands, Food and Drink, Movies, Sports]", show(s));
		assertEquals("Live Bands [Jazz Night - Hauz Khas Village, Sufi Evening - Nizamuddin]", show(pick("Live Bands")));
		// The event list must offer My Favourite and the command labelled Strings.title.
		assertTrue(Arrays.asList(AppHarness.commandLabels()).containsAll(Arrays.asList("My Favourite", Strings.title)));
		s = pick("Jazz Night");
		assertEquals("Details", AppHarness.title(s));
		assertEquals("[Event Name, Jazz Night at Hauz Khas, Event Introduction, Live jazz every evening, Venue,"
				+ " The Piano Man, Address, Safdarjung Enclave Market, New Delhi, Contact(s), +911141234567, Start Time,"
				+ " 7:30 PM, End Time, 10:30 PM, Description, A quartet plays standards and new pieces; entry includes"
				+ " one drink., Extra Information, Free entry before 8 PM]", Arrays.asList(AppHarness.texts(s)).toString());

		AppHarness.command("Next");
		s = AppHarness.waitForChange(s);
		// Index 1 is the value after the Event Name label.
		assertEquals("Sufi Evening", AppHarness.texts(s)[1]);
		AppHarness.command("Previous");
		s = AppHarness.waitForChange(s);
		assertEquals("Jazz Night at Hauz Khas", AppHarness.texts(s)[1]);

		// the same events again come from the cache, and no loading spinner is left running
		AppHarness.command("Back");
		// The first Back leads to the event list and the second to the category list. Music has to
		// be opened again there.
		s = after(s);
		AppHarness.command("Back");
		s = after(s);
		AppHarness.selectRow("Music");
		assertEquals("Live Bands [Jazz Night - Hauz Khas Village, Sufi Evening - Nizamuddin]", show(pick("Live Bands")));
		// Allows up to 100 polls of 50 ms for the spinner thread to end.
		for (int i = 0; i < 100 && spinnerRuns(); i++)
			Thread.sleep(50);
		assertFalse(spinnerRuns());
	}

	/** Whether a thread runs EventLoadingScreen's spinner loop. */
	static boolean spinnerRuns()
	{
		// Checks every live thread's stack for a run frame of EventLoadingScreen. Only the class
		// and method names are compared.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().equals(EventLoadingScreen.class.getName()) && e.getMethodName().equals("run"))
					return true;
		return false;
	}
}
