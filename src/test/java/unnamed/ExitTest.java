package unnamed;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 13: Exit on the city list ends the MIDlet. */
public class ExitTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void exitEndsTheApp() throws Exception
	{
		AppHarness.start();
		AppHarness.acceptDisclaimer();
		AppHarness.command("Exit");
		// Passes only once the MIDlet is reported destroyed after Exit.
		AppHarness.waitForDestroyed();
	}
}
