package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 7: a special option; a date outside its range is refused, one inside leads to its events. */
public class SpecialEventsTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void dateRangeCategoriesEventsAndDetails() throws Exception
	{
		// Winter Carnival runs from day +20 to +80 of the server's today; the calendar opens on day
		// +20. Pick a server today whose day +20 is no Monday, so LEFT stays in the month grid.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 20);
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
			c.add(Calendar.DATE, 1);
		SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd"), dmy = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		String from = dmy.format(c.getTime());
		// Back to the server's today, 20 days before the first day of the range.
		c.add(Calendar.DATE, -20);
		// besides the usual data, a concert subcategory with an event of its own
		AppHarness.startServer("ssubcategory|24|241|Main Stage\nsevent|7012|24|241|every|Main Stage Gig|Main Stage Gig|Stadium"
				+ "|+911100000000|6:00 PM|9:00 PM|Bands.");
		AppHarness.server.setToday(ymd.format(c.getTime()));
		// Day +80 of that same today is the last day of the range.
		c.add(Calendar.DATE, 80);
		String to = dmy.format(c.getTime());

		AppHarness.start();
		AppHarness.waitFor(ItemForm.class);
		AppHarness.command("Accept");
		AppHarness.waitFor(MenuForm.class);
		EmergencyTest.pick("Delhi", "Select Day");
		DisplayableScreen days = AppHarness.current();
		AppHarness.selectRow("Winter Carnival");
		DisplayableScreen calendar = EmergencyTest.waitFor(days, "");
		// LEFT moves to day +19, one day before the range, which FIRE then refuses.
		AppHarness.gameKey(Canvas.LEFT);
		AppHarness.gameKey(Canvas.FIRE);
		DisplayableScreen info = EmergencyTest.waitFor(calendar, "Information");
		// The refusal names both ends as dd-MMM-yyyy, with English month names.
		assertTrue(Arrays.asList(AppHarness.texts(info)).contains("Please select date from " + from + " to " + to + "."));
		AppHarness.command("Cancel");
		// Cancel returns to the calendar, still on the refused day.
		EmergencyTest.waitFor(info, "");
		// RIGHT moves back to the first day of the range, which is accepted.
		AppHarness.gameKey(Canvas.RIGHT);
		AppHarness.gameKey(Canvas.FIRE);
		// An accepted date opens the option's categories, under the option's name.
		DisplayableScreen categories = EmergencyTest.waitFor(calendar, "Winter Carnival");
		assertTrue(Arrays.asList(AppHarness.rows(categories)).contains("Rides"));
		// a subcategory lists its own events, and Back returns to the categories
		AppHarness.selectRow("Concerts");
		assertEquals("[Main Stage Gig]", EmergencyTest.pick("Main Stage", "Main Stage"));
		DisplayableScreen stage = AppHarness.current();
		AppHarness.command("Back");
		EmergencyTest.waitFor(stage, "Winter Carnival");
		assertEquals("[Giant Wheel]", EmergencyTest.pick("Rides", "Rides"));
		assertEquals("[Event Name, Giant Wheel Rides, Address, India Gate Lawns, New Delhi, Contact(s), +911123012345,"
				+ " Start Time, 4:00 PM, End Time, 11:00 PM, Description, Rides for all ages.]",
				EmergencyTest.pick("Giant Wheel", "Details"));
		AppHarness.command("Call"); // the details came from the server, not from the cache
		assertEquals("[tel:+911123012345]", AppHarness.platformRequests.toString());

		// with the shared event list emptied, Next has no event to go to and goes from the menu
		AppState.getShownSpecialEventList().clear();
		AppHarness.command("Next");
		assertFalse(Arrays.asList(AppHarness.commandLabels()).contains("Next"));
	}
}
