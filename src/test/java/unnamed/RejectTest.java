package unnamed;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 1: Reject on the disclaimer ends the MIDlet. */
public class RejectTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void rejectEndsTheApp() throws Exception
	{
		AppHarness.start();
		AppHarness.waitFor(ItemForm.class);
		AppHarness.command("Reject");
		// Reject opens no next screen, so the test waits for the MIDlet's destruction instead.
		AppHarness.waitForDestroyed();
	}
}
