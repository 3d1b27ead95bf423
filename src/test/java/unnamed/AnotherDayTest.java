package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 4: the calendar refuses today and tomorrow, takes a later date, and that date's events are listed. */
public class AnotherDayTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	/** Chooses the selected day of the calendar (FIRE); returns the screen that follows. */
	static DisplayableScreen choose(DisplayableScreen calendar) throws Exception
	{
		// FIRE chooses the day the calendar has selected.
		AppHarness.gameKey(Canvas.FIRE);
		return EventsTest.after(calendar);
	}

	@Test
	public void laterDateOnlyAndItsEvents() throws Exception
	{
		AppHarness.start();
		AppHarness.acceptDisclaimer();
		EventsTest.pick("Delhi");
		DisplayableScreen calendar = EventsTest.pick("Other Date");
		// the calendar opens on today; today and tomorrow are refused, Cancel goes back to it
		for (int day = 0; day < 2; day++)
		{
			DisplayableScreen info = choose(calendar);
			// Line breaks are removed so the message compares as one line.
			assertEquals("Information [, Please select day after Tomorrow.]",
					EventsTest.show(info).replace("\n", ""));
			AppHarness.command("Cancel");
			// Cancel must return to the same calendar object, so the next RIGHT moves its
			// selection on.
			assertEquals(calendar, AppHarness.waitForChange(info));
			// One day later, so the third choose call lands on today + 2.
			AppHarness.gameKey(Canvas.RIGHT);
		}
		// the day after tomorrow is taken: the day picker lists it, chosen, above Other Date
		Calendar later = Calendar.getInstance();
		// Two days on, matching the two RIGHT presses above.
		later.add(Calendar.DATE, 2);
		// Must format the date the same way the day picker writes it, or pick(date) finds no row.
		String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(later.getTime());
		MenuForm days = (MenuForm) choose(calendar);
		assertEquals("Select Day [Today, Tomorrow, " + date + ", Other Date, Emergency, Diwali Festival, Winter Carnival]",
				EventsTest.show(days));
		// The new date is put in at index 2, between Tomorrow and Other Date, and comes back
		// selected.
		assertEquals(2, days.getSelectedIndex());
		EventsTest.pick(date);
		EventsTest.pick("Morning");
		EventsTest.pick("North Delhi");
		// Matched by substring; the first row containing "Sports" is taken.
		AppHarness.selectRow("Sports");
		// the cricket match is on today+2 and +3 only
		assertEquals("Cricket [Cricket - Feroz Shah Kotla]", EventsTest.show(EventsTest.pick("Cricket")));
	}
}
