/*
 * Tests the items layer directly, without walking through screens: ItemList bookkeeping, line
 * wrapping with real fonts, date comparison and month arithmetic, keyboard movement in the
 * calendar grid, style resolution and two painters drawing into an offscreen image. The MIDlet is
 * started once before any test because fonts and the display need it. Helpers build Calendars
 * fixed at noon on a given day and print dates as CalendarDate strings, so the assertions compare
 * short yyyyMMdd texts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the items layer: the list, text wrapping, dates and the calendar (fonts need the running MIDlet). */
public class ItemsRulesTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		AppHarness.start();
	}

	@AfterClass
	public static void stop()
	{
		AppHarness.stopServer();
	}

	@Test
	public void itemListGrowsRemovesAndCopiesIntoTheGivenArray()
	{
		ItemList list = new ItemList(2);
		for (int i = 0; i < 5; i++)
			list.add("e" + i);
		// Inserting at index 1 shifts e1 to e4 right, giving [e0, x, e1, e2, e3, e4], size 6.
		list.add(1, "x");
		assertEquals(6, list.size);
		// Removing by index returns the element; removing e3 by value returns true and leaves [x,
		// e1, e2, e4].
		assertEquals("e0", list.remove(0));
		assertTrue(list.remove("e3"));
		assertFalse(list.contains("e3"));
		assertEquals(4, list.size);
		// Slot 4 held e4 before the last shift; it must be cleared so the list keeps no stale
		// reference past its size.
		assertEquals(null, list.elements[4]);
		String[] target = new String[4];
		// A target exactly as long as the size is filled and returned itself.
		assertSame(target, list.toArray(target));
		assertEquals("[x, e1, e2, e4]", Arrays.asList(target).toString());
		try
		{
			// Index 4 equals the size, so it is out of range even though the backing array still
			// has that slot.
			list.get(4);
			fail("get past the end");
		}
		catch (IndexOutOfBoundsException expected)
		{
		}
	}

	/**
	 * Wraps with the default font, the first line as wide as firstLine plus one pixel and later
	 * lines as wide as otherLines plus one, so each sample string fits on its line; returns the
	 * lines as a list string.
	 */
	static String wrap(String text, String firstLine, String otherLines, int maxLines)
	{
		Font f = Font.getDefaultFont();
		ItemList lines = new ItemList();
		TextUtils.wrapText(text, f, f.stringWidth(firstLine) + 1, f.stringWidth(otherLines) + 1, lines, maxLines, 0);
		return Arrays.asList(lines.toArray()).toString();
	}

	@Test
	public void textWrapsAtSpacesInsideWordsAndAtLineBreaks()
	{
		int all = Integer.MAX_VALUE;
		assertEquals("[aaa bbb, ccc]", wrap("aaa bbb ccc", "aaa bbb", "aaa bbb", all));
		// The first line only holds aaa, later lines are wide enough for the rest, so bbb ccc
		// share the second line.
		assertEquals("[aaa, bbb ccc]", wrap("aaa bbb ccc", "aaa", "aaa bbb ccc", all));
		// A single word wider than the line is split inside it.
		assertEquals("[abcd, efgh]", wrap("abcdefgh", "abcd", "abcd", all));
		// The newline forces a break although both words would fit on one line.
		assertEquals("[ab, cd]", wrap("ab\ncd", "ab cd", "ab cd", all));
		// With maxLines 2 the second line takes all remaining text, even wider than otherLines
		// allows.
		assertEquals("[aaa bbb, ccc ddd eee]", wrap("aaa bbb ccc ddd eee", "aaa bbb", "aaa bbb", 2));
	}

	@Test
	public void datesCompareAndMonthsHaveTheirLengthsWithLeapYears()
	{
		// Dates are built from a yyyyMMdd string or from year, month and day with 1-based months.
		assertTrue(new CalendarDate("20231231").isBefore(new CalendarDate(2024, 1, 1)));
		assertTrue(new CalendarDate(2024, 1, 15).isBefore(new CalendarDate(2024, 10, 1)));
		// isBefore is strict: an equal date is not before.
		assertFalse(new CalendarDate(2024, 3, 5).isBefore(new CalendarDate("20240305")));
		assertFalse(new CalendarDate(2024, 3, 6).isBefore(new CalendarDate(2024, 3, 5)));

		// Triples of year, Calendar month index and expected length: February (index 1) has 29
		// days in 2024 and 2000 but 28 in 2023 and 1900, since century years are leap only when
		// divisible by 400; index 3 is April with 30, index 11 December with 31.
		int[] expected = { 2024, 1, 29, 2023, 1, 28, 2000, 1, 29, 1900, 1, 28, 2024, 3, 30, 2024, 11, 31 };
		for (int i = 0; i < expected.length; i += 3)
			assertEquals(expected[i] + "-" + expected[i + 1], expected[i + 2],
					CalendarMonth.daysInMonth(date(expected[i], expected[i + 1], 10)));
		// Each CalendarMonth steps the Calendar it wraps in place, so c is reused: December 2023
		// goes to January 2024, then two steps back give November 2023.
		Calendar c = date(2023, Calendar.DECEMBER, 10);
		new CalendarMonth(c).nextMonth();
		assertEquals("20240110", ymd(c));
		new CalendarMonth(c).previousMonth();
		new CalendarMonth(c).previousMonth();
		assertEquals("20231110", ymd(c));
		// from a 31st, the next or previous month keeps its own last day
		c = date(2024, Calendar.JANUARY, 31);
		new CalendarMonth(c).nextMonth();
		assertEquals("20240229", ymd(c));
		c = date(2024, Calendar.MARCH, 31);
		new CalendarMonth(c).previousMonth();
		assertEquals("20240229", ymd(c));
	}

	@Test
	public void calendarSelectionCrossesMonthEnds()
	{
		// Starting on 31 January 2024 makes each move below cross a month end.
		CalendarView v = new CalendarView(date(2024, Calendar.JANUARY, 31), Styles.calendarStyle);
		assertEquals("January 2024", v.getTitle());
		assertEquals("20240131", ymd(v));
		press(v, Canvas.RIGHT, 1); // the next month's first day, shown after the 31st
		assertEquals("20240201", ymd(v));
		press(v, Canvas.DOWN, 1); // below the last row: February, same cell
		assertEquals("February 2024", v.getTitle());
		assertEquals("20240229", ymd(v));
		press(v, Canvas.RIGHT, 1);
		assertEquals("20240301", ymd(v));
		// Four ups move four rows back to 2 February; four lefts then step through 1 February into
		// the leading cells, reaching 29 January.
		press(v, Canvas.UP, 4);
		press(v, Canvas.LEFT, 4); // the leading cells hold January's last days
		assertEquals("20240129", ymd(v));
		press(v, Canvas.UP, 1); // above the first row: January
		assertEquals("January 2024", v.getTitle());
		assertEquals("20240101", ymd(v));

		// March 2024 begins with February's last days (whatever today's date is: on the 30th it once began with 28)
		CalendarView march = new CalendarView(date(2024, Calendar.MARCH, 15), Styles.calendarStyle);
		// Concatenates the first four cells of grid row 1, each followed by a space.
		String lead = "";
		for (int col = 0; col < 4; col++)
			lead += ((WrappedTextItem) march.getCell(col, 1)).getText() + " ";
		assertEquals("26 27 28 29 ", lead);
	}

	@Test
	public void stylesResolveColoursAndFontSizesAndANewFontRewrapsText()
	{
		int background = Display.getDisplay(AppHarness.midlet).getColor(Display.COLOR_BACKGROUND);
		// The resolved value must match the colour the running Display reports for the same key.
		assertEquals(background, new ResolvableInt(Display.COLOR_BACKGROUND, true).getValue());
		assertEquals(Font.SIZE_LARGE, style(new SizeValue(150, true)).getFont().getSize());

		// The width is the small-font width of the whole text plus 10, so the same width must give
		// a taller item once the style switches to the large font.
		WrappedTextItem text = new WrappedTextItem(null, "aaa bbb ccc ddd", style(new Integer(Font.SIZE_SMALL)));
		int width = Font.getFont(0, 0, Font.SIZE_SMALL).stringWidth("aaa bbb ccc ddd") + 10;
		int small = text.getItemHeight(width, width, 1000);
		text.setStyle(style(new Integer(Font.SIZE_LARGE)));
		assertTrue(text.getItemHeight(width, width, 1000) > small);
	}

	/** A style with only the font size (key -15). */
	static AttributeMap style(Object fontSize)
	{
		return new AttributeMap(null, 0, null, null, new short[] { -15 }, new Object[] { fontSize });
	}

	@Test
	public void paintersDrawInTheirGivenColoursAndWidths()
	{
		Image image = Image.createImage(6, 6);
		Graphics g = image.getGraphics();
		// The border is 2 pixels wide, so (1,1), one pixel in from the corner, takes its colour.
		new BorderBox(2, 0x00FF00).paint(0, 0, 6, 6, g);
		assertEquals(0x00FF00, pixel(image, 1, 1));
		// The gradient runs down the 6-pixel height: the top row gets the first colour and the
		// bottom row (y 5) the second.
		new GradientLine(0xFF0000, 0x0000FF, 6, 0, 0, false).paint(0, 0, 5, 6, g);
		assertEquals(0xFF0000, pixel(image, 0, 0));
		assertEquals(0x0000FF, pixel(image, 0, 5));
	}

	static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB gives ARGB values; the mask drops the alpha byte so results compare with plain
		// 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	static void press(CalendarView v, int gameAction, int times)
	{
		for (int i = 0; i < times; i++)
			v.handleKeyPressed(0, gameAction);
	}

	static Calendar date(int y, int m, int d)
	{
		Calendar c = Calendar.getInstance();
		// clear() removes the current time's fields, so only the given day at 12:00 remains;
		// months are Calendar's zero-based ones.
		c.clear();
		c.set(y, m, d, 12, 0);
		return c;
	}

	static String ymd(CalendarView v)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(v.getDate());
		return ymd(c);
	}

	static String ymd(Calendar c)
	{
		// Calendar months are zero-based, so one is added for CalendarDate, whose text is yyyyMMdd
		// in the assertions.
		return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).toString();
	}
}
