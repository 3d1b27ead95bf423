/*
 * Drives the app from the disclaimer through Delhi, the Diwali Festival calendar, the Fireworks
 * category and the Laser Show details, then sends that event by SMS. The property cityroam.sms.out
 * names a temp file the SMS is written to. cityroam.phonebook first points at a file that does not
 * exist, then is cleared so the bundled phone book is read. The test polls the file until it has
 * content and compares its whole text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.Test;

/** Job 10: Send from a special event's details; the chosen contact gets the event text by SMS. */
public class SendTest
{
	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void contactChosenGetsEventText() throws Exception
	{
		File out = File.createTempFile("sms", ".txt");
		out.deleteOnExit();
		System.setProperty("cityroam.sms.out", out.getPath());
		AppHarness.start();
		AppHarness.waitFor(ItemForm.class);
		AppHarness.command("Accept");
		AppHarness.waitFor(MenuForm.class);
		EmergencyTest.pick("Delhi", "Select Day");
		DisplayableScreen days = AppHarness.current();
		AppHarness.selectRow("Diwali Festival");
		// the calendar opens on today, inside the festival's range
		days = EmergencyTest.waitFor(days, "");
		AppHarness.gameKey(Canvas.FIRE);
		EmergencyTest.waitFor(days, "Diwali Festival");
		EmergencyTest.pick("Fireworks", "Fireworks");
		EmergencyTest.pick("Laser Show", "Details");
		DisplayableScreen details = AppHarness.current();
		// an address book that cannot be opened gives an empty list that Back leaves
		System.setProperty("cityroam.phonebook", new File(out.getPath() + ".missing").getPath());
		AppHarness.command("Send");
		DisplayableScreen contacts = EmergencyTest.waitFor(details, "Contacts");
		assertEquals(0, AppHarness.rows(contacts).length);
		AppHarness.command("Back");
		details = EmergencyTest.waitFor(contacts, "Details");
		System.clearProperty("cityroam.phonebook");
		AppHarness.command("Send");
		contacts = EmergencyTest.waitFor(details, "Contacts");
		assertEquals("[Asha Verma\r\n\n+919810012345, Rahul Mehta\r\n\n+919811122233, Priya Nair\r\n\n+919822233344]",
				Arrays.asList(AppHarness.rows(contacts)).toString());
		AppHarness.selectRow("Rahul");
		// The file may be written after selectRow returns, so this polls up to 100 times 50 ms,
		// about 5 s, until it is non-empty.
		for (int i = 0; i < 100 && out.length() == 0; i++)
			Thread.sleep(50);
		// One line: the sms: address, a tab, then the message with its line breaks escaped as
		// backslash-n, ending in a real newline.
		assertEquals("sms://+919811122233\tEvent Name\\nLaser and Light Show\\n\\nEvent Venue\\nRed Fort Lawns, Delhi"
				+ "\\n\\nStart Time\\n7:00 PM\n", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
	}
}
