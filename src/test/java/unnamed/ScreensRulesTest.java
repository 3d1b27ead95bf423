/*
 * Checks, on the running MIDlet's screen layer, how list and alert screens manage their commands
 * and which screen an alert returns to. The class setup starts the app once and waits for the
 * disclaimer form, and each test then pushes its own screens through show. onCanvas reads the
 * command labels the canvas offers at that moment. The test server is stopped after all tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Choice;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the screen layer, on the canvas of the running MIDlet (the disclaimer waits meanwhile). */
public class ScreensRulesTest
{
	/**
	 * Runs once for the whole class, so all the tests share one running MIDlet rather than each
	 * starting its own.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		AppHarness.start();
		AppHarness.waitFor(ItemForm.class);
	}

	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	/**
	 * True when the canvas lists a command with this label; it checks the labels actually shown,
	 * not the commands the screen holds.
	 */
	static boolean onCanvas(String label) throws Exception
	{
		return Arrays.asList(AppHarness.commandLabels()).contains(label);
	}

	/**
	 * Waits for a screen of the same class and then asserts it is this very instance, so another
	 * screen of that class becoming current still fails the test.
	 */
	static void show(DisplayableScreen s) throws Exception
	{
		AppHarness.screen().showScreen(s);
		AppHarness.waitFor(s.getClass());
		assertSame(s, AppHarness.current());
	}

	@Test
	public void selectCommandComesWithFirstRowGoesWithLastAndRepeatedAddsNeedRepeatedRemoves() throws Exception
	{
		MenuForm list = new MenuForm("Rules", Choice.IMPLICIT, Styles.listStyle);
		show(list);
		// A new implicit list with no rows offers no Select command.
		assertFalse(onCanvas("Select"));
		list.append("one", null);
		assertTrue(onCanvas("Select"));
		list.append("two", null);
		// Deleting row 0 of two leaves one row, so Select must stay.
		list.delete(0);
		assertTrue(onCanvas("Select"));
		list.delete(0);
		assertFalse(onCanvas("Select"));
		list.insert(0, "inserted", null, null);
		assertTrue(onCanvas("Select"));
		list.delete(0);

		// another select command takes the place of the old one, and comes with the first row too
		MenuCommand open = new MenuCommand("Open", 8, 1);
		// Set while the list is empty, the new select command is not shown until a row exists, and
		// it replaces Select rather than joining it.
		list.setSelectCommand(open);
		assertFalse(onCanvas("Open"));
		list.append("three", null);
		assertTrue(onCanvas("Open"));
		assertFalse(onCanvas("Select"));

		MenuCommand twice = new MenuCommand("Twice", 1, 1);
		// The same command added twice counts twice: the first remove leaves it on the canvas and
		// only the second takes it off.
		list.addCommand(twice);
		list.addCommand(twice);
		list.removeCommand(twice);
		assertTrue(onCanvas("Twice"));
		list.removeCommand(twice);
		assertFalse(onCanvas("Twice"));
	}

	@Test
	public void exclusiveChoiceKeepsItsPreselectedEntryThroughInserts()
	{
		// The first entry is preselected; inserting another ahead of it must keep it selected and
		// move the group's selected index from 0 to 1.
		ChoiceGroup group = new ChoiceGroup(null, Choice.EXCLUSIVE, null, Styles.listStyle, false);
		CheckableItem first = new CheckableItem("first", null, Choice.EXCLUSIVE, null);
		first.setSelected(true);
		group.append(first);
		group.insert(0, new CheckableItem("before", null, Choice.EXCLUSIVE, null));
		assertTrue(first.selected);
		assertEquals(1, group.getSelectedIndex());
	}

	@Test
	public void alertReturnsToTheScreenItOpenedOverOrToItsParent() throws Exception
	{
		ItemForm form = new ItemForm("Under", Styles.formStyle);
		show(form);
		AlertScreen alert = new AlertScreen("Saved", Styles.alertStyle);
		show(alert);
		assertEquals("[Saved]", Arrays.asList(AppHarness.texts(alert)).toString());
		// a command added and taken off again brings OK back
		MenuCommand more = new MenuCommand("More", 1, 1);
		// Any added command displaces the default OK, and removing it again brings OK back.
		alert.addCommand(more);
		assertFalse(onCanvas("OK"));
		alert.removeCommand(more);
		assertTrue(onCanvas("OK"));
		AppHarness.command("OK");
		assertSame(form, AppHarness.waitFor(ItemForm.class));

		// opened while a fade into a screen still runs, it returns to that screen
		ItemForm faded = new ItemForm("Faded", Styles.MAIN_FORM);
		// MAIN_FORM is shown through a transition, so right after showScreen the current screen is
		// the ScreenTransition, not the form; the alert opened at that point must still return to
		// the form.
		AppHarness.screen().showScreen(faded);
		assertTrue(AppHarness.screen().getCurrentScreen() instanceof ScreenTransition);
		AppHarness.screen().showScreen(new AlertScreen("Fading", Styles.alertStyle));
		AppHarness.waitFor(AlertScreen.class);
		AppHarness.command("OK");
		assertSame(faded, AppHarness.waitFor(ItemForm.class));

		MenuForm parent = new MenuForm("Parent", Choice.IMPLICIT, Styles.listStyle);
		AlertScreen second = new AlertScreen("Again", Styles.alertStyle);
		// The parent was never shown, yet OK on the alert must lead to it rather than to the
		// screen underneath.
		AppHarness.screen().showScreenWithParent(second, parent);
		AppHarness.waitFor(AlertScreen.class);
		AppHarness.command("OK");
		assertSame(parent, AppHarness.waitFor(MenuForm.class));
	}
}
