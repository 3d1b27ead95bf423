/*
 * Walks to the Jazz Night details, reads the number after the Contact(s) label, fires Call and
 * checks that the only platform request is a tel: URI of that number and the details screen stays
 * shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 5: Call on an event's details asks the phone to dial the number shown. */
public class CallTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void callDialsTheContactNumber() throws Exception
	{
		AppHarness.start();
		DisplayableScreen details = EventsTest.jazzDetails();
		String[] texts = AppHarness.texts(details);
		int contact = Arrays.asList(texts).indexOf("Contact(s)");
		assertEquals("+911141234567", texts[contact + 1]);
		AppHarness.command("Call");
		assertEquals("[tel:+911141234567]", AppHarness.platformRequests.toString());
		assertEquals(details, AppHarness.current());
	}
}
