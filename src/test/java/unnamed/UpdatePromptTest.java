/*
 * Has the test server announce version 1.1.0, then checks that after the disclaimer the app shows
 * the Update Available list with its single message row. It also checks that Update sends
 * Cityroam.jad under the server's base URL as a platform request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 2: the server announces another version; Update asks the phone to open the download URL. */
public class UpdatePromptTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void updateOpensTheDownloadUrl() throws Exception
	{
		String url = AppHarness.startServer();
		AppHarness.server.setAnnouncedVersion("1.1.0");
		AppHarness.start();
		MenuForm prompt = AppHarness.acceptDisclaimer();
		assertEquals("Update Available", AppHarness.title(prompt));
		assertEquals(Arrays.asList(new String[] { "A new Version of this application is available. Click to download" }),
				Arrays.asList(AppHarness.rows(prompt)));
		AppHarness.command("Update");
		assertEquals(url + "Cityroam.jad", AppHarness.waitForPlatformRequest());
	}
}
