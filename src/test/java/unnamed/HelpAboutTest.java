/*
 * Checks that Help and About each leave the city list and lead back to it. From the list shown
 * after the disclaimer, the test fires Help, checks its title and opening text, goes Back and
 * compares the rows. It then does the same with About, whose texts must include the name, vendor
 * and version. Each step waits for a change away from the screen it just left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 11: Help from the city list and Back to it; About shows name, vendor and version, and Back rebuilds the list. */
public class HelpAboutTest
{
	/**
	 * Rows the city list must show, in this order, after coming back from Help and again from
	 * About.
	 */
	private static final List CITIES = Arrays.asList(new String[] { "Delhi", "Maharashtra", "Karnataka" });

	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void helpAndAboutReturnToTheCityList() throws Exception
	{
		AppHarness.start();
		DisplayableScreen cities = AppHarness.acceptDisclaimer();

		AppHarness.command("Help");
		DisplayableScreen help = AppHarness.waitForChange(cities);
		assertEquals("Help Section", AppHarness.title(help));
		assertTrue(AppHarness.texts(help)[0].startsWith("Now plan your day with Cityroam"));
		AppHarness.command("Back");
		// Back must bring a new city screen, so waiting for a change from the help screen is
		// enough.
		cities = AppHarness.waitForChange(help);
		assertEquals("Choose City", AppHarness.title(cities));
		assertEquals(CITIES, Arrays.asList(AppHarness.rows(cities)));

		AppHarness.command("About");
		DisplayableScreen about = AppHarness.waitForChange(cities);
		assertEquals("About", AppHarness.title(about));
		List texts = Arrays.asList(AppHarness.texts(about));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(new String[] { "Cityroam", "Sample Labs",
				"Version: 1.0.0" })));
		AppHarness.command("Back");
		cities = AppHarness.waitForChange(about);
		assertEquals("Choose City", AppHarness.title(cities));
		assertEquals(CITIES, Arrays.asList(AppHarness.rows(cities)));
	}
}
