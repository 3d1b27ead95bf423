package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 6: city, Emergency, zone, category, its entries, one entry's details. */
public class EmergencyTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	/** Selects the row with the text, waits for the screen with the title; returns its rows. */
	static String pick(String row, String title) throws Exception
	{
		DisplayableScreen from = AppHarness.current();
		AppHarness.selectRow(row);
		// Returns the rows of the screen that was waited for, not of the screen the row was picked
		// on.
		return Arrays.asList(AppHarness.rows(waitFor(from, title))).toString();
	}

	/** Waits until another screen than the given one is shown with the title. */
	static DisplayableScreen waitFor(DisplayableScreen from, String title) throws Exception
	{
		DisplayableScreen to = from;
		// Polls up to 300 times at 50 ms, about 15 seconds. It keeps going while the old screen is
		// still current or a screen with another title, such as a spinner, is shown.
		for (int i = 0; i < 300 && (to == from || !title.equals(AppHarness.title(to))); i++)
		{
			Thread.sleep(50);
			to = AppHarness.waitForChange(from);
		}
		// If the wait ran out, this fails and shows the last title seen.
		assertEquals(title, AppHarness.title(to));
		return to;
	}

	@Test
	public void zoneCategoryEntriesAndDetails() throws Exception
	{
		// a state without zones besides the usual data
		AppHarness.startServer("state|Goa");
		AppHarness.start();
		AppHarness.waitFor(ItemForm.class);
		AppHarness.command("Accept");
		AppHarness.waitFor(MenuForm.class);
		assertEquals("Choose City", AppHarness.title(AppHarness.current()));
		pick("Goa", "Select Day");
		// Goa has no zones, so its Emergency list comes up empty.
		assertEquals("[]", pick("Emergency", "Goa"));
		DisplayableScreen zones = AppHarness.current();
		AppHarness.command("Back"); // nothing is selected in the empty list
		DisplayableScreen days = waitFor(zones, "Select Day");
		AppHarness.command("Back");
		waitFor(days, "Choose City");
		pick("Delhi", "Select Day");
		assertEquals("[South Delhi, Central Delhi, North Delhi]", pick("Emergency", "Delhi"));
		assertEquals("[Hospitals, Police Stations, Fire Stations, Pharmacies]", pick("South Delhi", "South Delhi"));
		assertEquals("[AIIMS, Safdarjung Hospital]", pick("Hospitals", "Hospitals"));
		// The row is picked by part of its text; the full row reads Safdarjung Hospital.
		assertEquals("[Name, Safdarjung Hospital, Address, Ring Road, New Delhi, Contact(s), +911126707444,"
				+ " Description, Trauma centre open 24 hours]", pick("Safdarjung", "Emergency Details"));
	}
}
