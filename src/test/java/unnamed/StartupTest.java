package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Display;

import org.junit.AfterClass;
import org.junit.Test;

public class StartupTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void splashThenDisclaimerThenAcceptShowsTheCityList() throws Exception
	{
		AppHarness.start();
		// The app must take its base URL from the test server that start() runs.
		assertEquals(AppHarness.server.getBaseUrl(), Strings.baseUrl);
		// the splash canvas is made current at once; it holds the disclaimer back for up to 1.5 s
		Display display = Display.getDisplay(AppHarness.midlet);
		// Polls for up to 2 s (100 × 20 ms) until the first displayable is current.
		for (int i = 0; i < 100 && display.getCurrent() == null; i++)
			Thread.sleep(20);
		assertSame(AppHarness.screen(), display.getCurrent());

		ItemForm disclaimer = (ItemForm) AppHarness.waitFor(ItemForm.class);
		List commands = Arrays.asList(AppHarness.commandLabels());
		// The labels serve as the failure message, to show what was there instead.
		assertTrue(commands.toString(), commands.contains("Accept"));
		assertTrue(commands.toString(), commands.contains("Reject"));
		// the logo, the disclaimer image and the text
		assertEquals(3, disclaimer.content.size());
		String texts = Arrays.asList(AppHarness.texts(disclaimer)).toString();
		assertTrue(texts, texts.indexOf("The information contained on the mobile application") >= 0);

		// Accept: the spinner loads the states from the server, then the city list
		AppHarness.command("Accept");
		MenuForm cities = (MenuForm) AppHarness.waitFor(MenuForm.class);
		assertEquals("Choose City", AppHarness.title(cities));
		assertEquals(Arrays.asList(new String[] { "Delhi", "Maharashtra", "Karnataka" }),
				Arrays.asList(AppHarness.rows(cities)));
	}
}
