package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 9: Add To Favorite from a global and a special event; the second time it is there already. */
public class AddFavoriteTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	/** Fires the command on the details twice; returns the two alerts, each closed with OK. */
	static String addTwice(String command) throws Exception
	{
		// Each alert's text is followed by a space, so two alerts give "A B ".
		String alerts = "";
		for (int i = 0; i < 2; i++)
		{
			DisplayableScreen details = AppHarness.current();
			AppHarness.command(command);
			DisplayableScreen alert = AppHarness.waitForChange(details);
			alerts += EventsTest.show(alert) + " ";
			AppHarness.command("OK");
			// The alert must close back onto the very same details screen, so the second pass
			// fires the command on it again.
			assertEquals(details, AppHarness.waitForChange(alert));
		}
		return alerts;
	}

	@Test
	public void addedThenAlreadyThere() throws Exception
	{
		AppHarness.start();
		EventsTest.jazzDetails();
		// The first add confirms with the event's name; the second says it is listed already.
		assertEquals("Info [Jazz Night at Hauz Khas added to your favorite list] Info [Event Already in MyFavorite List] ",
				addTwice("Add To Favorite"));

		// a special event: back to the day picker, its special option, today, a category, an event
		for (int i = 0; i < 4; i++) // details, events, categories, zones
		{
			// Four Backs leave details, events, categories and zones, landing on the day picker.
			DisplayableScreen s = AppHarness.current();
			AppHarness.command("Back");
			AppHarness.waitForChange(s);
		}
		DisplayableScreen calendar = EventsTest.pick("Diwali Festival");
		// FIRE takes the day the calendar opens on, which is today.
		AppHarness.gameKey(Canvas.FIRE);
		assertEquals("Diwali Festival [Fireworks, Food Stalls, Shopping]", EventsTest.show(EventsTest.after(calendar)));
		EventsTest.pick("Fireworks");
		assertEquals("Details", AppHarness.title(EventsTest.pick("Laser Show")));
		// The special event's details offer "AddFavorite" rather than "Add To Favorite".
		assertEquals("Info [Laser and Light Show added to your favorite list] Info [Event Already in MyFavorite List] ",
				addTwice("AddFavorite"));
	}
}
