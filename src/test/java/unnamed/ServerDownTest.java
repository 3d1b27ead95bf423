/*
 * Starts the app against a localhost port that was just free, so its first server request fails.
 * It then checks that the error list shows only the offline message and that Exit destroys the
 * MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

/** Job 12: the server is unreachable at start: the error screen, whose Exit ends the MIDlet. */
public class ServerDownTest
{
	@Test
	public void errorScreenWithExit() throws Exception
	{
		// Port 0 lets the system pick a free port, and closing the socket leaves nothing listening
		// on it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		AppHarness.start("http://localhost:" + port + "/");
		MenuForm error = AppHarness.acceptDisclaimer();
		assertEquals("Error", AppHarness.title(error));
		assertEquals(Arrays.asList(new String[] { Strings.offlineMessage }), Arrays.asList(AppHarness.rows(error)));
		assertTrue(Arrays.asList(AppHarness.commandLabels()).contains("Exit"));
		AppHarness.command("Exit");
		AppHarness.waitForDestroyed();
	}
}
